/*
 * Extends BaseResponse with a body whose single primitive boolean logoutYn Gson fills. When that
 * key is absent, the value stays false.
 */
package com.fenretec.common.lottewebview.data;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

public class getLogoutYnBean extends BaseResponse {

    @SerializedName("body")
    public LogoutYn body;

    public static class LogoutYn {

        @SerializedName("logoutYn")
        public boolean logoutYn;

    }


}
