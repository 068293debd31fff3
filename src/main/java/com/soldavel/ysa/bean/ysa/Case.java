package com.soldavel.ysa.bean.ysa;

import com.soldavel.ysa.bean.rights.QualityItem;

/**
 * 首页维权案例（id, title, description, img），字段同 QualityItem
 */

public class Case extends QualityItem {
}
