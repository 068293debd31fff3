/*
 * Holds the id and name of one top-level food category.
 */
package com.soldavel.ysa.bean.add_food;

/**
 * 食品三级分类--大分类
 *
 */

public class FoodCate {

    public int id;
    public String name;

}
