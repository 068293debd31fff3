/** 替身（stubs/）：百度地图的图标描述。不生成位图，只记住图片资源 id 或要显示的 View。 */
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
    int resId;
    View view;

    BitmapDescriptor(int resId, View view) {
        this.resId = resId;
        this.view = view;
    }

    /** 释放：忘掉资源和 View */
    public void recycle() {
        resId = 0;
        view = null;
    }
}
