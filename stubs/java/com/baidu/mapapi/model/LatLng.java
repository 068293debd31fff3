package com.baidu.mapapi.model;

/** 替身（stubs/）：百度地图 SDK 的经纬度点，只保存纬度和经度。 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
