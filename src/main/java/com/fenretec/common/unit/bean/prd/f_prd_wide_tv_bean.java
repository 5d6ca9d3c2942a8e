/*
 * Gives product_info_bean's JSON shape its own type name, adding no members.
 */
package com.fenretec.common.unit.bean.prd;

import com.fenretec.common.main.bean.common.product_info_bean;

public class f_prd_wide_tv_bean extends product_info_bean{}
