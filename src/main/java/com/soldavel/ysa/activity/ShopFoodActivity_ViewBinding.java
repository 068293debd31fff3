// Generated code from Butter Knife. Do not modify!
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
import com.zhy.view.flowlayout.TagFlowLayout;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the activity's screen pieces: an EditText, a TagFlowLayout, a PtrClassicFrameLayout and a
 * ListView go into the activity's fields, and two more views send their clicks to its click
 * method. The constructor does all lookups once. unbind clears the four fields through a local
 * copy of target, then detaches and drops both click views, and throws if called twice.
 */
public class ShopFoodActivity_ViewBinding implements Unbinder {
  private ShopFoodActivity target;

  private View view2131296892;

  private View view2131296897;

  @UiThread
  public ShopFoodActivity_ViewBinding(ShopFoodActivity target) {
    // Without a given root, lookups are made under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopFoodActivity_ViewBinding(final ShopFoodActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws, naming the field, if the id is missing or the view is not of the
    // expected class.
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.id_s_f_edit, "field 'mSearchEdit'", EditText.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
    // The layout must declare these ids with the library classes PtrClassicFrameLayout and
    // TagFlowLayout, or subclasses of them, for the typed lookups to succeed.
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.id_shop_food_ptrrefresh, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.id_s_f_listview, "field 'listView'", ListView.class);
    // These two views exist only as click sources and are never stored on the activity.
    view = Utils.findRequiredView(source, R.id.id_add_fod_cate_tv, "method 'click'");
    view2131296892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_s_f_bottom_tv, "method 'click'");
    view2131296897 = view;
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
    // The local copy allows this.target to be cleared first while the activity's fields can still
    // be reached.
    ShopFoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEdit = null;
    target.mFlowLayout = null;
    target.ptrClassicFrameLayout = null;
    target.listView = null;

    // Detaching each listener removes the reference to the activity that the listener captured.
    view2131296892.setOnClickListener(null);
    view2131296892 = null;
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
  }
}
