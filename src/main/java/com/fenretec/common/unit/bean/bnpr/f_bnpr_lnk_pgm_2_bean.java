package com.fenretec.common.unit.bean.bnpr;

import com.fenretec.common.main.bean.common.product_info_bean;

/**
 * Wpotion - 요약형 기획전 상품
 */
public class f_bnpr_lnk_pgm_2_bean extends product_info_bean {
}
