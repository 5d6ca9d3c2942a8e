/*
 * Holds one band banner as six Gson-mapped strings (bannerTit, bannerTxt, bannerImgUrl, linkUrl,
 * adYn and gaStr), each null when its key is absent.
 */
package com.fenretec.common.unit_new.bean.bnr;

import com.google.gson.annotations.SerializedName;

public class c_n_bnr_band_item_bean{
    @SerializedName("bannerTit"           ) public String bannerTit;
    @SerializedName("bannerTxt"           ) public String bannerTxt;
    @SerializedName("bannerImgUrl"           ) public String bannerImgUrl;
    @SerializedName("linkUrl"           ) public String linkUrl;
    @SerializedName("adYn"           ) public String adYn;
    @SerializedName("gaStr"           ) public String gaStr;
}
