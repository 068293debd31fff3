/** 替身（stubs/）：百度地图的 Marker 覆盖物，保存 MarkerOptions 给的位置、图标、层级；MapView 里对应一个可点击的小 View。 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {
    final LatLng position;
    final BitmapDescriptor icon;
    final int zIndex;

    Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        zIndex = options.zIndex;
    }

    public int getZIndex() {
        return zIndex;
    }

    public LatLng getPosition() {
        return position;
    }
}
