/*
 * Wraps a recommendation response. The body carries a data block with a result code, a total count
 * and a list of plain word strings, plus a ga object, a title, input text and a Query list.
 */
package com.fenretec.common.search.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;
import com.fenretec.common.main.bean.common.common_ga_bean;

import java.util.ArrayList;

public class RecommendedBean extends BaseResponse {
    @SerializedName("body")
    public BodyBean body;

    public static class BodyBean {
        @SerializedName("data")
        public DataBean data;
        @SerializedName("ga")
        public common_ga_bean ga;
        /**
         * Reuses PopularBean.QueryData, so entries here share the popular-query field layout.
         */
        @SerializedName("Query")
        public ArrayList<PopularBean.QueryData> Query;
        @SerializedName("inputTxt")
        public String inputTxt;
        @SerializedName("title")
        public String title;
    }

    public static class DataBean {
        @SerializedName("resultcode")
        public String resultcode;
        @SerializedName("totalcount")
        public String totalcount;
        @SerializedName("word")
        public ArrayList<String> word;
    }
}
