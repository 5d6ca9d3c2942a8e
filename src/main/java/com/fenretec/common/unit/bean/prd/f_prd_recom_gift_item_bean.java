/*
 * Response wrapper with a meta block and fields for the "data" key. It also defines the gift item
 * type that the recommendation beans share.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.List;

public class f_prd_recom_gift_item_bean {

    @SerializedName("meta")
    public MetaBean meta;

    @SerializedName("data")
    public List<f_prd_recom_gift_item> list;

    @SerializedName("data")
    public f_prd_recom_gift_item data;

    public static class f_prd_recom_gift_item extends product_info_bean{

        @SerializedName("giftBtnLinkUrl")
        public String giftBtnLinkUrl;

        /**
         * This field has no annotation, so it defaults to false unless the JSON carries an
         * "isEmpty" key.
         */
        public boolean isEmpty = false;
    }
}
