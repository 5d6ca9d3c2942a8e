/*
 * Reuses f_prd_click_best_2row_bean unchanged under a type of its own.
 */
package com.fenretec.common.unit.bean.rt;

import com.fenretec.common.unit.bean.prd.f_prd_click_best_2row_bean;

public class f_rt_best_4_bean extends f_prd_click_best_2row_bean { }
