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
import com.makeramen.roundedimageview.RoundedImageView;
import com.soldavel.ysa.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a NormalCenterPage: four view fields plus twelve clickable views, and the logo image is
 * the only clickable view also stored on the page. Every listener forwards to the page's click
 * method, and every clickable view is kept for unbind.
 */
public class NormalCenterPage_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks this to reject a second call.
   */
  private NormalCenterPage target;

  /**
   * Twelve view references kept only so unbind can detach their listeners.
   */
  private View view2131297175;

  private View view2131297181;

  private View view2131297180;

  private View view2131297179;

  private View view2131297178;

  private View view2131297182;

  private View view2131297185;

  private View view2131297184;

  private View view2131297186;

  private View view2131297188;

  private View view2131297183;

  private View view2131297187;

  /**
   * Searches the page's own hierarchy, so NormalCenterPage must be a View.
   */
  @UiThread
  public NormalCenterPage_ViewBinding(NormalCenterPage target) {
    this(target, target);
  }

  /**
   * Marked for the UI thread because it reads and changes views; target is final so the listeners
   * can capture it.
   */
  @UiThread
  public NormalCenterPage_ViewBinding(final NormalCenterPage target, View source) {
    this.target = target;

    View view;
    // The logo is needed both as a field and as a click target. It is found once, and the same
    // view is cast and given the listener.
    view = Utils.findRequiredView(source, R.id.id_normal_page_logo, "field 'logoIv' and method 'click'");
    // castView fails with a message naming logoIv if the view is not a RoundedImageView from the
    // rounded-image library.
    target.logoIv = Utils.castView(view, R.id.id_normal_page_logo, "field 'logoIv'", RoundedImageView.class);
    view2131297175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Three display-only fields with no listeners; a type mismatch or missing id aborts binding.
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.id_normal_page_nickname_tv, "field 'nicknameTv'", TextView.class);
    target.zhishuTv = Utils.findRequiredViewAsType(source, R.id.id_normal_page_zhishu_tv, "field 'zhishuTv'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.id_normal_page_sc, "field 'scrollView'", ScrollView.class);
    // Click-only views from here on. Each lookup result goes into its own field before the shared
    // variable is reused.
    view = Utils.findRequiredView(source, R.id.id_normal_page_my_msg_tv, "method 'click'");
    view2131297181 = view;
    // Debouncing listener: of several clicks in quick succession only the first gets through, and
    // it reaches click together with the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call the same method, which can tell them apart only by the view it
        // is given.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_normal_page_my_collect_tv, "method 'click'");
    view2131297180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_normal_page_yuyue_tv, "method 'click'");
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_normal_page_msg, "method 'click'");
    view2131297178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_normal_page_tsjb_tv, "method 'click'");
    view2131297182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views whose ids start with id_normal_user are wired the same way as the id_normal_page ones
    // above.
    view = Utils.findRequiredView(source, R.id.id_normal_user_sazs_rl, "method 'click'");
    view2131297185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_normal_user_commen_rl, "method 'click'");
    view2131297184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_normal_user_lxpt_rl, "method 'click'");
    view2131297186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_normal_user_setting_rl, "method 'click'");
    view2131297188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_normal_user_xx_rl, "method 'click'");
    view2131297183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_normal_user_jszc_rl, "method 'click'");
    view2131297187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Reverses the constructor and may be called only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    NormalCenterPage target = this.target;
    // Throws on a second unbind, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so the binding already counts as unbound if any later step
    // throws.
    this.target = null;

    // After this, the four page fields are null, so page code must not use them.
    target.logoIv = null;
    target.nicknameTv = null;
    target.zhishuTv = null;
    target.scrollView = null;

    // Listeners are removed in declaration order; each one held the page through its captured
    // target.
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
    view2131297181.setOnClickListener(null);
    view2131297181 = null;
    view2131297180.setOnClickListener(null);
    view2131297180 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131297178.setOnClickListener(null);
    view2131297178 = null;
    view2131297182.setOnClickListener(null);
    view2131297182 = null;
    view2131297185.setOnClickListener(null);
    view2131297185 = null;
    view2131297184.setOnClickListener(null);
    view2131297184 = null;
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
    view2131297188.setOnClickListener(null);
    view2131297188 = null;
    view2131297183.setOnClickListener(null);
    view2131297183 = null;
    view2131297187.setOnClickListener(null);
    // With the last reference dropped, the binding holds neither views nor the page.
    view2131297187 = null;
  }
}
