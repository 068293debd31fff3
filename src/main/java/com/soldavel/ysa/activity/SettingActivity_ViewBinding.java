// Generated code from Butter Knife. Do not modify!
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.soldavel.ysa.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the settings layout to its activity. Four display views go into the activity's fields, and
 * three more views forward their clicks to its click method. All lookups happen once in the
 * constructor. unbind clears the activity's fields first, then detaches and forgets the click
 * views, and refuses to run twice.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131296812;

  private View view2131296813;

  private View view2131296815;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit root, ids are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws an exception naming the field when the id is absent or the view has
    // a different class. A layout change can therefore stop binding partway, with the earlier
    // fields already set and no listeners attached.
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.id_setting_logo, "field 'logoIv'", ImageView.class);
    target.appNameTv = Utils.findRequiredViewAsType(source, R.id.id_setting_app_name_tv, "field 'appNameTv'", TextView.class);
    target.versionNameTv = Utils.findRequiredViewAsType(source, R.id.id_setting_app_version_tv, "field 'versionNameTv'", TextView.class);
    target.mCacheTv = Utils.findRequiredViewAsType(source, R.id.id_setting_cache_tv, "field 'mCacheTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_setting_adout_me, "method 'click'");
    view2131296812 = view;
    // The debouncing listener drops a click that arrives before clicks are re-enabled on the main
    // thread, so a fast double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_setting_clear, "method 'click'");
    view2131296813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_setting_login_out_tv, "method 'click'");
    view2131296815 = view;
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
    // The local copy is needed because this.target is cleared before the activity's own fields are
    // nulled below.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoIv = null;
    target.appNameTv = null;
    target.versionNameTv = null;
    target.mCacheTv = null;

    view2131296812.setOnClickListener(null);
    view2131296812 = null;
    view2131296813.setOnClickListener(null);
    view2131296813 = null;
    view2131296815.setOnClickListener(null);
    view2131296815 = null;
  }
}
