/*
 * Pairs one Order with the list of Goods lines that belong to it.
 */
package com.soldavel.ysa.bean.ordering;

import java.util.List;

public class OrderMsgDetailData {

    public Order order;
    public List<Goods> goods;
}
