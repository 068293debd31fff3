/*
 * Groups a header id and name with its list of BanliImg entries, each of which carries its own
 * headerId field as well.
 */
package com.soldavel.ysa.bean;

import java.util.List;

/**
 * 办厘攻略预览界面数据
 */

public class BanliData {
    public int headerId;
    public String headerName;
    public List<BanliImg> imgList;

    public BanliData(int headerId, String headerName, List<BanliImg> imgList) {
        this.headerId = headerId;
        this.headerName = headerName;
        this.imgList = imgList;
    }
}
