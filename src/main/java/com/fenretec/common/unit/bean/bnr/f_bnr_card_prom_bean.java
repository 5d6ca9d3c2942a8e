/*
 * A card promotion section: a title and two lists of the same card record type, list and tmrList,
 * each filled independently from the JSON.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class f_bnr_card_prom_bean {

    @SerializedName("list")
    public ArrayList<card_prom_bean> list;

    @SerializedName("title")
    public String title;

    /**
     * Uses the same record type as list; each list is null when its key is absent.
     */
    @SerializedName("tmrList")
    public ArrayList<card_prom_bean> tmrList;

    /**
     * One card entry: its image, name, texts, link and gaStr, with bgColor and txtColor kept as
     * strings, not parsed into colors.
     */
    public static class card_prom_bean {

        @SerializedName("cardImgUrl")
        public String cardImgUrl;

        @SerializedName("cardNm")
        public String cardNm;

        @SerializedName("cardFvr")
        public String cardFvr;

        @SerializedName("cardPromCond")
        public String cardPromCond;

        @SerializedName("cardPromDate")
        public String cardPromDate;

        @SerializedName("linkUrl")
        public String linkUrl;

        @SerializedName("gaStr")
        public String gaStr;

        @SerializedName("bgColor")
        public String bgColor;

        @SerializedName("txtColor")
        public String txtColor;

        @SerializedName("cardPromType")
        public String cardPromType;

        @SerializedName("cardFvrSubTxt")
        public String cardFvrSubTxt;

    }

}
