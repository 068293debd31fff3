/*
 * Wraps the type lookup reply as a code, a message and a TypeData.
 */
package com.soldavel.ysa.bean.tsjb;

public class TypeBean {

    public int code;
    public String msg;
    public TypeData data;
}
