/*
 * Holds one feed article; imgs is a list, while img holds a single image.
 */
package com.soldavel.ysa.bean.toutiao.home;

import java.util.List;

public class TtRecom {

    /**
     * Defaults to -100, not 0, so an item whose id was never set is told apart from id 0.
     */
    public long id = -100;
    public String title;
    public String description;
    public int cate_id;
    public String img;
    public int is_imgs;
    public List<String> imgs;
    public int coment_num;//评论的数量
}
