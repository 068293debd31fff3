/*
 * Plain data holder for a headline category tab, with its numeric id and display name and getters
 * for both.
 */
package com.soldavel.ysa.bean.toutiao;

/**
 * 头条分类标签
 * {"id":1,"cate_name":"食安头条"}
 */

public class Tabs {

    public int id;
    public String cate_name;

    public int getId() {
        return id;
    }

    public String getCate_name() {
        return cate_name;
    }
}
