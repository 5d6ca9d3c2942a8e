package com.fenretec.common.gnb;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * mainTxt and subTxt are filled from chatbotBnrTitle and chatbotBnrTxt.
 */
public class chatBannerBean implements Serializable {

    // chat_banner 보여지는 Txt Main
    @SerializedName("chatbotBnrTitle")
    public String mainTxt;

    // chat_banner 보여지는 Txt Sub
    @SerializedName("chatbotBnrTxt")
    public String subTxt;
}
