/**
 * 替身（stubs/）：调起百度地图 app 做步行路线规划。这里没有百度地图 app，所以像 SDK 在 app 未安装时那样抛出异常，
 * 什么也不打开；调用方（utils/BaiduMapUtils）捕获后提示安装。
 */
package com.baidu.mapapi.utils.route;

import android.content.Context;

public class BaiduMapRoutePlan {

    public static void openBaiduMapWalkingRoute(RouteParaOption option, Context context) {
        throw new IllegalStateException("未安装百度地图app");
    }
}
