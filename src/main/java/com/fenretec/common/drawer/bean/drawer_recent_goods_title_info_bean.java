package com.fenretec.common.drawer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 최근 본 상품
 */
public class drawer_recent_goods_title_info_bean {
    //title명
    @SerializedName("title")
    public String title;
}
