/*
 * Holds a red/black list period, with every time field, including year and month, kept as a
 * String.
 */
package com.soldavel.ysa.bean.rights;

public class RedBlack {

    public String end_time;
    public String start_time;
    public String year;
    public String month;

}
