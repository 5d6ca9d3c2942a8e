/*
 * Extends c_n_opt_tit_txt_1_bean with one more String, read from txtBnrSub.
 */
package com.fenretec.common.unit_new.bean.tit;

import com.google.gson.annotations.SerializedName;

public class c_n_opt_tit_txt_2_bean extends c_n_opt_tit_txt_1_bean{
    @SerializedName("txtBnrSub")
    public String txtBnrSub;
}
