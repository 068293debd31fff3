/*
 * Binds MoreBanDangActivity's pull-to-refresh frame and list view from a view hierarchy and clears
 * both again in unbind. The one-argument constructor uses the activity's decor view as the source.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MoreBanDangActivity_ViewBinding implements Unbinder {
  private MoreBanDangActivity target;

  @UiThread
  public MoreBanDangActivity_ViewBinding(MoreBanDangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreBanDangActivity_ViewBinding(MoreBanDangActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and names
    // the field in its error message.
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.id_activity_rqb_ptr, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.id_activity_rqb_lv, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreBanDangActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrClassicFrameLayout = null;
    target.listView = null;
  }
}
