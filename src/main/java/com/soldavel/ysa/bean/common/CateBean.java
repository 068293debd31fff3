/*
 * Pairs an integer category id with a category name.
 */
package com.soldavel.ysa.bean.common;

public class CateBean {
    public int cateId;
    public String cateName;

    public CateBean(int cateId, String cateName) {
        this.cateId = cateId;
        this.cateName = cateName;
    }
}
