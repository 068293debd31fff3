/*
 * Links ShopAgreementActivity's title field to the TextView with ID id_xy_title and clears that
 * link on unbind.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

public class ShopAgreementActivity_ViewBinding implements Unbinder {
  private ShopAgreementActivity target;

  @UiThread
  public ShopAgreementActivity_ViewBinding(ShopAgreementActivity target) {
    // With no source view given, the window's decor view is used as the root for the ID lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAgreementActivity_ViewBinding(ShopAgreementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is absent or is not a TextView, and the quoted
    // field name appears in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_xy_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAgreementActivity target = this.target;
    // target is cleared below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field is nulled so that the activity no longer holds the view after unbinding.
    target.mTitleTv = null;
  }
}
