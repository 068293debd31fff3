/*
 * Shows a two-button AlertView dialog, substituting "提示", "取消" and "确定" for a null title, cancel
 * label or confirm label, and calls the listener's okClick only for the confirm button.
 */
package com.soldavel.ysa.utils;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

public class AlertViewUtils {


    public static void show(String title, String msg, String cancelButName, String okButName, Context context, final ItemClickListener itemClickListener) {
        AlertView mAlertView = new AlertView(title != null ? title : "提示", msg, cancelButName != null ? cancelButName : "取消", new String[]{okButName == null ? "确定" : okButName},
                null, context, AlertView.Style.Alert, new OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 is the only entry in the others array, the confirm button; when the
                // listener is null nothing is called.
                switch (position) {
                    case 0:
                        if (itemClickListener != null) {
                            itemClickListener.okClick();
                        }
                        break;

                }
            }
        }).setCancelable(true);
        mAlertView.show();
    }

    /**
     * AlertView点击事件回调监听
     */
    public interface ItemClickListener {
        void okClick();
    }
}
