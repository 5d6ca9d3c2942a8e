package com.fenretec.common.unit.bean.bnpr;

import com.fenretec.common.main.bean.common.product_info_bean;

/**
 * 요약형 기획전 상품
 */
public class c_bnpr_prd_sumr_2_bean extends product_info_bean {
}
