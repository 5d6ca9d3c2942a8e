/*
 * Adds no members and reuses the list and selectIndex of common_dvpr_img_1_bean.
 */
package com.fenretec.common.unit.bean.dvpr;

public class c_dvpr_img_2row_1_bean extends common_dvpr_img_1_bean {
}
