/**
 * 替身（stubs/）：百度逆地理编码。不联网，用 SDKInitializer.getGeocoder()（android Geocoder）查坐标对应的地址：
 * 查到则 error = NO_ERROR，adcode 取该 Address 的 extras 里的 int "adcode"；查不到则 error = RESULT_NOT_FOUND。
 * 结果在主线程回调 onGetReverseGeoCodeResult；destroy 之后不再回调。
 */
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Returns nothing; the real reverseGeoCode returns a boolean telling whether the request was
     * sent.
     */
    public void reverseGeoCode(final ReverseGeoCodeOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only error and adcode are set; the real result also carries the address and
                // location.
                ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                try {
                    List<Address> addresses = SDKInitializer.getGeocoder()
                            .getFromLocation(option.location.latitude, option.location.longitude, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Bundle extras = addresses.get(0).getExtras();
                        result.adcode = extras != null ? extras.getInt("adcode") : 0;
                        result.error = SearchResult.ERRORNO.NO_ERROR;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
