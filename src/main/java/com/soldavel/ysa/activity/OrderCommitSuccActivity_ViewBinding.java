// Generated code from Butter Knife. Do not modify!
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.soldavel.ysa.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects an OrderCommitSuccActivity to its booking-success views: three text fields for the
 * number, time and phone. It also sets listeners on the close, copy, back-home and back-to-shop
 * views. Each listener passes the clicked view to the activity's single click method. unbind
 * clears everything exactly once.
 */
public class OrderCommitSuccActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees it and throws.
   */
  private OrderCommitSuccActivity target;

  /**
   * This field and the next three keep the clickable views, only so unbind can take their
   * listeners off.
   */
  private View view2131296737;

  private View view2131296768;

  private View view2131296771;

  private View view2131296772;

  @UiThread
  public OrderCommitSuccActivity_ViewBinding(OrderCommitSuccActivity target) {
    // Uses the window's decor view as the lookup root, so it needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCommitSuccActivity_ViewBinding(final OrderCommitSuccActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the view is missing or of another type.
    target.numberTv = Utils.findRequiredViewAsType(source, R.id.id_order_succ_number_tv, "field 'numberTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.id_order_succ_time_tv, "field 'timeTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.id_order_succ_phone_tv, "field 'phoneTv'", TextView.class);
    // None of the four clickable views has a field; the activity tells them apart only by the id
    // of the view passed to click.
    view = Utils.findRequiredView(source, R.id.back_colse_ll, "method 'click'");
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_copy_tv, "method 'click'");
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_back_home_tv, "method 'click'");
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_back_shop_tv, "method 'click'");
    view2131296772 = view;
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
    OrderCommitSuccActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated call fails at the check above.
    this.target = null;

    target.numberTv = null;
    target.timeTv = null;
    target.phoneTv = null;

    // Taking off each listener releases the anonymous listener that holds the activity.
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
  }
}
