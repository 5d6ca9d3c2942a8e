/*
 * Adds no members to p_c_bnr_common_rsrv_bean, and only its type sets it apart.
 */
package com.fenretec.common.unit.bean.bnr;

public class p_c_bnr_sale_rsrv_bean extends p_c_bnr_common_rsrv_bean {
}
