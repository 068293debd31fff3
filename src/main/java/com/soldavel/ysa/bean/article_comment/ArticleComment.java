/*
 * Response wrapper holding a status code, a message and a CommentData page.
 */
package com.soldavel.ysa.bean.article_comment;

/**
 * 文章评论实体类
 *
 */

public class ArticleComment {

    public int code;
    public String msg;
    public CommentData data;
}
