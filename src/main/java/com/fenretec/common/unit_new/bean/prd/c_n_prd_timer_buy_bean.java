/*
 * Response model extending BaseResponse. Its body object carries the alertMsg, isBuyYn and alertGa
 * strings.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

import java.io.Serializable;

public class c_n_prd_timer_buy_bean extends BaseResponse {


    @SerializedName("body")
    public BodyBean body;

    public class BodyBean implements Serializable {
        @SerializedName("alertMsg")
        public String alertMsg;

        /**
         * Kept as a String, so compare its text rather than treating it as a boolean; it is null
         * when the key is absent.
         */
        @SerializedName("isBuyYn")
        public String isBuyYn;

        @SerializedName("alertGa")
        public String alertGa; // GA 태그
    }

}
