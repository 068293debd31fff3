package com.soldavel.ysa.bean.collection;

/**
 * 店铺收藏列表item
 *
 */

public class ShopCollectBean {

    /**
     * logo : /uploads/shop/2017-08-20/8fcbb0f83e1a041ac7d4cd66c6dc05c7.png
     * level : 3.5钻(300-500元)
     * score : 5
     * hot : 250
     * cate_name : 美甲
     * shop_id : 2
     */

    public String logo;
    public String name;
    public String level;
    /**
     * score is a float here but an int in Recom and ShopCommentBean.
     */
    public float score;
    public int hot;
    public String cate_name;
    public int shop_id;


}
