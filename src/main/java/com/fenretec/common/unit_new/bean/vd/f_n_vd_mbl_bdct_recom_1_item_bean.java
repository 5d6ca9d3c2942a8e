/*
 * Gson data holder for one item with bdctCatNm, bdctCatCd, linkUrl and gaStr strings and an
 * isSelect flag.
 */
package com.fenretec.common.unit_new.bean.vd;

import com.google.gson.annotations.SerializedName;

public class f_n_vd_mbl_bdct_recom_1_item_bean {

    @SerializedName("bdctCatNm")
    public String bdctCatNm;
    @SerializedName("bdctCatCd")
    public String bdctCatCd;
    @SerializedName("linkUrl")
    public String linkUrl;
    @SerializedName("gaStr")
    public String gaStr;

    public boolean isSelect = false;
}
