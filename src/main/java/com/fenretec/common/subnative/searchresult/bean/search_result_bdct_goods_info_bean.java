/*
 * Gson-mapped list of broadcast goods, where each item is a product_info_bean extended with bdDate
 * and bdctEndTime strings.
 */
package com.fenretec.common.subnative.searchresult.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.ArrayList;

public class search_result_bdct_goods_info_bean {

    /**
     * Being a static nested class, an item can be created without an instance of the outer bean.
     */
    public static class search_result_bdct_goods_info_item_bean extends product_info_bean {

        //방송상품 제공날짜
        @SerializedName("bdDate")
        public String bdDate;

        //방송상품 종료일 표시
        @SerializedName("bdctEndTime")
        public String bdctEndTime;
    }

    @SerializedName("bdctGoodsList")
    public ArrayList<search_result_bdct_goods_info_item_bean> bdctGoodsList;

    /**
     * The constructor starts bdctGoodsList as an empty list, so reading it before any data arrives
     * gives size zero rather than null.
     */
    public search_result_bdct_goods_info_bean() {
        bdctGoodsList = new ArrayList<search_result_bdct_goods_info_item_bean>();
    }
}
