/*
 * Deal entry with broadcast info, player data and a product, which reports through
 * ShowCountProvider how many items to show.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.list.ShowCountProvider;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.unit_new.bean.common.common_new_bdct_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class g_n_prd_deal_benefit_2_bean implements ShowCountProvider {
    /**
     * Package-private constant of 3. getShowCount reads loopCnt instead, so changing this alone
     * does not change the reported count.
     */
    final int SHOW_COUNT = 3;

    @SerializedName("bdctInfo")
    public common_new_bdct_info_bean bdctInfo;

    @SerializedName("playerInfo")
    public VideoInfo playerInfo;

    @SerializedName("goodsInfo")
    public common_new_product_bean goodsInfo;

    public boolean isEmpty;
    public int loopCnt = 3;

    @Override
    public int getShowCount() {
        // Returns loopCnt, which is 3 unless it is reassigned, since the field is public.
        return loopCnt;
    }
}
