package com.fenretec.common.unit.bean.bnr;

/**
 * 2번째 줄에 이미지배너 1*1, 1*2
 */
public class c_bnr_2row_bean extends common_banner_bean {
}
