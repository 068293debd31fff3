/*
 * Holds an id and a name, plus an int type code.
 */
package com.soldavel.ysa.bean.tsjb;

public class Type {
    public int id;
    public String name;
    public int type;
}
