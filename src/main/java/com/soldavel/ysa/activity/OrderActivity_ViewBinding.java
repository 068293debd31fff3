// Generated code from Butter Knife. Do not modify!
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.soldavel.ysa.R;
import com.soldavel.ysa.custom.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Connects an OrderActivity to its ordering-screen views: the category list, the sticky-header
 * item list, the bottom sheet, the cart and price counters, and the shop header. Four views get
 * listeners that forward to the activity's click method. The cart view is both a field and a
 * listener target; the phone, yddc and daohan views get only listeners. unbind clears the fields
 * and listeners once and throws if called again.
 */
public class OrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; unbind uses that null to reject a second call.
   */
  private OrderActivity target;

  /**
   * This field and the next three keep the four clickable views, only so unbind can take their
   * listeners off.
   */
  private View view2131296701;

  private View view2131296696;

  private View view2131296704;

  private View view2131296697;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Takes the window's decor view as the root, so it must run after the content view is set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the view is missing or has
    // the wrong type, so the activity never gets a null here.
    target.leftRecycleView = Utils.findRequiredViewAsType(source, R.id.id_left_recycleview, "field 'leftRecycleView'", RecyclerView.class);
    target.rightListView = Utils.findRequiredViewAsType(source, R.id.id_right_stickylist, "field 'rightListView'", StickyListHeadersListView.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottomsheet, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ViewGroup.class);
    target.costTv = Utils.findRequiredViewAsType(source, R.id.id_price_tv, "field 'costTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.id_count_tv, "field 'countTv'", TextView.class);
    // One lookup gives both the imgCart field, cast to FrameLayout, and the view that gets the
    // cart click listener.
    view = Utils.findRequiredView(source, R.id.imgCart, "field 'imgCart' and method 'click'");
    target.imgCart = Utils.castView(view, R.id.imgCart, "field 'imgCart'", FrameLayout.class);
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The lookups go on after the listener is set up; their order has no effect on the result.
    target.popFrameLayout = Utils.findRequiredViewAsType(source, R.id.id_order_pop_framelayout, "field 'popFrameLayout'", FrameLayout.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.id_roder_shop_name, "field 'shopNameTv'", TextView.class);
    target.shopAddressTv = Utils.findRequiredViewAsType(source, R.id.id_roder_shop_address, "field 'shopAddressTv'", TextView.class);
    target.shopLogo = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'shopLogo'", CircleImageView.class);
    // The phone, yddc and daohan views get listeners but no fields, so the activity reaches them
    // only through the view passed to click.
    view = Utils.findRequiredView(source, R.id.id_order_phone_tv, "method 'click'");
    view2131296696 = view;
    // Every listener passes on the clicked view, and the activity's single click method tells them
    // apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_show_food_yddc_tv, "method 'click'");
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order_daohan_tv, "method 'click'");
    view2131296697 = view;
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
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails at the null check above.
    this.target = null;

    target.leftRecycleView = null;
    target.rightListView = null;
    target.bottomSheetLayout = null;
    target.rootView = null;
    target.costTv = null;
    target.countTv = null;
    target.imgCart = null;
    target.popFrameLayout = null;
    target.shopNameTv = null;
    target.shopAddressTv = null;
    target.shopLogo = null;

    // Taking off each listener releases the anonymous listener that holds the activity; the view
    // reference is then dropped too.
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
  }
}
