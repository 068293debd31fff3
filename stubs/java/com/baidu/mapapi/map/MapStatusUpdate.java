package com.baidu.mapapi.map;

/** 替身（stubs/）：百度地图的地图状态更新，这里只有缩放级别。 */
public class MapStatusUpdate {
    public final float zoom;

    MapStatusUpdate(float zoom) {
        this.zoom = zoom;
    }
}
