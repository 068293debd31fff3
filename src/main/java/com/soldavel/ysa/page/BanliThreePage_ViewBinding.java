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
 * Binds a BanliThreePage. Four fields are looked up, and three clickable views forward to the
 * page's click method and are kept for later listener removal.
 */
public class BanliThreePage_ViewBinding implements Unbinder {
  private BanliThreePage target;

  private View view2131297135;

  private View view2131297137;

  private View view2131297136;

  /**
   * Shortcut constructor in which the page itself is the view tree to search. This compiles only
   * because BanliThreePage is a View.
   */
  @UiThread
  public BanliThreePage_ViewBinding(BanliThreePage target) {
    this(target, target);
  }

  @UiThread
  public BanliThreePage_ViewBinding(final BanliThreePage target, View source) {
    this.target = target;

    View view;
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.id_three_page_name_et, "field 'nameEdit'", EditText.class);
    target.telEdit = Utils.findRequiredViewAsType(source, R.id.id_three_page_tel_et, "field 'telEdit'", EditText.class);
    // mSendCodeTv is both stored and clickable. The view is found once, castView checks that it is
    // a TextView, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.id_code, "field 'mSendCodeTv' and method 'click'");
    target.mSendCodeTv = Utils.castView(view, R.id.id_code, "field 'mSendCodeTv'", TextView.class);
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Looked up after the send-code listener is attached; the order only affects which missing id
    // is reported first.
    target.codeEdit = Utils.findRequiredViewAsType(source, R.id.id_three_page_code_et, "field 'codeEdit'", EditText.class);
    // These two views are only clicked and are never stored on the page.
    view = Utils.findRequiredView(source, R.id.id_three_commit_tv, "method 'click'");
    view2131297137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_three_tiaokuan_tv, "method 'click'");
    view2131297136 = view;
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
    BanliThreePage target = this.target;
    // Throws on a repeated unbind, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the four page fields, so later page code that reads them gets null instead of stale
    // views.
    target.nameEdit = null;
    target.telEdit = null;
    target.mSendCodeTv = null;
    target.codeEdit = null;

    // Detaching each listener drops that view's reference to the page, which the listener
    // captured.
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131297137.setOnClickListener(null);
    view2131297137 = null;
    // The last view reference is cleared here.
    view2131297136.setOnClickListener(null);
    view2131297136 = null;
  }
}
