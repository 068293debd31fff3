/*
 * Holds a shop's dish for editing, with images as a single String and imgs as a list. It is
 * Serializable, so Java serialization of a non-empty account_label succeeds only if FoodLable is
 * Serializable too.
 */
package com.soldavel.ysa.bean.shop_food;

import com.soldavel.ysa.bean.add_food.FoodLable;

import java.io.Serializable;
import java.util.List;

public class ShopFoodBeanData implements Serializable {

    public int id;
    public String images;
    public String goods_name;
    public String price;
    public int cate_id;
    public String cate_name;
    public List<String> imgs;
    public List<FoodLable> account_label;

}
