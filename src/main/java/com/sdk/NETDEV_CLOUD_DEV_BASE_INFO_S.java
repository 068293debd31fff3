/*
 * Plain data holder pairing a device user name with a serial number.
 */
package com.sdk;

public class NETDEV_CLOUD_DEV_BASE_INFO_S {
    public String szDevUserName; /* 运维设备用户名 */
    public String szDevSerialNum; /* 序列号 */
}
