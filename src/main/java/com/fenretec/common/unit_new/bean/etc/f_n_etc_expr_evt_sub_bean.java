/*
 * Adds nothing to f_n_etc_expr_evt_bean and reads the same JSON shape.
 */
package com.fenretec.common.unit_new.bean.etc;

public class f_n_etc_expr_evt_sub_bean extends f_n_etc_expr_evt_bean {
}
