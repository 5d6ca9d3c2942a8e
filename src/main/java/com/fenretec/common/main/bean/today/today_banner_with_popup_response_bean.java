/*
 * Gson maps the "body" object of a response onto BodyBean, which holds a list of image and link
 * pairs and a result object with a show flag and a link.
 */
package com.fenretec.common.main.bean.today;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

import java.util.ArrayList;

public class today_banner_with_popup_response_bean extends BaseResponse {

    /**
     * One list entry: the image URL and the link URL paired with it.
     */
    public static class Data{
        @SerializedName("imgUrl")
        public String imgUrl;

        @SerializedName("linkUrl")
        public String linkUrl;
    }
    public static class resultBean{
        /**
         * Kept as a String, so callers must compare its text rather than read it as a boolean.
         */
        @SerializedName("showFlag")
        public  String showFlag;
        @SerializedName("linkUrl")
        public  String linkUrl;
    }
    public static class BodyBean{
        @SerializedName("data")
        public ArrayList<Data> data;

        @SerializedName("result")
        public resultBean result;
    }

    @SerializedName("body")
    public BodyBean body;
}
