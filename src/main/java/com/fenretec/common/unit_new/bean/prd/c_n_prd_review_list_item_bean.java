/*
 * Product bean extended with a gdasList array, where each gdas entry holds gdasCont, gdasScore and
 * gdasTotalScore as JSON strings.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

import java.io.Serializable;
import java.util.ArrayList;

public class c_n_prd_review_list_item_bean extends common_new_product_bean {
    @SerializedName("gdasList")
    public ArrayList<gdas> gdasList;

    /**
     * The scores are Strings, not numbers, so any arithmetic needs parsing and a guard for null or
     * non-numeric text.
     */
    public class gdas implements Serializable {
        @SerializedName("gdasCont")
        public String gdasCont;
        @SerializedName("gdasScore")
        public String gdasScore;
        @SerializedName("gdasTotalScore")
        public String gdasTotalScore;
    }
}
