/*
 * Adds no members and reuses the list and selection fields of common_dvpr_txt_bean.
 */
package com.fenretec.common.unit.bean.dvpr;

public class c_dvpr_imgtxt_2row_1_bean extends common_dvpr_txt_bean {
}
