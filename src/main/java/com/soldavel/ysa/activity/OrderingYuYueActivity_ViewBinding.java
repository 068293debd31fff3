/*
 * Connects OrderingYuYueActivity's tabLayout and viewPager fields to the views with those ids,
 * searching from the window's decor view by default, and clears them again in unbind.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

public class OrderingYuYueActivity_ViewBinding implements Unbinder {
  private OrderingYuYueActivity target;

  @UiThread
  public OrderingYuYueActivity_ViewBinding(OrderingYuYueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderingYuYueActivity_ViewBinding(OrderingYuYueActivity target, View source) {
    this.target = target;

    // Both lookups are required and typed, so a missing or wrongly typed view throws while the
    // binding is being built.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.id_my_order_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_my_order_vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderingYuYueActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
