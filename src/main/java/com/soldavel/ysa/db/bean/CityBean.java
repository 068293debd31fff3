/*
 * Plain record of one city row holding a row id, its own code, a display name and its parent code;
 * unlike the district record it does not implement Serializable.
 */
package com.soldavel.ysa.db.bean;

/**
 * 市级别bean
 */

public class CityBean {

    public int id;
    public int code;
    public String name;
    public int parent_code;

    public CityBean(int id, int code, String name, int parent_code) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.parent_code = parent_code;
    }

    @Override
    public String toString() {
        return "CityBean{" +
                "id=" + id +
                ", code=" + code +
                ", name='" + name + '\'' +
                ", parent_code=" + parent_code +
                '}';
    }
}
