/*
 * Extends c_prd_2row_bean and reports its inherited ctgNo through CategoryValueProvider.
 */
package com.fenretec.common.unit.bean.dvpr;

import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.unit.bean.prd.c_prd_2row_bean;

public class c_dvpr_imgtxt_2row_cart_2_bean extends c_prd_2row_bean implements CategoryValueProvider {

	@Override
	public String getCategoryValue() {
		return ctgNo;
	}
}
