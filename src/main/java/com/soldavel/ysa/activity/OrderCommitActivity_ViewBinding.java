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
import com.soldavel.ysa.custom.CircleImageView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects an OrderCommitActivity to its booking form: the logo, shop name, time, people count,
 * name, phone, remark and total views. The time view and the submit view send clicks to the
 * activity's click method. unbind clears the fields and listeners exactly once.
 */
public class OrderCommitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null is how a second unbind gets detected.
   */
  private OrderCommitActivity target;

  /**
   * This field and the next keep the time and submit views, only so unbind can take their
   * listeners off.
   */
  private View view2131296760;

  private View view2131296766;

  @UiThread
  public OrderCommitActivity_ViewBinding(OrderCommitActivity target) {
    // Looks up under the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCommitActivity_ViewBinding(final OrderCommitActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the view is missing or not of the given
    // type, so the activity's fields are never null after binding.
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.id_order_commit_logo_iv, "field 'logoIv'", CircleImageView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.id_order_commit_shop_name_tv, "field 'shopNameTv'", TextView.class);
    // The time view is both a field, which the activity updates with the chosen time, and a click
    // target that opens the picker.
    view = Utils.findRequiredView(source, R.id.id_order_commit_time_tv, "field 'timeTv' and method 'click'");
    target.timeTv = Utils.castView(view, R.id.id_order_commit_time_tv, "field 'timeTv'", TextView.class);
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.numEdit = Utils.findRequiredViewAsType(source, R.id.id_order_commit_num_et, "field 'numEdit'", EditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.id_order_commit_name_et, "field 'nameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.id_order_commit_phone_et, "field 'phoneEdit'", EditText.class);
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.id_order_commit_remark_et, "field 'remarkEdit'", EditText.class);
    target.costTv = Utils.findRequiredViewAsType(source, R.id.id_order_commit_cost_tv, "field 'costTv'", TextView.class);
    // The submit view has no field, only a listener; the activity recognises it by id in click.
    view = Utils.findRequiredView(source, R.id.id_order_commit_submit_tv, "method 'click'");
    view2131296766 = view;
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
    OrderCommitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws at the check above.
    this.target = null;

    target.logoIv = null;
    target.shopNameTv = null;
    target.timeTv = null;
    target.numEdit = null;
    target.nameEdit = null;
    target.phoneEdit = null;
    target.remarkEdit = null;
    target.costTv = null;

    // Taking off the listeners releases the anonymous listeners that hold the activity.
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
  }
}
