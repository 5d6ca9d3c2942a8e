/*
 * Gson-mapped strings from mbrNm, title, giftBtnTxt, giftBtnUrl and gaStr; the button text and its
 * URL arrive as separate fields, each null when its key is absent.
 */
package com.fenretec.common.unit.bean.tit;

import com.google.gson.annotations.SerializedName;

public class f_tit_txt_gift_bean {

    @SerializedName("mbrNm")
    public String mbrNm;

    @SerializedName("title")
    public String title;

    @SerializedName("giftBtnTxt")
    public String giftBtnTxt;

    @SerializedName("giftBtnUrl")
    public String giftBtnUrl;

    @SerializedName("gaStr")
    public String gaStr;
}
