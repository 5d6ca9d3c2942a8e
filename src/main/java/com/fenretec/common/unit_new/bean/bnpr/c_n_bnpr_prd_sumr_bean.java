/*
 * Holds a Gson-mapped response made of one title object and a list of product items, on top of the
 * fields inherited from common_new_reset_bean.
 */
package com.fenretec.common.unit_new.bean.bnpr;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_reset_bean;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

public class c_n_bnpr_prd_sumr_bean extends common_new_reset_bean{
    @SerializedName("titleMap"           ) public common_new_title_bean titleMap;
    /**
     * Has no initializer, so it stays null when the JSON lacks the dataList key.
     */
    @SerializedName("dataList"           ) public ArrayList<c_n_bnpr_prd_sumr_item_bean> dataList;
}
