package com.fenretec.common.unit.bean.bnr;

import com.fenretec.common.unit.bean.common.common_more_link_bean;

/**
 * 추천 오픈콜
 */
public class f_bnr_letit_recom_2_bean extends common_more_link_bean {
}
