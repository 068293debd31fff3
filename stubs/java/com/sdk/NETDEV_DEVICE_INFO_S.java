package com.sdk;

/** 替身（stubs/）：NVR SDK 登录设备时的输出结构体。本应用只把它当输出参数传入、不读任何字段，所以没有字段。 */
public class NETDEV_DEVICE_INFO_S {
}
