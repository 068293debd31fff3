package com.baidu.location;

/** 替身（stubs/）：百度定位参数，只保存是否需要地址（替身不做坐标转换，坐标类型不保存）。 */
public class LocationClientOption {
    boolean isNeedAddress;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /**
     * Ignored here. The Baidu SDK returns coordinates in this type.
     */
    public void setCoorType(String coorType) {
    }
}
