/*
 * Gson model of one entry: a VideoInfo plus a goodsInfo that extends the common product bean with
 * invCnt, a sub image URL and three sale time strings.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class g_n_prd_deal_time_item_bean {
    @SerializedName("playerInfo")
    public VideoInfo playerInfo;
    @SerializedName("goodsInfo")
    public goodsInfo goodsInfo;
    /**
     * isSelect is set to false explicitly, while isEmpty is left at Java's default of false;
     * neither carries a SerializedName.
     */
    public boolean isSelect = false;
    public boolean isEmpty;

    public static class goodsInfo extends common_new_product_bean {
        @SerializedName("invCnt")
        public String invCnt;
        @SerializedName("subGoodsImgUrl")
        public String subGoodsImgUrl;
        @SerializedName("saleTimeStr")
        public String saleTimeStr;
        @SerializedName("saleTimeCd")
        public String saleTimeCd;
        /**
         * Sale time values are kept as strings, and this class does not parse them.
         */
        @SerializedName("saleStrtTime")
        public String saleStrtTime;
    }
}
