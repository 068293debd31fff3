/*
 * Attaches TouTiaoHomePage's annotated view fields and its click handler to the views in its
 * layout, and detaches them again. The constructor looks up each required id under the source
 * view, casting where a typed field needs it. It then registers a debouncing listener on seven
 * shortcut views that all forward to clicl. The shortcut views are kept in fields so unbind can
 * remove their listeners, and unbind then nulls every reference the constructor set.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TouTiaoHomePage_ViewBinding implements Unbinder {
  /**
   * Page being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private TouTiaoHomePage target;

  /**
   * Each of these fields holds one shortcut view so unbind can clear its listener.
   */
  private View view2131297062;

  private View view2131297061;

  private View view2131297043;

  private View view2131297048;

  private View view2131297054;

  private View view2131297047;

  private View view2131297055;

  /**
   * Uses the page itself as the root for lookups, which matches ButterKnife.bind(this) called on a
   * view.
   */
  @UiThread
  public TouTiaoHomePage_ViewBinding(TouTiaoHomePage target) {
    this(target, target);
  }

  @UiThread
  public TouTiaoHomePage_ViewBinding(final TouTiaoHomePage target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or of the wrong type; the quoted text names the field
    // in that error.
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.id_tt_home_scrollview, "field 'mScrollview'", ScrollView.class);
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.id_tt_home_ptr, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_tt_vp_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mVpTitleTv = Utils.findRequiredViewAsType(source, R.id.id_tt_vp_article_title_tv, "field 'mVpTitleTv'", TextView.class);
    target.mVpIntroduceTv = Utils.findRequiredViewAsType(source, R.id.id_tt_vp_article_intrduce_tv, "field 'mVpIntroduceTv'", TextView.class);
    target.mLinearLayoutPointsLL = Utils.findRequiredViewAsType(source, R.id.id_tt_vp_points_ll, "field 'mLinearLayoutPointsLL'", LinearLayout.class);
    target.mLinearListLL = Utils.findRequiredViewAsType(source, R.id.id_tt_home_list_linear, "field 'mLinearListLL'", LinearLayout.class);
    target.topBannerView = Utils.findRequiredView(source, R.id.id_tt_vp_cardView, "field 'topBannerView'");
    target.mTttopWzLinearLayout = Utils.findRequiredViewAsType(source, R.id.id_tt_home_wz_ll, "field 'mTttopWzLinearLayout'", LinearLayout.class);
    target.zndtView = Utils.findRequiredView(source, R.id.id_zndt_view, "field 'zndtView'");
    // Click targets are looked up without a type, since only setOnClickListener is called on them.
    view = Utils.findRequiredView(source, R.id.id_tt_zzbl_ll, "method 'clicl'");
    view2131297062 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so one tap does
    // not start an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tt_zyld_ll, "method 'clicl'");
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tt_ldxx_ll, "method 'clicl'");
    view2131297043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tt_network_ll, "method 'clicl'");
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tt_sazs_ll, "method 'clicl'");
    view2131297054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tt_more_ll, "method 'clicl'");
    view2131297047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tt_tsjb_ll, "method 'clicl'");
    view2131297055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicl(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TouTiaoHomePage target = this.target;
    // Calling unbind a second time fails here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the page's references to its child views; any page code that
    // touches them afterwards will find null.
    target.mScrollview = null;
    target.mPtrFrame = null;
    target.mViewPager = null;
    target.mVpTitleTv = null;
    target.mVpIntroduceTv = null;
    target.mLinearLayoutPointsLL = null;
    target.mLinearListLL = null;
    target.topBannerView = null;
    target.mTttopWzLinearLayout = null;
    target.zndtView = null;

    // Removing each listener breaks the link from that view back to the page, which the anonymous
    // listener holds through target.
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131297043.setOnClickListener(null);
    view2131297043 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
    view2131297047.setOnClickListener(null);
    view2131297047 = null;
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
  }
}
