/*
 * Binds the views of a BanliOnePage to its fields and routes four clickable views to its click
 * method. The constructor looks up each view by id, casts it to the field's type and stores it on
 * the target. For the clickable views it also keeps a reference in this object and attaches a
 * debouncing listener. unbind reverses all of this once: it clears the target's fields, detaches
 * the listeners and drops the stored views.
 */
package com.soldavel.ysa.page;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

public class BanliOnePage_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private BanliOnePage target;

  /**
   * Holds the view bound to ywTypeTv so that unbind can detach its click listener; the other view
   * fields below serve the same purpose for their own views.
   */
  private View view2131296745;

  private View view2131296740;

  private View view2131296746;

  private View view2131296739;

  @UiThread
  public BanliOnePage_ViewBinding(BanliOnePage target) {
    // The page itself is the view hierarchy to search, so it is passed both as target and as
    // source.
    this(target, target);
  }

  @UiThread
  public BanliOnePage_ViewBinding(final BanliOnePage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.id_one_page_yw_type_tv, "field 'ywTypeTv' and method 'click'");
    target.ywTypeTv = Utils.castView(view, R.id.id_one_page_yw_type_tv, "field 'ywTypeTv'", TextView.class);
    view2131296745 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. All four clickable views call the
    // same target.click, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_one_page_area_tv, "field 'areaTv' and method 'click'");
    target.areaTv = Utils.castView(view, R.id.id_one_page_area_tv, "field 'areaTv'", TextView.class);
    view2131296740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_one_page_zj_type_tv, "field 'zjTypeTv' and method 'click'");
    target.zjTypeTv = Utils.castView(view, R.id.id_one_page_zj_type_tv, "field 'zjTypeTv'", TextView.class);
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These views are only assigned to fields and get no listener, so no extra reference is kept
    // for them.
    target.shopNameEdit = Utils.findRequiredViewAsType(source, R.id.id_one_page_shopname_edit, "field 'shopNameEdit'", EditText.class);
    target.shopAddressEdit = Utils.findRequiredViewAsType(source, R.id.id_one_page_shopaddress_edit, "field 'shopAddressEdit'", EditText.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.id_one_page_name_edit, "field 'nameEdit'", EditText.class);
    target.numberEdit = Utils.findRequiredViewAsType(source, R.id.id_one_page_number_edit, "field 'numberEdit'", EditText.class);
    target.checkParentLinear = Utils.findRequiredViewAsType(source, R.id.id_check_parent_ll, "field 'checkParentLinear'", LinearLayout.class);
    target.checkBoxDevice = Utils.findRequiredViewAsType(source, R.id.id_check_divece, "field 'checkBoxDevice'", CheckBox.class);
    target.checkBoxFood = Utils.findRequiredViewAsType(source, R.id.id_check_food, "field 'checkBoxFood'", CheckBox.class);
    target.checkBoxWine = Utils.findRequiredViewAsType(source, R.id.id_check_wine, "field 'checkBoxWine'", CheckBox.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.id_radio_group, "field 'radioGroup'", RadioGroup.class);
    // The next button is not stored on the target; it is looked up only to wire its click.
    view = Utils.findRequiredView(source, R.id.id_one_next_tv, "method 'click'");
    view2131296739 = view;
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
    BanliOnePage target = this.target;
    // Calling unbind a second time fails here, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ywTypeTv = null;
    target.areaTv = null;
    target.zjTypeTv = null;
    target.shopNameEdit = null;
    target.shopAddressEdit = null;
    target.nameEdit = null;
    target.numberEdit = null;
    target.checkParentLinear = null;
    target.checkBoxDevice = null;
    target.checkBoxFood = null;
    target.checkBoxWine = null;
    target.radioGroup = null;

    // Removing the listeners ensures the views no longer hold the anonymous listeners, each of
    // which references the target page.
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131296740.setOnClickListener(null);
    view2131296740 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131296739.setOnClickListener(null);
    view2131296739 = null;
  }
}
