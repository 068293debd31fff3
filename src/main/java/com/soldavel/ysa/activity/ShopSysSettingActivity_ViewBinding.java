/*
 * Binds only a click handler on the view with id id_exit_shop_count_but for
 * ShopSysSettingActivity; no view is stored in an activity field. unbind removes the listener and
 * fails if it is called twice.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

public class ShopSysSettingActivity_ViewBinding implements Unbinder {
  private ShopSysSettingActivity target;

  /**
   * Held only so that unbind can remove the listener later.
   */
  private View view2131296556;

  @UiThread
  public ShopSysSettingActivity_ViewBinding(ShopSysSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSysSettingActivity_ViewBinding(final ShopSysSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this view, so the activity's content must be set before binding.
    view = Utils.findRequiredView(source, R.id.id_exit_shop_count_but, "method 'click'");
    view2131296556 = view;
    // Filters rapid repeat taps before forwarding to the activity's click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSysSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    view2131296556.setOnClickListener(null);
    view2131296556 = null;
  }
}
