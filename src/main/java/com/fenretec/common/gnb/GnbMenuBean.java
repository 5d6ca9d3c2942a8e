/*
 * Gson model for the navigation menu response, extending BaseResponse, with body holding two menu
 * lists, footer data, server URLs, an analytics flag and a web page popup. Every nested type
 * implements Serializable so the whole tree can pass through Java serialization.
 */
package com.fenretec.common.gnb;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class GnbMenuBean extends BaseResponse implements Serializable {


    @SerializedName("body")
    public BodyBean body;


    /**
     * A key missing from the JSON leaves its field null, so callers must null-check each part.
     */
    public static class BodyBean implements Serializable {

        @SerializedName("footer_201812")
        public footer_bean footer_201812;

        @SerializedName("ga_flag")
        public GAFlag ga_flag;

        /**
         * mediapanMenuList
         * 미디어팬 전용 메뉴
         */
        @SerializedName("mediapanMenuList")
        public List<menuListBean> mediapanMenuList;

        @SerializedName("menuList")
        public List<menuListBean> menuList;

        @SerializedName("serverUrl")
        public serverUrlBean serverUrl;

        @SerializedName("webPageOpen")
        public WebPopupBean webPageOpen;

    }


    public static class WebPopupBean implements Serializable {

        @SerializedName("url")
        public String url;

        @SerializedName("openFlag")
        public String openFlag;
    }

    public static class GAFlag implements Serializable{
        @SerializedName("ga_enabled")
        public String ga_enabled;
    }
}
