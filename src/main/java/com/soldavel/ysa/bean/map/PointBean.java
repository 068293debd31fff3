/*
 * Map point with id, name, latitude and longitude as doubles, and an address.
 */
package com.soldavel.ysa.bean.map;

public class PointBean {
    public int id;
    public String name;
    public double lat;
    public double lng;
    public String address;
}
