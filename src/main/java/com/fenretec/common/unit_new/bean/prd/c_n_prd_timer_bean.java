/*
 * Gson model for a timed sale unit. titleMap carries the banner text, a sale status flag, start
 * and end times and a refresh URL, all as raw strings, while goodsList holds the timed products.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class c_n_prd_timer_bean {
    @SerializedName("titleMap")
    public TitleMap titleMap;

    @SerializedName("goodsList")
    public ArrayList<c_n_prd_timer_item_bean> goodsList;

    /**
     * Static nested class, so Gson can build it without an enclosing c_n_prd_timer_bean instance.
     */
    public static class TitleMap {

        @SerializedName("bannerTit")
        public String bannerTit;
        @SerializedName("saleTxt")
        public String saleTxt;
        @SerializedName("saleStatFlag")
        public String saleStatFlag;
        @SerializedName("saleStartDt")
        public String saleStartDt;
        @SerializedName("saleEndDt")
        public String saleEndDt;
        @SerializedName("refreshUrl")
        public String refreshUrl;
    }
}
