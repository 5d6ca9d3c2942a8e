/*
 * Describes one product entry as flat strings that Gson reads from keys such as goodsNm, goodsPrc
 * and linkUrl, plus the inherited ga_ tracking keys. Three nested types hold a button and URL
 * block, shared detail attributes and single benefit lines, and benefitList and goodsDtlCmnAttr
 * hang them off the entry.
 */
package com.fenretec.common.main.bean.common;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.player.VideoInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The parent class is not Serializable, so Java serialization writes only the fields declared from
 * here down; on reading back, the parent's no-arg constructor runs and the ga_ fields come back
 * null.
 */
public class product_info_bean extends common_ga_bean implements Serializable {
    /**
     * togetherGoodsYn is a String, not a boolean, so it holds whatever text the JSON gives.
     */
    public static class BaroOrderInfo implements Serializable {
        @SerializedName("baroBtnTxt")
        public String baroBtnTxt;

        @SerializedName("baroOrderUrl")
        public String baroOrderUrl;

        @SerializedName("gaStrBaroOrder")
        public String gaStrBaroOrder;

        @SerializedName("gaStr")
        public String gaStr;

        @SerializedName("gaStr1")
        public String gaStr1;

        @SerializedName("gaStr2")
        public String gaStr2;

        @SerializedName("togetherGoodsYn")
        public String togetherGoodsYn;

        @SerializedName("togetherGoodsUrl")
        public String togetherGoodsUrl;

        @SerializedName("togetherGoodsBtnTxt")
        public String togetherGoodsBtnTxt;
    }

    /**
     * Its goodsImgUrl and brandNm share names with fields of the outer class but live on a
     * separate object, so Gson fills each one only from the matching JSON level.
     */
    public static class goodsDtlCmnAttr_bean implements Serializable {
        @SerializedName("goodsImgUrl")
        public String goodsImgUrl;

        @SerializedName("redirectUrl")
        public String redirectUrl;

        @SerializedName("warningMsg")
        public String warningMsg;

        @SerializedName("brandNo")
        public String brandNo;

        @SerializedName("brandNm")
        public String brandNm;

        @SerializedName("discountPercent")
        public String discountPercent;

        @SerializedName("goodsCmpsCd")
        public String goodsCmpsCd;

        @SerializedName("brandShopUrl")
        public String brandShopUrl;

        @SerializedName("goodsOriginTxt")
        public String goodsOriginTxt;

        @SerializedName("adultRegistUrl")
        public String adultRegistUrl;
    }

    /**
     * One entry of benefitList; benefitTxtColor is kept as the raw string from the JSON.
     */
    public static class common_benefit_list implements Serializable {
        @SerializedName("benefitType")
        public String benefitType;

        @SerializedName("benefitTxt")
        public String benefitTxt;

        @SerializedName("benefitTxtColor")
        public String benefitTxtColor;

        @SerializedName("addStr")
        public String addStr;
    }

    /**
     * Gson fills every String field here from a JSON string, number or boolean alike and leaves it
     * null when its key is absent, so prices, counts and Y or N values need parsing by the caller.
     */
    @SerializedName("strtDt")
    public String strtDt;

    @SerializedName("vodDate")
    public String vodDate;

    @SerializedName("bdTime")
    public String bdTime;

    @SerializedName("layerTxt")
    public String layerTxt;

    @SerializedName("dpmlTxt")
    public String dpmlTxt;

    @SerializedName("ordZeroTxt")
    public String ordZeroTxt;

    @SerializedName("goodsType")
    public String goodsType;

    @SerializedName("ctgNo")
    public String ctgNo;

    @SerializedName("idx")
    public String idx;

    @SerializedName("seqNo")
    public String seqNo;

    @SerializedName("isSoldout")
    public String isSoldout;

    @SerializedName("onair")
    public String onair;

    @SerializedName("invQtyYn")
    public String invQtyYn;

    @SerializedName("infoPrgmYn")
    public String infoPrgmYn;

    @SerializedName("flag")
    public String flag;

    @SerializedName("svcFlag")
    public String svcFlag;

    @SerializedName("linkUrl")
    public String linkUrl;

    /**
     * Keep these names different from the inherited ga_ keys, since Gson refuses a hierarchy that
     * declares the same JSON name twice.
     */
    @SerializedName("gaStr")
    public String gaStr;

    @SerializedName("gaStr1")
    public String gaStr1;

    @SerializedName("gaStr2")
    public String gaStr2;

    @SerializedName("gaStr3")
    public String gaStr3;

    @SerializedName("flagImgUrl")
    public String flagImgUrl;

    @SerializedName("stap_img_url")
    public String stap_img_url;

    @SerializedName("goodsNm")
    public String goodsNm;

    @SerializedName("goodsImgUrl")
    public String goodsImgUrl;

    @SerializedName("qtyTxt")
    public String qtyTxt;

    @SerializedName("normalPrc")
    public String normalPrc;

    @SerializedName("prcSwungDash")
    public String prcSwungDash;

    @SerializedName("goodsPrc")
    public String goodsPrc;

    @SerializedName("pgmNm")
    public String pgmNm;

    @SerializedName("productInfoImg")
    public String productInfoImg;

    @SerializedName("bdAlarmSetYn")
    public String bdAlarmSetYn;

    @SerializedName("bdCommentTxt")
    public String bdCommentTxt;

    @SerializedName("bdAlarmPopUrl")
    public String bdAlarmPopUrl;

    @SerializedName("goodsUrl")
    public String goodsUrl;

    @SerializedName("zzimYn")
    public String zzimYn;

    @SerializedName("gaStrWishOn")
    public String gaStrWishOn;

    @SerializedName("gaStrWishOff")
    public String gaStrWishOff;

    @SerializedName("gaStrBdAlarmOn")
    public String gaStrBdAlarmOn;

    @SerializedName("gaStrBdAlarmOff")
    public String gaStrBdAlarmOff;

    @SerializedName("classNm")
    public String classNm;

    @SerializedName("cpnFlag")
    public String cpnFlag;

    /**
     * Null, not empty, when the key is missing; Gson builds an ArrayList of common_benefit_list
     * from a JSON array.
     */
    @SerializedName("benefitList")
    public ArrayList<common_benefit_list> benefitList;

    /**
     * Writing this bean through Java serialization with a non-null playerInfo throws
     * NotSerializableException unless VideoInfo is Serializable.
     */
    @SerializedName("playerInfo")
    public VideoInfo playerInfo;

    @SerializedName("benefitPrc")
    public String benefitPrc;

    @SerializedName("benefitTxt")
    public String benefitTxt;

    @SerializedName("liveGoodsUrl")
    public String liveGoodsUrl;

    @SerializedName("mediapanThumImg")
    public String mediapanThumImg;

    @SerializedName("goodsSrcgMdm")
    public String goodsSrcgMdm;

    @SerializedName("ordCnt")
    public String ordCnt;

    @SerializedName("saleOrd")
    public String saleOrd;

    /**
     * rnk and rank are separate JSON keys and separate fields, and Gson fills each only from its
     * own key.
     */
    @SerializedName("rnk")
    public String rnk;

    @SerializedName("rank")
    public String rank;

    @SerializedName("brandNm")
    public String brandNm;

    /**
     * Starts as "" so it is empty rather than null when the key is absent, because Gson runs the
     * no-arg constructor; an explicit JSON null still sets it to null.
     */
    @SerializedName("vodType")
    public String vodType = "";

    @SerializedName("vodUrl")
    public String vodUrl;

    @SerializedName("vodNm")
    public String vodNm;

    @SerializedName("vodDesc")
    public String vodDesc;

    @SerializedName("gdasVal")
    public String gdasVal;

    @SerializedName("gdasTxt")
    public String gdasTxt;

    @SerializedName("gdasCnt")
    public String gdasCnt;

    /**
     * gdasVal and gdasVal2 are distinct keys, and neither is derived from the other here.
     */
    @SerializedName("gdasVal2")
    public String gdasVal2;

    @SerializedName("webLogCode")
    public String webLogCode;

    @SerializedName("webLogType")
    public String webLogType;

    @SerializedName("goodsNo")
    public String goodsNo;

    @SerializedName("strtDtDispYn")
    public String strtDtDispYn;

    /**
     * Null when the key is absent, so read the goodsDtlCmnAttr_bean fields only after a null
     * check.
     */
    @SerializedName("goodsDtlCmnAttr")
    public goodsDtlCmnAttr_bean goodsDtlCmnAttr;
}
