package com.baidu.mapapi.map;

/** 替身（stubs/）：百度地图的地图状态更新。替身不画地图，什么也不保存。 */
public class MapStatusUpdate {

    MapStatusUpdate() {
    }
}
