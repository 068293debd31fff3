/*
 * Collects a shop detail view: profile, hours and location, counters, and two nested lists. msg
 * holds ShopComment entries and goods holds GoodsBean entries. Coordinates are Strings here, while
 * distance is an int.
 */
package com.soldavel.ysa.bean.shop_detail;

import java.util.List;

public class ShopBean {

    public int hot;
    public int score;
    public int status;
    public String praiserate;
    public int msgcount;
    public int msggoodscount;
    public List<ShopComment> msg;
    public List<GoodsBean> goods;
    public String logo;
    public String address;
    public String dev_username;
    public String start_time;
    public String end_time;
    public String name;
    public String lng;
    public String lat;
    public String province;
    public String city;
    public String district;
    public String mobile;
    public int distance;

}
