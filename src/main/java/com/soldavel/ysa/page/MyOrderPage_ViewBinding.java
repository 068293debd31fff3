/*
 * Connects MyOrderPage's list and pull-to-refresh frame to their layout views by id, and later
 * clears them. The one-argument constructor searches the page's own view tree.
 */
package com.soldavel.ysa.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class MyOrderPage_ViewBinding implements Unbinder {
  private MyOrderPage target;

  @UiThread
  public MyOrderPage_ViewBinding(MyOrderPage target) {
    this(target, target);
  }

  @UiThread
  public MyOrderPage_ViewBinding(MyOrderPage target, View source) {
    this.target = target;

    // A required lookup fails with an error naming this field if the id is missing or the view has
    // another type.
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.id_my_order_ptr, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.id_my_order_listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderPage target = this.target;
    // unbind may run only once. A second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrClassicFrameLayout = null;
    target.listView = null;
  }
}
