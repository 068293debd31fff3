/*
 * Binds the single frame container of the good-food screen into GoodFoodActivity.frameLayout, and
 * clears it again on unbind; a second unbind throws IllegalStateException.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

public class GoodFoodActivity_ViewBinding implements Unbinder {
  private GoodFoodActivity target;

  @UiThread
  public GoodFoodActivity_ViewBinding(GoodFoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodFoodActivity_ViewBinding(GoodFoodActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not a FrameLayout, so initView can add
    // its page to this field without a null check.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.id_good_food_frame, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodFoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
  }
}
