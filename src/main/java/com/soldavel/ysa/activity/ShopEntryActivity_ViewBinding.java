/*
 * Connects ShopEntryActivity's annotated fields to views found under a root view, and forwards
 * clicks on five of those views to the activity's click method. The constructor looks up each
 * view, failing if it is missing or of the wrong type, and stores it in the target field. For each
 * clickable view, it installs a DebouncingOnClickListener and keeps the view in a private field.
 * unbind reverses this: it clears the target's fields, detaches those five listeners and drops the
 * kept views, and it may run only once per binding.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

public class ShopEntryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already released.
   */
  private ShopEntryActivity target;

  /**
   * Each of these five fields keeps a view that received a click listener, so unbind can remove
   * the listener later.
   */
  private View view2131296877;

  private View view2131296878;

  private View view2131296811;

  private View view2131296875;

  private View view2131296876;

  @UiThread
  public ShopEntryActivity_ViewBinding(ShopEntryActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be somewhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopEntryActivity_ViewBinding(final ShopEntryActivity target, View source) {
    this.target = target;

    View view;
    // The agreement icon is both a field and a click source, so it is looked up once and then cast
    // instead of using findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.id_shop_entry_agree_iv, "field 'agreeIv' and method 'click'");
    target.agreeIv = Utils.castView(view, R.id.id_shop_entry_agree_iv, "field 'agreeIv'", ImageView.class);
    view2131296876 = view;
    // The debouncing listener drops rapid repeat taps before they reach click, so a quick double
    // tap does not trigger the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.shopNameEt = Utils.findRequiredViewAsType(source, R.id.id_rz_shop_name_et, "field 'shopNameEt'", EditText.class);
    target.fullNameEt = Utils.findRequiredViewAsType(source, R.id.id_rz_fullname_et, "field 'fullNameEt'", EditText.class);
    target.yyzzEt = Utils.findRequiredViewAsType(source, R.id.id_rz_yyzz_et, "field 'yyzzEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_rz_dinwei_tv, "field 'dinweiTv' and method 'click'");
    target.dinweiTv = Utils.castView(view, R.id.id_rz_dinwei_tv, "field 'dinweiTv'", TextView.class);
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.streetEt = Utils.findRequiredViewAsType(source, R.id.id_rz_street_et, "field 'streetEt'", EditText.class);
    target.youNameEt = Utils.findRequiredViewAsType(source, R.id.id_rz_name_et, "field 'youNameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.id_rz_phone_et, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.id_rz_code_et, "field 'codeEt'", EditText.class);
    target.reasonEt = Utils.findRequiredViewAsType(source, R.id.id_rz_reason_et, "field 'reasonEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_shop_entry_getcode_tv, "field 'mSendCodeTv' and method 'click'");
    target.mSendCodeTv = Utils.castView(view, R.id.id_shop_entry_getcode_tv, "field 'mSendCodeTv'", TextView.class);
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The agreement text and the submit button have no field in the activity; only their listener
    // and this private reference are kept.
    view = Utils.findRequiredView(source, R.id.id_shop_entry_agreement_tv, "method 'click'");
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shop_entry_agree_but, "method 'click'");
    view2131296875 = view;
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
    ShopEntryActivity target = this.target;
    // A second unbind throws, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the views even if the activity
    // object lives on.
    target.agreeIv = null;
    target.shopNameEt = null;
    target.fullNameEt = null;
    target.yyzzEt = null;
    target.dinweiTv = null;
    target.streetEt = null;
    target.youNameEt = null;
    target.phoneEt = null;
    target.codeEt = null;
    target.reasonEt = null;
    target.mSendCodeTv = null;

    // Listeners are removed from the kept views so no click can reach the activity after
    // unbinding.
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
  }
}
