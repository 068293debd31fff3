// Generated code from Butter Knife. Do not modify!
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.soldavel.ysa.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Makes six views in the activity's layout forward their clicks to the activity's single click
 * method. That method receives the clicked view and has to tell the six apart from it. The
 * constructor finds and wires the views in a fixed order and keeps each in its own field, and
 * unbind detaches them in the same order. No activity fields are bound here, so unbind has only
 * its own fields to clear, and it may run only once.
 */
public class ShareCustomActivity_ViewBinding implements Unbinder {
  private ShareCustomActivity target;

  private View view2131296577;

  private View view2131296500;

  private View view2131296816;

  private View view2131296817;

  private View view2131296818;

  private View view2131296819;

  @UiThread
  public ShareCustomActivity_ViewBinding(ShareCustomActivity target) {
    // Lookups start from the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareCustomActivity_ViewBinding(final ShareCustomActivity target, View source) {
    this.target = target;

    View view;
    // The description "method 'click'" goes into the exception message if this id is missing from
    // the layout, which names the binding that failed.
    view = Utils.findRequiredView(source, R.id.id_share_cancel_tv, "method 'click'");
    view2131296577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same method with the tapped view, so the activity
        // distinguishes the source only by that argument.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_share_bg_view, "method 'click'");
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_share_wx, "method 'click'");
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_share_pyq, "method 'click'");
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_share_weibo, "method 'click'");
    view2131296818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_share_qq, "method 'click'");
    view2131296819 = view;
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
    // No local copy of target is needed here, because unbind touches only this class's view fields
    // and never the activity's.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // The listeners captured the final target parameter, so nulling the target field alone would
    // leave the activity reachable; clearing each listener ends that.
    view2131296577.setOnClickListener(null);
    view2131296577 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296818.setOnClickListener(null);
    view2131296818 = null;
    view2131296819.setOnClickListener(null);
    view2131296819 = null;
  }
}
