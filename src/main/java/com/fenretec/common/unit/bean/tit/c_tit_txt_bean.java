/*
 * Gson-mapped trio of strings from txtBnrSort, txtBnrTit and txtBnrSub; f_sim_recom_shop_bean
 * reuses it unchanged.
 */
package com.fenretec.common.unit.bean.tit;

import com.google.gson.annotations.SerializedName;

public class c_tit_txt_bean {

    @SerializedName("txtBnrSort")
    public String txtBnrSort;

    @SerializedName("txtBnrTit")
    public String txtBnrTit;

    @SerializedName("txtBnrSub")
    public String txtBnrSub;
}
