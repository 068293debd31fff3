// Generated code from Butter Knife. Do not modify!
package com.soldavel.ysa.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.soldavel.ysa.R;
import com.soldavel.ysa.custom.MyGridView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a ComplaintPage form. There are thirteen field lookups, six of which are also clickable,
 * plus a seventh click-only view; all seven listeners forward to the page's click method and are
 * stored for unbind.
 */
public class ComplaintPage_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as already cleared.
   */
  private ComplaintPage target;

  /**
   * These seven fields exist only so unbind can detach listeners; they are the same instances as
   * any matching page fields.
   */
  private View view2131297144;

  private View view2131297142;

  private View view2131297143;

  private View view2131297146;

  private View view2131297152;

  private View view2131297154;

  private View view2131297157;

  /**
   * This form searches the page's own view tree, so ComplaintPage must itself be a View.
   */
  @UiThread
  public ComplaintPage_ViewBinding(ComplaintPage target) {
    this(target, target);
  }

  /**
   * target is final because the anonymous listeners capture it.
   */
  @UiThread
  public ComplaintPage_ViewBinding(final ComplaintPage target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so the error for a missing id
    // covers both uses.
    view = Utils.findRequiredView(source, R.id.complaint_area_tv, "field 'areaTv' and method 'click'");
    // castView fails with a message naming the field if the found view is not a TextView, instead
    // of a bare ClassCastException later.
    target.areaTv = Utils.castView(view, R.id.complaint_area_tv, "field 'areaTv'", TextView.class);
    view2131297144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The layout must use EditText, or subclasses, for the edit fields, and the app's MyGridView
    // for gridView.
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.complaint_detail_address_et, "field 'addressEdit'", EditText.class);
    target.constactNameEdit = Utils.findRequiredViewAsType(source, R.id.complaint_constact_name_et, "field 'constactNameEdit'", EditText.class);
    target.constactPhoneEdit = Utils.findRequiredViewAsType(source, R.id.complaint_page_tel_et, "field 'constactPhoneEdit'", EditText.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.id_page_comlaintpage, "field 'gridView'", MyGridView.class);
    target.zjEdit = Utils.findRequiredViewAsType(source, R.id.complaint_zj_et, "field 'zjEdit'", EditText.class);
    // A wrong type or a missing id here aborts the whole binding with an exception.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.id_radio_gropp_sex, "field 'radioGroup'", RadioGroup.class);
    target.contentEdit = Utils.findRequiredViewAsType(source, R.id.complaint_content_et, "field 'contentEdit'", EditText.class);
    // The same find, cast and listen sequence used for areaTv repeats for each of the five
    // selector text views below.
    view = Utils.findRequiredView(source, R.id.complaint_jblx_tv, "field 'jblxTv' and method 'click'");
    target.jblxTv = Utils.castView(view, R.id.complaint_jblx_tv, "field 'jblxTv'", TextView.class);
    view2131297142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_jblb_tv, "field 'jblbTv' and method 'click'");
    target.jblbTv = Utils.castView(view, R.id.complaint_jblb_tv, "field 'jblbTv'", TextView.class);
    view2131297143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_jbhj_tv, "field 'jbhjTv' and method 'click'");
    target.jbhjTv = Utils.castView(view, R.id.complaint_jbhj_tv, "field 'jbhjTv'", TextView.class);
    view2131297146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_zjlx_tv, "field 'zjlxTv' and method 'click'");
    target.zjlxTv = Utils.castView(view, R.id.complaint_zjlx_tv, "field 'zjlxTv'", TextView.class);
    view2131297152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_jbdw_tv, "field 'jbdwTv' and method 'click'");
    target.jbdwTv = Utils.castView(view, R.id.complaint_jbdw_tv, "field 'jbdwTv'", TextView.class);
    view2131297154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // This is the only click view here without a page field; after binding it is reachable only
    // through the stored reference.
    view = Utils.findRequiredView(source, R.id.id_aty_complaint_but, "method 'click'");
    view2131297157 = view;
    // All seven listeners are debouncing, so rapid repeat clicks are dropped before click runs.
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
    ComplaintPage target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirteen page fields become null, so page code that runs after unbind must not use them.
    target.areaTv = null;
    target.addressEdit = null;
    target.constactNameEdit = null;
    target.constactPhoneEdit = null;
    target.gridView = null;
    target.zjEdit = null;
    target.radioGroup = null;
    target.contentEdit = null;
    target.jblxTv = null;
    target.jblbTv = null;
    target.jbhjTv = null;
    target.zjlxTv = null;
    target.jbdwTv = null;

    // Each listener captures the page, so clearing them lets the views drop their reference to it.
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131297142.setOnClickListener(null);
    view2131297142 = null;
    view2131297143.setOnClickListener(null);
    view2131297143 = null;
    view2131297146.setOnClickListener(null);
    view2131297146 = null;
    view2131297152.setOnClickListener(null);
    view2131297152 = null;
    view2131297154.setOnClickListener(null);
    view2131297154 = null;
    // Final step: the last click view is forgotten, leaving the binding empty.
    view2131297157.setOnClickListener(null);
    view2131297157 = null;
  }
}
