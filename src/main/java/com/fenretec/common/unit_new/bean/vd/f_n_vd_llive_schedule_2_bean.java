/*
 * Gson data holder for additionalText, moreBtnTxt and gaStrMoreBtn, plus a dataList of items. Each
 * item carries bdctInfo, playerInfo and goodsInfo.
 */
package com.fenretec.common.unit_new.bean.vd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.unit_new.bean.common.common_new_bdct_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

import java.util.ArrayList;

public class f_n_vd_llive_schedule_2_bean {
    public static class f_n_vd_llive_schedule_2_item_bean {
        @SerializedName("bdctInfo")
        public common_new_bdct_info_bean bdctInfo;
        @SerializedName("playerInfo")
        public VideoInfo playerInfo;
        @SerializedName("goodsInfo")
        public common_new_product_bean goodsInfo;
    }

    @SerializedName("additionalText")
    public String additionalText;

    @SerializedName("moreBtnTxt")
    public String moreBtnTxt;
    @SerializedName("gaStrMoreBtn")
    public String gaStrMoreBtn;

    @SerializedName("dataList")
    public ArrayList<f_n_vd_llive_schedule_2_item_bean> dataList;

    /**
     * Counter starting at 1. It has no SerializedName, so it keeps that value unless the JSON has
     * a moreCnt key or other code assigns it.
     */
    public int moreCnt = 1;
}
