package com.soldavel.ysa.bean.map;

public class MapData {

    /**
     * code : 200
     * msg : 查询成功
     * data : {"point":[...],"recom":[...]}
     */


    public int code;
    public String msg;
    /**
     * data carries the point and recom lists through DataBean.
     */
    public DataBean data;

}
