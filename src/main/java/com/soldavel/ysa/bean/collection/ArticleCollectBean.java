/*
 * Collected article entry: image path, title, description, category name, the article id as a long
 * and the category id as an int.
 */
package com.soldavel.ysa.bean.collection;

/**
 * 文章收藏
 *
 */
public class ArticleCollectBean {
    /**
     * img : /uploads/tougao/2017-08-16/8c3ffe6a60f3d96d2f9c23d695557018.jpg
     * title : 我的第三方任务二
     * description : 我的第三方任务
     * cate_name : 育儿
     * art_id : 1
     * cate_id : 2
     */

    public String img;
    public String title;
    public String description;
    public String cate_name;
    public long art_id;
    public int cate_id;

    @Override
    public String toString() {
        // Builds a string listing all six fields in declaration order, with the four string fields
        // wrapped in single quotes.
        return "ArticleCollectBean{" +
                "img='" + img + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", cate_name='" + cate_name + '\'' +
                ", art_id=" + art_id +
                ", cate_id=" + cate_id +
                '}';
    }
}
