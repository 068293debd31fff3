/*
 * Connects AddSupplierActivity's annotated fields and its clicl handler to the views in its
 * layout, and undoes this on unbind. The one-argument constructor searches from the window's decor
 * view. Each lookup is required and throws, naming the field, if the id is not found. The area
 * field and the save button both route taps to clicl, and unbind may be called only once.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;
import com.soldavel.ysa.custom.MyGridView;

public class AddSupplierActivity_ViewBinding implements Unbinder {
  private AddSupplierActivity target;

  /**
   * Kept so unbind can remove the area field's listener; the next field does the same for the save
   * button.
   */
  private View view2131296602;

  private View view2131296931;

  @UiThread
  public AddSupplierActivity_ViewBinding(AddSupplierActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSupplierActivity_ViewBinding(final AddSupplierActivity target, View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.id_gys_gridview, "field 'gridView'", MyGridView.class);
    target.fullnameEdit = Utils.findRequiredViewAsType(source, R.id.id_gys_fullanme_et, "field 'fullnameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_gys_quyuedinwei_et, "field 'earaDinweiEdit' and method 'clicl'");
    target.earaDinweiEdit = Utils.castView(view, R.id.id_gys_quyuedinwei_et, "field 'earaDinweiEdit'", EditText.class);
    view2131296602 = view;
    // The debouncing listener ignores further taps that arrive before the current one has been
    // handled, so a quick double tap opens the picker or saves only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicl(p0);
      }
    });
    target.detailAddressEdit = Utils.findRequiredViewAsType(source, R.id.id_gys_address_et, "field 'detailAddressEdit'", EditText.class);
    target.contactNameEdit = Utils.findRequiredViewAsType(source, R.id.id_gys_name_et, "field 'contactNameEdit'", EditText.class);
    target.contactPhoneEdit = Utils.findRequiredViewAsType(source, R.id.id_gys_mobile_et, "field 'contactPhoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_shop_supplier_save_but, "method 'clicl'");
    view2131296931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicl(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSupplierActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.fullnameEdit = null;
    target.earaDinweiEdit = null;
    target.detailAddressEdit = null;
    target.contactNameEdit = null;
    target.contactPhoneEdit = null;

    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
  }
}
