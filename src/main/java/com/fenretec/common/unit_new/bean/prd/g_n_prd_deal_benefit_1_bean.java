/*
 * Gson model for a title block holding main and sub title text, plus link text, link URL and GA
 * string for the main title. All are strings that stay null when their key is absent.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;

public class g_n_prd_deal_benefit_1_bean {

    @SerializedName("mainTitleText")
    public String mainTitleText;

    @SerializedName("subTitleText")
    public String subTitleText;

    @SerializedName("mainTitleLinkText")
    public String mainTitleLinkText;

    @SerializedName("mainTitleLinkUrl")
    public String mainTitleLinkUrl;

    @SerializedName("mainTitleLinkGaStr")
    public String mainTitleLinkGaStr;

}
