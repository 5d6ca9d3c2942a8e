/*
 * Maps the JSON key dataList onto a field named list of banners.
 */
package com.fenretec.common.unit_new.bean.bnr;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_banner_bean;

import java.util.ArrayList;

public class c_n_bnr_2col_4row_swp_bean{
    /**
     * Initialized empty, so when the key is absent the field remains an empty list rather than
     * null.
     */
    @SerializedName("dataList"           ) public ArrayList<common_new_banner_bean> list = new ArrayList<>();
}
