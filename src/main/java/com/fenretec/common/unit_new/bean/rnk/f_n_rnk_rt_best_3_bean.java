/*
 * Gson model of two Strings, standard and gaStr, read from JSON keys of the same names.
 */
package com.fenretec.common.unit_new.bean.rnk;

import com.google.gson.annotations.SerializedName;

public class f_n_rnk_rt_best_3_bean {
    @SerializedName("standard")
    public String standard;
    @SerializedName("gaStr")
    public String gaStr;
}
