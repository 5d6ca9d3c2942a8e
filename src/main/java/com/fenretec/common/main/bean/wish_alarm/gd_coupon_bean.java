/*
 * Adds a result code, message and plain string result to the shared base response that Gson fills
 * for a coupon call.
 */
package com.fenretec.common.main.bean.wish_alarm;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

public class gd_coupon_bean extends BaseResponse {



    @SerializedName("resultCd")
    public  String resultCd;

    @SerializedName("resultMsg")
    public  String resultMsg;

    @SerializedName("result")
    public  String result;

    /**
     * Creates an instance with all three fields null.
     */
    public gd_coupon_bean() {

    }
}
