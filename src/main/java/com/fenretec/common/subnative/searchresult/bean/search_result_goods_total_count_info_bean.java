package com.fenretec.common.subnative.searchresult.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 결과내재검색 정렬 변경시 내려오는 상품수
 */
public class search_result_goods_total_count_info_bean {

    /**
     * The count arrives as a String; parse it before numeric use.
     */
    @SerializedName("totCount")
    public String totCount;
}
