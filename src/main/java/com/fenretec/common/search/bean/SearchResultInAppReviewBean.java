/*
 * Holds a flat response with result, gaStr and isLogin, all as strings and with no nested body;
 * isLogin is a string, not a boolean.
 */
package com.fenretec.common.search.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

public class SearchResultInAppReviewBean extends BaseResponse {
    @SerializedName("result")
    public String result;
    @SerializedName("gaStr")
    public String gaStr;
    @SerializedName("isLogin")
    public String isLogin;
}
