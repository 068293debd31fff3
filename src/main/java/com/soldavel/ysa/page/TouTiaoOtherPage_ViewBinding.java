/*
 * Fills each view field of TouTiaoOtherPage from its layout id, with a cast to the field's type,
 * and clears those fields again on unbind. findRequiredViewAsType throws if an id is missing or
 * has the wrong type, so a layout that lacks one of these views fails at bind time rather than
 * later in use.
 */
package com.soldavel.ysa.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TouTiaoOtherPage_ViewBinding implements Unbinder {
  private TouTiaoOtherPage target;

  @UiThread
  public TouTiaoOtherPage_ViewBinding(TouTiaoOtherPage target) {
    // When there is no separate root, the page itself is searched for the ids.
    this(target, target);
  }

  @UiThread
  public TouTiaoOtherPage_ViewBinding(TouTiaoOtherPage target, View source) {
    this.target = target;

    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.id_tt_other_ptrclassframelayout, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.id_tt_other_scrollview, "field 'mScrollview'", ScrollView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_tt_vp_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mVpTitleTv = Utils.findRequiredViewAsType(source, R.id.id_tt_vp_article_title_tv, "field 'mVpTitleTv'", TextView.class);
    target.mVpIntroduceTv = Utils.findRequiredViewAsType(source, R.id.id_tt_vp_article_intrduce_tv, "field 'mVpIntroduceTv'", TextView.class);
    target.mLinearLayoutPointsLL = Utils.findRequiredViewAsType(source, R.id.id_tt_vp_points_ll, "field 'mLinearLayoutPointsLL'", LinearLayout.class);
    target.mLinearListContentLL = Utils.findRequiredViewAsType(source, R.id.id_tt_other_ll, "field 'mLinearListContentLL'", LinearLayout.class);
    // The field is a plain View, so no cast is needed.
    target.topBannerView = Utils.findRequiredView(source, R.id.id_tt_vp_cardView, "field 'topBannerView'");
    target.topArticleViewLL = Utils.findRequiredViewAsType(source, R.id.id_tt_home_wz_ll, "field 'topArticleViewLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TouTiaoOtherPage target = this.target;
    // A second unbind throws, because the target reference was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.mScrollview = null;
    target.mViewPager = null;
    target.mVpTitleTv = null;
    target.mVpIntroduceTv = null;
    target.mLinearLayoutPointsLL = null;
    target.mLinearListContentLL = null;
    target.topBannerView = null;
    target.topArticleViewLL = null;
  }
}
