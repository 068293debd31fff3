/*
 * Food label id and name, Serializable for Java object streams.
 */
package com.soldavel.ysa.bean.add_food;

import java.io.Serializable;

public class FoodLable implements Serializable {

    /**
     * id : 2
     * name : 标签二
     */

    public int id;
    public String name;
}
