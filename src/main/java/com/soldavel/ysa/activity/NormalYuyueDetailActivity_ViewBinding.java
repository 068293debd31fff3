// Generated code from Butter Knife. Do not modify!
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.soldavel.ysa.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a NormalYuyueDetailActivity to the views of its booking-detail layout and sends clicks
 * on the delete and call views to the activity's click method. The constructor looks up each view,
 * stores it in a field, and keeps the two clickable views. unbind reverses this once: it clears
 * the fields and listeners, then refuses any later call.
 */
public class NormalYuyueDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind treats null here as a repeated call.
   */
  private NormalYuyueDetailActivity target;

  /**
   * Kept only so unbind can take the listener off the delete view; the next field does the same
   * for the call view.
   */
  private View view2131296757;

  private View view2131296755;

  @UiThread
  public NormalYuyueDetailActivity_ViewBinding(NormalYuyueDetailActivity target) {
    // Looks views up under the window's decor view, so this constructor works only after the
    // activity's content view is set; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalYuyueDetailActivity_ViewBinding(final NormalYuyueDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field, instead of storing null, when the
    // view is missing or has another type.
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.id_yy_detail_status_tv, "field 'statusTv'", TextView.class);
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.id_yy_detail_number_tv, "field 'numberTv'", TextView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.id_yy_detail_shop_name_tv, "field 'shopNameTv'", TextView.class);
    target.shopAddressTv = Utils.findRequiredViewAsType(source, R.id.id_yy_detail_shop_address_tv, "field 'shopAddressTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.id_yy_detail_time_tv, "field 'timeTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.id_yy_detail_num_tv, "field 'numTv'", TextView.class);
    target.mobileTv = Utils.findRequiredViewAsType(source, R.id.id_yy_detail_mobile_tv, "field 'mobileTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.id_yy_detail_price_tv, "field 'priceTv'", TextView.class);
    target.goodsLL = Utils.findRequiredViewAsType(source, R.id.id_yy_detail_goods_ll, "field 'goodsLL'", LinearLayout.class);
    // One lookup fills the deleteTv field and also gets the listener, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.id_yy_detail_delete_tv, "field 'deleteTv' and method 'click'");
    target.deleteTv = Utils.castView(view, R.id.id_yy_detail_delete_tv, "field 'deleteTv'", TextView.class);
    view2131296757 = view;
    // Both listeners pass on the clicked view, so the activity's click method tells delete from
    // call by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_yy_detail_call_tv, "method 'click'");
    view2131296755 = view;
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
    NormalYuyueDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above.
    this.target = null;

    target.statusTv = null;
    target.numberTv = null;
    target.shopNameTv = null;
    target.shopAddressTv = null;
    target.timeTv = null;
    target.numTv = null;
    target.mobileTv = null;
    target.priceTv = null;
    target.goodsLL = null;
    target.deleteTv = null;

    // Taking off the listeners releases the anonymous listeners that still hold the activity.
    view2131296757.setOnClickListener(null);
    view2131296757 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
  }
}
