/*
 * Gson model of one list entry: a VideoInfo for the player and a goodsInfo that extends the common
 * product bean with an invCnt string.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class g_n_prd_deal_inv_item_bean {
    @SerializedName("playerInfo")
    public VideoInfo playerInfo;
    @SerializedName("goodsInfo")
    public goodsInfo goodsInfo;
    public boolean isEmpty;
    public static class goodsInfo extends common_new_product_bean {
        @SerializedName("invCnt")
        public String invCnt;
    }
}
