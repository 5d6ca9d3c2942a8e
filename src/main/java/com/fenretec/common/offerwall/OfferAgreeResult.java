/*
 * Gson-mapped reply to the offerwall agreement update; PointMarket treats only the exact string
 * "true" in result_success as success.
 */
package com.fenretec.common.offerwall;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

/**
 * 오퍼월 동의 업데이트 결과
 *
 */

public class OfferAgreeResult extends BaseResponse {

    @SerializedName("result_msg")
    public String result_msg;

    @SerializedName("result_success")
    public String result_success;

    @SerializedName("useYn")
    public String useYn;

}
