/*
 * Adds no members and parses exactly the six keys of p_c_bnr_common_reserve_bean.
 */
package com.fenretec.common.unit.bean.bnr;

public class p_c_bnr_rsrv_bean extends p_c_bnr_common_reserve_bean {
}
