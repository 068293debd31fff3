/*
 * Wraps the home feed reply as a code, a message and a TtData payload.
 */
package com.soldavel.ysa.bean.toutiao.home;

public class MyData {

    public int code;
    public String msg;
    public TtData data;
}
