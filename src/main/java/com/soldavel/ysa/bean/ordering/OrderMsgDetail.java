/*
 * Wraps an order detail reply as a code, a message and an order-with-goods payload.
 */
package com.soldavel.ysa.bean.ordering;

public class OrderMsgDetail {

    public int code;
    public String msg;
    public OrderMsgDetailData data;
}
