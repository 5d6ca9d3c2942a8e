/*
 * Extends f_prd_total_bdct_new_bean's JSON shape with two more text fields, read from the keys
 * strong1Txt and strong2Txt.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;

public class f_prd_total_bdct_oa_bean extends f_prd_total_bdct_new_bean{
    @SerializedName("strong1Txt")
    public String strong1Txt;

    @SerializedName("strong2Txt")
    public String strong2Txt;
}
