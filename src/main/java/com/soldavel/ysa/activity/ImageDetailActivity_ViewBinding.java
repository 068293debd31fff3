/*
 * Binds the pager, page counter, top bar and title views of the image detail layout into
 * ImageDetailActivity fields, failing at once on any missing or mistyped id. unbind sets those
 * four fields to null and clears the target reference. Because of that, a second call throws.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

public class ImageDetailActivity_ViewBinding implements Unbinder {
  private ImageDetailActivity target;

  @UiThread
  public ImageDetailActivity_ViewBinding(ImageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageDetailActivity_ViewBinding(ImageDetailActivity target, View source) {
    this.target = target;

    // Each id must exist in source with the given type, or the lookup throws and names the field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_img_detail_vp, "field 'viewPager'", ViewPager.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.id_img_detail_count, "field 'countTv'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.id_img_detail_topview, "field 'topView'", RelativeLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_img_detail_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.countTv = null;
    target.topView = null;
    target.mTitleTv = null;
  }
}
