/*
 * Same fields as f_prd_wide_tv_bean, with nothing added here.
 */
package com.fenretec.common.unit.bean.vod;

import com.fenretec.common.unit.bean.prd.f_prd_wide_tv_bean;

public class c_vd_prd_bean extends f_prd_wide_tv_bean { }
