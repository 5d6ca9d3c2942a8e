/*
 * Adds no fields to c_n_etc_expr_evt_wide_2_bean; only the type name differs.
 */
package com.fenretec.common.unit_new.bean.etc;

public class c_n_etc_expr_evt_square_2_bean extends c_n_etc_expr_evt_wide_2_bean {
}
