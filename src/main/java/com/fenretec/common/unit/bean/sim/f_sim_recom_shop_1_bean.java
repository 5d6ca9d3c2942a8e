/*
 * A second name for common_sim_prd_bean with no fields of its own.
 */
package com.fenretec.common.unit.bean.sim;

public class f_sim_recom_shop_1_bean extends common_sim_prd_bean { }
