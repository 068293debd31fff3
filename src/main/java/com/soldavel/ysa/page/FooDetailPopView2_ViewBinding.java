/*
 * Connects a FooDetailPopView2 to its layout. The constructor finds the pager, the dot container
 * and five text views under the source view and stores them in the target's fields. The join view
 * serves both as the addCartTv field and as a click source, while the close view is only a click
 * source; both forward debounced clicks to target.clicl. unbind clears every field and listener,
 * and it throws if it is called again.
 */
package com.soldavel.ysa.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;
import com.soldavel.ysa.custom.MyTextView;

public class FooDetailPopView2_ViewBinding implements Unbinder {
  private FooDetailPopView2 target;

  private View view2131296586;

  private View view2131296320;

  @UiThread
  public FooDetailPopView2_ViewBinding(FooDetailPopView2 target) {
    // With the target as source, every lookup searches the target's own children.
    this(target, target);
  }

  @UiThread
  public FooDetailPopView2_ViewBinding(final FooDetailPopView2 target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, makes the lookup throw with the quoted field
    // description.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_tab_ysa_top_vp, "field 'viewPager'", ViewPager.class);
    target.linearLayoutPointView = Utils.findRequiredViewAsType(source, R.id.id_tab_ysa_top_point_ll, "field 'linearLayoutPointView'", LinearLayout.class);
    target.foodNameTv = Utils.findRequiredViewAsType(source, R.id.id_food_show_name_tv, "field 'foodNameTv'", TextView.class);
    target.foodPriceTv = Utils.findRequiredViewAsType(source, R.id.id_food_show_price_tv, "field 'foodPriceTv'", TextView.class);
    target.typeTvl = Utils.findRequiredViewAsType(source, R.id.id_food_show_type1_tv, "field 'typeTvl'", TextView.class);
    target.typeTv2 = Utils.findRequiredViewAsType(source, R.id.id_food_show_type2_tv, "field 'typeTv2'", TextView.class);
    target.typeTv3 = Utils.findRequiredViewAsType(source, R.id.id_food_show_type3_tv, "field 'typeTv3'", TextView.class);
    // One lookup serves both the field and the listener, and castView checks that the view is a
    // MyTextView before it is stored in addCartTv.
    view = Utils.findRequiredView(source, R.id.id_foood_show_jion_tv, "field 'addCartTv' and method 'clicl'");
    target.addCartTv = Utils.castView(view, R.id.id_foood_show_jion_tv, "field 'addCartTv'", MyTextView.class);
    // The view is kept so that unbind can detach its listener after the local variable is reused.
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners send the clicked view to clicl, which chooses an action by the view's id.
        target.clicl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_colse_view, "method 'clicl'");
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicl(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FooDetailPopView2 target = this.target;
    // target is nulled first, so any later call fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.linearLayoutPointView = null;
    target.foodNameTv = null;
    target.foodPriceTv = null;
    target.typeTvl = null;
    target.typeTv2 = null;
    target.typeTv3 = null;
    target.addCartTv = null;

    // Removing the listeners drops the only references from these views back to the target.
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
  }
}
