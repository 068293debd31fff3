/*
 * Binds the views of a food order screen from its layout into a FoodOrderActivity's fields, and
 * wires four of those views to the activity's click method. The constructor looks up each id in
 * the source view, casts it and stores it on the target. The four clickable views are also kept in
 * this object so that unbind can detach their listeners. unbind clears every field and listener,
 * and it may run only once per binding, after the constructor.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;
import com.soldavel.ysa.custom.CircleImageView;
import com.flipboard.bottomsheet.BottomSheetLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class FoodOrderActivity_ViewBinding implements Unbinder {
  private FoodOrderActivity target;

  private View imgCartView;
  private View daohanTv;
  private View phoneTv;
  private View showFoodYddcTv;

  /**
   * Uses the window decor view as the search root, so the activity's layout must already be set
   * when this runs.
   */
  @UiThread
  public FoodOrderActivity_ViewBinding(FoodOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodOrderActivity_ViewBinding(final FoodOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent from source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
    target.shopLogo = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'shopLogo'", CircleImageView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.id_roder_shop_name, "field 'shopNameTv'", TextView.class);
    target.shopAddressTv = Utils.findRequiredViewAsType(source, R.id.id_roder_shop_address, "field 'shopAddressTv'", TextView.class);
    target.leftListView = Utils.findRequiredViewAsType(source, R.id.id_left_listview, "field 'leftListView'", ListView.class);
    target.rightListView = Utils.findRequiredViewAsType(source, R.id.id_right_listview, "field 'rightListView'", ListView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.id_food_oreder_ptr, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    // imgCart is both a field and a click source, so it is found once as a plain View, then cast
    // for the field and kept in imgCartView for unbind.
    view = Utils.findRequiredView(source, R.id.imgCart, "field 'imgCart' and method 'click'");
    target.imgCart = Utils.castView(view, R.id.imgCart, "field 'imgCart'", FrameLayout.class);
    imgCartView = view;
    // The debouncing listener drops extra clicks that arrive right after one has been handled. All
    // four clickable views forward to the same target.click, which must tell them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.countTv = Utils.findRequiredViewAsType(source, R.id.id_count_tv, "field 'countTv'", TextView.class);
    target.costTv = Utils.findRequiredViewAsType(source, R.id.id_price_tv, "field 'costTv'", TextView.class);
    target.popFrameLayout = Utils.findRequiredViewAsType(source, R.id.id_order_pop_framelayout, "field 'popFrameLayout'", FrameLayout.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    // This view and the next two are bound only for their clicks; no field of the target holds
    // them, so the field here is the only reference unbind has.
    view = Utils.findRequiredView(source, R.id.id_order_daohan_tv, "method 'click'");
    daohanTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order_phone_tv, "method 'click'");
    phoneTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_show_food_yddc_tv, "method 'click'");
    showFoodYddcTv = view;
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
    FoodOrderActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.shopLogo = null;
    target.shopNameTv = null;
    target.shopAddressTv = null;
    target.leftListView = null;
    target.rightListView = null;
    target.ptrClassicFrameLayout = null;
    target.imgCart = null;
    target.countTv = null;
    target.costTv = null;
    target.popFrameLayout = null;
    target.bottomSheetLayout = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    imgCartView.setOnClickListener(null);
    imgCartView = null;
    daohanTv.setOnClickListener(null);
    daohanTv = null;
    phoneTv.setOnClickListener(null);
    phoneTv = null;
    showFoodYddcTv.setOnClickListener(null);
    showFoodYddcTv = null;
  }
}
