/*
 * Timed-sale product item. subTxt, saleTxt and buyCheckUrl come from JSON, while saleFlag,
 * alertMsg, buyYn and alertGa have no SerializedName and start as null.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class c_n_prd_timer_item_bean extends common_new_product_bean {
    /**
     * The Java name subTxt differs in case from the JSON key subtxt; the annotation keeps the two
     * linked.
     */
    @SerializedName("subtxt")
    public String subTxt;

    @SerializedName("saleTxt")
    public String saleTxt;

    public String saleFlag;

    @SerializedName("buyCheckUrl")
    public String buyCheckUrl;

    public String alertMsg;

    public String buyYn;

    public String alertGa; // GA 태그
}
