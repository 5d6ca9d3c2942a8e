/*
 * Gson model for a product row holding player, product and bdctInfo data. Through
 * ShowCountProvider it also reports a display count to list code.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.list.ShowCountProvider;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.unit_new.bean.common.common_new_bdct_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class g_n_prd_deal_inv_2_bean implements ShowCountProvider {
    /**
     * SHOW_COUNT only seeds loopCnt, and getShowCount returns loopCnt, so assigning loopCnt
     * changes the reported count away from 3.
     */
    final int SHOW_COUNT = 3;
    public int loopCnt = SHOW_COUNT;
    @Override
    public int getShowCount() {
        return loopCnt;
    }
    public boolean isEmpty;
    @SerializedName("playerInfo")
    public VideoInfo playerInfo;
    @SerializedName("goodsInfo")
    public common_new_product_bean goodsInfo;
    @SerializedName("bdctInfo")
    public common_new_bdct_info_bean bdctInfo;
}
