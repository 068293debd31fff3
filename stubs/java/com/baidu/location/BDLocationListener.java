package com.baidu.location;

/** 替身（stubs/）：百度定位结果的监听接口。 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
