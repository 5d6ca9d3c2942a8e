package com.fenretec.common.unit.bean.bnpr;

/**
 * 요약형 기획전 상품
 */
public class f_bnpr_cocoya_2_bean extends c_bnpr_prd_sumr_2_bean	{
}
