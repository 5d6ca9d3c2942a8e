/*
 * Adds no members to common_dvpr_txt_bean.
 */
package com.fenretec.common.unit.bean.dvpr;

public class c_dvpr_imgtxt_wide_1_bean extends common_dvpr_txt_bean {
}
