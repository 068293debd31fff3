/*
 * Shop details for an order, with its coordinates kept as strings alongside province, city,
 * district and town.
 */
package com.soldavel.ysa.bean.normal_order_detail;

public class Shop {
    public int id;
    public String name;
    public String mobile;
    public String address;
    public String lng;
    public String lat;
    public String province;
    public String city;
    public String district;
    public String town;

}
