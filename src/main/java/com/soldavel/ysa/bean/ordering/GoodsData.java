/*
 * Holds one goods entry; unlike Food, its price is kept as a String.
 */
package com.soldavel.ysa.bean.ordering;

import java.util.List;

public class GoodsData {

    public int id;
    public String price;
    public String goods_name;
    public String imgs;
    public int status;
    public int total;
    public List<String> account_label;
}
