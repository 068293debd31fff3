package com.baidu.mapapi.map;

/** 替身（stubs/）：百度地图的我的位置图层配置。替身没有我的位置图层，定位模式、方向和图标都不保存。 */
public class MyLocationConfiguration {

    public enum LocationMode {
        FOLLOWING
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
