package com.soldavel.ysa.bean.ysa;

//首页  药时安 评测 数据类
public class YsaDataBean{

    /**
     * Top-level wrapper: code and msg sit beside the YsaData payload.
     */
    public int code;
    public String msg;
    public YsaData data;

}
