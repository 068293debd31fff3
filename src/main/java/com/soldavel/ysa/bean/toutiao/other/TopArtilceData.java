/*
 * Reuses the home types to hold one recommended article and a banner list.
 */
package com.soldavel.ysa.bean.toutiao.other;

import com.soldavel.ysa.bean.toutiao.home.TtBanner;
import com.soldavel.ysa.bean.toutiao.home.TtRecom;

import java.util.List;

public class TopArtilceData {
    public TtRecom recom;
    public List<TtBanner> banner;

}
