/*
 * Holds an image URL, a title and an integer count, all set through the single constructor.
 */
package com.soldavel.ysa.bean;

/**
 * 悦食汇经验分享的bean
 */

public class YsaPeopleBanBean {
    public String imgUrl;
    public String title;
    public int count;

    public YsaPeopleBanBean(String imgUrl, String title, int count) {
        this.imgUrl = imgUrl;
        this.title = title;
        this.count = count;
    }
}
