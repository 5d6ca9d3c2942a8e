package com.fenretec.common.unit.bean.bnpr;

import com.fenretec.common.unit.bean.bnr.common_banner_bean;

/**
 * 기획전이미지(1*1 or 198*46), 상품(1*2 or 2*2), 더보기링크(1*3 or 2*1)
 */
public class c_bnpr_basic_1_bean extends common_banner_bean {
}
