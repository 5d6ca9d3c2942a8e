/*
 * Gson data holder for one program item. It groups the bdctInfo, playerInfo and goodsInfo objects
 * read under those JSON keys, and each is null when its key is absent.
 */
package com.fenretec.common.unit_new.bean.vd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.unit_new.bean.common.common_new_bdct_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class f_n_vd_llive_pgm_item_bean {
    @SerializedName("bdctInfo")
    public common_new_bdct_info_bean bdctInfo;
    @SerializedName("playerInfo")
    public VideoInfo playerInfo;
    @SerializedName("goodsInfo")
    public common_new_product_bean goodsInfo;
}
