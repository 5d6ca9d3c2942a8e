/*
 * Gson target for the price filter section: bounds as Strings plus a separate weblog object for
 * the price search button.
 */
package com.fenretec.common.subnative.filter.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

public class search_detail_result_price_info_bean extends search_detail_result_common_info_bean {
    /*******************************************************************************************************************
     * 변수
     *******************************************************************************************************************/
    @SerializedName("min_price")
    public String min_price;
    /**
     * Both bounds are text, so callers parse them and must handle null or non-numeric values
     * themselves.
     */
    @SerializedName("max_price")
    public String max_price;
    @SerializedName("searchPriceBtnWeblog")
    public common_weblog_bean searchPriceBtnWeblog;
}
