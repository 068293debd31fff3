/*
 * Connects ShopBaseInfoActivity's fields to the views of its layout and sends taps on five of them
 * to the activity's click method; unbind undoes all of it. The one-argument constructor searches
 * from the window's decor view. Each lookup throws if the view is missing or of the wrong type,
 * naming the field or method in the message. Views that got listeners are kept in fields so unbind
 * can remove those listeners.
 */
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
import com.soldavel.ysa.custom.CircleImageView;
import com.soldavel.ysa.custom.MyTextView;

public class ShopBaseInfoActivity_ViewBinding implements Unbinder {
  private ShopBaseInfoActivity target;

  /**
   * Views given click listeners, held only so unbind can clear them again.
   */
  private View view2131296889;

  private View view2131296887;

  private View view2131296886;

  private View view2131296885;

  private View view2131296890;

  @UiThread
  public ShopBaseInfoActivity_ViewBinding(ShopBaseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopBaseInfoActivity_ViewBinding(ShopBaseInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_shop_info_logo, "field 'logo' and method 'click'");
    target.logo = Utils.castView(view, R.id.id_shop_info_logo, "field 'logo'", CircleImageView.class);
    view2131296889 = view;
    // DebouncingOnClickListener drops extra clicks that arrive before its posted reset runs, so a
    // quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.shopNameEt = Utils.findRequiredViewAsType(source, R.id.id_shop_info_name_et, "field 'shopNameEt'", EditText.class);
    target.yyzzEt = Utils.findRequiredViewAsType(source, R.id.id_shop_info_yyzz_et, "field 'yyzzEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_shop_info_choose_area_tv, "field 'dingweiAreaTv' and method 'click'");
    target.dingweiAreaTv = Utils.castView(view, R.id.id_shop_info_choose_area_tv, "field 'dingweiAreaTv'", TextView.class);
    view2131296887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.jiedaoEt = Utils.findRequiredViewAsType(source, R.id.id_shop_info_choose_jiedao_et, "field 'jiedaoEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.id_shop_info_phone_tv, "field 'phoneEt'", EditText.class);
    target.tsdhPhoneEt = Utils.findRequiredViewAsType(source, R.id.id_activity_shop_base_info_tsdh_et, "field 'tsdhPhoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_shop_info_before_tv, "field 'startTimeTv' and method 'click'");
    target.startTimeTv = Utils.castView(view, R.id.id_shop_info_before_tv, "field 'startTimeTv'", TextView.class);
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shop_info_after_tv, "field 'endTimeTv' and method 'click'");
    target.endTimeTv = Utils.castView(view, R.id.id_shop_info_after_tv, "field 'endTimeTv'", TextView.class);
    view2131296885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.saveText = Utils.findRequiredViewAsType(source, R.id.id_shop_base_info_save_setting_tv, "field 'saveText'", MyTextView.class);
    // This view is wired only to click and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.id_shop_info_modify_phone_tv, "method 'click'");
    view2131296890 = view;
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
    ShopBaseInfoActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be garbage-collected; the activity sees null in them
    // after this.
    target.logo = null;
    target.shopNameEt = null;
    target.yyzzEt = null;
    target.dingweiAreaTv = null;
    target.jiedaoEt = null;
    target.phoneEt = null;
    target.tsdhPhoneEt = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.saveText = null;

    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
  }
}
