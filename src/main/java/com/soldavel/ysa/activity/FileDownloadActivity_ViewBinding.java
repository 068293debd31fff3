/*
 * Binds FileDownloadActivity's title, tab bar, pager and help link to its fields, and forwards
 * debounced clicks on the help link to its click method. The help view is held in view2131296782
 * so unbind can remove its listener after clearing the fields. unbind is valid once, and a repeat
 * call throws.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

public class FileDownloadActivity_ViewBinding implements Unbinder {
  private FileDownloadActivity target;

  private View view2131296782;

  @UiThread
  public FileDownloadActivity_ViewBinding(FileDownloadActivity target) {
    // Uses the decor view as the lookup root, so the activity's layout must be inflated before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileDownloadActivity_ViewBinding(final FileDownloadActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_top_view_title, "field 'mTitleTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.id_fd_tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.id_fd_vp, "field 'viewPager'", ViewPager.class);
    // The same view serves as both the questionTv field and the click source, so it is looked up
    // once and cast afterwards.
    view = Utils.findRequiredView(source, R.id.id_question_tv, "field 'questionTv' and method 'click'");
    target.questionTv = Utils.castView(view, R.id.id_question_tv, "field 'questionTv'", TextView.class);
    view2131296782 = view;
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
    FileDownloadActivity target = this.target;
    // A null target means unbind already ran, so the second call fails loudly instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.questionTv = null;

    view2131296782.setOnClickListener(null);
    view2131296782 = null;
  }
}
