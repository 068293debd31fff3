/** 替身（stubs/）：百度逆地理编码（坐标→行政区）结果，只有 error 和行政区划代码 adcode。 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Keeps only adcode, which stays 0 unless set from inside the package; the Baidu SDK result also
 * carries address and location data.
 */
public class ReverseGeoCodeResult extends SearchResult {
    int adcode;

    public int getAdcode() {
        return adcode;
    }
}
