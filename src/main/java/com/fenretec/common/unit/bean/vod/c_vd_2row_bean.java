/*
 * product_info_bean plus an unannotated isEmpty flag, false by default, set in code or from an
 * isEmpty key.
 */
package com.fenretec.common.unit.bean.vod;

import com.fenretec.common.main.bean.common.product_info_bean;

public class c_vd_2row_bean extends product_info_bean {

    public boolean isEmpty;
}
