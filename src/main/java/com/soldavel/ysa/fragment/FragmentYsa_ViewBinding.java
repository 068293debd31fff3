// Generated code from Butter Knife. Do not modify!
package com.soldavel.ysa.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gongwen.marqueen.MarqueeView;
import com.soldavel.ysa.R;
import com.soldavel.ysa.custom.MyLayoutStateView;
import com.soldavel.ysa.custom.MyScrollView;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a FragmentYsa to its layout. Seventeen view fields are looked up, and fifteen views get
 * debouncing click listeners that all forward to the fragment's click method; those fifteen are
 * remembered so unbind can detach them. The search bar is the one view that is both stored on the
 * fragment and clickable.
 */
public class FragmentYsa_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value here makes a repeated unbind fail.
   */
  private FragmentYsa target;

  /**
   * View fields of this form keep the clicked views only for listener removal in unbind; the
   * fragment never sees them.
   */
  private View view2131297305;

  private View view2131297306;

  private View view2131297319;

  private View view2131297311;

  private View view2131297312;

  private View view2131297313;

  private View view2131297314;

  private View view2131297315;

  private View view2131297320;

  private View view2131297316;

  private View view2131297317;

  private View view2131297318;

  private View view2131297272;

  private View view2131297307;

  private View view2131297322;

  /**
   * The view lookups belong on the UI thread. target is final because the anonymous listeners
   * below capture it.
   */
  @UiThread
  public FragmentYsa_ViewBinding(final FragmentYsa target, View source) {
    this.target = target;

    // Reused for every clickable lookup; each result is copied to its own field before the
    // variable is overwritten.
    View view;
    // Any failed lookup or class check throws out of the constructor, so no Unbinder reaches the
    // caller and the listeners attached up to that point stay in place.
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.id_tab_ysa_rqb_scrollview, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.mDinweiInfoTv = Utils.findRequiredViewAsType(source, R.id.id_tab_ysa_tueijin_address_tv, "field 'mDinweiInfoTv'", TextView.class);
    target.mLocationAddressTv = Utils.findRequiredViewAsType(source, R.id.home_top_current_address_tv, "field 'mLocationAddressTv'", TextView.class);
    // A single lookup serves both the field and the listener. The view is found once, castView
    // checks that it is a RelativeLayout before assigning it, and that same instance receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.id_tab_ysa_top_search_relativelayout, "field 'searchRelativeLayout' and method 'click'");
    target.searchRelativeLayout = Utils.castView(view, R.id.id_tab_ysa_top_search_relativelayout, "field 'searchRelativeLayout'", RelativeLayout.class);
    view2131297305 = view;
    // Debouncing listener: clicks that come in quick succession are dropped before reaching the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // click receives the clicked view, which is how one fragment method can serve all fifteen
        // buttons.
        target.click(p0);
      }
    });
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.id_tab_ysa_ptrrefresh, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.mTopViewPagwe = Utils.findRequiredViewAsType(source, R.id.id_tab_ysa_top_vp, "field 'mTopViewPagwe'", ViewPager.class);
    // Taken as a plain View, so any view class at this id is accepted.
    target.topSearchView = Utils.findRequiredView(source, R.id.id_tab_ysa_top_view, "field 'topSearchView'");
    target.mFwPointsLinarll = Utils.findRequiredViewAsType(source, R.id.id_tab_ysa_fwdt_points_ll, "field 'mFwPointsLinarll'", LinearLayout.class);
    target.linearLayoutPointView = Utils.findRequiredViewAsType(source, R.id.id_tab_ysa_top_point_ll, "field 'linearLayoutPointView'", LinearLayout.class);
    target.mYsaTueijinLinearlayout = Utils.findRequiredViewAsType(source, R.id.id_tab_ysa_tueijin_ll, "field 'mYsaTueijinLinearlayout'", LinearLayout.class);
    target.mYsaServiceDtViewPager = Utils.findRequiredViewAsType(source, R.id.id_tab_ysa_fwdt_viewpager, "field 'mYsaServiceDtViewPager'", ViewPager.class);
    // The layout must declare the marquee library's MarqueeView, or a subclass of it, at this id.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    // These two expect the app's own MyScrollView and MyLayoutStateView classes, so the layout
    // must use them or subclasses of them.
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.id_tab_ysa_scrollview, "field 'myScrollView'", MyScrollView.class);
    target.wqalIv = Utils.findRequiredViewAsType(source, R.id.id_tab_ysa_wqal_logo, "field 'wqalIv'", ImageView.class);
    target.myLayoutStateView = Utils.findRequiredViewAsType(source, R.id.id_ysa_layout_state_view, "field 'myLayoutStateView'", MyLayoutStateView.class);
    target.wqalMsgTv = Utils.findRequiredViewAsType(source, R.id.id_tab_ysa_wqal_msg_tv, "field 'wqalMsgTv'", TextView.class);
    target.wqalTitleTv = Utils.findRequiredViewAsType(source, R.id.id_tab_ysa_wqal_title_tv, "field 'wqalTitleTv'", TextView.class);
    // From here on, views are bound only for clicks and are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.id_tab_ysa_top_saoyisao_iv, "method 'click'");
    view2131297306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The type buttons are registered in the order tv10, tv1 to tv5, tv11, tv7 to tv9. The order
    // only decides which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.id_tab_ysa_type_tv10, "method 'click'");
    view2131297319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_ysa_type_tv1, "method 'click'");
    view2131297311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_ysa_type_tv2, "method 'click'");
    view2131297312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_ysa_type_tv3, "method 'click'");
    view2131297313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_ysa_type_tv4, "method 'click'");
    view2131297314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_ysa_type_tv5, "method 'click'");
    view2131297315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_ysa_type_tv11, "method 'click'");
    view2131297320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_ysa_type_tv7, "method 'click'");
    view2131297316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_ysa_type_tv8, "method 'click'");
    view2131297317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_ysa_type_tv9, "method 'click'");
    view2131297318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The two home_top views are wired the same way as the type buttons.
    view = Utils.findRequiredView(source, R.id.home_top_rela_left, "method 'click'");
    view2131297272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_top_rela_right, "method 'click'");
    view2131297307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This is the last listener attached; once it is set, all fifteen click views are stored for
    // unbind.
    view = Utils.findRequiredView(source, R.id.id_moren_bd_view_ll, "method 'click'");
    view2131297322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Undoes the constructor: clears the stored target, nulls every bound fragment field, then
   * detaches and forgets each click view. It can be called only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    FragmentYsa target = this.target;
    // This check works because target is nulled right after it, so a second call finds null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the order they were bound; fragment code that touches them after
    // unbinding gets null.
    target.horizontalScrollView = null;
    target.mDinweiInfoTv = null;
    target.mLocationAddressTv = null;
    target.searchRelativeLayout = null;
    target.mPtrFrame = null;
    target.mTopViewPagwe = null;
    target.topSearchView = null;
    target.mFwPointsLinarll = null;
    target.linearLayoutPointView = null;
    target.mYsaTueijinLinearlayout = null;
    target.mYsaServiceDtViewPager = null;
    target.marqueeView = null;
    target.myScrollView = null;
    target.wqalIv = null;
    target.myLayoutStateView = null;
    target.wqalMsgTv = null;
    target.wqalTitleTv = null;

    // Each listener holds the fragment through its captured target, so removing it means views
    // kept elsewhere no longer reach the fragment.
    view2131297305.setOnClickListener(null);
    view2131297305 = null;
    view2131297306.setOnClickListener(null);
    view2131297306 = null;
    view2131297319.setOnClickListener(null);
    view2131297319 = null;
    view2131297311.setOnClickListener(null);
    view2131297311 = null;
    view2131297312.setOnClickListener(null);
    view2131297312 = null;
    view2131297313.setOnClickListener(null);
    view2131297313 = null;
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
    view2131297315.setOnClickListener(null);
    view2131297315 = null;
    view2131297320.setOnClickListener(null);
    view2131297320 = null;
    view2131297316.setOnClickListener(null);
    view2131297316 = null;
    view2131297317.setOnClickListener(null);
    view2131297317 = null;
    view2131297318.setOnClickListener(null);
    view2131297318 = null;
    view2131297272.setOnClickListener(null);
    view2131297272 = null;
    view2131297307.setOnClickListener(null);
    view2131297307 = null;
    // After the last removal, the binding keeps no reference to any view or to the fragment.
    view2131297322.setOnClickListener(null);
    view2131297322 = null;
  }
}
