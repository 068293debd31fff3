/*
 * Holds a goods category as a bare id and name pair.
 */
package com.soldavel.ysa.bean.ordering;

public class GoodsCate {

    public int id;
    public String name;

}
