/*
 * Plain data for one wallet entry: ids, a status and a type code, a name, an image path and a
 * remark.
 */
package com.soldavel.ysa.bean;

/**
 * 我的钱包的Bean
 *
 */

public class ZhizhiBean {
    public int id;//": "1",
    public int shop_id;//": 2,
    public int status;//": "1",//1正常2过期
    public int type;//": "1",//1线上可用2线下可用3全部
    public String name;//": "满100元减10元",
    public String img;//"": "",
    public String remark;//": "11111"//描述
}
