/*
 * Extends product_info_bean with benefitRate and giftBtnLinkUrl strings read from JSON and an
 * isEmpty flag that defaults to false.
 */
package com.fenretec.common.unit.bean.dvpr;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

public class f_dvpr_cate_rank_gift_3_bean extends product_info_bean {
	@SerializedName("benefitRate")
	public String benefitRate;
	@SerializedName("giftBtnLinkUrl")
	public String giftBtnLinkUrl;
	public boolean isEmpty;
}
