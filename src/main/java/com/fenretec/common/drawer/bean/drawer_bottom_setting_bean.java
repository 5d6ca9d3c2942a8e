package com.fenretec.common.drawer.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 하단 설정
 */
public class drawer_bottom_setting_bean {
    /**
     * item 간격
     */
    @SerializedName("space" )
    public String space;
}
