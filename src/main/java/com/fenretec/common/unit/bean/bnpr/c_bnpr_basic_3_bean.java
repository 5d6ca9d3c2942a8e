package com.fenretec.common.unit.bean.bnpr;

import com.fenretec.common.unit.bean.common.common_more_link_bean;

/**
 * 기획전 기본형 1 * 3 or 2 * 1
 */
public class c_bnpr_basic_3_bean extends common_more_link_bean {
}
