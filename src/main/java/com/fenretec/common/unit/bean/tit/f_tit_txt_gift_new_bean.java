/*
 * Holds only the txtBnrTit string, the same key c_tit_txt_bean also maps.
 */
package com.fenretec.common.unit.bean.tit;

import com.google.gson.annotations.SerializedName;

public class f_tit_txt_gift_new_bean {

    @SerializedName("txtBnrTit")
    public String txtBnrTit;
}
