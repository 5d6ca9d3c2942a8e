/*
 * Gson model for the bottom banner list, whose entries come from the "dataList" key.
 */
package com.fenretec.common.drawer.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 하단 배너 목록
 */
public class drawer_bottom_banner_bean {
    @SerializedName("dataList")
    public ArrayList<drawer_bottom_banner_item_bean> dataList;
}
