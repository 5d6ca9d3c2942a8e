/*
 * Gson-mapped response envelope whose header carries result code, message, forward URL, timestamp
 * and transaction name.
 */
package com.fenretec.common.base;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse implements Serializable {
    public ResponseHeader header;

    public class ResponseHeader implements Serializable {
        @SerializedName("forwardUrl")
        public String forwardUrl;

        @SerializedName("resTime")
        public String resTime;

        @SerializedName("resultCode")
        public String resultCode;

        @SerializedName("resultMsg")
        public String resultMsg;

        @SerializedName("trName")
        public String trName;
    }

    /**
     * Succeeds only when a header exists and its resultCode is exactly "0000"; a missing header
     * counts as failure.
     */
    public boolean isSuccess() {
        return header != null && "0000".equals(header.resultCode);
    }
}
