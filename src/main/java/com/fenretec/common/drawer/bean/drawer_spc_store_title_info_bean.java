package com.fenretec.common.drawer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 특가 정보
 */
public class drawer_spc_store_title_info_bean {
    //title명
    @SerializedName("title")
    public String title;
}
