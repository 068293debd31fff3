/*
 * Looks up the activity's views by id in the window's decor view, assigns them to its fields and
 * sends clicks on three of them to its click method. unbind reverses all of it once, then refuses
 * to run again.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  /**
   * These keep the three clickable views so unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View view2131296469;

  private View view2131296470;

  private View view2131296538;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // Without an explicit root, the search starts from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout makes the lookup fail, and the quoted field name appears in
    // the error message.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_article_detail_webview, "field 'mWebView'", WebView.class);
    target.mLinearLayoutNewsLL = Utils.findRequiredViewAsType(source, R.id.id_article_detail_news_ll, "field 'mLinearLayoutNewsLL'", LinearLayout.class);
    target.mLinearLayoutAllCommentsLL = Utils.findRequiredViewAsType(source, R.id.id_article_detail_all_comment_ll, "field 'mLinearLayoutAllCommentsLL'", LinearLayout.class);
    target.tlxwTv = Utils.findRequiredViewAsType(source, R.id.id_tlxw_tv, "field 'tlxwTv'", TextView.class);
    target.syplTv = Utils.findRequiredViewAsType(source, R.id.id_sypl_tv, "field 'syplTv'", TextView.class);
    target.radioLike = Utils.findRequiredViewAsType(source, R.id.radio_like, "field 'radioLike'", RadioButton.class);
    target.radioUnLike = Utils.findRequiredViewAsType(source, R.id.radio_un_like, "field 'radioUnLike'", RadioButton.class);
    // The collect icon is both a field and a click target, so it is found once, cast for the field
    // and kept for the listener.
    view = Utils.findRequiredView(source, R.id.id_article_detail_right_xin, "field 'collectIv' and method 'click'");
    target.collectIv = Utils.castView(view, R.id.id_article_detail_right_xin, "field 'collectIv'", ImageView.class);
    view2131296469 = view;
    // Rapid repeated clicks are filtered before the click is forwarded to the activity's click
    // method, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.id_article_detail_comment_edit, "field 'commentEdit'", EditText.class);
    target.successView = Utils.findRequiredView(source, R.id.id_success_view, "field 'successView'");
    target.errorView = Utils.findRequiredView(source, R.id.id_error_view, "field 'errorView'");
    target.loadingView = Utils.findRequiredView(source, R.id.id_loading_view, "field 'loadingView'");
    view = Utils.findRequiredView(source, R.id.id_common_loading_tv, "method 'click'");
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_article_detail_share, "method 'click'");
    view2131296470 = view;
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
    ArticleDetailActivity target = this.target;
    // Calling unbind a second time throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mLinearLayoutNewsLL = null;
    target.mLinearLayoutAllCommentsLL = null;
    target.tlxwTv = null;
    target.syplTv = null;
    target.radioLike = null;
    target.radioUnLike = null;
    target.collectIv = null;
    target.commentEdit = null;
    target.successView = null;
    target.errorView = null;
    target.loadingView = null;

    // The listeners are removed so that these views no longer reference the activity through the
    // anonymous click handlers.
    view2131296469.setOnClickListener(null);
    view2131296469 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
  }
}
