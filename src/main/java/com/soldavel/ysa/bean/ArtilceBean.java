/*
 * Plain data holder for an article entry: a title, an introduction, a comment count, a list of
 * image strings and an area string. Two constructors fill it, in different argument orders.
 */
package com.soldavel.ysa.bean;

import java.util.List;

/**
 * 各种文章的Bean
 *
 */

public class ArtilceBean {
    public String articleTitle;
    public String articleIntroduce;
    public int commenCount;
    public List<String> images;
    public String area;

    /**
     * Leaves area null, so code reading area from an entry built here must handle null.
     */
    public ArtilceBean(List<String> images, String articleTitle, String articleIntroduce, int commenCount) {
        this.images = images;
        this.articleTitle = articleTitle;
        this.articleIntroduce = articleIntroduce;
        this.commenCount = commenCount;
    }

    public ArtilceBean(String articleTitle, String articleIntroduce, int commenCount, List<String> images, String area) {
        this.articleTitle = articleTitle;
        this.articleIntroduce = articleIntroduce;
        this.commenCount = commenCount;
        this.images = images;
        this.area = area;
    }
}
