/*
 * Gson model for a header row: a main title, a subtitle, and a main-title link given by its text,
 * its URL and mainTitleLinkGaStr, all as plain strings.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;

public class g_n_prd_deal_inv_1_bean {
    @SerializedName("mainTitleText")
    public String mainTitleText;
    @SerializedName("mainTitleLinkText")
    public String mainTitleLinkText;
    @SerializedName("subTitleText")
    public String subTitleText;
    @SerializedName("mainTitleLinkUrl")
    public String mainTitleLinkUrl;
    @SerializedName("mainTitleLinkGaStr")
    public String mainTitleLinkGaStr;
}
