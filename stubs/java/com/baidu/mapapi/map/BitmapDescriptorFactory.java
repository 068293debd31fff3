/** 替身（stubs/）：百度地图的图标工厂，从图片资源或 View 得到 BitmapDescriptor（View 原样保留，不截图）。 */
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId, null);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(0, view);
    }
}
