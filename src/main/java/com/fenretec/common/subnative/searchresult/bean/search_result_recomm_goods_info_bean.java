/*
 * Gson-mapped title, product list and apiUrl string; search_result_vod_goods_info_bean reuses
 * these fields unchanged by subclassing.
 */
package com.fenretec.common.subnative.searchresult.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.ArrayList;

public class search_result_recomm_goods_info_bean {

    @SerializedName("title")
    public String title;

    @SerializedName("goodsList")
    public ArrayList<product_info_bean> goodsList;

    /**
     * apiUrl is only stored here; this class never requests it.
     */
    @SerializedName("apiUrl")
    public String apiUrl;

}
