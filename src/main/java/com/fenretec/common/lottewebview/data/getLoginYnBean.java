/*
 * Extends BaseResponse with a body holding loginYn and adultCertYn as primitive booleans, which
 * Gson sets from JSON true or false values.
 */
package com.fenretec.common.lottewebview.data;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

public class getLoginYnBean extends BaseResponse {

    @SerializedName("body")
    public LoginYn body;

    public static class LoginYn {

        /**
         * A missing key leaves the default false, which cannot be told apart from an explicit
         * false.
         */
        @SerializedName("loginYn")
        public boolean loginYn;
        
        @SerializedName("adultCertYn")
        public boolean adultCertYn;
    }


}
