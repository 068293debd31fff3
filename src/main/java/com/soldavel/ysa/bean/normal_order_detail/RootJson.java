/*
 * Response wrapper with a status code, a message and RootData order details.
 */
package com.soldavel.ysa.bean.normal_order_detail;

/**
 * 普通订单详情json
 *
 */

public class RootJson {

    public int code;
    public String msg;
    public RootData data;
}
