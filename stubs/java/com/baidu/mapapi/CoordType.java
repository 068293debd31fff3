package com.baidu.mapapi;

/** 替身（stubs/）：百度地图 SDK 的坐标类型，只有本应用用到的 BD09LL（百度经纬度）。 */
public enum CoordType {
    BD09LL
}
