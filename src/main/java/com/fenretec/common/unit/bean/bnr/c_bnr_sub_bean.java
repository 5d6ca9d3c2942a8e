package com.fenretec.common.unit.bean.bnr;

/**
 * 서브 배너
 */
public class c_bnr_sub_bean extends common_banner_bean {
}
