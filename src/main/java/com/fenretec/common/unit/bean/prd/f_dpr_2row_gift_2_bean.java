/*
 * Gift list model: it extends common_new_reset_bean with a moreTxt label and a list of
 * f_dpr_2row_gift_2_item_bean products.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_reset_bean;

import java.io.Serializable;
import java.util.ArrayList;

public class f_dpr_2row_gift_2_bean extends common_new_reset_bean implements Serializable {

    @SerializedName("moreTxt")
    public String moreTxt;

    /**
     * This field is null when the key is missing, because Gson does not substitute an empty list.
     */
    @SerializedName("list")
    public ArrayList<f_dpr_2row_gift_2_item_bean> list;
}
