/*
 * A product_info_bean plus the mainTitle, subTitle and txtBnrImgUrl strings, each read from the
 * key of the same name.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

public class f_prd_live_tv_pre_ord_1_bean extends product_info_bean{
    @SerializedName("mainTitle")
    public String mainTitle;

    @SerializedName("subTitle")
    public String subTitle;

    @SerializedName("txtBnrImgUrl")
    public String txtBnrImgUrl;

}
