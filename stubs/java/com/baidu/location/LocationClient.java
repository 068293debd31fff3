/**
 * 替身（stubs/）：百度定位客户端。不联网，读 Android 的 LocationManager.getLastKnownLocation：
 * network 定位有值 → locType 为 TypeNetWorkLocation，没有 → TypeCriteriaException（失败）。
 * setIsNeedAddress(true) 时用 SDKInitializer.getGeocoder()（android Geocoder）的 getFromLocation 填省市区街道。
 * start / restart 各定位一次，结果在主线程回调 onReceiveLocation；stop 后还没送出的结果不再回调。
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        requestLocation();
    }

    public void restart() {
        requestLocation();
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    private void requestLocation() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = locate();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            // Only the network provider's last fix is read, so no GPS result (TypeGpsLocation in
            // the real SDK) is ever given and no fresh fix is requested.
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                result.locType = BDLocation.TypeNetWorkLocation;
            }
        } catch (SecurityException e) {
            // 没有定位权限：定位失败
            e.printStackTrace();
        }
        if (location == null) {
            return result;
        }
        result.latitude = location.getLatitude();
        result.longitude = location.getLongitude();
        if (option.isNeedAddress) {
            fillAddress(result);
        }
        return result;
    }

    private void fillAddress(BDLocation result) {
        try {
            List<Address> addresses = SDKInitializer.getGeocoder().getFromLocation(result.latitude, result.longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                return;
            }
            Address address = addresses.get(0);
            result.country = address.getCountryName();
            result.province = address.getAdminArea();
            result.city = address.getLocality();
            result.district = address.getSubLocality();
            result.street = address.getThoroughfare();
            if (address.getMaxAddressLineIndex() >= 0) {
                result.addrStr = address.getAddressLine(0);
            } else {
                result.addrStr = join(result.country, result.province, result.city, result.district, result.street);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
