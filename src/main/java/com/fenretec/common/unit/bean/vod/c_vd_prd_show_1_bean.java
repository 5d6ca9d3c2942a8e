/*
 * Like c_vd_prd_hide_bean, an empty subclass of product_info_bean.
 */
package com.fenretec.common.unit.bean.vod;

import com.fenretec.common.main.bean.common.product_info_bean;

public class c_vd_prd_show_1_bean extends product_info_bean { }
