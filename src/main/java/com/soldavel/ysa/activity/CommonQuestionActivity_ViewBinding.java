// Generated code from Butter Knife. Do not modify!
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.soldavel.ysa.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Fills CommonQuestionActivity's title and list fields from the given root and clears them in
 * unbind; no click handlers are attached.
 */
public class CommonQuestionActivity_ViewBinding implements Unbinder {
  private CommonQuestionActivity target;

  @UiThread
  public CommonQuestionActivity_ViewBinding(CommonQuestionActivity target) {
    // The root is the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonQuestionActivity_ViewBinding(CommonQuestionActivity target, View source) {
    this.target = target;

    // Throws, naming mTitleTv, if the id is missing or the view is not a TextView.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_top_view_title, "field 'mTitleTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.id_cq_listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are cleared, so any later unbind throws.
    this.target = null;

    target.mTitleTv = null;
    target.listView = null;
  }
}
