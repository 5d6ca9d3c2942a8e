package com.fenretec.common.unit.bean.bnr;

/**
 * 3번째 이미지 배너줄 1*1
 */
public class c_bnr_3row_bean extends common_banner_bean {
}
