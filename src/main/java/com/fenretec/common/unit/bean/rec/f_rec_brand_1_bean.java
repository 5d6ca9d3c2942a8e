/*
 * Holds just one title string, read from the txtBnrTit key.
 */
package com.fenretec.common.unit.bean.rec;

import com.google.gson.annotations.SerializedName;

public class f_rec_brand_1_bean {


    @SerializedName("txtBnrTit")
    public String txtBnrTit;


}
