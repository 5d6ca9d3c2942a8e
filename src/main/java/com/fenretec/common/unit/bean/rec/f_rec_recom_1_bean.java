/*
 * Holds the loginYn flag, one loginTxt string, three noLoginTxt strings and a link URL, each
 * mapped from the same-named JSON key.
 */
package com.fenretec.common.unit.bean.rec;

import com.google.gson.annotations.SerializedName;

public class f_rec_recom_1_bean {

    @SerializedName("loginYn") // Y:로그인, N:비로그인
    public String loginYn;

    @SerializedName("loginTxt")
    public String loginTxt;

    @SerializedName("noLoginTxt1")
    public String noLoginTxt1;

    @SerializedName("noLoginTxt2")
    public String noLoginTxt2;

    @SerializedName("noLoginTxt3")
    public String noLoginTxt3;

    @SerializedName("linkUrl")
    public String linkUrl;
}
