/*
 * Connects the activity's annotated view fields and its click handler to a root view, and clears
 * them again on unbind. The constructor looks up each required view by id, assigns it to the
 * matching field, and routes clicks on four views to clicl through debouncing listeners. It keeps
 * those four views in its own fields so that unbind can detach their listeners.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;
import com.soldavel.ysa.custom.MyTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class NormalUserSettingActivity_ViewBinding implements Unbinder {
    private NormalUserSettingActivity target;

    private View view2131297159;
    private View view2131297087;
    private View view2131297083;
    private View view2131297078;

    @UiThread
    public NormalUserSettingActivity_ViewBinding(NormalUserSettingActivity target) {
        // The single-argument form uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NormalUserSettingActivity_ViewBinding(final NormalUserSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is missing from the layout,
        // so a layout lacking this view fails at bind time.
        view = Utils.findRequiredView(source, R.id.item_one_image_iv, "field 'logo' and method 'clicl'");
        target.logo = Utils.castView(view, R.id.item_one_image_iv, "field 'logo'", RoundedImageView.class);
        view2131297159 = view;
        // A debouncing listener drops repeated clicks that arrive in quick succession before
        // forwarding a click to clicl.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicl(p0);
            }
        });
        target.nicknameEdit = Utils.findRequiredViewAsType(source, R.id.id_user_modify_nickname_ed, "field 'nicknameEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.id_user_choose_city_tv, "field 'cityText' and method 'clicl'");
        target.cityText = Utils.castView(view, R.id.id_user_choose_city_tv, "field 'cityText'", TextView.class);
        view2131297078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicl(p0);
            }
        });
        target.addressEdit = Utils.findRequiredViewAsType(source, R.id.id_user_modify_address_ed, "field 'addressEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.id_user_modify_save_tv, "field 'saveText' and method 'clicl'");
        target.saveText = Utils.castView(view, R.id.id_user_modify_save_tv, "field 'saveText'", MyTextView.class);
        view2131297087 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicl(p0);
            }
        });
        target.phoneText = Utils.findRequiredViewAsType(source, R.id.id_user_phone_tv, "field 'phoneText'", TextView.class);
        // This view has no field and only a click handler; it is still kept here so unbind can
        // remove the listener.
        view = Utils.findRequiredView(source, R.id.id_user_modify_modify_tv, "method 'clicl'");
        view2131297083 = view;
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
        NormalUserSettingActivity target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from holding views after unbinding.
        target.logo = null;
        target.nicknameEdit = null;
        target.cityText = null;
        target.addressEdit = null;
        target.saveText = null;
        target.phoneText = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // listeners.
        view2131297159.setOnClickListener(null);
        view2131297159 = null;
        view2131297078.setOnClickListener(null);
        view2131297078 = null;
        view2131297087.setOnClickListener(null);
        view2131297087 = null;
        view2131297083.setOnClickListener(null);
        view2131297083 = null;
    }
}
