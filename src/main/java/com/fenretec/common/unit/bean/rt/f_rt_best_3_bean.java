/*
 * Gson-mapped pair of strings read from the "standard" and "gaStr" keys.
 */
package com.fenretec.common.unit.bean.rt;

import com.google.gson.annotations.SerializedName;

public class f_rt_best_3_bean {

    @SerializedName("standard")
    public String standard;

    @SerializedName("gaStr")
    public String gaStr;

}
