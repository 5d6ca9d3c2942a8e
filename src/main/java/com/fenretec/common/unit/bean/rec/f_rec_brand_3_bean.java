/*
 * Wraps a productList of plain product_info_bean items. The list stays null when the key is
 * absent.
 */
package com.fenretec.common.unit.bean.rec;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.ArrayList;

public class f_rec_brand_3_bean {

    @SerializedName("productList")
    public ArrayList<product_info_bean> productList;

}
