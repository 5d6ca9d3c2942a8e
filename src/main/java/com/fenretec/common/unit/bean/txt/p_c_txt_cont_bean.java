/*
 * Gson-mapped single string read from the "txt" key.
 */
package com.fenretec.common.unit.bean.txt;

import com.google.gson.annotations.SerializedName;

public class p_c_txt_cont_bean {

    @SerializedName("txt")
    public String txt;
}
