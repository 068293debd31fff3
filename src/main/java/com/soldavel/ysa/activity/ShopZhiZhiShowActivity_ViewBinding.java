/*
 * Binds ShopZhiZhiShowActivity's tab layout and view pager fields, and routes clicks on the bottom
 * view to its click method. The bottom view is kept in a field of its own because unbind has to
 * remove that listener as well as clear the activity's fields.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

public class ShopZhiZhiShowActivity_ViewBinding implements Unbinder {
  private ShopZhiZhiShowActivity target;

  private View bottomTv;

  @UiThread
  public ShopZhiZhiShowActivity_ViewBinding(ShopZhiZhiShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopZhiZhiShowActivity_ViewBinding(final ShopZhiZhiShowActivity target, View source) {
    this.target = target;

    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.id_zzsc_tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_zzsc_viewpager, "field 'mViewPager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.id_sjzz_bottom_tv, "method 'click'");
    bottomTv = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one call to click.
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
    ShopZhiZhiShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mViewPager = null;

    // Removing the listener drops its reference to the activity before the view reference itself
    // is cleared.
    bottomTv.setOnClickListener(null);
    bottomTv = null;
  }
}
