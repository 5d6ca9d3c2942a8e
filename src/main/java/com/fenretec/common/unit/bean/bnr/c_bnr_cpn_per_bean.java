/*
 * Gson-mapped record of five strings, each read from the same-named JSON key, with cpnPer as the
 * value field.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

public class c_bnr_cpn_per_bean {


    @SerializedName("cpnPer")
    public String cpnPer;

    @SerializedName("cpnNm")
    public String cpnNm;

    @SerializedName("cpnDnUrl")
    public String cpnDnUrl;

    @SerializedName("cpn_issu_no")
    public String cpn_issu_no;

    @SerializedName("gaStr")
    public String gaStr;

}
