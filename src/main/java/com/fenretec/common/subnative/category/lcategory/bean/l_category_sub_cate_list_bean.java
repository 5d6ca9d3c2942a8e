/*
 * Gson target for sub-category links: a "list" array whose entries add a display name, a link URL
 * and a display number to the fields of common_weblog_bean.
 */
package com.fenretec.common.subnative.category.lcategory.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

import java.util.ArrayList;

public class l_category_sub_cate_list_bean {

	@SerializedName("list")
	public ArrayList<l_category_sub_cate_inner> list;


	public class l_category_sub_cate_inner extends common_weblog_bean {

		@SerializedName("dispNm")
		public String dispNm;

		@SerializedName("linkUrl")
		public String linkUrl;

		@SerializedName("dispNo")
		public String dispNo;

	}
}
