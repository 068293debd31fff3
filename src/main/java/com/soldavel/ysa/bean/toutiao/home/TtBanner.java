/*
 * Holds one home banner entry; cate_id links it to a category.
 */
package com.soldavel.ysa.bean.toutiao.home;

public class TtBanner {

    public long id;
    public String title;
    public String img;
    public String description;
    public int cate_id;
}
