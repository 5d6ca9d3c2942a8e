/*
 * Gson data holder for a dataList whose nested items each group the bdctInfo, playerInfo and
 * goodsInfo objects read under those JSON keys.
 */
package com.fenretec.common.unit_new.bean.vd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.unit_new.bean.common.common_new_bdct_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

import java.util.ArrayList;

public class f_n_vd_mtv_replay_bean {

    /**
     * Null when the JSON lacks dataList, and an empty list when the array is empty.
     */
    @SerializedName("dataList")
    public ArrayList<f_n_vd_mtv_replay_item_bean> dataList;

    public static class f_n_vd_mtv_replay_item_bean {
        @SerializedName("bdctInfo")
        public common_new_bdct_info_bean bdctInfo;

        @SerializedName("playerInfo")
        public VideoInfo playerInfo;
        @SerializedName("goodsInfo")
        public common_new_product_bean goodsInfo;

    }

}
