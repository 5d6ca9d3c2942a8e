/*
 * Gson data holder for one item grouping bdctInfo, playerInfo and goodsInfo, with an isEmpty flag.
 */
package com.fenretec.common.unit_new.bean.vd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.unit_new.bean.common.common_new_bdct_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class f_n_vd_mbl_bdct_recom_2_item_bean {
    @SerializedName("bdctInfo")
    public common_new_bdct_info_bean bdctInfo;
    @SerializedName("playerInfo")
    public VideoInfo playerInfo;
    @SerializedName("goodsInfo")
    public common_new_product_bean goodsInfo;

    /**
     * Defaults to false. It has no SerializedName, so Gson fills it only from a key named isEmpty.
     */
    public boolean isEmpty;
}
