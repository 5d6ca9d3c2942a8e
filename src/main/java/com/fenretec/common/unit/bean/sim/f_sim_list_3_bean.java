/*
 * common_sim_prd_bean plus two extra text fields read from the "txt" and "subTxt" keys.
 */
package com.fenretec.common.unit.bean.sim;

import com.google.gson.annotations.SerializedName;

public class f_sim_list_3_bean extends common_sim_prd_bean {

    @SerializedName("txt")
    public String txt;

    @SerializedName("subTxt")
    public String subTxt;
}
