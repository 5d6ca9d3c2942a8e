/*
 * Adds no members and is an empty layer over p_c_bnr_common_reserve_bean.
 */
package com.fenretec.common.unit.bean.bnr;

public class p_c_bnr_common_rsrv_bean extends p_c_bnr_common_reserve_bean {
}
