/*
 * Connects OrderingMsgDetailActivity's annotated fields and click method to views in a layout. The
 * constructor finds thirteen views by id and stores them into the activity's fields. It then puts
 * a click listener on six other views, and each listener forwards to the activity's click method.
 * The views must already be in the hierarchy, so binding has to follow setting the content view;
 * unbind undoes both steps and can run only once.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;
import com.soldavel.ysa.custom.MyTextView;

public class OrderingMsgDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private OrderingMsgDetailActivity target;

  /**
   * Each view that gets a click listener is kept in a field like this one so unbind can remove the
   * listener later.
   */
  private View view2131296498;

  private View view2131296737;

  private View view2131296501;

  private View view2131296496;

  private View view2131296780;

  private View view2131296809;

  /**
   * Searches from the window's decor view, so any view in the activity's window can be found.
   */
  @UiThread
  public OrderingMsgDetailActivity_ViewBinding(OrderingMsgDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Each required lookup throws IllegalStateException, naming the
   * field or method, when the id is missing; the typed lookups also throw when the view has the
   * wrong class.
   */
  @UiThread
  public OrderingMsgDetailActivity_ViewBinding(final OrderingMsgDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each of the six listener views in turn.
    View view;
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.id_item_order_phone, "field 'phoneTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.id_item_order_name, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.id_item_order_time, "field 'timeTv'", TextView.class);
    target.rensuTv = Utils.findRequiredViewAsType(source, R.id.id_item_order_count, "field 'rensuTv'", TextView.class);
    target.beizuTv = Utils.findRequiredViewAsType(source, R.id.id_item_order_beizu, "field 'beizuTv'", TextView.class);
    target.costTv = Utils.findRequiredViewAsType(source, R.id.id_cost_tv, "field 'costTv'", TextView.class);
    target.orderContentListLL = Utils.findRequiredViewAsType(source, R.id.id_order_content_ll, "field 'orderContentListLL'", LinearLayout.class);
    target.openTv = Utils.findRequiredViewAsType(source, R.id.id_open_tv, "field 'openTv'", TextView.class);
    target.roteIv = Utils.findRequiredViewAsType(source, R.id.id_rote_iv, "field 'roteIv'", ImageView.class);
    target.oneStateLayoutLL = Utils.findRequiredViewAsType(source, R.id.id_state_one_ll, "field 'oneStateLayoutLL'", LinearLayout.class);
    target.twoStateLayoutLL = Utils.findRequiredViewAsType(source, R.id.id_state_two_ll, "field 'twoStateLayoutLL'", LinearLayout.class);
    target.readStateTv = Utils.findRequiredViewAsType(source, R.id.id_item_order_read, "field 'readStateTv'", MyTextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.id_order_cardView, "field 'cardView'", CardView.class);
    view = Utils.findRequiredView(source, R.id.id_call_iv, "method 'click'");
    view2131296498 = view;
    // The debouncing listener ignores repeat clicks in quick succession and then passes the
    // clicked view to click, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The registration order does not matter, because click dispatches by the view's id.
    view = Utils.findRequiredView(source, R.id.id_rote_ll, "method 'click'");
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_cancel_tv, "method 'click'");
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ok_tv, "method 'click'");
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_byjd_tv, "method 'click'");
    view2131296496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_qrjd_tv, "method 'click'");
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Throws if the bindings were already cleared. It clears target first, then the activity's view
   * fields, then removes every listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderingMsgDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.rensuTv = null;
    target.beizuTv = null;
    target.costTv = null;
    target.orderContentListLL = null;
    target.openTv = null;
    target.roteIv = null;
    target.oneStateLayoutLL = null;
    target.twoStateLayoutLL = null;
    target.readStateTv = null;
    target.cardView = null;

    // Removing the listener also drops the anonymous listener that holds a reference to the
    // activity.
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
    view2131296809.setOnClickListener(null);
    view2131296809 = null;
  }
}
