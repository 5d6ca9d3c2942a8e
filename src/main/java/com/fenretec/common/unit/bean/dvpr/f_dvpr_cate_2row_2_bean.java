/*
 * Adds no members to c_dvpr_txt_2row_2_bean and keeps its getCategoryValue and isEmpty flag.
 */
package com.fenretec.common.unit.bean.dvpr;

public class f_dvpr_cate_2row_2_bean extends c_dvpr_txt_2row_2_bean{
}
