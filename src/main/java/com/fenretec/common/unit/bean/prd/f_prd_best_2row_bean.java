/*
 * Banner block for a two-row best list. It holds sort, title, subtitle and more-link texts, the
 * moreGaStr and closeGaStr strings, and a list of f_prd_click_best_2row_bean rows.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class f_prd_best_2row_bean implements Serializable {

    @SerializedName("txtBnrSort")
    public String txtBnrSort;

    @SerializedName("txtBnrTit")
    public String txtBnrTit;

    @SerializedName("txtBnrSub")
    public String txtBnrSub;

    @SerializedName("moreGaStr")
    public String moreGaStr;

    @SerializedName("moreTxt")
    public String moreTxt;

    @SerializedName("closeGaStr")
    public String closeGaStr;

    /**
     * Each element is a full row bean, so it also carries the display state of
     * c_prd_row_common_bean.
     */
    @SerializedName("list")
    public ArrayList<f_prd_click_best_2row_bean> list;

}
