/**
 * 替身（stubs/）：百度地图的 BaiduMap（地图控制器）。不画地图：我的位置和地图状态的设置什么也不做，
 * 只保存覆盖物（Marker、InfoWindow），并让 MapView 把覆盖物显示成可点击的子 View。
 */
package com.baidu.mapapi.map;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    private InfoWindow infoWindow;
    private OnMarkerClickListener onMarkerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** 没有我的位置图层，什么也不做 */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    /** 不画地图，没有地图状态，什么也不做 */
    public void setMapStatus(MapStatusUpdate update) {
    }

    /**
     * Returns Marker; the real addOverlay takes OverlayOptions and returns Overlay, which callers
     * cast to Marker.
     */
    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        mapView.addMarkerView(marker);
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
}
