/*
 * Goes through f_sim_list_2_bean, so it carries exactly the common_sim_prd_bean fields.
 */
package com.fenretec.common.unit.bean.sim;

public class f_sim_recom_shop_2_bean extends f_sim_list_2_bean { }
