/*
 * Holds one page of TtRecom articles with its page number and page size.
 */
package com.soldavel.ysa.bean.toutiao.other;

import com.soldavel.ysa.bean.toutiao.home.TtRecom;

import java.util.List;

public class ListBean {

    public int page;
    public int pagesize;
    public List<TtRecom> list;
}
