/*
 * Wraps the top-articles reply as a code, a message and a TopArtilceData.
 */
package com.soldavel.ysa.bean.toutiao.other;

public class TopData {

    public int code;
    public String msg;
    public TopArtilceData data;
}
