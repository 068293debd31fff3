package com.baidu.mapapi.map;

/** 替身（stubs/）：百度地图的地图状态更新工厂，只有 zoomTo（缩放级别不保存）。 */
public class MapStatusUpdateFactory {

    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate();
    }
}
