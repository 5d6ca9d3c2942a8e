/*
 * Gson-mapped model of a goods-detail response: a head of result fields and a body of nested
 * sections, each class holding only public fields filled by JSON key through @SerializedName.
 * Three static helpers reshape parsed data for display. One flattens the broadcast block into a
 * single tagged list. One filters the content list and rewrites selection flags on the items it is
 * given. One shifts a content position back past playable entries. isValidate is the check to run
 * after parsing and before reading body; no static state is kept, so the helpers work only on
 * their arguments.
 */
package com.fenretec.common.goodsdetail;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.player.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailResponse {

    /**
     * Filled from the "head" key; nothing here assigns it, so it stays null when the key is absent
     * or holds JSON null.
     */
    @SerializedName("head")
    public ResponseHead head;

    /**
     * Null when the response has no "body" key; isValidate tests exactly this field and nothing
     * else.
     */
    @SerializedName("body")
    public GoodsDetailBody body;

	/**
	 * Flattens the broadcast block into one list so a single adapter can show a program header and
	 * goods rows together. An item built from sPgmObj comes first when present, followed by one
	 * goods item per entry in source order. With a program and three goods, the result has four
	 * items: the program at index 0 and goods at 1 to 3. With neither part, it is empty.
	 * broadcastListObj itself must not be null, because its fields are read without a check.
	 */
	public static List<BroadcastItem> convertGoodsBdctandSPgmArray(BroadcastListObj broadcastListObj) {
		List<BroadcastItem> broadcastItems = new ArrayList<>();
		// Program fields go into a fresh BroadcastItem; the goods-only fields of that item stay
		// null.
		if (broadcastListObj.sPgmObj != null) {
			BroadcastItem broadcastSpecialItem = new BroadcastItem();
			broadcastSpecialItem.type = "S";
			broadcastSpecialItem.sPgmAlramBtnLinkUrl = broadcastListObj.sPgmObj.sPgmAlramBtnLinkUrl;
			broadcastSpecialItem.sPgmTitPrgLinkUrl = broadcastListObj.sPgmObj.sPgmTitPrgLinkUrl;
			broadcastSpecialItem.sPgmAlramBtnTxt = broadcastListObj.sPgmObj.sPgmAlramBtnTxt;
			broadcastSpecialItem.sPgmTitImg = broadcastListObj.sPgmObj.sPgmTitImg;
			broadcastSpecialItem.sPgmTitNm = broadcastListObj.sPgmObj.sPgmTitNm;
			broadcastSpecialItem.sPgmTitBdTime = broadcastListObj.sPgmObj.sPgmTitBdTime;
			broadcastSpecialItem.classNm = broadcastListObj.sPgmObj.classNm;
			broadcastSpecialItem.bdAlarmPopUrl = broadcastListObj.sPgmObj.bdAlarmPopUrl;
			broadcastSpecialItem.gaStr = broadcastListObj.sPgmObj.gaStr;
			broadcastItems.add(broadcastSpecialItem);
		}
		// A null goods list adds nothing, but a null entry inside it is not skipped and fails on
		// the first field read.
		if (broadcastListObj.goodsBdctListArray != null) {
			for (int i = 0; i < broadcastListObj.goodsBdctListArray.size(); i++) {
				BroadcastGoodsItem tempGoods = broadcastListObj.goodsBdctListArray.get(i);
				BroadcastItem broadcastGoodsItem = new BroadcastItem();
				broadcastGoodsItem.type = "G";
				broadcastGoodsItem.goodsPrcType = tempGoods.goodsPrcType;
				broadcastGoodsItem.togetherGoodsLinkUrl = tempGoods.togetherGoodsLinkUrl;
				broadcastGoodsItem.togetherGoodsImg = tempGoods.togetherGoodsImg;
				broadcastGoodsItem.togetherGoodsPrc = tempGoods.togetherGoodsPrc;
				broadcastGoodsItem.togetherGoodsNm = tempGoods.togetherGoodsNm;
				broadcastGoodsItem.togetherGoodsPrcTxt = tempGoods.togetherGoodsPrcTxt;
				// goodsDtlCmnAttr is copied as a reference, so the source entry and the new item
				// share one attribute object and a change through either is seen by both.
				broadcastGoodsItem.goodsDtlCmnAttr = tempGoods.goodsDtlCmnAttr;
				broadcastGoodsItem.discountPercent = tempGoods.discountPercent;
				broadcastGoodsItem.gaStr = tempGoods.gaStr;
				broadcastItems.add(broadcastGoodsItem);
			}
		}

		return broadcastItems;
	}
	
	/**
	 * Returns a new list with only the entries whose playInfo exists but whose playUrl is null or
	 * empty by TextUtils.isEmpty. Entries with no playInfo and entries with a URL are both
	 * dropped. A null input gives an empty list, never null.
	 */
	public static ArrayList<GoodsContsItem> convertGoodsContsArrayBean(ArrayList<GoodsContsItem> contsItems) {
		ArrayList<GoodsContsItem> convertArrays = new ArrayList<>();
		if (contsItems != null) {
			for (int i = 0; i < contsItems.size(); i++) {
				// The entry is the same object as in the input list, so the flag written below is
				// visible through contsItems as well as through the result.
				GoodsContsItem _item = contsItems.get(i);
				// Selection is decided by input index before the filter runs, and every input
				// entry is rewritten, kept or not. Example: input [A with a playUrl, B with
				// playInfo and empty playUrl] returns [B], and B.isSelected is false because only
				// A, at index 0, was marked.
				if (i == 0) {
					_item.isSelected = true;
				} else {
					_item.isSelected = false;
				}
				if (_item.playInfo != null && TextUtils.isEmpty(_item.playInfo.playUrl)) {
					convertArrays.add(_item);
				}
			}
		}
		return convertArrays;
	}

	// Shifts the position back by the number of playable items in front of it
	public static int imgPosition(int position, ArrayList<GoodsContsItem> contsItems) {
		// Playable here means playInfo present with a non-empty playUrl. Only entries at indices
		// strictly below position count, each lowering the result by one. Example: position 3,
		// with playable entries at 0 and 2 and an image at 1, gives 3 - 2 = 1. A null list returns
		// position unchanged, and a position past the end counts every playable entry.
		if (contsItems != null) {
			// The loop compares each index against the original position while decrementing a
			// copy, so earlier decrements do not shrink the range of indices that are counted.
			int adjustedPosition = position;
			for (int i = 0; i < contsItems.size(); i++) {
				GoodsContsItem _item = contsItems.get(i);
				if (_item.playInfo != null && !TextUtils.isEmpty(_item.playInfo.playUrl)) {
					if (position > i) {
						adjustedPosition--;
					}
				}
			}
			position = adjustedPosition;
		}
		return position;
	}
	
	/**
	 * Only body is tested; head and every section inside body may still be null, so callers check
	 * each nested object before use.
	 */
	public boolean isValidate() {
		return !(body == null);
	}

    /**
     * Top-level sections of the detail page, one field per JSON key. A section missing from the
     * response stays null, and list fields stay null rather than empty.
     */
    public static class GoodsDetailBody {
        /**
         * The key keeps its underscore style while its siblings use camel case, and the Java name
         * copies it exactly.
         */
        @SerializedName("l_category_title_info")
        public CategoryTitleInfo l_category_title_info;

        /**
         * GoodsMainInfo nests its own gdasInfoObj and cardBenefitObj of the same types as the
         * sibling fields here, so this data can arrive in two places.
         */
        @SerializedName("goodsMainObj")
        public GoodsMainInfo goodsMainObj;
        
        @SerializedName("gdasInfoObj")
        public GdasInfo gdasInfoObj;
        
        @SerializedName("goodsNameObj")
        public GoodsNameInfo goodsNameObj;
        
        @SerializedName("priceInfoObj")
        public PriceInfo priceInfoObj;
        
        @SerializedName("promotionCouponLayerObj")
        public PromotionCouponLayer promotionCouponLayerObj;
        
        @SerializedName("detailPopupObj")
        public DetailPopup detailPopupObj;

        @SerializedName("recommendStyleObj")
        public RecommendStyle recommendStyleObj;

        @SerializedName("cardBenefitObj")
        public CardBenefitInfo cardBenefitObj;

        @SerializedName("payBenefitObj")
        public PayBenefitInfo payBenefitObj;
        
        @SerializedName("benefitAlramObj")
        public BenefitAlarmInfo benefitAlramObj;
        
        @SerializedName("wishGoodsObj")
        public WishGoodsInfo wishGoodsObj;
        
        @SerializedName("snsSharerObj")
        public SnsSharerInfo snsSharerObj;
        
        @SerializedName("arObj")
        public ArInfo arObj;
        
        /**
         * This list and goodsBuyActionGiftBtnArray below share the BuyActionBtn type but come from
         * separate keys and are never merged here.
         */
        @SerializedName("goodsBuyActionBtnArray")
		public List<BuyActionBtn> goodsBuyActionBtnArray;
        
        @SerializedName("goodsBuyActionGiftBtnArray")
		public List<BuyActionBtn> goodsBuyActionGiftBtnArray;
        
        @SerializedName("goodsBenefitInfoObj")
		public GoodsBenefitInfo goodsBenefitInfoObj;
        
        @SerializedName("csHpclArray")
		public List<CsHpclItem> csHpclArray;
        
        @SerializedName("goodsRelVodArray")
		public List<RelatedVodItem> goodsRelVodArray;
        
        @SerializedName("brandArray")
		public List<BrandInfo> brandArray;
        
        @SerializedName("goodsBrandObj")
		public GoodsBrand goodsBrandObj;

		@SerializedName("custom_insight")
		public ArrayList<CustomInsight> custom_insight;
        
        @SerializedName("goodsTypeObj")
		public GoodsTypeInfo goodsTypeObj;

        @SerializedName("thkdealStapDealObj")
        public ThinkDealStapDeal thkdealStapDealObj;

		@SerializedName("bdctInfoObj")
		public BroadcastInfo bdctInfoObj;

		/**
		 * Raw form of the broadcast block; pass it to convertGoodsBdctandSPgmArray to get the flat
		 * list.
		 */
		@SerializedName("goodsBdctListObj")
		public BroadcastListObj goodsBdctListObj;

		/**
		 * Declared as List, while convertGoodsContsArrayBean and imgPosition take ArrayList, so
		 * this value needs a cast or a copy before it can be passed to them.
		 */
		@SerializedName("goodsContsArray")
		public List<GoodsContsItem> goodsContsArray;
    }

    /**
     * Input to convertGoodsBdctandSPgmArray; either field may be null, and each null part is
     * simply left out of the flat list.
     */
    public static class BroadcastListObj{
    	@SerializedName("sPgmObj")
		public SpecialProgramInfo sPgmObj;

    	@SerializedName("goodsBdctListArray")
		public List<BroadcastGoodsItem> goodsBdctListArray;
	}

    /**
     * One media entry of the content list; both content helpers decide whether it is playable from
     * playInfo.playUrl alone.
     */
    public static class GoodsContsItem{
		@SerializedName("vodType")
		public String vodType;

		@SerializedName("vodUrl")
		public String vodUrl;

		@SerializedName("vodsubTitle")
		public String vodsubTitle;

		@SerializedName("imgUrl")
		public String imgUrl;

		@SerializedName("imgDsType")
		public String imgDsType;

		@SerializedName("vodPlayTime")
		public String vodPlayTime;

		@SerializedName("goSelGoodsFnc")
		public String goSelGoodsFnc;

		@SerializedName("playInfo")
		public VideoInfo playInfo;

		public boolean isSelected;
	}

    /**
     * Its fields match the program-only fields of BroadcastItem name for name and are copied there
     * one by one.
     */
    public static class SpecialProgramInfo{
    	@SerializedName("sPgmAlramBtnLinkUrl")
		public String sPgmAlramBtnLinkUrl;

    	@SerializedName("sPgmTitImg")
		public String sPgmTitImg;

    	@SerializedName("sPgmAlramBtnTxt")
		public String sPgmAlramBtnTxt;

    	@SerializedName("sPgmTitPrgLinkUrl")
		public String sPgmTitPrgLinkUrl;

    	@SerializedName("sPgmTitNm")
		public String sPgmTitNm;

    	@SerializedName("sPgmTitBdTime")
		public String sPgmTitBdTime;

    	@SerializedName("classNm")
		public String classNm;

    	@SerializedName("bdAlarmPopUrl")
		public String bdAlarmPopUrl;

    	@SerializedName("gaStr")
		public String gaStr;
	}

    /**
     * Each entry becomes one goods item in convertGoodsBdctandSPgmArray, with fields copied under
     * the same names.
     */
    public static class BroadcastGoodsItem{
		@SerializedName("goodsPrcType")
		public String goodsPrcType;

		@SerializedName("togetherGoodsLinkUrl")
		public String togetherGoodsLinkUrl;

		@SerializedName("togetherGoodsImg")
		public String togetherGoodsImg;

		@SerializedName("togetherGoodsPrc")
		public String togetherGoodsPrc;

		@SerializedName("togetherGoodsNm")
		public String togetherGoodsNm;

		@SerializedName("togetherGoodsPrcOrgPrc")
		public String togetherGoodsPrcOrgPrc;

		@SerializedName("togetherGoodsPrcTxt")
		public String togetherGoodsPrcTxt;

		@SerializedName("goodsDtlCmnAttr")
		public product_info_bean.goodsDtlCmnAttr_bean goodsDtlCmnAttr;

		@SerializedName("discountPercent")
		public String discountPercent;

		@SerializedName("gaStr")
		public String gaStr;
	}

    /**
     * One shape for both item kinds so a single list can hold program headers and goods rows;
     * readers choose the field set by type and should expect the other set to be null.
     */
    public static class BroadcastItem{
		@SerializedName("sPgmAlramBtnLinkUrl")
		public String sPgmAlramBtnLinkUrl;

		@SerializedName("sPgmTitPrgLinkUrl")
		public String sPgmTitPrgLinkUrl;

		@SerializedName("sPgmAlramBtnTxt")
		public String sPgmAlramBtnTxt;

		@SerializedName("sPgmTitImg")
		public String sPgmTitImg;

		@SerializedName("sPgmTitNm")
		public String sPgmTitNm;

		@SerializedName("sPgmTitBdTime")
		public String sPgmTitBdTime;

		@SerializedName("classNm")
		public String classNm;

		@SerializedName("bdAlarmPopUrl")
		public String bdAlarmPopUrl;

		@SerializedName("sPgmTitImg")
		public String type; // S or G


		@SerializedName("goodsPrcType")
		public String goodsPrcType;

		@SerializedName("togetherGoodsLinkUrl")
		public String togetherGoodsLinkUrl;

		@SerializedName("togetherGoodsImg")
		public String togetherGoodsImg;

		@SerializedName("togetherGoodsPrc")
		public String togetherGoodsPrc;

		@SerializedName("togetherGoodsNm")
		public String togetherGoodsNm;

		@SerializedName("togetherGoodsPrcOrgPrc")
		public String togetherGoodsPrcOrgPrc;

		@SerializedName("togetherGoodsPrcTxt")
		public String togetherGoodsPrcTxt;

		@SerializedName("goodsDtlCmnAttr")
		public product_info_bean.goodsDtlCmnAttr_bean goodsDtlCmnAttr;

		@SerializedName("discountPercent")
		public String discountPercent;

		@SerializedName("gaStr")
		public String gaStr;
	}

    /**
     * Two Java names differ from their keys: sdStartDtTime reads bdctStartDtTime and sdEndDtTime
     * reads bdctBdEndDtTime, so match server data by key, not by field name.
     */
    public static class BroadcastInfo{
		@SerializedName("bdctStartDtTime")
		public String sdStartDtTime;

		@SerializedName("bdctBdEndDtTime")
		public String sdEndDtTime;

		@SerializedName("bdctTime")
		public String bdctTime;

		@SerializedName("bdctAlramLinkUrl")
		public String bdctAlramLinkUrl;

		@SerializedName("bdctAlramTxt")
		public String bdctAlramTxt;

		@SerializedName("classNm")
		public String classNm;

		@SerializedName("bdctScheduleTxt")
		public String bdctScheduleTxt;

		@SerializedName("bdctScheduleUrl")
		public String bdctScheduleUrl;

		@SerializedName("bdctStatusMsg")
		public String bdctStatusMsg;

		@SerializedName("bdctDay")
		public String bdctDay;

		@SerializedName("bdctType")
		public String bdctType;

		@SerializedName("bdctTypeText")
		public String bdctTypeText;

		@SerializedName("bdAlarmPopUrl")
		public String bdAlarmPopUrl;

		@SerializedName("gaStr")
		public String gaStr;

		@SerializedName("baroTvTalkTooltip")
		public String baroTvTalkTooltip;

		@SerializedName("baroTvTalkUrl")
		public String baroTvTalkUrl;
	}

    /**
     * Every value here, counts and rates included, is kept as a String; any arithmetic or
     * comparison needs parsing by the caller, which must handle null and non-numeric text.
     */
    public static class ThinkDealStapDeal{
		@SerializedName("lclubImgUrl")
		public String lclubImgUrl;

		@SerializedName("lclubBgColor")
		public String lclubBgColor;

		@SerializedName("lclubTxt1")
		public String lclubTxt1;

		@SerializedName("txtDelimeter")
		public String txtDelimeter;

		@SerializedName("lclubTxt2")
		public String lclubTxt2;

		@SerializedName("lclubTxtColor")
		public String lclubTxtColor;

		@SerializedName("type")
		public String type;

		@SerializedName("yclubImgUrl")
		public String yclubImgUrl;

		@SerializedName("yclubTxt")
		public String yclubTxt;

		@SerializedName("yclubTxtColor")
		public String yclubTxtColor;

		@SerializedName("imgUrl")
		public String imgUrl;

		/**
		 * Unlike BroadcastInfo, these two time fields use the same name in Java and in JSON.
		 */
		@SerializedName("sdStartDtTime")
		public String sdStartDtTime;

		@SerializedName("sdEndDtTime")
		public String sdEndDtTime;

		@SerializedName("fundEndDtTime")
		public String fundEndDtTime;

		@SerializedName("fundDday")
		public String fundDday;

		@SerializedName("stapNo")
		public String stapNo;

		@SerializedName("sdOrdQty")
		public String sdOrdQty;

		@SerializedName("fundAcvmAndGoalQty")
		public String fundAcvmAndGoalQty;

		@SerializedName("fundAcvmRt")
		public String fundAcvmRt;


	}

    public static class ArInfo{
		@SerializedName("arGoodsNo")
		public String arGoodsNo;
	}

    /**
     * Holds one link and one image; a null recommendStyleObj in the body is the only sign that the
     * section is absent.
     */
    public static class RecommendStyle {
        @SerializedName("linkUrl")
        public String linkUrl;
        @SerializedName("imgUrl")
        public String imgUrl;
    }
    
    /**
     * The count and star point arrive as text, not numbers, so a missing key leaves null rather
     * than zero.
     */
    public static class GdasInfo {
		@SerializedName("gdasCnt")
		public String gdasCnt;
		@SerializedName("gdasStarPoint")
		public String gdasStarPoint;
		@SerializedName("goGdasFnc")
		public String goGdasFnc;
	}
    /**
     * Brand name and shop URLs also arrive in BrandInfo, so the same brand data can be read from
     * either place.
     */
    public static class GoodsNameInfo {
		@SerializedName("prTxtNm")
		public String prTxtNm;
		@SerializedName("brandNm")
		public String brandNm;
		@SerializedName("goodsNm")
		public String goodsNm;
		@SerializedName("brandShopUrl")
		public String brandShopUrl;
		@SerializedName("brandVrShopUrl")
		public String brandVrShopUrl;

		@SerializedName("goodsOriginTxt")
		public String goodsOriginTxt;

		@SerializedName("srcgProdLogoType")
		public String srcgProdLogoType;

		@SerializedName("srcgProdLogo")
		public String srcgProdLogo;
	}
    
    /**
     * Prices and the discount are text; any formatting or calculation is left to the caller.
     */
    public static class PriceInfo {
		@SerializedName("priceInfoType")
		public String priceInfoType;
		@SerializedName("discountPercent")
		public String discountPercent;
		@SerializedName("originalPrice")
		public String originalPrice;
		@SerializedName("salePrice")
		public String salePrice;
		@SerializedName("popUpLinkUrl")
		public String popUpLinkUrl;
		/**
		 * Kept as an untyped JsonObject so any parameter set passes through unchanged; values must
		 * be read with JsonObject getters and may be absent.
		 */
		@SerializedName("popUpLinkUrlParam")
		public JsonObject popUpLinkUrlParam;
		@SerializedName("rentalPriceInfo")
		public String rentalPriceInfo;
		/**
		 * Likewise kept as a raw JsonArray; no element type is fixed here.
		 */
		@SerializedName("productNoticeArray")
		public JsonArray productNoticeArray;

	}
    
    public static class PromotionCouponLayer {
		@SerializedName("promotionTxt")
		public String promotionTxt;
		@SerializedName("promotionTxtBold")
		public String promotionTxtBold;
		@SerializedName("linkUrl")
		public String linkUrl;
		@SerializedName("activeBtnTxt")
		public String activeBtnTxt;
		@SerializedName("deActiveBtnTxt")
		public String deActiveBtnTxt;
		/**
		 * Flags ending in Yn, such as this one, buyBtnEnableYn and wishYn, are kept as String
		 * rather than boolean, so the caller does the comparison and must allow for null.
		 */
		@SerializedName("btnEnableYn")
		public String btnEnableYn;

		/**
		 * Like most popup links in this model, it comes as a URL plus an optional raw JsonObject
		 * of parameters.
		 */
		@SerializedName("popUpLinkUrl")
		public String popUpLinkUrl;

		@SerializedName("popUpLinkUrlParam")
		public JsonObject popUpLinkUrlParam;
	}
    
    public static class DetailPopup {
		@SerializedName("popUpLinkUrl")
		public String popUpLinkUrl;
		@SerializedName("popUpLinkUrlParam")
		public JsonObject popUpLinkUrlParam;

	}
    
    /**
     * Counterpart of CardBenefitInItem with card_lmt where that one has card_prc; the two lists
     * sit side by side in CardBenefitInfo.
     */
    public static class CardBenefitOutItem {
    	@SerializedName("cardBenefitOutTxt")
    	public String cardBenefitOutTxt;
    	@SerializedName("card_knd_nm")
    	public String card_knd_nm;
    	@SerializedName("card_lmt")
    	public String card_lmt;
    	@SerializedName("nRatePromotion")
    	public String nRatePromotion;

    }
    
    /**
     * Read through cardBenefitInArray; all its values are text.
     */
    public static class CardBenefitInItem {
    	@SerializedName("cardBenefitInTxt")
    	public String cardBenefitInTxt;
    	@SerializedName("card_knd_nm")
    	public String card_knd_nm;
    	@SerializedName("card_prc")
    	public String card_prc;
    	@SerializedName("nRatePromotion")
    	public String nRatePromotion;

    }
    
    /**
     * gaStrOn and gaStrOff are held together as two alternatives; which one is sent is chosen
     * outside this model.
     */
    public static class CardBenefitInfo {
        @SerializedName("labelTxt")
        public String labelTxt;

        @SerializedName("gaStrOn")
        public String gaStrOn;

        @SerializedName("gaStrOff")
        public String gaStrOff;

        @SerializedName("cardBenefitOutArray")
        public List<CardBenefitOutItem> cardBenefitOutArray;

        @SerializedName("cardBenefitInArray")
        public List<CardBenefitInItem> cardBenefitInArray;

    }
    
    public static class PayBenefitItem {
    	@SerializedName("payBenefitTxt")
    	public String payBenefitTxt;
    	@SerializedName("contsIconTp")
    	public String contsIconTp;
    	@SerializedName("pay_prc")
    	public String pay_prc;

    }
    
    /**
     * Shares the gaStrOn and gaStrOff pair with CardBenefitInfo and holds a list of
     * PayBenefitItem.
     */
    public static class PayBenefitInfo {
    	@SerializedName("gaStrOn")
    	public String gaStrOn;
    	@SerializedName("gaStrOff")
    	public String gaStrOff;

    	@SerializedName("payBenefitArray")
    	public List<PayBenefitItem> payBenefitArray;

    }
    
    public static class BenefitAlarmInfo {
		@SerializedName("linkUrl")
		public String linkUrl;
		@SerializedName("gaStr")
		public String gaStr;
	}
    public static class WishGoodsInfo {

		@SerializedName("wishYn")
		public String wishYn;
	}
    
    public static class SnsSharerInfo {
		@SerializedName("goodsDetailUrl")
		public String goodsDetailUrl;
		@SerializedName("goodsDetailShortUrl")
		public String goodsDetailShortUrl;
		@SerializedName("title")
		public String title;
		@SerializedName("snsIconImgUrl")
		public String snsIconImgUrl;
		@SerializedName("snsSharerImgUrl")
		public String snsSharerImgUrl;

		
	}

    /**
     * Used by both button lists of the body; buyBtnLinkUrlParam stays a raw JsonObject like the
     * other parameter fields.
     */
    public static class BuyActionBtn {
		@SerializedName("buyBtnType")
		public String buyBtnType;
		@SerializedName("buyBtnTxt")
		public String buyBtnTxt;
		@SerializedName("toolTipTxt")
		public String toolTipTxt;
		@SerializedName("buyBtnLinkUrl")
		public String buyBtnLinkUrl;
		@SerializedName("buyBtnLinkUrlParam")
		public JsonObject buyBtnLinkUrlParam;
		@SerializedName("buyBtnEnableYn")
		public String buyBtnEnableYn;
		
		
	}
	
	/**
	 * Read from the custom_insight key; the color fields are plain strings, so any parsing of a
	 * color value happens in the caller.
	 */
	public static class CustomInsight {
		@SerializedName("msg")
		public String msg;
		
		@SerializedName("color")
		public String color;
		
		@SerializedName("color_txt")
		public String color_txt;
	}
	
	/**
	 * Entries of goodsPurAeFvrArray in GoodsBenefitInfo; benefitPrice is text, not a number.
	 */
	public static class GoodsPurAeFvrItem {
		@SerializedName("goodsPurAeFvrType")
		public String goodsPurAeFvrType;
		@SerializedName("purAeIconCd")
		public String purAeIconCd;
		@SerializedName("goodsPurAeFvrTxt")
		public String goodsPurAeFvrTxt;
		@SerializedName("alimTxt")
		public String alimTxt;
		@SerializedName("linkUrl")
		public String linkUrl;
		@SerializedName("benefitPrice")
		public String benefitPrice;
		
	}
	
	public static class AlignBenefitInfo {
		@SerializedName("goodsRecomLinkUrl")
		public String goodsRecomLinkUrl;
		@SerializedName("couponPopUpLinkUrl")
		public String couponPopUpLinkUrl;

	}
	
	/**
	 * benefitTtPriceBold is held as ready text alongside the popup link and its raw parameters.
	 */
	public static class TotalBenefitInfo {
		@SerializedName("benefitsTitTxt")
		public String benefitsTitTxt;
		@SerializedName("benefitTtPriceBold")
		public String benefitTtPriceBold;
		@SerializedName("popUpLinkUrl")
		public String popUpLinkUrl;
		@SerializedName("popUpLinkUrlParam")
		public JsonObject popUpLinkUrlParam;
		@SerializedName("gaStr")
		public String gaStr;

	}
	
	public static class LPointInfo {
		@SerializedName("labelTxt")
		public String labelTxt;
		@SerializedName("nMbrTxt")
		public String nMbrTxt;
		@SerializedName("nMbrPoint")
		public String nMbrPoint;
		@SerializedName("lMbrPointAlimTxt")
		public String lMbrPointAlimTxt;
		@SerializedName("lMbrLinkUrl")
		public String lMbrLinkUrl;
		@SerializedName("lMbrTxt")
		public String lMbrTxt;
		@SerializedName("lMbrPoint")
		public String lMbrPoint;

	}
	
	public static class MaxBenefitInfo {
		@SerializedName("labelTxt")
		public String labelTxt;
		@SerializedName("labelTxt1")
		public String labelTxt1;
		@SerializedName("benefitTtPriceBold")
		public String benefitTtPriceBold;
		@SerializedName("benefitTtPrice")
		public String benefitTtPrice;
		
	}
	
	/**
	 * Carries the same label, link and parameter trio as its parent AdditionalBenefitInfo plus
	 * btnType, so a single button and a list of buttons can both be present.
	 */
	public static class AdditionalBenefitBtn {
		@SerializedName("btnType")
		public String btnType;
		@SerializedName("btnTxt")
		public String btnTxt;
		@SerializedName("popUpLinkUrl")
		public String popUpLinkUrl;
		@SerializedName("popUpLinkUrlParam")
		public JsonObject popUpLinkUrlParam;
	}
	
	public static class AdditionalBenefitInfo {
		@SerializedName("labelTxt")
		public String labelTxt;
		@SerializedName("btnTxt")
		public String btnTxt;
		@SerializedName("popUpLinkUrl")
		public String popUpLinkUrl;
		@SerializedName("popUpLinkUrlParam")
		public JsonObject popUpLinkUrlParam;
		@SerializedName("additionalbenefitBtnArray")
		public List<AdditionalBenefitBtn> additionalbenefitBtnArray;
		
	}
	
	/**
	 * Wraps a list of DeliveryContsItem with a label and tracking string.
	 */
	public static class DeliveryInfo {
		@SerializedName("labelTxt")
		public String labelTxt;
		@SerializedName("gaStr")
		public String gaStr;
		@SerializedName("deliveryContsArray")
		public List<DeliveryContsItem> deliveryContsArray;

	}

	/**
	 * Shared by deliveryObj, the three lists of SmartPickInfo, MorningDeliveryInfo and
	 * OndemandDeliveryInfo, so adding or renaming a field here changes every one of those
	 * sections.
	 */
	public static class DeliveryContsItem {
		@SerializedName("contsType")
		public String contsType;
		@SerializedName("contsIconTp")
		public String contsIconTp;
		@SerializedName("contsTxt")
		public String contsTxt;
		@SerializedName("contsTxtBold")
		public String contsTxtBold;
		@SerializedName("popUpLinkUrl")
		public String popUpLinkUrl;
		@SerializedName("popUpLinkUrlParam")
		public JsonObject popUpLinkUrlParam;
		@SerializedName("deliveryDate")
		public String deliveryDate;
		@SerializedName("iIconlinkUrl")
		public String iIconlinkUrl;
		@SerializedName("iIconPopUpLinkUrl")
		public String iIconPopUpLinkUrl;
		/**
		 * This item has three URL and parameter pairs, for the item itself, its info icon and its
		 * button, each read independently.
		 */
		@SerializedName("iIconPopUpLinkUrlParam")
		public JsonObject iIconPopUpLinkUrlParam;
		@SerializedName("btnTxt")
		public String btnTxt;
		@SerializedName("linkUrl")
		public String linkUrl;
		@SerializedName("btnLinkTp")
		public String btnLinkTp;
		@SerializedName("btnLinkUrl")
		public String btnLinkUrl;
		@SerializedName("btnPopUpLinkUrl")
		public String btnPopUpLinkUrl;
		@SerializedName("btnPopUpLinkUrlParam")
		public JsonObject btnPopUpLinkUrlParam;
		@SerializedName("gaStr")
		public String gaStr;

	}
	
	/**
	 * Three lists of the same item type under separate keys; any of them may be null while the
	 * others are filled.
	 */
	public static class SmartPickInfo {
		@SerializedName("labelTxt")
		public String labelTxt;
		@SerializedName("smartPickContsArray")
		public List<DeliveryContsItem> smartPickContsArray;
		@SerializedName("quickContsArray")
		public List<DeliveryContsItem> quickContsArray;
		@SerializedName("convPickContsArray")
		public List<DeliveryContsItem> convPickContsArray;

	}
	
	public static class MorningDeliveryInfo {
		@SerializedName("labelTxt")
		public String labelTxt;
		@SerializedName("morningDeliveryArray")
		public List<DeliveryContsItem> morningDeliveryArray;
	}
	
	public static class OndemandDeliveryInfo {
		@SerializedName("ondemandDeliveryArray")
		public List<DeliveryContsItem> ondemandDeliveryArray;
		
	}
	
	/**
	 * Colors and texts arrive as plain strings; none of them is interpreted here.
	 */
	public static class DeliveryBoxInfo {
		@SerializedName("boxIconTp")
		public String boxIconTp;
		@SerializedName("boxTxt")
		public String boxTxt;
		@SerializedName("boxDeliTxt")
		public String boxDeliTxt;
		@SerializedName("boxTxtBold")
		public String boxTxtBold;
		@SerializedName("boxTxtColor")
		public String boxTxtColor;
		
	}
	
	/**
	 * Repeats card_knd_nm, nRatePromotion and cardBenefitInTxt from the card benefit items, but as
	 * a single object rather than a list.
	 */
	public static class CardInstallmentInfo {
		@SerializedName("labelTxt")
		public String labelTxt;
		@SerializedName("card_knd_nm")
		public String card_knd_nm;
		@SerializedName("nRatePromotion")
		public String nRatePromotion;
		@SerializedName("contsTxt")
		public String contsTxt;
		@SerializedName("cardBenefitInTxt")
		public String cardBenefitInTxt;
		@SerializedName("popUpLinkUrl")
		public String popUpLinkUrl;
		@SerializedName("popUpLinkUrlParam")
		public JsonObject popUpLinkUrlParam;

	}
	/**
	 * Groups the price-benefit and delivery sections; each sub-object may be null independently of
	 * the others.
	 */
	public static class GoodsBenefitInfo {
		@SerializedName("totalBenefitObj")
		public TotalBenefitInfo totalBenefitObj;
		@SerializedName("additionalbenefitObj")
		public AdditionalBenefitInfo additionalbenefitObj;
		@SerializedName("lPointObj")
		public LPointInfo lPointObj;
		@SerializedName("maxBenefitObj")
		public MaxBenefitInfo maxBenefitObj;
		@SerializedName("algnBenefitObj")
		public AlignBenefitInfo algnBenefitObj;
		@SerializedName("goodsPurAeFvrArray")
		public List<GoodsPurAeFvrItem> goodsPurAeFvrArray;

		@SerializedName("deliveryObj")
		public DeliveryInfo deliveryObj;
		@SerializedName("smartPickObj")
		public SmartPickInfo smartPickObj;
		@SerializedName("morningDeliveryObj")
		public MorningDeliveryInfo morningDeliveryObj;
		@SerializedName("ondemandDeliveryObj")
		public OndemandDeliveryInfo ondemandDeliveryObj;
		@SerializedName("deliveryBoxObj")
		public DeliveryBoxInfo deliveryBoxObj;
		@SerializedName("cardInstallmentObj")
		public CardInstallmentInfo cardInstallmentObj;
		
	}
	
	/**
	 * Badge data where image, text and colors are all strings; stapImgYN follows the same String
	 * flag rule as the other Yn fields.
	 */
	public static class CsHpclItem {
		@SerializedName("imgUrl")
		public String imgUrl;
		@SerializedName("imgType")
		public String imgType;
		@SerializedName("stapText")
		public String stapText;
		@SerializedName("stapImgYN")
		public String stapImgYN;
		@SerializedName("stapTxtBgType")
		public String stapTxtBgType;
		@SerializedName("stapTxtBgColor")
		public String stapTxtBgColor;
		@SerializedName("stapTxtFontColor")
		public String stapTxtFontColor;
		
	}
	
	/**
	 * goVodLinkFnc and vodLinkUrl are separate fields, so an entry can carry either, both or
	 * neither.
	 */
	public static class RelatedVodItem {
		@SerializedName("goVodLinkFnc")
		public String goVodLinkFnc;
		@SerializedName("vodImgUrl")
		public String vodImgUrl;
		@SerializedName("mblSctCdNm")
		public String mblSctCdNm;
		@SerializedName("title")
		public String title;
		@SerializedName("vodLinkUrl")
		public String vodLinkUrl;
		
	}
	
	public static class BrandInfo {
		@SerializedName("brandVrShopUrl")
		public String brandVrShopUrl;
		@SerializedName("brandNm")
		public String brandNm;
		@SerializedName("brandShopUrl")
		public String brandShopUrl;
		
	}
	
	/**
	 * Entries of goodsBrandInfoArray in GoodsBrand; unlike BrandInfo it carries goBrandFnc instead
	 * of shop URLs.
	 */
	public static class GoodsBrandInfo {
		@SerializedName("goBrandFnc")
		public String goBrandFnc;
		@SerializedName("brandNm")
		public String brandNm;
		
	}
	
	public static class GoodsBrand {
		@SerializedName("labelTxt")
		public String labelTxt;
		@SerializedName("goodsBrandInfoArray")
		public List<GoodsBrandInfo> goodsBrandInfoArray;
		
	}
    
    public static class GoodsTypeInfo {
		@SerializedName("goodsType")
		public String goodsType;

		
	}
	
	/**
	 * Read from goodsMainObj; its first two fields reuse the types of the matching body-level
	 * sections.
	 */
	public static class GoodsMainInfo {
		@SerializedName("gdasInfoObj")
		public GdasInfo gdasInfoObj;

		@SerializedName("cardBenefitObj")
		public CardBenefitInfo cardBenefitObj;

		@SerializedName("selGoodsCntObj")
		public SelGoodsCntInfo selGoodsCntObj;

		@SerializedName("selGoodsOrdQtyObj")
		public SelGoodsOrdQtyInfo selGoodsOrdQtyObj;

	}

	/**
	 * Filled from the l_category_title_info key of the body; all four values are strings.
	 */
	public static class CategoryTitleInfo {
		@SerializedName("dispNo")
		public String dispNo;
		@SerializedName("dispNm")
		public String dispNm;
		@SerializedName("linkUrl")
		public String linkUrl;
		@SerializedName("gnbDispNm")
		public String gnbDispNm;

	}
    
    /**
     * selGoodsCnt is text, so a missing key gives null rather than zero.
     */
    public static class SelGoodsCntInfo {
		@SerializedName("selGoodsCnt")
		public String selGoodsCnt;
		@SerializedName("labelTxt")
		public String labelTxt;
		@SerializedName("goDetailFnc")
		public String goDetailFnc;
		
	}

    public static class SelGoodsOrdQtyInfo {
		@SerializedName("selGoodsOrdQty")
		public String selGoodsOrdQty;
		@SerializedName("labelTxt")
		public String labelTxt;
		
	}

    /**
     * resultCode and resultMsg are plain strings; nothing in this class interprets them, and
     * isValidate ignores the head entirely.
     */
    public static class ResponseHead {

        @SerializedName("resultCode")
        public String resultCode;

        @SerializedName("resultMsg")
        public String resultMsg;

        @SerializedName("resTime")
        public String resTime;

        @SerializedName("forwardUrl")
        public String forwardUrl;

        @SerializedName("trName")
        public String trName;
    }
}
