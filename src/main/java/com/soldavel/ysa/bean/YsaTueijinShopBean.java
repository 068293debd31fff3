/*
 * Shop entry with an id, an image URL, a name, integer distance, zhpf and money values, a
 * renquCount and a list of type strings. Three constructors fill different subsets of these public
 * fields.
 */
package com.soldavel.ysa.bean;

import java.util.List;

/**
 * 悦食汇推荐界面的店铺bean
 */

public class YsaTueijinShopBean {
    public int id;
    public String imgUrl;
    public String shopName;
    public int distance;
    public int zhpf;
    public int money;
    public int renquCount;
    public List<String> types;

    public YsaTueijinShopBean(int id, String imgUrl, String shopName, int distance, int zhpf, int money, int renquCount, List<String> types) {
        this.id = id;
        this.imgUrl = imgUrl;
        this.shopName = shopName;
        this.distance = distance;
        this.zhpf = zhpf;
        this.money = money;
        this.renquCount = renquCount;
        this.types = types;
    }

    /**
     * Sets only the image, name, money and types; id, distance, zhpf and renquCount stay 0.
     */
    public YsaTueijinShopBean(String imgUrl, String shopName, int money, List<String> types) {
        this.shopName = shopName;
        this.imgUrl = imgUrl;
        this.money = money;
        this.types = types;

    }

    @Override
    public String toString() {
        // Leaves out id, so two shops that differ only by id print the same text.
        return "YsaTueijinShopBean{" +
                "imgUrl='" + imgUrl + '\'' +
                ", shopName='" + shopName + '\'' +
                ", distance=" + distance +
                ", zhpf=" + zhpf +
                ", money=" + money +
                ", renquCount=" + renquCount +
                ", types=" + types +
                '}';
    }

    /**
     * Leaves the int fields at 0 and the references null.
     */
    public YsaTueijinShopBean() {

    }
}
