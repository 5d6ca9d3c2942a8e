/*
 * Adds no members and extends p_c_bnr_common_reserve_bean directly, not through
 * p_c_bnr_common_rsrv_bean.
 */
package com.fenretec.common.unit.bean.bnr;

public class p_c_bnr_sale_bean extends p_c_bnr_common_reserve_bean {
}
