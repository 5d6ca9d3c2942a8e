/*
 * Titled list of product_info_bean goods, with link text, a link URL, and the gaStr and closeGaStr
 * strings.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.ArrayList;

public class f_prd_live_tv_pre_ord_2_bean {

    @SerializedName("txtBnrTit")
    public String txtBnrTit;

    /**
     * goodsList stays null when the key is absent, unlike the beans here that start their list
     * empty.
     */
    @SerializedName("goodsList")
    public ArrayList<product_info_bean> goodsList;

    @SerializedName("linkTxt")
    public String linkTxt;

    @SerializedName("linkUrl")
    public String linkUrl;

    @SerializedName("gaStr")
    public String gaStr;

    @SerializedName("closeGaStr")
    public String closeGaStr;
}
