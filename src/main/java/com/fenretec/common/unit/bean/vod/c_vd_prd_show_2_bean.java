/*
 * Reuses c_prd_1row_bean unchanged under a type of its own.
 */
package com.fenretec.common.unit.bean.vod;

import com.fenretec.common.unit.bean.prd.c_prd_1row_bean;

public class c_vd_prd_show_2_bean extends c_prd_1row_bean { }
