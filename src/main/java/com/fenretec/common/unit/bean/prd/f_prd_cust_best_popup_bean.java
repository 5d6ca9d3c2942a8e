/*
 * Popup header data: the standard, updateTime and gaStr strings, plus a title region height.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;

public class f_prd_cust_best_popup_bean {

    @SerializedName("standard")
    public String standard;

    @SerializedName("updateTime")
    public String updateTime;

    @SerializedName("gaStr")
    public String gaStr;

    /**
     * The key and the field are both spelled titieRegionHeight, and the height comes as a string.
     */
    @SerializedName("titieRegionHeight")
    public String titieRegionHeight;
}
