package com.fenretec.common.liveorder;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Tabs of the live-order screen (ApiEndpoint.LIVEORDER_GNB): one menu a tab, with the path of its broadcast
 * list, whether it is the one selected at start ("Y") and its log strings (tab tap, page swipe, order, close).
 */
public class GnbResponse extends BaseResponse {

    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        @SerializedName("dataList")
        public ArrayList<GnbItem> dataList;
    }

    public static class GnbItem implements Serializable {
        @SerializedName("menuInfo")
        public MenuInfo menuInfo;
    }

    public static class MenuInfo implements Serializable {
        @SerializedName("menuNm")
        public String menuNm;

        @SerializedName("menuLinkUrl")
        public String menuLinkUrl;

        @SerializedName("selected")
        public String selected;

        @SerializedName("gaStr")
        public String gaStr;

        @SerializedName("gaStr1")
        public String gaStr1;

        @SerializedName("gaStr2")
        public String gaStr2;

        @SerializedName("gaStr3")
        public String gaStr3;
    }
}
