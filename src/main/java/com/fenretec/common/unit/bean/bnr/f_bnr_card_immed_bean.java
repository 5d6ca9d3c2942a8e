/*
 * A single card promotion record: image URL, link, condition and date texts, and a gaStr, all
 * strings read from same-named JSON keys.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

public class f_bnr_card_immed_bean {


    @SerializedName("cardImgUrl")
    public String cardImgUrl;

    @SerializedName("linkUrl")
    public String linkUrl;

    @SerializedName("cardPromCond")
    public String cardPromCond;

    @SerializedName("cardPromDate")
    public String cardPromDate;

    @SerializedName("gaStr")
    public String gaStr;

}
