// Generated code from Butter Knife. Do not modify!
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.soldavel.ysa.R;
import com.solrebex.drawview.DrawView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds DrawSingActivity's drawing view and routes the clear and confirm views to its click
 * method, which switches on the view id.
 */
public class DrawSingActivity_ViewBinding implements Unbinder {
  private DrawSingActivity target;

  /**
   * Kept so unbind can detach the clear view's listener; the next field does the same for the
   * confirm view.
   */
  private View view2131296679;

  private View view2131296680;

  @UiThread
  public DrawSingActivity_ViewBinding(DrawSingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawSingActivity_ViewBinding(final DrawSingActivity target, View source) {
    this.target = target;

    View view;
    // The layout element must be a DrawView, or binding throws naming drawView.
    target.drawView = Utils.findRequiredViewAsType(source, R.id.id_draw_sign_view, "field 'drawView'", DrawView.class);
    view = Utils.findRequiredView(source, R.id.id_draw_sign_clear_tv, "method 'click'");
    view2131296679 = view;
    // Taps go through DebouncingOnClickListener, which filters near-simultaneous repeats before
    // calling click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_draw_sign_ok_tv, "method 'click'");
    view2131296680 = view;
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
    DrawSingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared through the local copy, because this.target is already null.
    target.drawView = null;

    view2131296679.setOnClickListener(null);
    view2131296679 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
  }
}
