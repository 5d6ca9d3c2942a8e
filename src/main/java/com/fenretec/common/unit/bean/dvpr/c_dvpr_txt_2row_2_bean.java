/*
 * Extends common_new_product_bean with an isEmpty flag and an inputCartFunc string, and reports
 * the inherited ctgNo through CategoryValueProvider.
 */
package com.fenretec.common.unit.bean.dvpr;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class c_dvpr_txt_2row_2_bean extends common_new_product_bean implements CategoryValueProvider {

	/**
	 * Not annotated, so Gson sets it only from a key named isEmpty, and otherwise it stays false.
	 */
	public boolean isEmpty = false;

	@SerializedName("inputCartFunc")
	public String inputCartFunc;

	@Override
	public String getCategoryValue() {
		return ctgNo;
	}

}
