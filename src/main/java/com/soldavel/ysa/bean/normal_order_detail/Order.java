/*
 * Order with number, phone, booking time, item count, string price and integer status.
 */
package com.soldavel.ysa.bean.normal_order_detail;

/**
 * 普通订单数据
 *
 */

public class Order {

    public int id;
    public String order_no;
    public String mobile;
    public String booking_time;
    public int num;
    public String price;
    public int status;
}
