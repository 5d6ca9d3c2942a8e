/*
 * The element type of f_prd_best_2row_bean.list; it inherits every field from c_prd_2row_bean.
 */
package com.fenretec.common.unit.bean.prd;

public class f_prd_click_best_2row_bean extends c_prd_2row_bean{
}
