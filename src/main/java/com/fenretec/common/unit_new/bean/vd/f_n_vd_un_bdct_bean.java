/*
 * Gson data holder for refreshCycle, refreshIndex, refreshCount, asyncUrl and useYn strings, plus
 * a dataList of Serializable items. Each item groups bdctInfo, playerInfo and goodsInfo.
 */
package com.fenretec.common.unit_new.bean.vd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.unit_new.bean.common.common_new_bdct_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

import java.io.Serializable;
import java.util.ArrayList;

public class f_n_vd_un_bdct_bean {
    /**
     * Java serialization of an item succeeds only if the types of its non-null bdctInfo,
     * playerInfo and goodsInfo values are Serializable as well.
     */
    public static class f_n_vd_un_bdct_item_bean implements Serializable {
        @SerializedName("bdctInfo")
        public common_new_bdct_info_bean bdctInfo;
        @SerializedName("playerInfo")
        public VideoInfo playerInfo;
        @SerializedName("goodsInfo")
        public common_new_product_bean goodsInfo;
    }

    /**
     * These refresh values arrive as Strings, so any numeric use needs parsing.
     */
    @SerializedName("refreshCycle")
    public String refreshCycle;
    @SerializedName("refreshIndex")
    public String refreshIndex;
    @SerializedName("refreshCount")
    public String refreshCount;
    @SerializedName("asyncUrl")
    public String asyncUrl;
    @SerializedName("useYn")
    public String useYn;
    @SerializedName("dataList")
    public ArrayList<f_n_vd_un_bdct_item_bean> dataList;


    /**
     * Starts at -1, which is outside any valid dataList index.
     */
    public int position = -1;
}
