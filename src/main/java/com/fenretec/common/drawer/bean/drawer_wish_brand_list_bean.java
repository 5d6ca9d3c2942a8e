package com.fenretec.common.drawer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One wished brand as sent in JSON. recommYn stays a string, not a boolean.
 */
public class drawer_wish_brand_list_bean {
    //브랜드 코드
    @SerializedName("brandCd")
    public String brandCd;
    //브랜드 이미지 URL
    @SerializedName("brandImgUrl")
    public String brandImgUrl;
    //브랜드명
    @SerializedName("brandNm")
    public String brandNm;
    //브랜드 링크 URL
    @SerializedName("linkUrl")
    public String linkUrl;
    //추천 여부
    @SerializedName("recommYn")
    public String recommYn;
}
