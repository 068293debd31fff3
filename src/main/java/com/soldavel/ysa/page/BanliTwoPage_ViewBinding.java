// Generated code from Butter Knife. Do not modify!
package com.soldavel.ysa.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.soldavel.ysa.R;
import java.lang.IllegalStateException;
import java.lang.Override;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Binds a BanliTwoPage: one sticky-header list field and one click view routed to the page's click
 * method.
 */
public class BanliTwoPage_ViewBinding implements Unbinder {
  private BanliTwoPage target;

  private View view2131297139;

  /**
   * Uses the page itself as the search root, which requires BanliTwoPage to be a View.
   */
  @UiThread
  public BanliTwoPage_ViewBinding(BanliTwoPage target) {
    this(target, target);
  }

  @UiThread
  public BanliTwoPage_ViewBinding(final BanliTwoPage target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a StickyListHeadersListView or a subclass of
    // it.
    target.listview = Utils.findRequiredViewAsType(source, R.id.id_stick_listview, "field 'listview'", StickyListHeadersListView.class);
    view = Utils.findRequiredView(source, R.id.id_two_next_tv, "method 'click'");
    view2131297139 = view;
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
    BanliTwoPage target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;

    // Removing the listener releases the page that it captured.
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
  }
}
