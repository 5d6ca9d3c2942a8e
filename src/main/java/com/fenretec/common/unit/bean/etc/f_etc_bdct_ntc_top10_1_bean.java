/*
 * Gson model holding a list of product_info_bean under "list", plus apiUrl, linkUrl and a loginYn
 * flag, all as strings.
 */
package com.fenretec.common.unit.bean.etc;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.ArrayList;

public class f_etc_bdct_ntc_top10_1_bean {

    /**
     * Gson calls this no-argument constructor, so when the JSON has no "list" key, goodsList stays
     * an empty list rather than null.
     */
    public f_etc_bdct_ntc_top10_1_bean() {
        goodsList = new ArrayList<>();
    }

    @SerializedName("list")
    public ArrayList<product_info_bean> goodsList;

    @SerializedName("apiUrl")
    public String apiUrl;

    @SerializedName("linkUrl")
    public String linkUrl;

    @SerializedName("loginYn")
    public String loginYn;

}
