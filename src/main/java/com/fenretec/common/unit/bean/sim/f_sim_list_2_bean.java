/*
 * Takes every field from common_sim_prd_bean and adds none; f_sim_recom_shop_2_bean extends it.
 */
package com.fenretec.common.unit.bean.sim;

public class f_sim_list_2_bean extends common_sim_prd_bean {}
