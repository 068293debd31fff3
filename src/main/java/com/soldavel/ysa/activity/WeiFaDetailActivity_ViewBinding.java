/*
 * Binds the views of a WeiFaDetailActivity layout to the activity's fields, routes four views'
 * clicks to its click method, and undoes all of this in unbind. The constructor finds each
 * required view under a root view and assigns it to the target. For each clickable view it also
 * keeps the view in a private field, so unbind can remove that view's listener. Build one instance
 * on the UI thread after the layout is set, and call unbind at most once.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

public class WeiFaDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept until unbind; null means the bindings were already cleared.
   */
  private WeiFaDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the next three
   * view fields.
   */
  private View view2131297098;

  private View view2131297092;

  private View view2131297554;

  private View view2131297553;

  @UiThread
  public WeiFaDetailActivity_ViewBinding(WeiFaDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiFaDetailActivity_ViewBinding(final WeiFaDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_wf_del_title_tv, "field 'mTitleTv'", TextView.class);
    target.yyzzFarenTv = Utils.findRequiredViewAsType(source, R.id.id_wf_del_yyzzFaren_tv, "field 'yyzzFarenTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.id_wf_del_desc_tv, "field 'mDescTv'", TextView.class);
    target.mFileNameTv = Utils.findRequiredViewAsType(source, R.id.id_wf_del_file_name_tv, "field 'mFileNameTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_wf_del_webview, "field 'mWebView'", WebView.class);
    target.mCheckIv = Utils.findRequiredViewAsType(source, R.id.id_wf_del_check_iv, "field 'mCheckIv'", ImageView.class);
    target.mJgryImage = Utils.findRequiredViewAsType(source, R.id.id_wf_del_img1, "field 'mJgryImage'", ImageView.class);
    // This view is both a field and a click target, so it is found once and then cast, and the
    // error text names both uses.
    view = Utils.findRequiredView(source, R.id.id_wf_del_img2, "field 'mFarenImage' and method 'click'");
    target.mFarenImage = Utils.castView(view, R.id.id_wf_del_img2, "field 'mFarenImage'", ImageView.class);
    view2131297098 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same click method, which must tell the views apart by the
        // view it receives.
        target.click(p0);
      }
    });
    target.zxfyNameTv = Utils.findRequiredViewAsType(source, R.id.id_wf_del_zfry_tv, "field 'zxfyNameTv'", TextView.class);
    target.zfNumberTv = Utils.findRequiredViewAsType(source, R.id.id_wf_del_zfbh_tv, "field 'zfNumberTv'", TextView.class);
    target.farenNameEdit = Utils.findRequiredViewAsType(source, R.id.id_wf_del_frxm_et, "field 'farenNameEdit'", EditText.class);
    target.farenSfzhEdit = Utils.findRequiredViewAsType(source, R.id.id_wf_del_sfzh_et, "field 'farenSfzhEdit'", EditText.class);
    target.centerNameTv = Utils.findRequiredViewAsType(source, R.id.id_wf_del_zfry_tv0, "field 'centerNameTv'", TextView.class);
    target.centerNumberTv = Utils.findRequiredViewAsType(source, R.id.id_wf_del_zfbh_tv0, "field 'centerNumberTv'", TextView.class);
    // This view only gets a listener; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.id_wf_del_check_ll, "method 'click'");
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_jg_tv0, "method 'click'");
    view2131297554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_jg_tv, "method 'click'");
    view2131297553 = view;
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
    WeiFaDetailActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are cleared, so any later unbind call hits the check
    // above.
    this.target = null;

    target.mTitleTv = null;
    target.yyzzFarenTv = null;
    target.mDescTv = null;
    target.mFileNameTv = null;
    target.mWebView = null;
    target.mCheckIv = null;
    target.mJgryImage = null;
    target.mFarenImage = null;
    target.zxfyNameTv = null;
    target.zfNumberTv = null;
    target.farenNameEdit = null;
    target.farenSfzhEdit = null;
    target.centerNameTv = null;
    target.centerNumberTv = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reference it.
    view2131297098.setOnClickListener(null);
    view2131297098 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
    view2131297554.setOnClickListener(null);
    view2131297554 = null;
    view2131297553.setOnClickListener(null);
    view2131297553 = null;
  }
}
