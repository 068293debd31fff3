/*
 * One page of article comments: the page number, the page size and the Comment list.
 */
package com.soldavel.ysa.bean.article_comment;

import com.soldavel.ysa.bean.article_detail.Comment;

import java.util.List;

public class CommentData {

    public int page;
    public int pagesize;
    public List<Comment> list;
}
