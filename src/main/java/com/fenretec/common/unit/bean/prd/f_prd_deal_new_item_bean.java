/*
 * A wide product bean extended with a sale time code, sale time text and start time, a wide image
 * URL and a selection flag.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;

public class f_prd_deal_new_item_bean extends c_prd_wide_bean{

    /**
     * This field has no annotation and defaults to false when the JSON lacks the key.
     */
    public boolean isSelect = false;

    @SerializedName("saleTimeCd")
    public String saleTimeCd;

    @SerializedName("saleTimeStr")
    public String saleTimeStr;

    @SerializedName("saleStrtTime")
    public String saleStrtTime;

    @SerializedName("wideImgUrl")
    public String wideImgUrl;
}
