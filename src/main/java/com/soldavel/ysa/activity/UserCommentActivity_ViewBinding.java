/*
 * Connects UserCommentActivity's three view fields and its submit click handler to views in the
 * activity's layout, and clears those references again. The one-argument constructor uses the
 * window's decor view as the search root, so it only works after the content view is set. Each
 * findRequired call fails if its id is missing from the layout.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;
import com.soldavel.ysa.custom.MyGridView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class UserCommentActivity_ViewBinding implements Unbinder {
  private UserCommentActivity target;

  private View view2131296533;

  @UiThread
  public UserCommentActivity_ViewBinding(UserCommentActivity target) {
    // Delegates with the decor view so every id is looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCommentActivity_ViewBinding(final UserCommentActivity target, View source) {
    this.target = target;

    View view;
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.id_comment_edit, "field 'contentEdit'", EditText.class);
    target.materialRatingBar = Utils.findRequiredViewAsType(source, R.id.id_user_commen_ratingbar, "field 'materialRatingBar'", MaterialRatingBar.class);
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.id_commen_gridview, "field 'myGridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.id_comment_submit, "method 'click'");
    view2131296533 = view;
    // A debouncing listener ignores rapid repeat taps, so click() is less likely to post a comment
    // twice.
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
    UserCommentActivity target = this.target;
    // A second unbind call throws, because target is set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEdit = null;
    target.materialRatingBar = null;
    target.myGridView = null;

    // Detaching the listener stops the submit button from holding a reference to the activity.
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
  }
}
