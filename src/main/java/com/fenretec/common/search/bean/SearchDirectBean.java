/*
 * Wraps a direct-search response: the body gives a boolean result_cd and two redirect addresses,
 * one for the app and one for the web.
 */
package com.fenretec.common.search.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

public class SearchDirectBean extends BaseResponse {
    @SerializedName("body")
    public BodyBean body;

    public class BodyBean {
        @SerializedName("result_cd")
        public boolean result_cd;
        @SerializedName("redirectURL_App")
        public String redirectURL_App;
        @SerializedName("redirectURL_Web")
        public String redirectURL_Web;
    }
}
