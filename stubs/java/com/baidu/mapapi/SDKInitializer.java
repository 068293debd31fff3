/**
 * 替身（stubs/）：百度地图 SDK 的初始化入口。只保存应用上下文和坐标类型，
 * 并持有定位（LocationClient）与逆地理编码（GeoCoder）共用的 android Geocoder：
 * 运行时（或 Robolectric 测试里用 shadowOf(SDKInitializer.getGeocoder()).setFromLocation(...)）给它设定地址。
 */
package com.baidu.mapapi;

import android.content.Context;
import android.location.Geocoder;

import java.util.Locale;

public class SDKInitializer {
    private static Context context;
    private static Geocoder geocoder;
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
        geocoder = new Geocoder(SDKInitializer.context, Locale.CHINA);
    }

    /** 替身专用：共用的 android Geocoder（initialize 时新建） */
    public static Geocoder getGeocoder() {
        return geocoder;
    }

    public static CoordType getCoordType() {
        return coordType;
    }

    public static void setCoordType(CoordType type) {
        // Only stored; the real SDK returns coordinates in this type, but this stub converts
        // nothing.
        coordType = type;
    }
}
