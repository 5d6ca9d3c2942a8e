/*
 * Describes a brand product swipe section as Gson maps it from JSON: each list entry pairs a title
 * block with a dataList, and each data entry joins a product (goodsInfo) with brand ranking data.
 * Button labels and GA strings come from the reset base class.
 */
package com.fenretec.common.unit_new.bean.brd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_reset_bean;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

/**
 * 브랜드공통 상품 스와이프형 bean
 */
public class f_n_brd_prd_swp_bean extends common_new_reset_bean
{
    @SerializedName("list")
    public ArrayList<list_bean> list;

    public class list_bean
    {
        @SerializedName("titleMap")
        public common_new_title_bean titleMap;
        @SerializedName("dataList")
        public ArrayList<dataList_bean> dataList;
    }

    public class dataList_bean
    {
        @SerializedName("goodsInfo")
        public f_n_brd_prd_swp_item_bean goodsInfo;
        @SerializedName("brandInfo")
        public brandInfo brandInfo;

    }
    public class brandInfo
    {
        @SerializedName("brndRnk")
        public String brndRnk;
        @SerializedName("brndNo")
        public String brndNo;
    }
}
