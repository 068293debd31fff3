/*
 * Shows a short toast. On the main thread it shows at once; from another thread it posts the same
 * call to the main-thread Handler from UIUtils.
 */
package com.soldavel.ysa.utils;

import android.widget.Toast;

/**
 * 吐司工具类，任意线程都可调用
 */
public class ToasUtils {

    public static void showToastMessage(final String msg) {
        if (UIUtils.isRunMainThread()) {
            Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
        } else {
            UIUtils.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(UIUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
