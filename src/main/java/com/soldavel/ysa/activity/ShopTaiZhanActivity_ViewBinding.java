/*
 * Attaches ShopTaiZhanActivity's pull frame, list view and date label fields to views in its
 * layout, routes clicks on the date label to its click method, and clears all of this in unbind.
 * Each required lookup throws if its view is missing, so construction must follow setting the
 * layout.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ShopTaiZhanActivity_ViewBinding implements Unbinder {
  private ShopTaiZhanActivity target;

  /**
   * Holds the date label so that unbind can remove its click listener.
   */
  private View view2131296836;

  @UiThread
  public ShopTaiZhanActivity_ViewBinding(ShopTaiZhanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopTaiZhanActivity_ViewBinding(final ShopTaiZhanActivity target, View source) {
    this.target = target;

    View view;
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.id_shop_ttaizan_ptr, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.id_shop_ttaizan_listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.id_select_time_tv, "field 'selectTiemTv' and method 'click'");
    // The date label is both stored in the field and given the click listener, so one lookup
    // serves both.
    target.selectTiemTv = Utils.castView(view, R.id.id_select_time_tv, "field 'selectTiemTv'", TextView.class);
    view2131296836 = view;
    // Filters rapid repeat taps, then forwards each accepted tap to the activity's click method,
    // which opens the date dialog.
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
    ShopTaiZhanActivity target = this.target;
    // Fails on a second call, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrClassicFrameLayout = null;
    target.listView = null;
    target.selectTiemTv = null;

    view2131296836.setOnClickListener(null);
    view2131296836 = null;
  }
}
