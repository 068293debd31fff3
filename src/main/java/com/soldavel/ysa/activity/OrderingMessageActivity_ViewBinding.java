/*
 * Binds the activity's pull-to-refresh layout and list view by id, and clears both on unbind. The
 * one-argument constructor uses the window's decor view as the root of the search. Unbinding twice
 * throws.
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

public class OrderingMessageActivity_ViewBinding implements Unbinder {
  private OrderingMessageActivity target;

  @UiThread
  public OrderingMessageActivity_ViewBinding(OrderingMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderingMessageActivity_ViewBinding(OrderingMessageActivity target, View source) {
    this.target = target;

    // The field description is used in the error raised when the id is absent or the view has
    // another type.
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.id_order_message_ptr, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.id_order_listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderingMessageActivity target = this.target;
    // A second unbind call throws because target was nulled by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrClassicFrameLayout = null;
    target.listView = null;
  }
}
