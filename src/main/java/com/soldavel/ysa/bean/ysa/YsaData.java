/*
 * Groups lists of Banner, Article, Hot and Recom items with one Case object; the constructor
 * stores the given references as they are, so a null list stays null.
 */
package com.soldavel.ysa.bean.ysa;

import com.soldavel.ysa.bean.common.Article;
import com.soldavel.ysa.bean.common.Banner;
import com.soldavel.ysa.bean.common.Recom;

import java.util.List;

public class YsaData {

    public List<Banner> banner;
    public List<Article> article;//资讯
    public List<Hot> hot;
    public List<Recom> recom;
    public Case cases;

    public YsaData(List<Banner> banner, List<Article> article, List<Hot> hot, List<Recom> recom, Case cases) {
        this.banner = banner;
        this.article = article;
        this.hot = hot;
        this.recom = recom;
        this.cases = cases;
    }
}
