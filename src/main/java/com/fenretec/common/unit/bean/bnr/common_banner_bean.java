/*
 * A base banner model extended by many beans here: seven strings, each filled from the same-named
 * JSON key.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

/**
 * 기존 이미지배너인 경우
 */
public class common_banner_bean {

    // gaTag값은 string 으로...
    @SerializedName("gaStr")
    public String gaStr;

    @SerializedName("gaStr1")
    public String gaStr1;

    @SerializedName("bannerImgUrl")
    public String bannerImgUrl;

    @SerializedName("bannerTit")
    public String bannerTit;

    @SerializedName("linkUrl")
    public String linkUrl;

    /**
     * Kept as a string, so callers compare its text rather than read a boolean.
     */
    @SerializedName("adYn")
    public String adYn;

    @SerializedName("bannerTxt")
    public String bannerTxt;
}
