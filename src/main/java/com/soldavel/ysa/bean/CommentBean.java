/*
 * Holds one comment: a logo URL, user name, comment text and time, all stored as strings set by
 * the single constructor.
 */
package com.soldavel.ysa.bean;

/**
 * 悦食汇的评论Bean
 */

public class CommentBean {
    public String logoUrl;
    public String userName;
    public String commentContent;
    public String time;

    public CommentBean(String logoUrl, String userName, String commentContent, String time) {
        this.logoUrl = logoUrl;
        this.userName = userName;
        this.commentContent = commentContent;
        this.time = time;
    }
}
