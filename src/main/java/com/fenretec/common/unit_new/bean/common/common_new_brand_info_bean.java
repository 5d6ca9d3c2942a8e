package com.fenretec.common.unit_new.bean.common;

import com.google.gson.annotations.SerializedName;

/**
 * Annotation strings are the server keys; renaming a field is fine, but changing a string breaks
 * parsing.
 */
public class common_new_brand_info_bean {

    //브랜드 ID
    @SerializedName("brandNo")
    public String brandNo;

    //브랜드명
    @SerializedName("brandNm")
    public String brandNm;

    //브랜드관 API 연동 URL
    @SerializedName("apiUrl")
    public String apiUrl;

    //브랜드 로고 이미지
    @SerializedName("brandImgUrl")
    public String brandImgUrl;

    //연결 GA정보
    @SerializedName("gaStr")
    public String gaStr;
}
