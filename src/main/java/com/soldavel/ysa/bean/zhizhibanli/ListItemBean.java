/*
 * Pairs an int id with a list of file URL strings.
 */
package com.soldavel.ysa.bean.zhizhibanli;

import java.util.List;

public class ListItemBean {

    public int id;
    public List<String> file_url;
}
