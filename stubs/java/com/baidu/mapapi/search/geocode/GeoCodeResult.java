/** 替身（stubs/）：百度地理编码（地址→坐标）结果。本应用只在监听接口里出现，替身从不产生它。 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
