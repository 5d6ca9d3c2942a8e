/*
 * Entry bundling VideoInfo player data, broadcast info and a product, each mapped from its own
 * JSON key, plus an isEmpty flag.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.unit_new.bean.common.common_new_bdct_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class f_n_prd_theme_pgm_item_bean {
    @SerializedName("playerInfo")
    public VideoInfo playerInfo;  //   플레이어 정보

    @SerializedName("bdctInfo")
    public common_new_bdct_info_bean bdctInfo;  //   방송정보

    @SerializedName("goodsInfo")
    public common_new_product_bean goodsInfo;

    /**
     * Unannotated, so it starts false.
     */
    public boolean isEmpty;
}
