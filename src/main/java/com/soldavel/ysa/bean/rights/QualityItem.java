/*
 * Holds a single quality article; create_time is an int, not a date object.
 */
package com.soldavel.ysa.bean.rights;

public class QualityItem {

    public int id;
    public String title;
    public String img;
    public String description;
    public int create_time;

}
