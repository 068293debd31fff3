/*
 * Connects ShopSupplierActivity's annotated fields and its click method to views in its layout,
 * and undoes this in unbind. The constructor must run after the layout is set, because each
 * required lookup throws if its view is missing. unbind may be called only once.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;
import com.soldavel.ysa.custom.MyTextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ShopSupplierActivity_ViewBinding implements Unbinder {
  private ShopSupplierActivity target;

  /**
   * Kept so that unbind can detach the click listener from the add button.
   */
  private View view2131296930;

  @UiThread
  public ShopSupplierActivity_ViewBinding(ShopSupplierActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSupplierActivity_ViewBinding(final ShopSupplierActivity target, View source) {
    this.target = target;

    View view;
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.id_activity_supplier_ptr, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.id_activity_supplier_listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.id_shop_supplier_add_but, "field 'addSupplierTv' and method 'click'");
    // The one looked-up view is both stored in the field and given the click listener.
    target.addSupplierTv = Utils.castView(view, R.id.id_shop_supplier_add_but, "field 'addSupplierTv'", MyTextView.class);
    view2131296930 = view;
    // The debouncing listener filters rapid repeated clicks and then forwards each accepted click
    // to the activity's click method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopSupplierActivity target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrClassicFrameLayout = null;
    target.listView = null;
    target.addSupplierTv = null;

    view2131296930.setOnClickListener(null);
    view2131296930 = null;
  }
}
