/*
 * Wraps an advertising response whose body pairs a text title with a list of product_info_bean
 * entries read from "productList".
 */
package com.fenretec.common.search.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.ArrayList;

public class SearchAdvertiseBean extends BaseResponse {
    @SerializedName("body")
    public BodyBean body;

    public static class BodyBean {
        @SerializedName("textTitle")
        public String textTitle;
        @SerializedName("productList")
        public ArrayList<product_info_bean> productList;
    }

}
