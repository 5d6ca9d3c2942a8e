/*
 * Extends BaseResponse, with Gson writing the body key into a private field through reflection.
 * getBody exposes that field read-only, and the nested BodyBean likewise keeps the ssoTkn token
 * and three flag strings private, with getters only.
 */
package com.fenretec.common.lottewebview.data;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

public class SsoUserInfoBean extends BaseResponse {


    @SerializedName("body")
    private BodyBean body;

    /**
     * Returns null when the response lacks a body key, so a chained call such as
     * getBody().getSsoTkn() needs a null check first.
     */
    public BodyBean getBody() {
        return body;
    }

    /**
     * With no setters, these values come only from deserialization.
     */
    public static class BodyBean {
        @SerializedName("ssoTkn")
        private String ssoTkn;
        @SerializedName("lpointRegularYn")
        private String lpointRegularYn;
        @SerializedName("loginYn")
        private String loginYn;
        @SerializedName("autoLoginYn")
        private String autoLoginYn;

        public String getAutoLoginYn() {
            return autoLoginYn;
        }

        public String getLoginYn() {
            return loginYn;
        }

        public String getLpointRegularYn() {
            return lpointRegularYn;
        }

        public String getSsoTkn() {
            return ssoTkn;
        }
    }

}
