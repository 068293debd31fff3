/*
 * Holds one goods line of a booking; price is held as text while subtotal is a float.
 */
package com.soldavel.ysa.bean.ordering;

public class Goods {

    public int id;
    public int create_time;
    public int booking_id;
    public int goods_id;
    public int num;
    public String price;
    public String imgs;
    public String goods_name;
    public String cate_name;
    public float subtotal;
    public int total;

}
