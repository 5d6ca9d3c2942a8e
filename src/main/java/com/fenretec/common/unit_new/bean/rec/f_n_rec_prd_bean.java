/*
 * Gson model for a section whose dataList holds f_n_rec_prd_item_bean entries, along with
 * common_new_reset_bean's fields.
 */
package com.fenretec.common.unit_new.bean.rec;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_reset_bean;

import java.util.ArrayList;

public class f_n_rec_prd_bean extends common_new_reset_bean {
    @SerializedName("dataList")
    public ArrayList<f_n_rec_prd_item_bean> dataList;
}
