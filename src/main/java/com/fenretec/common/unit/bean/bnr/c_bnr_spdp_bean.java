package com.fenretec.common.unit.bean.bnr;

/**
 * 특가 잠깐
 */
public class c_bnr_spdp_bean extends common_banner_bean {
}
