/*
 * Response wrapper holding a status code, a message and the WebData body.
 */
package com.soldavel.ysa.bean.article_detail;

/**
 * 文章详情
 */

public class WebArticleDetail {
    public int code;
    public String msg;
    public WebData data;

}
