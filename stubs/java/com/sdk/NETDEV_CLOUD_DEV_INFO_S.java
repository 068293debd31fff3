package com.sdk;

/** 替身（stubs/）：NVR SDK 枚举云账号下设备时的输出结构体，由 NetDEVSDK.NETDEV_FindNextCloudDevInfo 填写。 */
public class NETDEV_CLOUD_DEV_INFO_S {
    public String szIPAddr;       /* 设备IP */
    public String szDevUserName;  /* 设备用户名（登录用的设备名） */
    public String szDevSerialNum; /* 序列号 */
    public String szDevName;      /* 设备别名 */
    public String szDevModel;     /* 设备型号 */
    public int dwDevPort;         /* 设备端口 */
}
