/*
 * Looks up ShopFirstLoginActivity's four view fields under a root view and routes clicks on the
 * next button to the activity's click method through a debouncing listener. unbind clears those
 * fields, detaches the listener and can run only once.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

public class ShopFirstLoginActivity_ViewBinding implements Unbinder {
  private ShopFirstLoginActivity target;

  /**
   * Kept so unbind can remove the listener from the next button.
   */
  private View view2131296719;

  @UiThread
  public ShopFirstLoginActivity_ViewBinding(ShopFirstLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopFirstLoginActivity_ViewBinding(final ShopFirstLoginActivity target, View source) {
    this.target = target;

    View view;
    // backView is found without a type check because its field is a plain View.
    target.backView = Utils.findRequiredView(source, R.id.back_colse_view, "field 'backView'");
    target.shopNameEdit = Utils.findRequiredViewAsType(source, R.id.id_shop_name_edit, "field 'shopNameEdit'", EditText.class);
    target.shopCodeEdit = Utils.findRequiredViewAsType(source, R.id.id_shop_code_edit, "field 'shopCodeEdit'", EditText.class);
    target.shopxxAddressEdit = Utils.findRequiredViewAsType(source, R.id.id_shop_address_detail_address, "field 'shopxxAddressEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_next_but, "method 'click'");
    view2131296719 = view;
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
    ShopFirstLoginActivity target = this.target;
    // Throws if unbind has already run, because target is nulled straight after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backView = null;
    target.shopNameEdit = null;
    target.shopCodeEdit = null;
    target.shopxxAddressEdit = null;

    view2131296719.setOnClickListener(null);
    view2131296719 = null;
  }
}
