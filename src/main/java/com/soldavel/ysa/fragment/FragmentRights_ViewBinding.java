// Generated code from Butter Knife. Do not modify!
package com.soldavel.ysa.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.soldavel.ysa.R;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a FragmentRights instance to its layout. The constructor looks up seven views into the
 * fragment's fields and attaches click listeners to five others, keeping those five so unbind can
 * detach them.
 */
public class FragmentRights_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private FragmentRights target;

  /**
   * Each of these view fields holds one clicked view, kept only so that unbind can remove its
   * listener.
   */
  private View view2131297286;

  private View view2131297287;

  private View view2131297291;

  private View view2131297292;

  private View view2131297293;

  @UiThread
  public FragmentRights_ViewBinding(final FragmentRights target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent from source.
    // The AsType form also checks the view's class.
    target.topView = Utils.findRequiredView(source, R.id.id_tab_rights_topview, "field 'topView'");
    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.id_tab_rights_ptrframelayout, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_tab_rights_hhb_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mFwPointsLinarll = Utils.findRequiredViewAsType(source, R.id.id_rights_points_ll, "field 'mFwPointsLinarll'", LinearLayout.class);
    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.id_tab_rights_wqal_horizontalscrollview, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
    target.mZlpjinearLayoutLL = Utils.findRequiredViewAsType(source, R.id.id_tab_rights_zlpj_ll, "field 'mZlpjinearLayoutLL'", LinearLayout.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.id_tab_rights_scrollview, "field 'myScrollView'", ScrollView.class);
    // These views are found only to attach listeners and are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.id_tab_rights_serach, "method 'click'");
    view2131297286 = view;
    // The debouncing listener drops rapid repeat clicks and then passes the clicked view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every button here calls the same click method with the clicked view, so that method can
        // tell the buttons apart only by the view it receives.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_tab_rights_qrcode, "method 'click'");
    view2131297287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_wq_search_11, "method 'click'");
    view2131297291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_wq_tsjb_11, "method 'click'");
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_wq_zuisu_11, "method 'click'");
    view2131297293 = view;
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
    FragmentRights target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that reads these fields gets null instead of views from this
    // layout.
    target.topView = null;
    target.mPtrFrame = null;
    target.mViewPager = null;
    target.mFwPointsLinarll = null;
    target.mHorizontalScrollView = null;
    target.mZlpjinearLayoutLL = null;
    target.myScrollView = null;

    // Each listener captures target, so removing it ends the view's link to the fragment.
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
    view2131297287.setOnClickListener(null);
    view2131297287 = null;
    view2131297291.setOnClickListener(null);
    view2131297291 = null;
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    // The last click view is detached; the binding now holds no views.
    view2131297293.setOnClickListener(null);
    view2131297293 = null;
  }
}
