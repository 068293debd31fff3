/*
 * Wraps a private list of ListItemBean entries named upload_urls.
 */
package com.soldavel.ysa.bean.zhizhibanli;

import java.util.List;

//取图片bean
public class ListBean {

    private List<ListItemBean> upload_urls;
}
