/*
 * Extends c_n_opt_tit_txt_1_bean directly, not c_n_opt_tit_txt_2_bean, and adds the Strings
 * txtBnrSub and txtBnrSub2.
 */
package com.fenretec.common.unit_new.bean.tit;

import com.google.gson.annotations.SerializedName;

public class c_n_opt_tit_txt_3_bean extends c_n_opt_tit_txt_1_bean{
    @SerializedName("txtBnrSub")
    public String txtBnrSub;
    @SerializedName("txtBnrSub2")
    public String txtBnrSub2;
}
