/*
 * Holds one shop comment with its author, score and a list of image references; id is a long.
 */
package com.soldavel.ysa.bean.shop_detail;

import java.util.List;

public class ShopComment {

    public long id;
    public String create_time;
    public String nickname;
    public String avatar;
    public String body;
    public int score;
    public List<String> imgs;

}
