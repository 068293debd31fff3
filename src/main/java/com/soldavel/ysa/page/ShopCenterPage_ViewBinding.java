// Generated code from Butter Knife. Do not modify!
package com.soldavel.ysa.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.soldavel.ysa.R;
import com.soldavel.ysa.custom.CircleImageView;
import com.soldavel.ysa.custom.MyTextView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ShopCenterPage's header, text and marquee views and registers fifteen clickable views,
 * every one forwarding to target.click(View).
 */
public class ShopCenterPage_ViewBinding implements Unbinder {
  private ShopCenterPage target;

  /**
   * One field per click-registered view, held solely so unbind can remove each listener; views
   * that are only stored on the page need no such field.
   */
  private View view2131297201;

  private View view2131297209;

  private View view2131297206;

  private View view2131297205;

  private View view2131297211;

  private View view2131297210;

  private View view2131297212;

  private View view2131297213;

  private View view2131297214;

  private View view2131297208;

  private View view2131297204;

  private View view2131297207;

  private View view2131297215;

  private View view2131297196;

  private View view2131297203;

  @UiThread
  public ShopCenterPage_ViewBinding(ShopCenterPage target) {
    // The page is passed as its own source, so ids are looked up within the page view.
    this(target, target);
  }

  @UiThread
  public ShopCenterPage_ViewBinding(final ShopCenterPage target, View source) {
    this.target = target;

    View view;
    // Typed lookups fail with IllegalStateException naming the field when the id is missing or the
    // widget class differs, e.g. if id_shop_page_sc were not a ScrollView.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.id_shop_page_sc, "field 'scrollView'", ScrollView.class);
    // topView uses the untyped lookup, so any View subclass at this id is accepted.
    target.topView = Utils.findRequiredView(source, R.id.id_shop_login_success_top_bar_rl, "field 'topView'");
    // CircleImageView and MyTextView are the app's own widgets; the layout must declare these
    // classes or subclasses for the cast to pass.
    target.logo = Utils.findRequiredViewAsType(source, R.id.id_shop_login_success_logo_iv, "field 'logo'", CircleImageView.class);
    target.shopNameTv = Utils.findRequiredViewAsType(source, R.id.id_shop_login_success_name_tv, "field 'shopNameTv'", TextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.id_shop_login_success_score_tv, "field 'scoreTv'", TextView.class);
    target.hotTv = Utils.findRequiredViewAsType(source, R.id.id_shop_login_success_rq_tv, "field 'hotTv'", TextView.class);
    // stateTv is both a page field and a click target, so it is found once and then cast with
    // castView.
    view = Utils.findRequiredView(source, R.id.id_shop_login_success_state_tv, "field 'stateTv' and method 'click'");
    target.stateTv = Utils.castView(view, R.id.id_shop_login_success_state_tv, "field 'stateTv'", MyTextView.class);
    view2131297201 = view;
    // The debouncing listener drops repeated clicks that arrive before the first is handled, so a
    // quick double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The marquee view is only stored on the page and gets no listener.
    target.simpleMarqueeView = Utils.findRequiredViewAsType(source, R.id.id_shop_pmd, "field 'simpleMarqueeView'", SimpleMarqueeView.class);
    // From here on each view is click-only: found, remembered in its own field, and wired to the
    // same click method, so target.click must branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.id_shop_success_shop_base_info_ll, "method 'click'");
    view2131297209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shop_login_success_commen_tv, "method 'click'");
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shop_login_success_dc_tv, "method 'click'");
    view2131297205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shop_success_shop_taizhan_ll, "method 'click'");
    view2131297211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shop_success_shop_zhizhi_ll, "method 'click'");
    view2131297210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shop_success_shop_supplier_rl, "method 'click'");
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shop_success_shop_weifa_rl, "method 'click'");
    view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shop_success_shop_vr_rl, "method 'click'");
    view2131297214 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Adding another clickable view means keeping three places in step: a field above, a lookup
    // with listener here, and a matching clear in unbind.
    view = Utils.findRequiredView(source, R.id.id_shop_login_success_zhibo_set_tv, "method 'click'");
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shop_login_success_shop_food_tv, "method 'click'");
    view2131297204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shop_login_success_jy_tv, "method 'click'");
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shop_success_shop_setting_ll, "method 'click'");
    view2131297215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Lookups run in order, so a missing id at this point throws only after the earlier views
    // already have their listeners attached.
    view = Utils.findRequiredView(source, R.id.id_shop_login_success_mesg_iv, "method 'click'");
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shop_login_success_mian_md_tv, "method 'click'");
    view2131297203 = view;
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
    ShopCenterPage target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight page fields are nulled; click-only views were never stored on the page.
    target.scrollView = null;
    target.topView = null;
    target.logo = null;
    target.shopNameTv = null;
    target.scoreTv = null;
    target.hotTv = null;
    target.stateTv = null;
    target.simpleMarqueeView = null;

    // Each of the fifteen listeners is removed before its reference is dropped; they capture
    // target, so leaving them would keep the page reachable from its views.
    view2131297201.setOnClickListener(null);
    view2131297201 = null;
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
    view2131297205.setOnClickListener(null);
    view2131297205 = null;
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
    view2131297210.setOnClickListener(null);
    view2131297210 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
    view2131297214.setOnClickListener(null);
    view2131297214 = null;
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131297204.setOnClickListener(null);
    view2131297204 = null;
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297215.setOnClickListener(null);
    view2131297215 = null;
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    view2131297203.setOnClickListener(null);
    view2131297203 = null;
  }
}
