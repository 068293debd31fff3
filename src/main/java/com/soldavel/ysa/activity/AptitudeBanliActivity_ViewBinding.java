// Generated code from Butter Knife. Do not modify!
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gongwen.marqueen.MarqueeView;
import com.soldavel.ysa.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects AptitudeBanliActivity's marquee field and nine tappable views found under the given
 * root. All nine taps go to the same target.click, so the activity tells them apart by the view it
 * receives. unbind undoes every one of these links.
 */
public class AptitudeBanliActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value afterwards is what
   * makes a second unbind throw.
   */
  private AptitudeBanliActivity target;

  /**
   * Each view field here keeps a tappable view only so unbind can remove its listener later.
   */
  private View view2131296643;

  private View view2131296644;

  private View view2131296645;

  private View view2131296651;

  private View view2131296646;

  private View view2131296649;

  private View view2131296647;

  private View view2131296648;

  private View view2131296650;

  @UiThread
  public AptitudeBanliActivity_ViewBinding(AptitudeBanliActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AptitudeBanliActivity_ViewBinding(final AptitudeBanliActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the member in the error thrown when the id is missing or the view is
    // of another class.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.id_banli_marqueeView, "field 'marqueeView'", MarqueeView.class);
    // A required lookup: a layout without this id fails at bind time rather than at the first tap.
    view = Utils.findRequiredView(source, R.id.zzbl_l1, "method 'click'");
    view2131296643 = view;
    // DebouncingOnClickListener filters near-simultaneous repeat clicks before forwarding to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zzbl_l2, "method 'click'");
    view2131296644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zzbl_l3, "method 'click'");
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_lxpt_ll, "method 'click'");
    view2131296651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_blfw_ll, "method 'click'");
    view2131296646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_down_ll, "method 'click'");
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_question_ll, "method 'click'");
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_xgzc_ll, "method 'click'");
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_mybl_ll, "method 'click'");
    view2131296650 = view;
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
    // Copies target to a local so the activity's fields can still be cleared after this.target is
    // nulled.
    AptitudeBanliActivity target = this.target;
    // A second unbind reaches this check with null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's reference to the marquee view.
    target.marqueeView = null;

    // Removing each listener also drops the anonymous listener's reference to the activity.
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296644.setOnClickListener(null);
    view2131296644 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296651.setOnClickListener(null);
    view2131296651 = null;
    view2131296646.setOnClickListener(null);
    view2131296646 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131296650.setOnClickListener(null);
    view2131296650 = null;
  }
}
