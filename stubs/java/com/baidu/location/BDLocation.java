/*
 * Until set, getLocType reports TypeCriteriaException, coordinates read 0 and every address part
 * is null.
 */
package com.baidu.location;

/** 替身（stubs/）：百度定位结果：坐标、定位类型和（需要地址时）省市区街道。由 LocationClient 填好。 */
public class BDLocation {
    /** 网络定位成功 */
    public static final int TypeNetWorkLocation = 1;
    /** 没有可用的定位依据，定位失败 */
    public static final int TypeCriteriaException = 2;

    int locType = TypeCriteriaException;
    double latitude;
    double longitude;
    String addrStr;
    String country;
    String province;
    String city;
    String district;
    String street;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }
}
