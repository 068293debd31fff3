/*
 * Holds one page of quality items together with its page number and page size.
 */
package com.soldavel.ysa.bean.rights;

import java.util.List;

public class QualityData {

    public int page;
    public int pagesize;
    public List<QualityItem> list;

}
