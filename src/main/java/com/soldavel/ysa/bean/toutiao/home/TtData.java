/*
 * Groups the home feed into banners, a single recommended item and titled sections.
 */
package com.soldavel.ysa.bean.toutiao.home;

import java.util.List;

public class TtData {

    public List<TtBanner> banner;
    public TtRecom recom;
    public List<TtListBean> list;
}
