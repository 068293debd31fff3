/*
 * Binds the views of an EditPhoneActivity layout to its fields and sends clicks on two of them to
 * its click method. A constructor looks up each required view under the given root, casts it and
 * stores it on the target. The two clickable views are also kept in private fields so unbind can
 * detach their listeners later. unbind may run only once after binding: it nulls the target's
 * fields and listeners, and a second call throws.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;
import com.soldavel.ysa.custom.MyTextView;

public class EditPhoneActivity_ViewBinding implements Unbinder {
  private EditPhoneActivity target;

  private View view2131296506;

  private View view2131296554;

  @UiThread
  public EditPhoneActivity_ViewBinding(EditPhoneActivity target) {
    // With no explicit root, the window's decor view is used, so the activity's layout must
    // already be inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPhoneActivity_ViewBinding(final EditPhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_chang_ok, "field 'changeOkTv' and method 'click'");
    target.changeOkTv = Utils.castView(view, R.id.id_chang_ok, "field 'changeOkTv'", MyTextView.class);
    // Kept here because unbind nulls the target field and then still needs this view to clear its
    // listener.
    view2131296506 = view;
    // Both clickable views forward to the same target.click, so that method must tell them apart
    // by the view it receives; the debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.oldPhoneEt = Utils.findRequiredViewAsType(source, R.id.id_old_phone_et, "field 'oldPhoneEt'", EditText.class);
    target.newPhoneEt = Utils.findRequiredViewAsType(source, R.id.id_new_phone_et, "field 'newPhoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.id_code_et, "field 'codeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_edit_phone_code_tv, "field 'mSendCodeTv' and method 'click'");
    target.mSendCodeTv = Utils.castView(view, R.id.id_edit_phone_code_tv, "field 'mSendCodeTv'", TextView.class);
    view2131296554 = view;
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
    EditPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.changeOkTv = null;
    target.oldPhoneEt = null;
    target.newPhoneEt = null;
    target.codeEt = null;
    target.mSendCodeTv = null;

    view2131296506.setOnClickListener(null);
    view2131296506 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
  }
}
