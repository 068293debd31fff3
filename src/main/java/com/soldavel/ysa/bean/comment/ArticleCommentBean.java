/*
 * An article comment with its id, the commented article's id, the body, a creation time string,
 * and a nested Article summary.
 */
package com.soldavel.ysa.bean.comment;

/**
 * 评论论文Bean
 *
 */

public class ArticleCommentBean {

    /**
     * id : 5
     * art_id : 2
     * body : asdasd2
     * create_time : 2017-08-21 15:35:18
     * art : {"img":"/uploads/tougao/2017-08-16/8c3ffe6a60f3d96d2f9c23d695557018.jpg","title":"我的第三方任务二","id":2,"cate_name":"游学"}
     */

    public int id;
    public long art_id;
    public String body;
    public String create_time;
    public Article art;
}
