/*
 * A common_new_product_bean extended with a gift button link and a client-side empty flag.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

public class f_dpr_2row_gift_2_item_bean extends common_new_product_bean {

    @SerializedName("giftBtnLinkUrl")
    public String giftBtnLinkUrl;

    /**
     * Defaults to false; because it has no annotation, a JSON "isEmpty" key would also set it.
     */
    public boolean isEmpty = false;
}
