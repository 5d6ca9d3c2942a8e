package com.fenretec.common.unit.bean.bnr;

/**
 * 1번째 줄에 이미지배너 1*1, 1*2 , 1*3, 2*2, 2*3
 */
public class c_bnr_1row_bean extends common_banner_bean {
}
