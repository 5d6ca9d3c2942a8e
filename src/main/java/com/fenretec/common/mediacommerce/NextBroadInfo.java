/*
 * Gson model of a next-broadcast response. The head carries the result code, message, response
 * time and transaction name, and the body carries the next program for the live, one-TV and mobile
 * channels. The mobile channel comes both as a single item and as a list of the same type. Every
 * value is a String except pgmCnt, so start, end and display times stay as text here.
 */
package com.fenretec.common.mediacommerce;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NextBroadInfo     {
    @SerializedName("head")
    public Head head;
    @SerializedName("body")
    public BodyBean body;

    public static class Head {
        @SerializedName("resultCode")
        public String resultCode;
        @SerializedName("resultMsg")
        public String resultMsg;
        @SerializedName("resTime")
        public String resTime;
        @SerializedName("trName")
        public String trName;
    }

    public static class BodyBean {
        /**
         * Any of these body fields stays null when its key is missing from the response.
         */
        @SerializedName("nextLiveTvInfo")
        public BroadInfoLive nextLiveTvInfo;
        @SerializedName("nextOneTvInfo")
        public BroadInfoOneTV nextOneTvInfo;
        @SerializedName("nextMobileTvInfo")
        public BroadInfoMobile nextMobileTvInfo;
        @SerializedName("nextMobileTvInfoList")
        public ArrayList<BroadInfoMobile> nextMobileTvInfoList;
    }

    public static class BroadInfoLive {
        @SerializedName("bd_prgm_id")  public String bd_prgm_id  ;
        @SerializedName("bd_start_dt")  public String bd_start_dt ;
        @SerializedName("bd_end_dt")  public String bd_end_dt  ;
    }

    public static class BroadInfoOneTV {
        @SerializedName("otv_prgm_id")  public String otv_prgm_id  ;
        @SerializedName("otv_start_dt")  public String otv_start_dt ;
        @SerializedName("otv_end_dt")  public String otv_end_dt  ;
    }

    public static class BroadInfoMobile {
        @SerializedName("mtv_prgm_id") public String mtv_prgm_id  ;
        @SerializedName("mtv_link_url") public String mtv_link_url  ;
        @SerializedName("mtv_goods_title") public String mtv_goods_title  ;
        @SerializedName("mtv_goods_img_url") public String mtv_goods_img_url  ;
        @SerializedName("mtv_prgm_nm") public String mtv_prgm_nm  ;
        @SerializedName("mtv_start_dt") public String mtv_start_dt;
        @SerializedName("mtv_end_dt") public String mtv_end_dt ;

        @SerializedName("mtv_toast_live") public String mtv_toast_live ;
        @SerializedName("mtv_toast_before") public String mtv_toast_before ;
        @SerializedName("mtv_front_dt") public String mtv_front_dt ;

        @SerializedName("rank") public String rank ;

        /**
         * This field has no SerializedName, so Gson maps it by the field name pgmCnt and leaves it
         * at 0 when the key is absent.
         */
        public int pgmCnt ;
    }
}
