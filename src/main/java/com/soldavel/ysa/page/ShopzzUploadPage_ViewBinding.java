/*
 * Connects `ShopzzUploadPage`'s three annotated fields to views found by id under a source view,
 * and clears them on unbind. The single-argument constructor uses the target itself as the source.
 */
package com.soldavel.ysa.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;
import com.soldavel.ysa.custom.MyGridView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ShopzzUploadPage_ViewBinding implements Unbinder {
  private ShopzzUploadPage target;

  @UiThread
  public ShopzzUploadPage_ViewBinding(ShopzzUploadPage target) {
    this(target, target);
  }

  @UiThread
  public ShopzzUploadPage_ViewBinding(ShopzzUploadPage target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or has the wrong
    // type.
    target.countTv = Utils.findRequiredViewAsType(source, R.id.id_sjzz_count_tv, "field 'countTv'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.id_page_zzsc_upload_gridview, "field 'mGridView'", MyGridView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.id_zz_upload_ptr, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopzzUploadPage target = this.target;
    // A second `unbind` call throws, because the first one cleared `target`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countTv = null;
    target.mGridView = null;
    target.ptrClassicFrameLayout = null;
  }
}
