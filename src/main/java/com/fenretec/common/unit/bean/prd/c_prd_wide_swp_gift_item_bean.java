/*
 * A product_info_bean plus giftBtnLinkUrl, the link for the item's gift button, read from the key
 * of the same name.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

public class c_prd_wide_swp_gift_item_bean extends product_info_bean {
    @SerializedName("giftBtnLinkUrl")
    public String giftBtnLinkUrl;
}
