/*
 * Model extending common_new_reset_bean whose dataList JSON array is read into
 * f_n_prd_deal_entr_item_bean entries.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_reset_bean;

import java.util.ArrayList;

public class f_n_prd_deal_entr_bean extends common_new_reset_bean {
    @SerializedName("dataList")
    public ArrayList<f_n_prd_deal_entr_item_bean> dataList;
}
