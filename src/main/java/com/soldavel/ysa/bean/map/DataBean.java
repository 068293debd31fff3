/*
 * Map query data: a list of PointBean locations and a list of Recom shops.
 */
package com.soldavel.ysa.bean.map;

import com.soldavel.ysa.bean.common.Recom;

import java.util.List;

public class DataBean {
    public List<PointBean> point;
    public List<Recom> recom;
}
