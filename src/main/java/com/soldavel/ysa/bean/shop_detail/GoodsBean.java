/*
 * Holds a shop's goods entry and is Serializable, so it can be written out with Java
 * serialization.
 */
package com.soldavel.ysa.bean.shop_detail;

import java.io.Serializable;
import java.util.List;

/**
 * GoodsBean is Serializable, and ShopBean holds a List of it in its goods field.
 */
public class GoodsBean implements Serializable{

    public int id;
    public String price;
    public String goods_name;
    public String imgs;
    public List<String> account_label;
}
