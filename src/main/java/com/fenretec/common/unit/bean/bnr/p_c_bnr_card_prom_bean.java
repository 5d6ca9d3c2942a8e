/*
 * Adds no members and reads exactly the six keys inherited through p_c_bnr_common_rsrv_bean.
 */
package com.fenretec.common.unit.bean.bnr;

public class p_c_bnr_card_prom_bean extends p_c_bnr_common_rsrv_bean {
}
