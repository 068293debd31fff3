package com.baidu.mapapi.map;

/** 替身（stubs/）：百度地图的我的位置数据，由 Builder 生成。替身没有我的位置图层，纬度、经度、精度都不保存。 */
public class MyLocationData {

    MyLocationData() {
    }

    public static class Builder {

        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
