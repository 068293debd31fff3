/*
 * Binds the three required views of SearchDetailActivity by resource id, looking them up under the
 * given root, which is the window's decor view by default. Unbind clears them again.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class SearchDetailActivity_ViewBinding implements Unbinder {
  private SearchDetailActivity target;

  @UiThread
  public SearchDetailActivity_ViewBinding(SearchDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDetailActivity_ViewBinding(SearchDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is missing or has a different
    // type.
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.id_search_detail_ptr, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.id_search_listview, "field 'listView'", ListView.class);
    target.mSerachEdit = Utils.findRequiredViewAsType(source, R.id.id_search_top_search_edit, "field 'mSerachEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDetailActivity target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptrClassicFrameLayout = null;
    target.listView = null;
    target.mSerachEdit = null;
  }
}
