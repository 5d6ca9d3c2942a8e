package com.fenretec.common.drawer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Every field, including prices and the soldout and recommend flags, is kept as the JSON string
 * without parsing.
 */
public class drawer_wish_goods_list_bean {
    //상품 번호
    @SerializedName("goodsNo")
    public String goodsNo;
    //상품 URL
    @SerializedName("goodsUrl")
    public String goodsUrl;
    //상품 이미지 URL
    @SerializedName("goodsImgUrl")
    public String goodsImgUrl;
    @SerializedName("prcSwungDash")
    public String prcSwungDash;
    //할인혜택 적용가
    @SerializedName("benefitPrc")
    public String benefitPrc;
    //추천 여부
    @SerializedName("recommYn")
    public String recommYn;
    //상품명
    @SerializedName("goodsNm")
    public String goodsNm;
    //품절 여부
    @SerializedName("isSoldout")
    public String isSoldout;
}
