// Generated code from Butter Knife. Do not modify!
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.soldavel.ysa.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Makes two views in the activity's layout call the activity's click method when tapped, and
 * removes that wiring on unbind. The constructor finds each view under a root view, keeps it in a
 * field and attaches a debouncing listener. unbind may run only once; it clears both listeners and
 * both fields.
 */
public class SetVideoKitchenActivity_ViewBinding implements Unbinder {
  private SetVideoKitchenActivity target;

  private View view2131296808;

  private View view2131296807;

  @UiThread
  public SetVideoKitchenActivity_ViewBinding(SetVideoKitchenActivity target) {
    // Without an explicit root, the ids are searched under the window's decor view, which holds
    // the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetVideoKitchenActivity_ViewBinding(final SetVideoKitchenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.set_video_complete_tv, "method 'click'");
    view2131296808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_video_qr_code_img, "method 'click'");
    view2131296807 = view;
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
    // A second call finds target already null and fails instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Each listener captured the activity through the final constructor parameter, so removing it
    // stops the views from keeping the activity reachable after unbind.
    view2131296808.setOnClickListener(null);
    view2131296808 = null;
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
  }
}
