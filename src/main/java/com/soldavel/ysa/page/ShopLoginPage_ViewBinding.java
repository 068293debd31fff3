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
 * Binds ShopLoginPage's three edit fields and its send-code text, and wires four views to
 * target.click.
 */
public class ShopLoginPage_ViewBinding implements Unbinder {
  private ShopLoginPage target;

  /**
   * Same field name as in NormalLoginPage's binding because both bind R.id.id_login_code_tv; the
   * fields belong to separate classes and share no state.
   */
  private View view2131297171;

  private View view2131297219;

  private View view2131297220;

  private View view2131297221;

  @UiThread
  public ShopLoginPage_ViewBinding(ShopLoginPage target) {
    // The page is used as its own view root.
    this(target, target);
  }

  @UiThread
  public ShopLoginPage_ViewBinding(final ShopLoginPage target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view throws IllegalStateException here, naming the field from the
    // description string.
    target.mShopNumberEdit = Utils.findRequiredViewAsType(source, R.id.id_shop_login_number_edit, "field 'mShopNumberEdit'", EditText.class);
    target.mShopPhoneEdit = Utils.findRequiredViewAsType(source, R.id.id_shop_login_phone_edit, "field 'mShopPhoneEdit'", EditText.class);
    target.mShopCodeEdit = Utils.findRequiredViewAsType(source, R.id.id_shop_login_code_edit, "field 'mShopCodeEdit'", EditText.class);
    // The send-code view is a field and a click target; the description names both uses so a
    // failure message points to either.
    view = Utils.findRequiredView(source, R.id.id_login_code_tv, "field 'mSendCodeTv' and method 'click'");
    target.mSendCodeTv = Utils.castView(view, R.id.id_login_code_tv, "field 'mSendCodeTv'", TextView.class);
    view2131297171 = view;
    // Debounced so a fast double tap calls click once; all four listeners share target.click,
    // which must dispatch on view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Click-only views follow; each keeps a private reference just for unbind.
    view = Utils.findRequiredView(source, R.id.id_shop_logo_but, "method 'click'");
    view2131297219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shop_logo_sj_ruzhu, "method 'click'");
    view2131297220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shop_xieyi_tv, "method 'click'");
    view2131297221 = view;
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
    ShopLoginPage target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the four page fields so the page no longer holds its views.
    target.mShopNumberEdit = null;
    target.mShopPhoneEdit = null;
    target.mShopCodeEdit = null;
    target.mSendCodeTv = null;

    // The anonymous listeners hold target, so clearing each one releases the page from its views
    // before the reference is dropped.
    view2131297171.setOnClickListener(null);
    view2131297171 = null;
    view2131297219.setOnClickListener(null);
    view2131297219 = null;
    view2131297220.setOnClickListener(null);
    view2131297220 = null;
    view2131297221.setOnClickListener(null);
    view2131297221 = null;
  }
}
