/*
 * Gson model wrapping the store banner entries read from the "dataList" key.
 */
package com.fenretec.common.drawer.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 스토어 배너 목록
 */
public class drawer_pro_store_bean {
    @SerializedName("dataList")
    public ArrayList<drawer_pro_store_item_bean> dataList;
}
