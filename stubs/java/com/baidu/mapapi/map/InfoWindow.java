/** 替身（stubs/）：百度地图的信息窗。保存要显示的 View（来自 BitmapDescriptorFactory.fromView）、位置、纵向偏移和点击监听。 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    final View view;
    final LatLng position;
    final int yOffset;
    final OnInfoWindowClickListener listener;

    public InfoWindow(BitmapDescriptor descriptor, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.view = descriptor.view;
        this.position = position;
        this.yOffset = yOffset;
        this.listener = listener;
    }
}
