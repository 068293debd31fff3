/*
 * Plain holder of a device name, password and P2P connection timeout.
 */
package com.sdk;

public class NETDEV_CLOUD_DEV_LOGIN_S {
    public String szDeviceName;       /* 设备名称 */
    public String szDevicePassword;   /* P2P设备用户密码 */
    public int dwT2UTimeout;        /* P2P连接超时时间,大于0有效,单位s */
}
