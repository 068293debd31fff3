/*
 * Wraps the shop login reply as a code, a message and a ShopLoginScuuessUser.
 */
package com.soldavel.ysa.bean.user;

public class ShopLoginScuuessBean {

    public int code;
    public String msg;
    public ShopLoginScuuessUser data;


}
