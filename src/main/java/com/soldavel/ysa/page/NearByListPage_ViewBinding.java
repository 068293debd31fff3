/*
 * Connects NearByListPage's list and pull-to-refresh frame to their layout views by id, and clears
 * them on unbind. The one-argument constructor searches the page's own view tree.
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

public class NearByListPage_ViewBinding implements Unbinder {
  private NearByListPage target;

  @UiThread
  public NearByListPage_ViewBinding(NearByListPage target) {
    this(target, target);
  }

  @UiThread
  public NearByListPage_ViewBinding(NearByListPage target, View source) {
    this.target = target;

    // The lookup fails with an error naming this field if the id is missing or points to a view of
    // another type.
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.id_tab_nearby_ptrclassframelayout, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.id_tab_nearby_vp_page_listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearByListPage target = this.target;
    // Only the first unbind clears the fields. A second call throws, because target has already
    // been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.mListView = null;
  }
}
