/*
 * Order detail body that combines the Order, its Shop and the list of Goods lines.
 */
package com.soldavel.ysa.bean.normal_order_detail;

import java.util.List;

public class RootData {
    public Order order;
    public Shop shop;
    public List<Goods> goods;
}
