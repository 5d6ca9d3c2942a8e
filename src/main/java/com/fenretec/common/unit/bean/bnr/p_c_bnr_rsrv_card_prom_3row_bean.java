/*
 * Declared like p_c_bnr_rsrv_card_prom_2row_bean, with nothing beyond the inherited six strings.
 */
package com.fenretec.common.unit.bean.bnr;

public class p_c_bnr_rsrv_card_prom_3row_bean extends p_c_bnr_common_rsrv_bean
{
}
