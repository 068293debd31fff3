/*
 * Order line item: id, name, category, string price, count and image.
 */
package com.soldavel.ysa.bean.normal_order_detail;

public class Goods {
    public int id;
    public String goods_name;
    public String cate_name;
    public String price;
    public int num;
    public String img;

}
