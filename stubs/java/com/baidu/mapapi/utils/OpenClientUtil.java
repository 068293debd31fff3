/** 替身（stubs/）：引导下载最新百度地图 app。这里没有应用市场也不联网，什么也不打开。 */
package com.baidu.mapapi.utils;

import android.content.Context;

public class OpenClientUtil {

    /**
     * The body is empty, so nothing opens; the Baidu SDK method sends the user to a download page
     * for the Baidu Maps app.
     */
    public static void getLatestBaiduMapApp(Context context) {
    }
}
