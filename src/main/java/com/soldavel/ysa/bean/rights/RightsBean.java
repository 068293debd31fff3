/*
 * Wraps a rights reply as a code, a message and a RightsData payload.
 */
package com.soldavel.ysa.bean.rights;

public class RightsBean {

    public int code;
    public String msg;
    public RightsData data;

}
