/*
 * Gives c_prd_2row_bean's JSON shape its own type name, adding nothing.
 */
package com.fenretec.common.unit.bean.rec;

import com.fenretec.common.unit.bean.prd.c_prd_2row_bean;

public class f_rec_recom_6_bean extends c_prd_2row_bean{}
