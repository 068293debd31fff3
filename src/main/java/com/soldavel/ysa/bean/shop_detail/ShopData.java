/*
 * Wraps a shop detail reply as a code, a message and a ShopBean.
 */
package com.soldavel.ysa.bean.shop_detail;

public class ShopData {

    public int code;
    public String msg;
    public ShopBean data;
}
