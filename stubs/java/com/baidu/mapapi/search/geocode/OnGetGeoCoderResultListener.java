package com.baidu.mapapi.search.geocode;

/** 替身（stubs/）：百度地理编码/逆地理编码结果的监听接口。 */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
