/*
 * A response model that adds the ret_msg string to the fields of BaseResponse.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

public class ResponseBnrCoupon extends BaseResponse {

    @SerializedName("ret_msg")
    public String ret_msg;

}
