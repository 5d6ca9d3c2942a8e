package com.fenretec.common.unit.bean.bnr;

/**
 * 띠 배너 1*1
 */
public class c_bnr_band_bean extends common_banner_bean {
}
