/*
 * Holds one progress record line with an int create_time.
 */
package com.soldavel.ysa.bean.tsjb;

public class ResultBean {
    public int create_time;
    public String record;
}
