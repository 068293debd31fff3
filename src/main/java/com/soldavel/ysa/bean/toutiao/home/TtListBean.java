/*
 * Holds a titled section made of a list of TtRecom items.
 */
package com.soldavel.ysa.bean.toutiao.home;

import java.util.List;

public class TtListBean {

    public String title;
    public List<TtRecom> list;
}
