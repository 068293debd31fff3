/** 替身（stubs/）：百度逆地理编码的请求参数：坐标，以及公开字段 latest_admin（是否用最新行政区划，替身不区分）。 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    public int latest_admin;
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
