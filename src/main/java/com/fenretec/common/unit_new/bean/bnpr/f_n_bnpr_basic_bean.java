/*
 * Maps a titled response whose dataList rows each pair a spdpInfo block with a goodsInfo product,
 * extending common_new_reset_bean.
 */
package com.fenretec.common.unit_new.bean.bnpr;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_reset_bean;
import com.fenretec.common.unit_new.bean.common.common_new_spdp_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

public class f_n_bnpr_basic_bean extends common_new_reset_bean {
    @SerializedName("titleMap"           ) public common_new_title_bean                  titleMap;
    @SerializedName("dataList"           ) public ArrayList<dataList_bean>               dataList;

    /**
     * One row of dataList; its isEmpty flag is separate from the isEmpty inside goodsInfo, so the
     * row and its product can be marked independently.
     */
    public static class dataList_bean{
        @SerializedName("spdpInfo"           ) public common_new_spdp_info_bean          spdpInfo;
        @SerializedName("goodsInfo"         ) public f_n_bnpr_basic_item_bean           goodsInfo;

        public boolean                                                                          isEmpty;
    }
}
