/*
 * ButterKnife binding for the nearby tab. The constructor looks up each annotated view by id into
 * the fragment's fields and wires the scroll-to-top and city views to clicl; unbind undoes all of
 * this once.
 */
package com.soldavel.ysa.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

public class FragmentNearby_ViewBinding implements Unbinder {
  private FragmentNearby target;

  private View view2131296963;

  private View view2131296430;

  @UiThread
  public FragmentNearby_ViewBinding(final FragmentNearby target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw, naming the quoted field or method, if the layout lacks the
    // id, so a missing view fails at bind time.
    target.topView = Utils.findRequiredView(source, R.id.id_tab_nearby_top_view, "field 'topView'");
    target.searchShopEdit = Utils.findRequiredViewAsType(source, R.id.id_nearby_top_search_edit, "field 'searchShopEdit'", EditText.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.id_tab_nearby_tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_tab_nearby_viewpager, "field 'mViewPager'", ViewPager.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.id_nearby_city, "field 'cityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_tab_nearby_up_iv, "method 'clicl'");
    view2131296963 = view;
    // Both listeners are debounced and route to the same clicl, which tells the two views apart by
    // their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_top_rela_left, "method 'clicl'");
    view2131296430 = view;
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
    FragmentNearby target = this.target;
    // A second unbind throws; clearing target first marks this binding as done.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.searchShopEdit = null;
    target.mTablayout = null;
    target.mViewPager = null;
    target.cityTv = null;

    // The listeners are removed so the views no longer hold the fragment after unbinding.
    view2131296963.setOnClickListener(null);
    view2131296963 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
  }
}
