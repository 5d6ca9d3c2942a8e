/*
 * Adds no members and therefore also shares the static selectIndex of f_dvpr_best_recom_1_bean.
 */
package com.fenretec.common.unit.bean.dvpr;

public class f_dvpr_cate_2row_1_bean extends f_dvpr_best_recom_1_bean {
}
