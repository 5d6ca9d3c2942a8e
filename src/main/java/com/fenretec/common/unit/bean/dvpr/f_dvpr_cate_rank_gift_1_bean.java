/*
 * Adds no members to c_tit_txt_bean.
 */
package com.fenretec.common.unit.bean.dvpr;

import com.fenretec.common.unit.bean.tit.c_tit_txt_bean;

public class f_dvpr_cate_rank_gift_1_bean extends c_tit_txt_bean {
}
