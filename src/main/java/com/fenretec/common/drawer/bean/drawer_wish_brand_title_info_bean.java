package com.fenretec.common.drawer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 위시리스트-브랜드 정보
 */
public class drawer_wish_brand_title_info_bean {
    //title명
    @SerializedName("title")
    public String title;
}
