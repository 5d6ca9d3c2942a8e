package com.fenretec.common.unit.bean.bnr;

/**
 * 추천 기획전 + 광고 붙음
 */
public class c_bnr_sub_rol_band_ad_bean extends  c_bnr_sub_rol_band_bean{
}
