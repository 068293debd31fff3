// Generated code from Butter Knife. Do not modify!
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.baidu.mapapi.map.MapView;
import com.soldavel.ysa.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MapActivity's map view and pager and wires the search view to MapActivity.click; unbind
 * reverses all three.
 */
public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  /**
   * Held only so unbind can detach the search view's listener.
   */
  private View view2131296728;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // The layout element must be the Baidu MapView class, or the type check throws naming
    // mMapView.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_map_vp, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.id_map_search, "method 'click'");
    view2131296728 = view;
    // Repeat taps on search pass through the debouncing listener before click runs.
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
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the references are cleared; the map view's own lifecycle is not touched here.
    target.mMapView = null;
    target.mViewPager = null;

    view2131296728.setOnClickListener(null);
    view2131296728 = null;
  }
}
