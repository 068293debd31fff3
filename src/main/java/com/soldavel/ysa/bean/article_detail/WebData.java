/*
 * Article detail with its URL and status, its comments in msg, related TtRecom items in same, and
 * a collect count.
 */
package com.soldavel.ysa.bean.article_detail;

import com.soldavel.ysa.bean.toutiao.home.TtRecom;

import java.util.List;

/**
 * 文章详情
 *
 */
public class WebData {
    public long id;
    public String title;
    public String description;
    public String art_url;
    public int status;
    public List<Comment> msg;
    public List<TtRecom> same;
    public int collect_num;
}
