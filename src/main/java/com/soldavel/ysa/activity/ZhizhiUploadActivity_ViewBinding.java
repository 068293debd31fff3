// Generated code from Butter Knife. Do not modify!
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.soldavel.ysa.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the upload screen's two text inputs, its type label and its image. Clicks on the type
 * label, the image and one more view are all routed through debouncing listeners to the activity's
 * single click(View) method, which must tell them apart by the view it receives.
 */
public class ZhizhiUploadActivity_ViewBinding implements Unbinder {
  private ZhizhiUploadActivity target;

  /**
   * Each clicked view is kept in a field only so that unbind can detach its listener later.
   */
  private View view2131296948;

  private View view2131296950;

  private View view2131296951;

  @UiThread
  public ZhizhiUploadActivity_ViewBinding(ZhizhiUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhizhiUploadActivity_ViewBinding(final ZhizhiUploadActivity target, View source) {
    this.target = target;

    View view;
    target.zzNameEdit = Utils.findRequiredViewAsType(source, R.id.is_zz_name_et, "field 'zzNameEdit'", EditText.class);
    // This view needs both a field and a click listener, so it is fetched once with
    // findRequiredView, cast for the field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.is_zz_type_tv, "field 'zzTypeTv' and method 'click'");
    target.zzTypeTv = Utils.castView(view, R.id.is_zz_type_tv, "field 'zzTypeTv'", TextView.class);
    view2131296948 = view;
    // DebouncingOnClickListener ignores repeated taps that arrive before the first one has been
    // dispatched, so quick double taps call click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.zzBeizuEdit = Utils.findRequiredViewAsType(source, R.id.is_zz_beizu_et, "field 'zzBeizuEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_upload_iv, "field 'imageView' and method 'click'");
    target.imageView = Utils.castView(view, R.id.id_upload_iv, "field 'imageView'", ImageView.class);
    view2131296950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This view is bound only for its click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.is_zz_up_iv, "method 'click'");
    view2131296951 = view;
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
    ZhizhiUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zzNameEdit = null;
    target.zzTypeTv = null;
    target.zzBeizuEdit = null;
    target.imageView = null;

    // Listeners are removed because the anonymous listeners capture the activity, and views that
    // kept them would keep referring to it.
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
  }
}
