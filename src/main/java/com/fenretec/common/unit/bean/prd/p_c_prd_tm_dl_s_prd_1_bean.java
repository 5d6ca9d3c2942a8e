/*
 * Holds a single title string read from the txtBnrTit key.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;

public class p_c_prd_tm_dl_s_prd_1_bean{

    @SerializedName("txtBnrTit")
    public String txtBnrTit;


}
