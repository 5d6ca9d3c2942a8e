/*
 * Gson-mapped item of txtBnrTit, txtBnrSub, linkUrl and gaStr strings, used as the element type of
 * c_txt_news_bean and c_txt_sns_bean.
 */
package com.fenretec.common.unit.bean.txt;

import com.google.gson.annotations.SerializedName;

public class common_txt_bean {

    @SerializedName("txtBnrTit")
    public String txtBnrTit;

    @SerializedName("txtBnrSub")
    public String txtBnrSub;

    @SerializedName("linkUrl")
    public String linkUrl;

    @SerializedName("gaStr")
    public String gaStr;
}
