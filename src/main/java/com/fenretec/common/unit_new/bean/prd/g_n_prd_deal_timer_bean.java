/*
 * Gson model for a section that holds a titleMap and a dataList of item beans, with its item and
 * product types declared as nested static classes.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;
import com.fenretec.common.unit_new.bean.common.common_new_reset_bean;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

public class g_n_prd_deal_timer_bean extends common_new_reset_bean {
    @SerializedName("titleMap")
    public common_new_title_bean titleMap;
    @SerializedName("dataList")
    public ArrayList<g_n_prd_deal_timer_item_bean> dataList;


    /**
     * Being static, it can be built without an enclosing g_n_prd_deal_timer_bean instance; it
     * pairs a VideoInfo with the goodsInfo type below.
     */
    public static class g_n_prd_deal_timer_item_bean {
        @SerializedName("playerInfo")
        public VideoInfo playerInfo;
        /**
         * The type here resolves to the nested goodsInfo class of this file.
         */
        @SerializedName("goodsInfo")
        public goodsInfo goodsInfo;
        public boolean isEmpty;
    }

    /**
     * Declares no fields of its own, so it carries only the common product fields.
     */
    public static class goodsInfo extends common_new_product_bean {
    }
}
