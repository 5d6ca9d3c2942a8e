package com.fenretec.common.drawer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 특가 정보
 */
public class drawer_spc_store_bean {
    //매장명
    @SerializedName("storeNm")
    public String storeNm;
    //배너 이미지 URL
    @SerializedName("bannerImgUrl")
    public String bannerImgUrl;
    //배너 텍스트
    @SerializedName("bannerTxt")
    public String bannerTxt;
    //로그
    @SerializedName("gaStr")
    public String gaStr;
    //링크 url
    @SerializedName("linkUrl")
    public String linkUrl;
}
