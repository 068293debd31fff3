/** 替身（stubs/）：百度地图的信息窗。保存要显示的 View（来自 BitmapDescriptorFactory.fromView）和点击监听；位置和纵向偏移不用（不按经纬度摆放）。 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    final View view;
    final OnInfoWindowClickListener listener;

    public InfoWindow(BitmapDescriptor descriptor, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.view = descriptor.view;
        this.listener = listener;
    }
}
