/*
 * Carries a title object and a list of items, each pairing a bdctInfo object with a goodsInfo
 * object, mapped from JSON by Gson; the outer type also inherits the members of
 * common_new_reset_bean.
 */
package com.fenretec.common.unit_new.bean.etc;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_bdct_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;
import com.fenretec.common.unit_new.bean.common.common_new_reset_bean;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.io.Serializable;
import java.util.ArrayList;

public class f_n_etc_bdct_ntc_top15_bean extends common_new_reset_bean {
    @SerializedName("titleMap")
    public common_new_title_bean titleMap;

    @SerializedName("dataList")
    public ArrayList<f_n_etc_bdct_ntc_top15_item> dataList;

    public static class f_n_etc_bdct_ntc_top15_item implements Serializable {
        @SerializedName("bdctInfo")
        public common_new_bdct_info_bean bdctInfo;
        @SerializedName("goodsInfo")
        public common_new_product_bean goodsInfo;

        /**
         * Has no SerializedName, so by default Gson only sets it from an isEmpty key; otherwise it
         * stays false.
         */
        public boolean isEmpty;
    }
}
