/*
 * product_info_bean plus likeCnt and talkCnt strings; as in f_vd_1row_showroom_1_bean, counts
 * arrive as text, not numbers.
 */
package com.fenretec.common.unit.bean.vod;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

public class f_vd_highlight_1_bean extends product_info_bean {

    @SerializedName("likeCnt")
    public String likeCnt;

    @SerializedName("talkCnt")
    public String talkCnt;
}
