/*
 * Gson model of a response that extends BaseResponse. Its "body" object carries only a result code
 * and a result message, both kept as strings.
 */
package com.fenretec.common.unit.bean.etc;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

import java.io.Serializable;

public class ResponseMbrCouDown extends BaseResponse {

    @SerializedName("body")
    public BodyBean body;

    public class BodyBean implements Serializable {
        @SerializedName("resultCd")
        public String resultCd;

        @SerializedName("resultMsg")
        public String resultMsg;
    }
}
