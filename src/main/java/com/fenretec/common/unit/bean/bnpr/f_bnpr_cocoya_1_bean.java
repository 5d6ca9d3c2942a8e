package com.fenretec.common.unit.bean.bnpr;

/**
 * 요약형 기획전 타이틀 or 배너이미지
 */
public class f_bnpr_cocoya_1_bean extends c_bnpr_prd_sumr_1_bean {
}
