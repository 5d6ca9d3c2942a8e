/*
 * Gson maps a JSON response's "body" object onto the nested BodyBean, whose five string fields
 * hold the result code and message, toast text, button title and link.
 */
package com.fenretec.common.main.bean.crdfund;

import com.google.gson.annotations.SerializedName;

public class crdfund_encore_bean {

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
     * Leaves body null, so it stays null when the JSON has no "body" key.
     */
    public crdfund_encore_bean() {
    }
}
