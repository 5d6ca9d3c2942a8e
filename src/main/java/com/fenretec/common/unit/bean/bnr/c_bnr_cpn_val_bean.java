/*
 * Mirrors c_bnr_cpn_per_bean field for field, except that cpnVal takes the place of cpnPer.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

public class c_bnr_cpn_val_bean {


    @SerializedName("cpnVal")
    public String cpnVal;

    @SerializedName("cpnNm")
    public String cpnNm;

    @SerializedName("cpnDnUrl")
    public String cpnDnUrl;

    @SerializedName("cpn_issu_no")
    public String cpn_issu_no;

    @SerializedName("gaStr")
    public String gaStr;

}
