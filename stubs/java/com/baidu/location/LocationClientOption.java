package com.baidu.location;

/** 替身（stubs/）：百度定位参数，只保存是否需要地址和坐标类型（替身不做坐标转换）。 */
public class LocationClientOption {
    boolean isNeedAddress;
    String coorType;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
