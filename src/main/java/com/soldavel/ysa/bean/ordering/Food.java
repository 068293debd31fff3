/*
 * Holds one dish for the ordering screen, with its public fields and a few accessors. Four ids
 * keep its place in the menu: rightListItemTypeId ties it to a category in the right-hand list,
 * and foodTypeId records the category that was tapped. Getters and setters exist only for those
 * type ids and typeName; everything else is read and written directly.
 */
package com.soldavel.ysa.bean.ordering;

import java.util.List;

public class Food {

    public int id;
    public String goods_name;
    public double price;
    public String imgs;
    public int status;
    public int total;
    public List<String> account_label;
    /**
     * Starts at 0 for a new instance and is separate from total, which is also an int.
     */
    public int count;
    public int rightListItemTypeId; //右侧菜单列表分类type id
    public String typeName;  //分类名
    public int foodTypeId;  //点击时的分类type id
    public int zdyFoodId;   //自定义菜品type id

    public int getZdyFoodId() {
        return zdyFoodId;
    }

    public void setZdyFoodId(int zdyFoodId) {
        this.zdyFoodId = zdyFoodId;
    }

    public int getFoodTypeId() {
        return foodTypeId;
    }

    public void setFoodTypeId(int foodTypeId) {
        this.foodTypeId = foodTypeId;
    }

    public int getRightListItemTypeId() {
        return rightListItemTypeId;
    }

    public void setRightListItemTypeId(int rightListItemTypeId) {
        this.rightListItemTypeId = rightListItemTypeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Prints only count, goods_name, price and total; id, imgs, status, account_label and the type
     * ids never appear in log output.
     */
    @Override
    public String toString() {
        return "Food{" +
                "count=" + count +
                ", goods_name='" + goods_name + '\'' +
                ", price=" + price +
                ", total=" + total +
                '}';
    }
}
