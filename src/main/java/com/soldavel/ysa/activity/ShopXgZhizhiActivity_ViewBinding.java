/*
 * Connects ShopXgZhizhiActivity's grid and title fields to the views with matching ids and clears
 * them on unbind. The one-argument constructor searches the window's decor view, and
 * findRequiredViewAsType fails when a view is missing or of another type.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;
import com.soldavel.ysa.custom.MyGridView;

public class ShopXgZhizhiActivity_ViewBinding implements Unbinder {
  private ShopXgZhizhiActivity target;

  @UiThread
  public ShopXgZhizhiActivity_ViewBinding(ShopXgZhizhiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopXgZhizhiActivity_ViewBinding(ShopXgZhizhiActivity target, View source) {
    this.target = target;

    target.myGridView = Utils.findRequiredViewAsType(source, R.id.id_xg_zz_gridview, "field 'myGridView'", MyGridView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.id_activity_zz_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopXgZhizhiActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myGridView = null;
    target.titleTv = null;
  }
}
