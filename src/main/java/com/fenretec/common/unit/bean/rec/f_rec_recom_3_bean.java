/*
 * Holds two text strings, an emphasisTxt string and a link URL, each mapped from the same-named
 * JSON key.
 */
package com.fenretec.common.unit.bean.rec;

import com.google.gson.annotations.SerializedName;

public class f_rec_recom_3_bean {

    @SerializedName("txt1")
    public String txt1;

    @SerializedName("txt2")
    public String txt2;

    @SerializedName("emphasisTxt")
    public String emphasisTxt;

    @SerializedName("linkUrl")
    public String linkUrl;
}
