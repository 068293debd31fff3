/*
 * One article comment: a long id, body text, a creation time string, an avatar path and a
 * nickname.
 */
package com.soldavel.ysa.bean.article_detail;

/**
 * 文章新增评论
 */

public class Comment {

    /**
     * body : 爱死你了，家人们
     * create_time : 2018-01-02 17:58:19
     * avatar : /uploads/avatar/201712/5a2933ef22d74.jpg
     * nickname : 未登录
     */
    public long id;
    public String body;
    public String create_time;
    public String avatar;
    public String nickname;

    /**
     * Does not set id, so a comment built here keeps id 0 until it is assigned.
     */
    public Comment(String body, String create_time, String avatar, String nickname) {
        this.body = body;
        this.create_time = create_time;
        this.avatar = avatar;
        this.nickname = nickname;
    }
}
