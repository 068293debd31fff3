/*
 * Lets OrderActivity use the cart requests in OrderGoodsUtils. It sends only the food's id and
 * wraps this class's listener in that class's listener type. The listener here is reached only
 * through that class's resultCodeTrue path, so failures end in its toast.
 */
package com.soldavel.ysa.utils;

import com.soldavel.ysa.activity.OrderActivity;
import com.soldavel.ysa.bean.ordering.Food;

/**
 * 点餐（OrderActivity）购物车操作：加、减一份美食，清空购物车
 * 请求的实现与 OrderGoodsUtils 共用
 */
public class OrderFoodUtils {

    /**
     * 加/减一份美食
     *
     * @param isAdd    true 加，false 减
     * @param shopId   商铺id
     * @param listener 服务器操作成功后的回调
     */
    public static void addVsMinus(boolean isAdd, OrderActivity activity, Food food, int shopId, final IoperationListener listener) {
        // Only food.id reaches the request; no other Food field is sent.
        OrderGoodsUtils.changeCart(isAdd, activity, food.id, shopId, new OrderGoodsUtils.IoperationListener() {
            @Override
            public void success() {
                // The two IoperationListener interfaces are distinct types, so this wrapper
                // forwards the call.
                listener.success();
            }
        });
    }

    /**
     * 清空购物车，成功后清除本地已选的美食
     */
    public static void clearAllCart(int shopId, final OrderActivity activity) {
        OrderGoodsUtils.clearCart(shopId, activity, new OrderGoodsUtils.IoperationListener() {
            @Override
            public void success() {
                activity.clearCartSuccesDo();
            }
        });
    }

    /**
     * 操作成功的回调
     */
    public interface IoperationListener {
        void success();
    }
}
