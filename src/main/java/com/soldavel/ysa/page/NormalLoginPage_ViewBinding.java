// Generated code from Butter Knife. Do not modify!
package com.soldavel.ysa.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.soldavel.ysa.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Butter Knife binding for NormalLoginPage: the constructor fills the page's view fields and hooks
 * three views to its click method, and unbind undoes both.
 */
public class NormalLoginPage_ViewBinding implements Unbinder {
  /**
   * The page being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private NormalLoginPage target;

  /**
   * Views that got click listeners are kept only so unbind can detach those listeners again.
   */
  private View view2131297171;

  private View view2131297173;

  private View view2131297172;

  @UiThread
  public NormalLoginPage_ViewBinding(NormalLoginPage target) {
    // The page is passed as both target and source, so the page itself must be a View and is the
    // root searched for every id.
    this(target, target);
  }

  @UiThread
  public NormalLoginPage_ViewBinding(final NormalLoginPage target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type, so a layout change fails here at bind time rather than
    // later.
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.id_login_normal_phone_edit, "field 'mPhoneEdit'", EditText.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.id_login_normal_code_edit, "field 'mCodeEdit'", EditText.class);
    // This view is both stored on the page and given a listener, so it is looked up once untyped
    // and then cast.
    view = Utils.findRequiredView(source, R.id.id_login_code_tv, "field 'mSendCodeTv' and method 'click'");
    target.mSendCodeTv = Utils.castView(view, R.id.id_login_code_tv, "field 'mSendCodeTv'", TextView.class);
    view2131297171 = view;
    // The debouncing listener drops a repeated click that arrives before the first is handled; all
    // three views forward to the same target.click, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_normal_xieyi_tv, "method 'click'");
    view2131297173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_login_normal_tv, "method 'click'");
    view2131297172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalLoginPage target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the page from keeping references to its views after unbind.
    target.mPhoneEdit = null;
    target.mCodeEdit = null;
    target.mSendCodeTv = null;

    // The anonymous listeners capture target, so removing them breaks the path from the views back
    // to the page.
    view2131297171.setOnClickListener(null);
    view2131297171 = null;
    view2131297173.setOnClickListener(null);
    view2131297173 = null;
    view2131297172.setOnClickListener(null);
    view2131297172 = null;
  }
}
