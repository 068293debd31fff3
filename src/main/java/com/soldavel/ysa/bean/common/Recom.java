/*
 * Recommended shop entry: id, name, logo path, integer score, level text, hot count, category
 * names and address.
 */
package com.soldavel.ysa.bean.common;

public class Recom {

    /**
     * id : 1
     * name : 个人孵化
     * logo : /uploads/shop/2017-10-11/201710119038_xiaohua.jpg
     * score : 5
     * level : 4.4钻(0~50元)
     * hot : 251
     * address:"" 店铺地址
     * cate_name : 麻辣烫 美式快餐
     */

    public int id;
    public String name;
    public String logo;
    public int score;
    public String level;
    public int hot;
    /**
     * One string can hold several category names separated by spaces, as the sample above shows.
     */
    public String cate_name;
    public String address;

    /**
     * Sets every field except address, which stays null when an entry is built this way.
     */
    public Recom(int id, String name, String logo, int score, String level, int hot, String cate_name) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.score = score;
        this.level = level;
        this.hot = hot;
        this.cate_name = cate_name;
    }
}
