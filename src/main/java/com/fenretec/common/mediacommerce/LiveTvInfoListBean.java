/*
 * Gson model holding result fields under "head" (not "header" as in LiveTalkBean) and a body with
 * two MediaPanBean panels, keyed liveTvInfoObj and oneTvInfoObj.
 */
package com.fenretec.common.mediacommerce;

import com.google.gson.annotations.SerializedName;

public class LiveTvInfoListBean {
    public static class BodyBean {
        @SerializedName("liveTvInfoObj")
        public MediaPanBean liveTvInfoObj;

        @SerializedName("oneTvInfoObj")
        public MediaPanBean oneTvInfoObj;
    }

    public static class Head {
        @SerializedName("resultCode")
        public String resultCode;
        @SerializedName("trName")
        public String trName;
        @SerializedName("resultMsg")
        public String resultMsg;
        @SerializedName("resTime")
        public String resTime;
    }

    @SerializedName("body")
    public BodyBean body;

    @SerializedName("head")
    public Head head;
}
