// Generated code from Butter Knife. Do not modify!
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.soldavel.ysa.R;
import com.soldavel.ysa.custom.MyGridView;
import com.zhy.view.flowlayout.TagFlowLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds FoodSettingActivity's two edit fields, its grid, its tag flow layout and its category
 * text. Taps on three views are sent to the single click method.
 */
public class FoodSettingActivity_ViewBinding implements Unbinder {
  private FoodSettingActivity target;

  /**
   * These three view fields keep the tappable views only so unbind can detach their listeners.
   */
  private View view2131296708;

  private View view2131296712;

  private View view2131296710;

  @UiThread
  public FoodSettingActivity_ViewBinding(FoodSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodSettingActivity_ViewBinding(final FoodSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mFoodNameEdit = Utils.findRequiredViewAsType(source, R.id.id_f_s_fn_edit, "field 'mFoodNameEdit'", EditText.class);
    target.mFoodPriceEdit = Utils.findRequiredViewAsType(source, R.id.id_f_s_price_edit, "field 'mFoodPriceEdit'", EditText.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.id_f_s_gridview, "field 'myGridView'", MyGridView.class);
    target.tagFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_f_s_flowlayout, "field 'tagFlowLayout'", TagFlowLayout.class);
    // This view is both a field and a click source. It is found once and then cast, so the field
    // and the listener refer to the same view.
    view = Utils.findRequiredView(source, R.id.id_f_s_choose_tv, "field 'foodCateTv' and method 'click'");
    // castView throws, naming foodCateTv, if the view is not a TextView.
    target.foodCateTv = Utils.castView(view, R.id.id_f_s_choose_tv, "field 'foodCateTv'", TextView.class);
    view2131296708 = view;
    // Taps on the category text, the bottom text and the add-label image all reach target.click,
    // which must tell them apart by view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_f_s_bottom_tv, "method 'click'");
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_f_s_add_lable_iv, "method 'click'");
    view2131296710 = view;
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
    FoodSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFoodNameEdit = null;
    target.mFoodPriceEdit = null;
    target.myGridView = null;
    target.tagFlowLayout = null;
    // All five fields are nulled through the local copy, since this.target is already null.
    target.foodCateTv = null;

    // Removing each listener also drops that listener's reference to the activity.
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
  }
}
