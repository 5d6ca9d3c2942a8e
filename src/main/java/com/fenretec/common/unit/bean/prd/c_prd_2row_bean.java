/*
 * Two-row product model with no fields beyond those of c_prd_row_common_bean.
 */
package com.fenretec.common.unit.bean.prd;

public class c_prd_2row_bean extends c_prd_row_common_bean {

}
