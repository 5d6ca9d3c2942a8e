/*
 * Adds no members to p_c_bnr_common_rsrv_bean and carries the same six inherited strings.
 */
package com.fenretec.common.unit.bean.bnr;

public class p_c_bnr_rsrv_card_prom_2row_bean extends p_c_bnr_common_rsrv_bean
{
}
