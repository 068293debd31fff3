/**
 * 替身（stubs/）：百度地图的 MapView。不画地图（没有底图，也不联网），只把它的 BaiduMap 上的覆盖物显示成子 View：
 * 每个 Marker 是一个小图标，点它回调 BaiduMap.OnMarkerClickListener；InfoWindow 直接显示它的 View，点它回调
 * InfoWindow.OnInfoWindowClickListener。子 View 按经纬度摆放：中心是我的位置（没有则是第一个 Marker），
 * 比例随缩放级别变化，超出边界的贴边显示。
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private final BaiduMap baiduMap;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        baiduMap = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return baiduMap;
    }

    /** 没有缩放按钮，什么也不做 */
    public void showZoomControls(boolean show) {
    }

    /** 没有地图引擎要暂停、恢复或释放 */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** Marker 显示成一个 24dp 的小图标 */
    View addMarkerView(final Marker marker) {
        ImageView view = new ImageView(getContext());
        view.setBackgroundColor(Color.parseColor("#E53935"));
        if (marker.icon != null && marker.icon.resId != 0) {
            view.setImageResource(marker.icon.resId);
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                baiduMap.clickMarker(marker);
            }
        });
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(view, new LayoutParams(size, size));
        return view;
    }

    /** InfoWindow 显示它自己的 View */
    void addInfoWindowView(final InfoWindow infoWindow) {
        View view = infoWindow.view;
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindow.listener != null) {
                    infoWindow.listener.onInfoWindowClick();
                }
            }
        });
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LatLng center = baiduMap.center();
        if (center == null) {
            return;
        }
        // 每度经纬度对应的像素（按 256 像素的瓦片和缩放级别粗略换算）
        double scale = 256 * Math.pow(2, baiduMap.zoom()) / 360 * getResources().getDisplayMetrics().density;
        for (Marker marker : baiduMap.markers) {
            place(marker.view, marker.position, 0, center, scale);
        }
        InfoWindow infoWindow = baiduMap.infoWindow;
        if (infoWindow != null) {
            place(infoWindow.view, infoWindow.position, infoWindow.yOffset, center, scale);
        }
    }

    /** 子 View 的底边中点放在该经纬度处（再上下偏移 yOffset），超出边界的贴边 */
    private void place(View view, LatLng position, int yOffset, LatLng center, double scale) {
        int w = view.getMeasuredWidth();
        int h = view.getMeasuredHeight();
        int x = (int) (getWidth() / 2 + (position.longitude - center.longitude) * scale) - w / 2;
        int y = (int) (getHeight() / 2 - (position.latitude - center.latitude) * scale) - h + yOffset;
        x = Math.max(0, Math.min(x, getWidth() - w));
        y = Math.max(0, Math.min(y, getHeight() - h));
        view.layout(x, y, x + w, y + h);
    }
}
