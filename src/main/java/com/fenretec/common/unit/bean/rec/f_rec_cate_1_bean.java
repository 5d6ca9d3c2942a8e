/*
 * Holds a title and a sub-title string, read from txtBnrTit and txtBnrSub.
 */
package com.fenretec.common.unit.bean.rec;

import com.google.gson.annotations.SerializedName;

public class f_rec_cate_1_bean {

    @SerializedName("txtBnrTit")
    public String txtBnrTit;

    @SerializedName("txtBnrSub")
    public String txtBnrSub;

}
