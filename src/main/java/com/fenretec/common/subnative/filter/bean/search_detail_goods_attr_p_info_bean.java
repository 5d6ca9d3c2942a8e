/*
 * Gson target for a filter section of attribute values: the inherited title plus a list of
 * entries, each pairing a value number with a value name alongside the shared weblog fields.
 */
package com.fenretec.common.subnative.filter.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

import java.util.ArrayList;

public class search_detail_goods_attr_p_info_bean extends search_detail_result_common_info_bean {

    @SerializedName("goodsAttrList")
    public ArrayList<search_detail_goods_attr_p> goodsAttrList ;

    public class search_detail_goods_attr_p extends common_weblog_bean {
        @SerializedName("attrValNo")
        public String attrValNo        ;
        @SerializedName("attrValNm")
        public String attrValNm        ;
    }
}
