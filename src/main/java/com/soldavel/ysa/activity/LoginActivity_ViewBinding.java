// Generated code from Butter Knife. Do not modify!
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.soldavel.ysa.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds LoginActivity's tab bar and pager so that initData can connect them; no click handlers are
 * attached.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks up ids under the window's decor view, which needs the layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // A required lookup: a missing id or a view of the wrong class throws, naming the field.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.id_login_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_login_vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
