/**
 * 替身（stubs/）：百度地图的 BaiduMap（地图控制器）。不画地图，只保存我的位置数据/配置、地图状态（缩放级别）
 * 和覆盖物（Marker、InfoWindow），并让 MapView 把覆盖物显示成可点击的子 View。
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** 没有设置过地图状态时的缩放级别 */
    private static final float DEFAULT_ZOOM = 12f;

    private final MapView mapView;
    final List<Marker> markers = new ArrayList<>();
    InfoWindow infoWindow;
    private OnMarkerClickListener onMarkerClickListener;
    private boolean myLocationEnabled;
    private MyLocationConfiguration locationConfiguration;
    private MyLocationData locationData;
    private MapStatusUpdate mapStatusUpdate;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return locationConfiguration;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        mapView.requestLayout();
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatusUpdate = update;
        mapView.requestLayout();
    }

    /** 最近一次设置的地图状态（没有则为 null） */
    public MapStatusUpdate getMapStatusUpdate() {
        return mapStatusUpdate;
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        marker.view = mapView.addMarkerView(marker);
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    /** 同一时间只显示一个 InfoWindow，新的替换旧的 */
    public void showInfoWindow(InfoWindow window) {
        if (infoWindow != null) {
            mapView.removeView(infoWindow.view);
        }
        infoWindow = window;
        mapView.addInfoWindowView(window);
    }

    void clickMarker(Marker marker) {
        if (onMarkerClickListener != null) {
            onMarkerClickListener.onMarkerClick(marker);
        }
    }

    /** 地图中心：我的位置，没有则为第一个 Marker */
    LatLng center() {
        if (locationData != null) {
            return new LatLng(locationData.latitude, locationData.longitude);
        }
        return markers.isEmpty() ? null : markers.get(0).position;
    }

    float zoom() {
        return mapStatusUpdate != null ? mapStatusUpdate.zoom : DEFAULT_ZOOM;
    }
}
