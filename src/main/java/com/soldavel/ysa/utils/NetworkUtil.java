/*
 * Reports whether the device has a connected active network, using the ConnectivityManager taken
 * from the application context.
 */
package com.soldavel.ysa.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class NetworkUtil {

    /**
     * 检查网络是否可用
     */
    public static boolean checkedNetWork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives a null NetworkInfo, which counts as offline.
        return info != null && info.isConnected();
    }
}
