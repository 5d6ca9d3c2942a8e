/*
 * Gson maps the "body" object of a wish response onto the nested BodyBean, which holds snake_case
 * result code and message, toast text, button title and link.
 */
package com.fenretec.common.main.bean.wish_alarm;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

public class wish_bean extends BaseResponse {

    /**
     * Uses the same JSON keys as the crowdfunding encore body, with its own copy of the fields.
     */
    public class BodyBean {
        @SerializedName("result_msg")
        public String result_msg ;

        @SerializedName("result_cd")
        public String result_cd ;

        @SerializedName("toast_msg")
        public String toast_msg ;

        @SerializedName("button_title")
        public String button_title ;

        @SerializedName("link")
        public String link ;

    }

    @SerializedName("body")
    public BodyBean body;
    /**
     * Leaves body null until Gson assigns it.
     */
    public wish_bean() {
    }


}
