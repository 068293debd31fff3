/*
 * Wraps a quality listing reply as a code, a message and a paged payload.
 */
package com.soldavel.ysa.bean.rights;

public class QualityBean {

    public int code;
    public String msg;
    public QualityData data;

}
