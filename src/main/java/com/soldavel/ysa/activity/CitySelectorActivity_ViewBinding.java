/*
 * Looks up CitySelectorActivity's city list, area list and chosen-city label by ID in the
 * constructor, and unbind nulls them again; no click handlers are wired here.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

public class CitySelectorActivity_ViewBinding implements Unbinder {
  private CitySelectorActivity target;

  @UiThread
  public CitySelectorActivity_ViewBinding(CitySelectorActivity target) {
    // The window's decor view serves as the root for the three lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySelectorActivity_ViewBinding(CitySelectorActivity target, View source) {
    this.target = target;

    target.cityListView = Utils.findRequiredViewAsType(source, R.id.city_listview, "field 'cityListView'", ListView.class);
    target.xinListView = Utils.findRequiredViewAsType(source, R.id.city_xin_listview, "field 'xinListView'", ListView.class);
    target.chooesCityNameTv = Utils.findRequiredViewAsType(source, R.id.activity_chooes_cityname_tv, "field 'chooesCityNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySelectorActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cityListView = null;
    target.xinListView = null;
    target.chooesCityNameTv = null;
  }
}
