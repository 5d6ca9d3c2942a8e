/*
 * Product item with the same four extra String fields as f_n_rnk_frst_ord_prd_item_bean: wishYn,
 * salePercent, imgUrl and saleStatCd.
 */
package com.fenretec.common.unit_new.bean.rnk;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class f_n_rnk_spdp_divoj_prd_item_bean extends common_new_product_bean {
    @SerializedName("wishYn")
    public String wishYn;
    @SerializedName("salePercent")
    public String salePercent;
    @SerializedName("imgUrl")
    public String imgUrl;
    @SerializedName("saleStatCd")
    public String saleStatCd;
}
