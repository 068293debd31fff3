/*
 * Cart item with shop and goods ids, image, name, string price and purchase quantity.
 */
package com.soldavel.ysa.bean.cart_list;

/**
 * 店铺购物车item数据
 *
 */

public class CartFoodBean {

    public int shop_id;
    public String img;
    public int goodsid;
    public String goods_name;
    public String price;
    public int total;//购买数量
}
