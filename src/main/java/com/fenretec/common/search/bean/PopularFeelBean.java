/*
 * Wraps a response whose body combines a popular-query block under "arktranspop", the two style
 * keyword levels from FeelingBean under "style", and a ga object.
 */
package com.fenretec.common.search.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;
import com.fenretec.common.main.bean.common.common_ga_bean;

public class PopularFeelBean extends BaseResponse {
    @SerializedName("body")
    public BodyBean body;

    public static class BodyBean {
        @SerializedName("arktranspop")
        public PopularBean arktranspop;
        @SerializedName("style")
        public FeelingBean style;
        @SerializedName("ga")
        public common_ga_bean ga;
    }
}
