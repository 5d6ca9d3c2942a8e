/*
 * Same fields as f_n_etc_bdct_ntc_top15_bean; no list-size limit is set here.
 */
package com.fenretec.common.unit_new.bean.etc;

public class f_n_etc_bdct_ntc_top3_bean extends f_n_etc_bdct_ntc_top15_bean {
}
