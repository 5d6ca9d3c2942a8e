/*
 * Reuses p_c_prd_mast_2row_bean's nested JSON shape under another type name.
 */
package com.fenretec.common.unit.bean.prd;

public class p_c_prd_mast_so_2row_bean extends p_c_prd_mast_2row_bean{}
