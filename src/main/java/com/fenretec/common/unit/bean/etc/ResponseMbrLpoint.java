/*
 * Gson model of a response that extends BaseResponse. Its "body" object holds realAmt next to a
 * result code and message.
 */
package com.fenretec.common.unit.bean.etc;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

import java.io.Serializable;

public class ResponseMbrLpoint extends BaseResponse {

    @SerializedName("body")
    public BodyBean body;

    public class BodyBean implements Serializable {
        /**
         * realAmt is read as a String, so the caller must parse it before doing any arithmetic.
         */
        @SerializedName("realAmt")
        public String realAmt;

        @SerializedName("resultCd")
        public String resultCd;

        @SerializedName("resultMsg")
        public String resultMsg;
    }
}
