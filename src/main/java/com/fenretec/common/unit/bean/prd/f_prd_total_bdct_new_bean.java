/*
 * Reuses f_prd_total_bdct_bean's JSON shape unchanged under its own type name.
 */
package com.fenretec.common.unit.bean.prd;

public class f_prd_total_bdct_new_bean extends f_prd_total_bdct_bean {}
