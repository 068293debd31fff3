/*
 * Binds NewAddFoodCateActivity's views: it looks up the list view and the close button in the
 * given root view and sends close-button clicks to the activity's clicl method. unbind clears
 * these references and may run only once.
 */
package com.soldavel.ysa.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldavel.ysa.R;

public class NewAddFoodCateActivity_ViewBinding implements Unbinder {

    private NewAddFoodCateActivity target;
    private View backCloseView;

    @UiThread
    public NewAddFoodCateActivity_ViewBinding(NewAddFoodCateActivity target) {
        // With no root given, the window's decor view is used as the root to search in.
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public NewAddFoodCateActivity_ViewBinding(NewAddFoodCateActivity target, View source) {
        this.target = target;

        target.listView= Utils.findRequiredViewAsType(source, R.id.id_add_food_cate_lv, "field 'listView'", ListView.class);
        View view = Utils.findRequiredView(source, R.id.back_colse_ll, "method 'clicl'");
        backCloseView = view;
        // The debouncing listener passes clicks on to clicl.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clicl(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        NewAddFoodCateActivity target=this.target;
        // A second unbind call fails here, because the target was set to null by the first one.
        if(target==null) throw new IllegalStateException("Bindings already cleared.");
        this.target=null;

        target.listView=null;

        backCloseView.setOnClickListener(null);
        backCloseView = null;

    }

}
