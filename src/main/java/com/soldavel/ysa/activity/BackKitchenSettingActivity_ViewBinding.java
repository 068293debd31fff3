/*
 * Connects BackKitchenSettingActivity's annotated fields and click handler to views: the
 * constructor looks up the grid and notice text by ID and wires the scan button to click() through
 * a debouncing listener, and unbind releases them all.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

public class BackKitchenSettingActivity_ViewBinding implements Unbinder {
  private BackKitchenSettingActivity target;

  private View saomiaoView;

  @UiThread
  public BackKitchenSettingActivity_ViewBinding(BackKitchenSettingActivity target) {
    // The window's decor view is used as the root for every ID lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackKitchenSettingActivity_ViewBinding(final BackKitchenSettingActivity target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.id_back_kitchen_gridview, "field 'gridView'", GridView.class);
    target.notifyTv = Utils.findRequiredViewAsType(source, R.id.id_msg_noti_tv, "field 'notifyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_hc_saomiao_tv, "method 'click'");
    // The scan view is kept so unbind can remove its listener.
    saomiaoView = view;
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
    BackKitchenSettingActivity target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.notifyTv = null;

    saomiaoView.setOnClickListener(null);
    saomiaoView = null;
  }
}
