/*
 * Gson data holder for a dataList of items, each grouping bdctInfo, playerInfo and goodsInfo with
 * an isEmpty flag. It extends common_new_reset_bean, and f_n_vd_highlight_bean reuses it
 * unchanged.
 */
package com.fenretec.common.unit_new.bean.vd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.unit_new.bean.common.common_new_bdct_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;
import com.fenretec.common.unit_new.bean.common.common_new_reset_bean;

import java.util.ArrayList;

public class f_n_vd_replay_bean extends common_new_reset_bean {
    public static class f_n_vd_replay_item_bean {
        @SerializedName("bdctInfo")
        public common_new_bdct_info_bean bdctInfo;
        @SerializedName("playerInfo")
        public VideoInfo playerInfo;
        @SerializedName("goodsInfo")
        public common_new_product_bean goodsInfo;

        /**
         * Has no SerializedName and defaults to false, unless the JSON item has an isEmpty key.
         */
        public boolean isEmpty;
    }

    @SerializedName("dataList")
    public ArrayList<f_n_vd_replay_item_bean> dataList;
}
