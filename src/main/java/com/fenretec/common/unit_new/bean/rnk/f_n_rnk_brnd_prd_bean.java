/*
 * Gson model for brand rankings. The top level holds a title, tooltip text and gaStr, and dataList
 * holds one entry per brand with its rank, number, name, shop URL and tracking strings. Each brand
 * entry nests a goodsList, and each item there pairs a brandInfo holding rank and number with an
 * f_n_rnk_brnd_prd_item_bean product.
 */
package com.fenretec.common.unit_new.bean.rnk;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

public class f_n_rnk_brnd_prd_bean {
    @SerializedName("titleMap")
    public common_new_title_bean titleMap;
    @SerializedName("tooltipMsg")
    public String tooltipMsg;
    @SerializedName("tooltipBtnText")
    public String tooltipBtnText;
    @SerializedName("gaStr")
    public String gaStr;
    @SerializedName("dataList")
    public ArrayList<dataList> dataList;

    //dataList
    public class dataList {
        @SerializedName("brndRnk")
        public String brndRnk;
        @SerializedName("gaStr")
        public String gaStr;
        /**
         * Separate tracking strings for the wish toggle turning on and turning off.
         */
        @SerializedName("gaStrWishOn")
        public String gaStrWishOn;
        @SerializedName("gaStrWishOff")
        public String gaStrWishOff;
        /**
         * The key is brandNo here but brndNo in brandInfo, so the two numbers are read from
         * differently named JSON keys.
         */
        @SerializedName("brandNo")
        public String brandNo;
        @SerializedName("brandNm")
        public String brandNm;
        @SerializedName("brandShopUrl")
        public String brandShopUrl;
        @SerializedName("goodsList")
        public ArrayList<goodsList> goodsList;
    }

    //goodsList
    public class goodsList {
        /**
         * Repeats the brand rank and number at item level, so each item carries them without the
         * enclosing dataList entry.
         */
        @SerializedName("brandInfo")
        public brandInfo brandInfo;
        @SerializedName("goodsInfo")
        public f_n_rnk_brnd_prd_item_bean goodsInfo;
    }

    //brandInfo
    public class brandInfo {
        @SerializedName("brndRnk")
        public String brndRnk;
        @SerializedName("brndNo")
        public String brndNo;
    }
}
