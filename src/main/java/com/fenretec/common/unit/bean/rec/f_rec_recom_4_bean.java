/*
 * Holds two text strings and an emphasisTxt string, each mapped from the same-named JSON key.
 */
package com.fenretec.common.unit.bean.rec;

import com.google.gson.annotations.SerializedName;

public class f_rec_recom_4_bean {

    @SerializedName("txt1")
    public String txt1;

    @SerializedName("txt2")
    public String txt2;

    @SerializedName("emphasisTxt")
    public String emphasisTxt;
}
