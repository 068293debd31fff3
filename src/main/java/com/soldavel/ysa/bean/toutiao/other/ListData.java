/*
 * Wraps a paged article list reply as a code, a message and a ListBean.
 */
package com.soldavel.ysa.bean.toutiao.other;

public class ListData {

    public int code;
    public String msg;
    public ListBean data;
}
