package com.soldavel.ysa.bean.backkitchen;

public class NVRBean {

    /**
     * ip : 192.168.0.3
     * devPort : 48993
     * registerCode : 00000000
     * devModel : phoneGuard01
     * nvrSerialNum : 投影仪测试专用
     * nvrAlias : 投影测试nvr
     * nvrName : Iron Man5
     */


    public String ip;
    /**
     * devPort is a plain int; nothing here keeps it within the 0 to 65535 range.
     */
    public int devPort;
    public String registerCode;
    public String devModel;
    public String nvrSerialNum;
    public String nvrAlias;
    public String nvrName;
}
