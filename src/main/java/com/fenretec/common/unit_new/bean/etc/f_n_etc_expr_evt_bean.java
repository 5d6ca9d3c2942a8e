/*
 * Maps a JSON object with one buttonText and a dataList of event entries. Each entry holds only
 * String fields: names, status, count, images, link, colors and gaStr strings. No value is parsed
 * or checked on read, and missing keys stay null.
 */
package com.fenretec.common.unit_new.bean.etc;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class f_n_etc_expr_evt_bean {

    @SerializedName("buttonText")
    public String buttonText;

    @SerializedName("dataList")
    public ArrayList<evtInfo> dataList;

    /**
     * A non-static inner class, so every evtInfo is tied to an enclosing f_n_etc_expr_evt_bean;
     * code that builds one directly must write outer.new evtInfo().
     */
    public class evtInfo {
        @SerializedName("evtNo")
        public String evtNo;
        @SerializedName("evtNm")
        public String evtNm;

        @SerializedName("payPrct")
        public String payPrct;


        @SerializedName("winAncmDt")
        public String winAncmDt;

        @SerializedName("eventStatus")
        public String eventStatus;

        @SerializedName("totalcnt")
        public String totalcnt;

        @SerializedName("giftGoodsNm")
        public String giftGoodsNm;

        @SerializedName("goodsImgUrl")
        public String goodsImgUrl;

        @SerializedName("goodsWideImgUrl")
        public String goodsWideImgUrl;

        /**
         * Each entry has its own buttonText beside the bean-level one; nothing here chooses
         * between them.
         */
        @SerializedName("buttonText")
        public String buttonText;

        @SerializedName("linkUrl")
        public String linkUrl;

        @SerializedName("strSbscSgtEndDtime")
        public String strSbscSgtEndDtime;
        @SerializedName("strSbscSgtStrtDtime")
        public String strSbscSgtStrtDtime;

        @SerializedName("eventStatusNm")
        public String eventStatusNm;

        @SerializedName("stapTxtFontColor")
        public String stapTxtFontColor;
        @SerializedName("stapTxtBgColor")
        public String stapTxtBgColor;

        @SerializedName("gaStr")
        public String gaStr;
        @SerializedName("gaStr1")
        public String gaStr1;
        @SerializedName("gaStr2")
        public String gaStr2;

        @SerializedName("cntAdditionalText")
        public String cntAdditionalText;


    }

}
