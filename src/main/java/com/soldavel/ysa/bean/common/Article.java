/*
 * Article summary with a long id, a title, an integer category id and a description.
 */
package com.soldavel.ysa.bean.common;

/**
 * 文章实例
 *
 */

public class Article {
    /** id=15"
     cate_id=2
     description="哈哈"*/

    public long id;
    public String title;
    public int cate_id;
    public String description;
}
