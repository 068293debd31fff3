package com.soldavel.ysa.bean.comment;

/**
 * 商家评论bean
 *
 */

public class ShopCommentBean {

    /**
     * id : 1
     * shop_id : 2
     * body : asdasdas
     * create_time : 2017-08-19 17:27:30
     * score : 3
     * shop : {"logo":"/uploads/shop/2017-08-20/8fcbb0f83e1a041ac7d4cd66c6dc05c7.png","id":2,"cate_name":"美甲"}
     */

    public int id;
    public long shop_id;
    public String body;
    public String create_time;
    /**
     * score is an int here, while ShopCollectBean holds a float score.
     */
    public int score;
    public Shop shop;
}
