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
 * Attaches one debounced click listener, on the album text view, that forwards to
 * CustomScanCodeActivity.click; no fields are bound.
 */
public class CustomScanCodeActivity_ViewBinding implements Unbinder {
  private CustomScanCodeActivity target;

  private View view2131296677;

  @UiThread
  public CustomScanCodeActivity_ViewBinding(CustomScanCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomScanCodeActivity_ViewBinding(final CustomScanCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_scan_xc_tv, "method 'click'");
    view2131296677 = view;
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
    // Tests and nulls the field directly, since no fields of the activity need clearing
    // afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing the listener drops the view's path back to the activity.
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
  }
}
