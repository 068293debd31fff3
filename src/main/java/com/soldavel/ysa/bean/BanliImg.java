/*
 * Pairs an image path with the id of the header it belongs to.
 */
package com.soldavel.ysa.bean;

/**
 * 办厘攻略预览界面图片数据
 */

public class BanliImg {
    public int headerId;
    public String path;

    public BanliImg(int headerId, String path) {
        this.headerId = headerId;
        this.path = path;
    }
}
