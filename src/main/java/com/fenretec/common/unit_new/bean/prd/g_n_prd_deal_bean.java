/*
 * Deal entry combining broadcast info, VideoInfo player data and a product whose goodsInfo subtype
 * adds invCnt, plus an isEmpty flag that defaults to false.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.unit_new.bean.common.common_new_bdct_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class g_n_prd_deal_bean {
    @SerializedName("bdctInfo")
    public common_new_bdct_info_bean bdctInfo;

    @SerializedName("playerInfo")
    public VideoInfo playerInfo;

    @SerializedName("goodsInfo")
    public goodsInfo goodsInfo;

    public boolean isEmpty;

    /**
     * Static subclass of common_new_product_bean; invCnt is a String, so parse it before comparing
     * counts.
     */
    public static class goodsInfo extends common_new_product_bean {
        @SerializedName("invCnt")
        public String invCnt;     //   재고 개수
    }
}
