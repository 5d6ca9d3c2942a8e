/*
 * Gson data holder for one replay entry: bdctInfo, playerInfo and goodsInfo objects, plus a show
 * count exposed through ShowCountProvider.
 */
package com.fenretec.common.unit_new.bean.vd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.list.ShowCountProvider;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.unit_new.bean.common.common_new_bdct_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class f_n_vd_replay_1_bean implements ShowCountProvider {

    @SerializedName("bdctInfo")
    public common_new_bdct_info_bean bdctInfo;
    @SerializedName("playerInfo")
    public VideoInfo playerInfo;
    @SerializedName("goodsInfo")
    public common_new_product_bean goodsInfo;

    public boolean isEmpty;

    final int SHOW_COUNT = 3;
    /**
     * Starts at SHOW_COUNT, which is 3. getShowCount returns this field rather than the constant,
     * so reassigning it changes the reported count.
     */
    public int loopCnt = SHOW_COUNT;
    @Override
    public int getShowCount() {
        return loopCnt;
    }

}
