/**
 * 替身（stubs/）：百度地图的 MapView。不画地图（没有底图，也不联网），只把它的 BaiduMap 上的覆盖物显示成子 View：
 * 每个 Marker 是一个小图标，点它回调 BaiduMap.OnMarkerClickListener；InfoWindow 直接显示它的 View，点它回调
 * InfoWindow.OnInfoWindowClickListener。子 View 不按经纬度摆放，都叠在左上角。
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
    void addMarkerView(final Marker marker) {
        ImageView view = new ImageView(getContext());
        view.setBackgroundColor(Color.parseColor("#E53935"));
        // An icon with resId 0, or no icon, leaves a plain red square; Baidu's map draws the
        // icon's bitmap instead.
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
}
