/*
 * Carries only the txtBnrTit string from the JSON.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;

public class f_dpr_2row_gift_1_bean {
    @SerializedName("txtBnrTit")
    public String txtBnrTit;
}
