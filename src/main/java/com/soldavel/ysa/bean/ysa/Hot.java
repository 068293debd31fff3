/*
 * Recom subclass whose no-argument constructor passes zero or null for every superclass argument.
 */
package com.soldavel.ysa.bean.ysa;

import com.soldavel.ysa.bean.common.Recom;

/**
 * 首页人气排行的商家（id, name, logo），字段同 Recom
 */

public class Hot extends Recom {

    public Hot() {
        super(0, null, null, 0, null, 0, null);
    }
}
