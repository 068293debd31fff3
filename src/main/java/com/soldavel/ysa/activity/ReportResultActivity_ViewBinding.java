/*
 * Fills ReportResultActivity's containerLayout field with the LinearLayout found by id, and clears
 * it again on unbind.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

public class ReportResultActivity_ViewBinding implements Unbinder {
  private ReportResultActivity target;

  @UiThread
  public ReportResultActivity_ViewBinding(ReportResultActivity target) {
    // Searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportResultActivity_ViewBinding(ReportResultActivity target, View source) {
    this.target = target;

    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.page_reportresult_layout_linearlayout, "field 'containerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportResultActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout = null;
  }
}
