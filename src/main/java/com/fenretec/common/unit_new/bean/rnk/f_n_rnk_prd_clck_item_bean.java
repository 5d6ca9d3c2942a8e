/*
 * Product item that adds a rank change value and its type, both Strings, to
 * common_new_product_bean.
 */
package com.fenretec.common.unit_new.bean.rnk;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class f_n_rnk_prd_clck_item_bean extends common_new_product_bean {
    @SerializedName("chgRnk")
    public String chgRnk;
    @SerializedName("chgRnkType")
    public String chgRnkType;
    /**
     * Local flag that starts as false and has no JSON key annotation.
     */
    public boolean isEmpty                = false;
}
