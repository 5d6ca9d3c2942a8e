/*
 * Gson data holder for a dataList whose items carry a playerInfo that extends VideoInfo with an
 * extra mpicTitle string.
 */
package com.fenretec.common.unit_new.bean.vd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.player.VideoInfo;

import java.util.ArrayList;

public class f_n_vd_shrt_time_bean {

    @SerializedName("dataList")
    public ArrayList<f_n_vd_shrt_time_item_bean> dataList;

    public static class f_n_vd_shrt_time_item_bean {
        /**
         * Declared as the subclass, so Gson reads mpicTitle together with the inherited VideoInfo
         * fields.
         */
        @SerializedName("playerInfo")
        public f_n_vd_shrt_time_player_info playerInfo;
    }

    public static class f_n_vd_shrt_time_player_info extends VideoInfo{
        @SerializedName("mpicTitle")
        public String mpicTitle;
    }

}
