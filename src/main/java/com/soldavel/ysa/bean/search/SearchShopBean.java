/*
 * Holds one shop search result; level is text while hot and score are ints.
 */
package com.soldavel.ysa.bean.search;

public class SearchShopBean {

    public String cate_name;
    public int id;
    public String name;
    public String logo;
    public String level;
    public int hot;
    public int score;
}
