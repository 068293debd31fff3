// Generated code from Butter Knife. Do not modify!
package com.soldavel.ysa.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.soldavel.ysa.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ReportQueryPage's three edit fields, an image that is also a click target, and one
 * click-only view; both clicks go to target.click.
 */
public class ReportQueryPage_ViewBinding implements Unbinder {
  private ReportQueryPage target;

  private View view2131297192;

  private View view2131297193;

  @UiThread
  public ReportQueryPage_ViewBinding(ReportQueryPage target) {
    // As with the other pages, the page is its own view root here.
    this(target, target);
  }

  @UiThread
  public ReportQueryPage_ViewBinding(final ReportQueryPage target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException with the quoted field text if the id is
    // missing from the layout or holds a different widget type.
    target.reportEdit = Utils.findRequiredViewAsType(source, R.id.id_search_report_et, "field 'reportEdit'", EditText.class);
    target.cxmEdit = Utils.findRequiredViewAsType(source, R.id.id_search_cxm_et, "field 'cxmEdit'", EditText.class);
    target.yzmEdit = Utils.findRequiredViewAsType(source, R.id.id_search_yzm_et, "field 'yzmEdit'", EditText.class);
    // The image is stored in imageView and also registered for clicks, so unbind has to clear it
    // in both places.
    view = Utils.findRequiredView(source, R.id.id_code_img, "field 'imageView' and method 'click'");
    target.imageView = Utils.castView(view, R.id.id_code_img, "field 'imageView'", ImageView.class);
    view2131297192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This view only needs a click handler, so the page gets no field for it.
    view = Utils.findRequiredView(source, R.id.id_qbcx_but, "method 'click'");
    view2131297193 = view;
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
    ReportQueryPage target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportEdit = null;
    target.cxmEdit = null;
    target.yzmEdit = null;
    target.imageView = null;

    // Each listener is removed before its reference is dropped; once the field is null the
    // listener could no longer be reached to clear it.
    view2131297192.setOnClickListener(null);
    view2131297192 = null;
    view2131297193.setOnClickListener(null);
    view2131297193 = null;
  }
}
