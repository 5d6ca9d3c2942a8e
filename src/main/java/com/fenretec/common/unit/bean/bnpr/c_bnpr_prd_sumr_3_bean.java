package com.fenretec.common.unit.bean.bnpr;

import com.fenretec.common.unit.bean.common.common_more_link_bean;

/**
 * 기획전 이달의 상품
 */
public class c_bnpr_prd_sumr_3_bean extends common_more_link_bean {
}
