/*
 * Gson-mapped base holding six strings: bannerTit, bannerTxt, bannerAplyTp, an image URL, a link
 * URL and gaStr. None has an initializer, so each key missing from the JSON leaves its field null.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

public class p_c_bnr_common_reserve_bean  {
    @SerializedName("bannerTit")
    public String bannerTit;
    @SerializedName("bannerTxt")
    public String bannerTxt;

    @SerializedName("bannerAplyTp")
    public String bannerAplyTp;

    @SerializedName("bannerImgUrl")
    public String bannerImgUrl;
    @SerializedName("linkUrl")
    public String linkUrl;
    @SerializedName("gaStr")
    public String gaStr;
}
