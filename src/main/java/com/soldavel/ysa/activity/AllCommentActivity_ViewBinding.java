/*
 * Binds AllCommentActivity's annotated view fields and its click handler to views found by
 * resource id in a source view, and undoes all of it in unbind. The description string in each
 * lookup names the field or method in the error ButterKnife raises when the view is missing.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AllCommentActivity_ViewBinding implements Unbinder {
  private AllCommentActivity target;

  /**
   * Kept so unbind can detach the click listener installed here.
   */
  private View loadingTvView;

  @UiThread
  public AllCommentActivity_ViewBinding(AllCommentActivity target) {
    // Without an explicit source the activity window's decor view is searched, so the content view
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCommentActivity_ViewBinding(final AllCommentActivity target, View source) {
    this.target = target;

    target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.id_all_comment_ptr, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.id_all_comment_lv, "field 'listView'", ListView.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.id_all_comment_edit, "field 'commentEdit'", EditText.class);
    target.successView = Utils.findRequiredView(source, R.id.id_all_comment_success_view, "field 'successView'");
    target.loadingView = Utils.findRequiredView(source, R.id.id_all_comment_loading_view, "field 'loadingView'");
    target.errorView = Utils.findRequiredView(source, R.id.id_all_comment_error_view, "field 'errorView'");
    target.emptyView = Utils.findRequiredView(source, R.id.id_all_comment_empty_view, "field 'emptyView'");
    View view;
    view = Utils.findRequiredView(source, R.id.id_common_loading_tv, "method 'click'");
    loadingTvView = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to click.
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
    AllCommentActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrame = null;
    target.listView = null;
    target.commentEdit = null;
    target.successView = null;
    target.loadingView = null;
    target.errorView = null;
    target.emptyView = null;

    loadingTvView.setOnClickListener(null);
    loadingTvView = null;
  }
}
