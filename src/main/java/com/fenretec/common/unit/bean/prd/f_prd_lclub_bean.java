/*
 * Holds a link URL, a gaStr and a product list for this unit.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.ArrayList;

public class f_prd_lclub_bean {//엘클럽
    @SerializedName("linkUrl")
    public String linkUrl;

    @SerializedName("gaStr")
    public String gaStr;

    /**
     * The field starts as an empty list, so a missing key leaves it empty rather than null.
     */
    @SerializedName("list")
    public ArrayList<product_info_bean> list = new ArrayList<>();
}
