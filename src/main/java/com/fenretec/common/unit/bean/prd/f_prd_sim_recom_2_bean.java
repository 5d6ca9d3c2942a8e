/*
 * Adds nothing to common_more_link_bean; it is a distinct type that shares its fields.
 */
package com.fenretec.common.unit.bean.prd;

import com.fenretec.common.unit.bean.common.common_more_link_bean;

public class f_prd_sim_recom_2_bean extends common_more_link_bean {

}
