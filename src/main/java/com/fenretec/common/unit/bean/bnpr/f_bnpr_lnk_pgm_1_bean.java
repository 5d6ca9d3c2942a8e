package com.fenretec.common.unit.bean.bnpr;

import com.fenretec.common.unit.bean.bnr.common_banner_bean;

/**
 * 링커(WPotion) 요약형 기획전 타이틀 or 배너이미지
 */
public class f_bnpr_lnk_pgm_1_bean extends common_banner_bean {
}
