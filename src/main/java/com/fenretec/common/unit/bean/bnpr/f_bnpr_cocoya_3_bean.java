package com.fenretec.common.unit.bean.bnpr;

/**
 * 기획전 이달의 상품
 */
public class f_bnpr_cocoya_3_bean  extends c_bnpr_prd_sumr_3_bean {
}
