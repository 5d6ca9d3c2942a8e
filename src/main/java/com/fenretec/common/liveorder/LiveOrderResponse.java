package com.fenretec.common.liveorder;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Broadcasts of one live-order tab: a page per broadcast (its state, "0" on air, "1" next, and its goods with
 * the direct-order page) and the timeline over them (time, title, mobile-live flag, log string).
 */
public class LiveOrderResponse extends BaseResponse {

    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        @SerializedName("dataList")
        public ArrayList<LiveOrderItem> dataList;

        @SerializedName("timelineInfo")
        public ArrayList<TimelineItem> timelineInfo;
    }

    public static class LiveOrderItem implements Serializable {
        @SerializedName("bdctInfo")
        public BdctInfo bdctInfo;

        @SerializedName("productInfo")
        public product_info_bean productInfo;

        @SerializedName("baroOrderInfo")
        public product_info_bean.BaroOrderInfo baroOrderInfo;
    }

    public static class BdctInfo implements Serializable {
        @SerializedName("bdctStatFlag")
        public String bdctStatFlag;

        @SerializedName("bdctStatTxt")
        public String bdctStatTxt;
    }

    public static class TimelineItem implements Serializable {
        @SerializedName("bdTime")
        public String bdTime;

        @SerializedName("title")
        public String title;

        @SerializedName("mobileFlagYn")
        public String mobileFlagYn;

        @SerializedName("gaStr")
        public String gaStr;
    }
}
