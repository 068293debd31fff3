/*
 * Plain serializable record of one district row: a row id, its own code, a display name and the
 * code of its parent, all set once in the constructor and printed by toString.
 */
package com.soldavel.ysa.db.bean;

import java.io.Serializable;

/**
 * 城区 bean
 */

public class AreaBean implements Serializable {

    public int id;
    public int code;
    public String name;
    public int parent_code;

    public AreaBean(int id, int code, String name, int parent_code) {
        this.id = id;
        this.code = code;
        this.name = name;
        this.parent_code = parent_code;
    }

    @Override
    public String toString() {
        return "AreaBean{" +
                "id=" + id +
                ", code=" + code +
                ", name='" + name + '\'' +
                ", parent_code=" + parent_code +
                '}';
    }
}
