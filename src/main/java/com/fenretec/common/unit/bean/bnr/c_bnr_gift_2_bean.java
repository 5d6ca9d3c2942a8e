package com.fenretec.common.unit.bean.bnr;

/**
 * 3~4번째 줄은 Carousel 형태의 flick  형태입니다.
 */
public class c_bnr_gift_2_bean extends common_banner_bean {
}
