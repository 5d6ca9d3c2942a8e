package com.fenretec.common.unit_new.bean.common;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.io.Serializable;
import java.util.ArrayList;

public class common_new_product_bean extends product_info_bean
{
	@SerializedName("thkEventType")
	public String thkEventType;       //	배너상품타입(ex RS 렌탈상품)

	@SerializedName("stapTxtFontColor")
	public String stapTxtFontColor;   //	인덱스 위 표시할 색상텍스트

	@SerializedName("stapTxtBgColor")
	public String stapTxtBgColor;     //	해당 텍스트 배경 색깔

	/**
	 * Y/N flags arrive as strings; a missing key leaves null, so compare with "Y" first.
	 */
	@SerializedName("ordCntExpYn")
	public String ordCntExpYn; //	구매수 노출 여부(부분전시용)	"Y" 일경우 : 표출 - "N"일 경우 : 미표출

	@SerializedName("invQtyExpYn")
	public String invQtyExpYn; //재고수량	"Y" 일경우 : 표출 - "N"일 경우 : 미표출

	@SerializedName("alarmQty")
	public String alarmQty;

	@SerializedName("playQty")
	public String playQty;
	
	@SerializedName("promText")
	public String promText;			//	프로모션 텍스트

	@SerializedName("cntAdditionalText")
	public String cntAdditionalText;

	@SerializedName("ordQty")
	public String ordQty;

	@SerializedName("stapImgUrl")
	public String stapImgUrl;
	@SerializedName("stapImgYN")
	public String stapImgYN;
	@SerializedName("stapText")
	public String stapText;
	@SerializedName("stapTxtBgType")
	public String stapTxtBgType;
	
	/**
	 * This type is nested in product_info_bean, and its key mapping lives there.
	 */
	@SerializedName("baroOrderInfo")
	public product_info_bean.BaroOrderInfo baroOrderInfo;

	@SerializedName("goodsImgList")
	public ArrayList<goodsImgItem> goodsImgList;	//연결된 상품 이미지

	/**
	 * Static nested, so Gson can build it without an outer instance, and its "" defaults stay when
	 * the keys are absent.
	 */
	public static class goodsImgItem implements Serializable {
		@SerializedName("goodsImgUrl")
		public String goodsImgUrl;

		@SerializedName("gaStr")
		public String gaStr = "";

		/**
		 * Not annotated; Gson reads keys named goodsNm and goodsLinkUrl, else these stay empty
		 * strings.
		 */
		public String goodsNm = "";		// 상품명
		public String goodsLinkUrl = "";	// 링크
	}
	
	@SerializedName("tnkDealType")
	public String tnkDealType;
	
	@SerializedName("gdasScore")
	public String gdasScore;		//상품평 평점

	
	@SerializedName("bdEndDt")
	public String bdEndDt;
}
