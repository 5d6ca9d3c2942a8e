/*
 * Titled container whose goodsList array holds gift item beans; each item is a product with a gift
 * button link.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class c_prd_wide_swp_gift_bean {
    @SerializedName("title")
    public String title;

    @SerializedName("goodsList")
    public ArrayList<c_prd_wide_swp_gift_item_bean> goodsList;
}
