/*
 * Shop summary nested in comment data: logo path, name, long id and category name.
 */
package com.soldavel.ysa.bean.comment;

public class Shop {


    /**
     * logo : /uploads/shop/2017-08-20/8fcbb0f83e1a041ac7d4cd66c6dc05c7.png
     * id : 2
     * cate_name : 美甲
     */

    public String logo;
    public String name;
    public long id;
    public String cate_name;
}
