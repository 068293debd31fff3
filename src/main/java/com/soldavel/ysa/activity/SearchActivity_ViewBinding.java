// Generated code from Butter Knife. Do not modify!
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.soldavel.ysa.R;
import com.zhy.view.flowlayout.TagFlowLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects a SearchActivity to its search-screen views: the history tag layout, the second tag
 * layout and the search edit box. It also sends clicks on the delete view to the activity's click
 * method. unbind clears the fields and the listener once and throws if called again.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is caught.
   */
  private SearchActivity target;

  /**
   * Kept only so unbind can take the listener off the delete view.
   */
  private View view2131296802;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Looks up under the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, when the view is missing or not of the given
    // type.
    target.mHistoryFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_search_flowlayout, "field 'mHistoryFlowLayout'", TagFlowLayout.class);
    target.mTueijinFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_tueijin_flowlayout, "field 'mTueijinFlowLayout'", TagFlowLayout.class);
    target.mSerachEdit = Utils.findRequiredViewAsType(source, R.id.id_search_top_search_edit, "field 'mSerachEdit'", EditText.class);
    // The delete view has no field; the activity gets it only as the argument to click.
    view = Utils.findRequiredView(source, R.id.id_search_delete, "method 'click'");
    view2131296802 = view;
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
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails at the null check.
    this.target = null;

    target.mHistoryFlowLayout = null;
    target.mTueijinFlowLayout = null;
    target.mSerachEdit = null;

    view2131296802.setOnClickListener(null);
    view2131296802 = null;
  }
}
