package com.soldavel.ysa.bean;

import java.util.List;

/**
 * 悦食汇积分商城兑换商品bean
 */

public class PopGoodsBean {

    /**
     * id : 4
     * goods_name : “我最爱的泰囧”古奇包
     * total : 5
     * price : 100
     * imgs : ["/uploads/goods/2018-02-01/5a73a0886ccd6.jpg"]
     * account_label : ["标签一","标签二","标签三"]
     */

    public int id;
    public String goods_name;
    public int total;
    /**
     * price is a String, unlike the int total; convert it before doing arithmetic.
     */
    public String price;
    public List<String> imgs;
    public List<String> account_label;

}
