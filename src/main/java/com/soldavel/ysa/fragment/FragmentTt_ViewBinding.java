/*
 * Connects FragmentTt's annotated fields and click handler to views found under a given root view.
 * The constructor looks up each id, fails if a view is missing, assigns the fragment's fields, and
 * installs debouncing click listeners on the search area and the loading text, both forwarding to
 * click(). unbind() undoes this: it clears the fields and listeners and drops the target, so a
 * second call throws.
 */
package com.soldavel.ysa.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

public class FragmentTt_ViewBinding implements Unbinder {
  private FragmentTt target;

  /**
   * Each clickable view is kept so that unbind() can remove its listener.
   */
  private View view2131296982;

  private View view2131296538;

  @UiThread
  public FragmentTt_ViewBinding(final FragmentTt target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the message names the field
    // that could not be bound.
    target.topView = Utils.findRequiredView(source, R.id.id_tab_tt_top_view, "field 'topView'");
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.id_tab_tt_tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_tab_tt_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mSuccessView = Utils.findRequiredViewAsType(source, R.id.id_success_view, "field 'mSuccessView'", LinearLayout.class);
    target.mErrorView = Utils.findRequiredView(source, R.id.id_common_error_view, "field 'mErrorView'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.id_common_loading_view, "field 'mLoadingView'");
    view = Utils.findRequiredView(source, R.id.id_tab_tt_top_search_relativelayout, "method 'click'");
    view2131296982 = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so one burst of taps reaches
    // target.click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_common_loading_tv, "method 'click'");
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTt target = this.target;
    // A cleared target marks bindings that were already released, so unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.mTablayout = null;
    target.mViewPager = null;
    target.mSuccessView = null;
    target.mErrorView = null;
    target.mLoadingView = null;

    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
  }
}
