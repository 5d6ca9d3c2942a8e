package com.fenretec.common.unit.bean.bnpr;

import com.fenretec.common.unit.bean.prd.c_prd_1row_bean;

/**
 * 기획전 기본형 1 * 2 or 2 * 2
 */
public class c_bnpr_basic_2_bean extends c_prd_1row_bean {
}
