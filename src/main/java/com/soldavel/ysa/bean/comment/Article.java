package com.soldavel.ysa.bean.comment;

/**
 * Nested art object of ArticleCommentBean; distinct from common.Article.
 */
public class Article {

    /**
     * img : /uploads/tougao/2017-08-16/8c3ffe6a60f3d96d2f9c23d695557018.jpg
     * title : 我的第三方任务二
     * id : 2
     * cate_name : 游学
     */

    public String img;
    public String title;
    public long id;
    public String cate_name;
}
