/*
 * Maps a title and a dataList whose rows pair spdpInfo with a plain common_new_product_bean; the
 * class extends nothing.
 */
package com.fenretec.common.unit_new.bean.bnpr;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;
import com.fenretec.common.unit_new.bean.common.common_new_spdp_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

public class f_n_bnpr_spdp_swp_bean {

    @SerializedName("titleMap"           ) public common_new_title_bean titleMap;
    @SerializedName("dataList"           ) public ArrayList<f_n_bnpr_spdp_swp_item_bean>                 dataList;

    /**
     * Static nested, so code can create it without an enclosing instance, unlike the inner row
     * classes of f_n_bnpr_prd_swp_bean.
     */
    public static class f_n_bnpr_spdp_swp_item_bean{
        @SerializedName("spdpInfo"           ) public common_new_spdp_info_bean    spdpInfo;
        @SerializedName("goodsInfo"           ) public common_new_product_bean goodsInfo;
    }
}
