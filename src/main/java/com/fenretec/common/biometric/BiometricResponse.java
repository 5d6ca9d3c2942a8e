/*
 * Gson model that adds a body with pre_device, result_yn and result_msg string fields to
 * BaseResponse.
 */
package com.fenretec.common.biometric;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

public class BiometricResponse extends BaseResponse {
    @SerializedName("body")
    public ResponseBody2 body;

    public class ResponseBody2 {

        @SerializedName("pre_device")
        public String pre_device;

        @SerializedName("result_yn")
        public String result_yn;

        @SerializedName("result_msg")
        public String result_msg;

    }
}
