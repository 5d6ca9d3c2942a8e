/*
 * Extends f_prd_wide_tv_bean and reports its inherited ctgNo through CategoryValueProvider.
 */
package com.fenretec.common.unit.bean.dvpr;

import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.unit.bean.prd.f_prd_wide_tv_bean;

public class f_dvpr_best_recom_2_bean extends f_prd_wide_tv_bean implements CategoryValueProvider {

	@Override
	public String getCategoryValue() {
		return ctgNo;
	}
}
