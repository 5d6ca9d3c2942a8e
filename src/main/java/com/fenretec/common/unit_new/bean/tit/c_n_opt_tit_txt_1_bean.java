/*
 * Gson model for a text banner with linkUrl, adYn, gaStr, txtBnrTit and buttonText, all Strings.
 * c_n_opt_tit_txt_2_bean and c_n_opt_tit_txt_3_bean extend it.
 */
package com.fenretec.common.unit_new.bean.tit;

import com.google.gson.annotations.SerializedName;

public class c_n_opt_tit_txt_1_bean {
    @SerializedName("linkUrl")
    public String linkUrl;
    @SerializedName("adYn")
    public String adYn;
    @SerializedName("gaStr")
    public String gaStr;
    @SerializedName("txtBnrTit")
    public String txtBnrTit;
    @SerializedName("buttonText")
    public String buttonText;
}
