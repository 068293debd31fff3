/*
 * Finds the title text, tab layout and view pager of a ZhizhiBanliActivity under a root view,
 * stores them in the activity's fields, and clears those fields in unbind. Each lookup throws if
 * its view is missing or has another type. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;
import com.soldavel.ysa.custom.NoSrcollViewPage;

public class ZhizhiBanliActivity_ViewBinding implements Unbinder {
  private ZhizhiBanliActivity target;

  @UiThread
  public ZhizhiBanliActivity_ViewBinding(ZhizhiBanliActivity target) {
    // The decor view is the search root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhizhiBanliActivity_ViewBinding(ZhizhiBanliActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_top_view_title, "field 'mTitleTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.id_bl_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_bl_vp, "field 'viewPager'", NoSrcollViewPage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhizhiBanliActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target marks the bindings as cleared for the check above.
    this.target = null;

    target.mTitleTv = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
