/*
 * Gson model of a live broadcast response. BaseResponse is extended with one "body" object that
 * holds four parts: broadcast status and alarm texts, a titled list of linked items, a titled list
 * of "together" items, and a main goods entry. All three item sources share GoodsInfoObjBean.
 * convertProductInfoBean turns one item into a product_info_bean for code that expects that type.
 * isValidate checks only that body arrived.
 */
package com.fenretec.common.mediacommerce;

import com.google.gson.JsonArray;
import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.List;

public class LiveLinkedMcInfoBean extends BaseResponse {

	public static class BodyBean {
		@SerializedName("bdctInfoObj")
		public BdctInfoObjBean bdctInfoObj;
		@SerializedName("onairLinkedItemsObj")
		public OnairLinkedItemsObjBean onairLinkedItemsObj;
		@SerializedName("onairTogetherItemsObj")
		public OnairTogetherItemsObjBean onairTogetherItemsObj;
		@SerializedName("mainGoodsInfoObj")
		public GoodsInfoObjBean mainGoodsInfoObj;
	}

	public static class BdctInfoObjBean {
		@SerializedName("bdctStatusMsg")
		public String bdctStatusMsg;
		@SerializedName("bdctAlramTxt")
		public String bdctAlramTxt;
		@SerializedName("bdctAlramLinkUrl")
		public String bdctAlramLinkUrl;
		@SerializedName("bdAlarmPopUrl")
		public String bdAlarmPopUrl;
		@SerializedName("bdctStartDt")
		public String bdctStartDt;
		@SerializedName("bdctEndDt")
		public String bdctEndDt;

	}

	public static class OnairLinkedItemsObjBean {
		@SerializedName("title")
		public String title;
		@SerializedName("onairLinkedItemsArray")
		public List<GoodsInfoObjBean> onairLinkedItemsArray;
	}

	public static class OnairTogetherItemsObjBean {
		@SerializedName("title")
		public String title;
		@SerializedName("onairTogetherItemsArray")
		public List<GoodsInfoObjBean> onairTogetherItemsArray;
	}

	public static class GoodsInfoObjBean {
		@SerializedName("bdAlarmPopUrl")
		public String bdAlarmPopUrl;
		/**
		 * Kept as a raw JsonArray, so the element layout is not fixed here and readers must pick
		 * out the fields they need themselves.
		 */
		@SerializedName("benefitArray")
		public JsonArray benefitArray;
		@SerializedName("buyBtnTxt")
		public String buyBtnTxt;
		@SerializedName("buyBtnUrl")
		public String buyBtnUrl;
		@SerializedName("buyType")
		public String buyType;
		@SerializedName("ga_eventCategory")
		public String ga_eventCategory;
		@SerializedName("ga_prId")
		public String ga_prId;
		@SerializedName("ga_prName")
		public String ga_prName;
		@SerializedName("ga_prPr")
		public String ga_prPr;
		/**
		 * Unlike the other ga_ fields this is an int, so a missing key leaves it at 0 rather than
		 * null.
		 */
		@SerializedName("ga_prPs")
		public int ga_prPs;
		@SerializedName("goodsDtlCmnAttr")
		public product_info_bean.goodsDtlCmnAttr_bean goodsDtlCmnAttr;
		@SerializedName("goodsImgUrl")
		public String goodsImgUrl;
		@SerializedName("goodsNm")
		public String goodsNm;
		@SerializedName("linkUrl")
		public String linkUrl;
		@SerializedName("originalPrice")
		public String originalPrice;
		@SerializedName("salePrice")
		public String salePrice;
		@SerializedName("soldOutImgUrl")
		public String soldOutImgUrl;
		@SerializedName("soldOutTxt")
		public String soldOutTxt;
		@SerializedName("webLogCode")
		public String webLogCode;
		@SerializedName("webLogType")
		public String webLogType;
	}


	@SerializedName("body")
	public BodyBean body;

	/**
	 * Only goodsDtlCmnAttr, goodsImgUrl and goodsNm are carried over, and every other
	 * product_info_bean field keeps its default. goodsDtlCmnAttr is assigned by reference, so both
	 * beans share one attribute object. A null goods throws NullPointerException.
	 */
	public static product_info_bean convertProductInfoBean(GoodsInfoObjBean goods) {
		product_info_bean bean = new product_info_bean();
		bean.goodsDtlCmnAttr = goods.goodsDtlCmnAttr;
		bean.goodsImgUrl = goods.goodsImgUrl;
		bean.goodsNm = goods.goodsNm;
		return bean;
	}

	/**
	 * True whenever the "body" key was present, even if all four parts inside it are null, so
	 * callers still need to null-check each part.
	 */
	public boolean isValidate() {
		return body != null;
	}
}
