/*
 * Holds a booking's header fields, with price as text and booking_time as an int.
 */
package com.soldavel.ysa.bean.ordering;

public class Order {

    public int id;
    public String order_no;
    public String price;
    public String contacts;
    public String mobile;
    public int num;
    public int status;
    public String remark;
    public int booking_time;
    public int click;
    public int shop_id;
    public int uid;
}
