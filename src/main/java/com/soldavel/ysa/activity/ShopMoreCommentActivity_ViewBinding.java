// Generated code from Butter Knife. Do not modify!
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.soldavel.ysa.R;
import com.soldavel.ysa.custom.MyTextView;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a title TextView, a pull-to-refresh frame and a RecyclerView into the activity's fields.
 * It also binds five type views twice: once as click sources that forward to click, and once as a
 * MyTextView array stored in myTextViews. unbind clears the activity's fields, including the
 * array, then detaches the five listeners; it can run only once.
 */
public class ShopMoreCommentActivity_ViewBinding implements Unbinder {
  private ShopMoreCommentActivity target;

  private View view2131296899;

  private View view2131296900;

  private View view2131296901;

  private View view2131296902;

  private View view2131296903;

  @UiThread
  public ShopMoreCommentActivity_ViewBinding(ShopMoreCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopMoreCommentActivity_ViewBinding(final ShopMoreCommentActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.id_shop_more_title_tv, "field 'titleTv'", TextView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.id_shop_more_ptrframelayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_shop_more_recycleview, "field 'recyclerView'", RecyclerView.class);
    // Listeners are attached before the array is built. If one of the five ids is missing, binding
    // fails here, at its click lookup, before the array code runs.
    view = Utils.findRequiredView(source, R.id.id_type_tv1, "method 'click'");
    view2131296899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_type_tv2, "method 'click'");
    view2131296900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_type_tv3, "method 'click'");
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_type_tv4, "method 'click'");
    view2131296902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_type_tv5, "method 'click'");
    view2131296903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The array holds id_type_tv1 through id_type_tv5 in that order, so index 0 is the first type
    // view and index 4 the fifth. Each view is looked up again here and must be a MyTextView.
    target.myTextViews = Utils.arrayOf(
        Utils.findRequiredViewAsType(source, R.id.id_type_tv1, "field 'myTextViews'", MyTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.id_type_tv2, "field 'myTextViews'", MyTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.id_type_tv3, "field 'myTextViews'", MyTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.id_type_tv4, "field 'myTextViews'", MyTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.id_type_tv5, "field 'myTextViews'", MyTextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for nulling its fields after this.target is
    // cleared.
    ShopMoreCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.ptrClassicFrameLayout = null;
    target.recyclerView = null;
    // Nulling the array drops the activity's hold on all five type views at once; their listeners
    // stay attached until the lines below run.
    target.myTextViews = null;

    // view2131296899 through view2131296903 are the same five views that the array held. They are
    // kept here so their listeners can be removed.
    view2131296899.setOnClickListener(null);
    view2131296899 = null;
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131296903.setOnClickListener(null);
    view2131296903 = null;
  }
}
