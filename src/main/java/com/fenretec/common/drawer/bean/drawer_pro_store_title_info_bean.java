package com.fenretec.common.drawer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 스토어 타이틀
 */
public class drawer_pro_store_title_info_bean {
    //title명
    @SerializedName("title")
    public String title;
}
