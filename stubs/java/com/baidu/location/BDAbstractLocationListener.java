package com.baidu.location;

/** 替身（stubs/）：百度定位监听的抽象基类（本身就是 BDLocationListener，子类实现 onReceiveLocation）。 */
public abstract class BDAbstractLocationListener implements BDLocationListener {
}
