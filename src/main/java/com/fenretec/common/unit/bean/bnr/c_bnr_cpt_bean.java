package com.fenretec.common.unit.bean.bnr;

/**
 * 1*1, 1*2에 cpn_bnr 이고, 2행부터는 이미지 배너 1*1, 1*2
 */
public class c_bnr_cpt_bean extends common_banner_bean {
}
