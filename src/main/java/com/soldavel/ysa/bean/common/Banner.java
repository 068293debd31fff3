/*
 * Banner item whose id and image path are set by the constructor, while outlink and linktype stay
 * null until assigned.
 */
package com.soldavel.ysa.bean.common;

/**
 * 首页banner对象
 *
 */

public class Banner {
    //{"id":1,"img":"/uploads/others/201801/5a521dde1d04d.jpg"}
    public Banner(long id, String img) {
        this.id = id;
        this.img = img;
    }

    public long id;

    public String img;

    /** 站外链接 */
    public String outlink;

    public String linktype;

}
