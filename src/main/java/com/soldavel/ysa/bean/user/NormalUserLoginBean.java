/*
 * Wraps the regular-user login reply as a code, a message and a NormalUser.
 */
package com.soldavel.ysa.bean.user;

public class NormalUserLoginBean {

    public int code;
    public String msg;
    public NormalUser data;


}
