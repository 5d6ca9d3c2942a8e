/*
 * Gson model with a title, a more-text string and a list of entries. Each entry holds an image, a
 * title, button text and a link, a tracking string and its own goodsList of small product records
 * with a number, an image, a URL and a tracking string.
 */
package com.fenretec.common.unit.bean.rec;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class f_rec_conts_bean {

    @SerializedName("title")
    public String title;

    @SerializedName("moreTxt")
    public String moreTxt;

    @SerializedName("list")
    public ArrayList<list> list = new ArrayList<list>();

    /**
     * Unlike goodsList, this is an inner non-static class, so creating one with new needs an
     * enclosing f_rec_conts_bean instance.
     */
    public class list {

        @SerializedName("spdpImgUrl")
        public String spdpImgUrl;

        @SerializedName("spdpTit")
        public String spdpTit;

        @SerializedName("btnTxt")
        public String btnTxt;

        @SerializedName("btnLinkUrl")
        public String btnLinkUrl;

        @SerializedName("gaStr")
        public String gaStr;

        @SerializedName("goodsList")
        public ArrayList<goodsList> goodsList;
    }

    public static class goodsList {

        @SerializedName("goodsNo")
        public String goodsNo;

        @SerializedName("goodsImgUrl")
        public String goodsImgUrl;

        @SerializedName("goodsUrl")
        public String goodsUrl;

        @SerializedName("gaStr")
        public String gaStr;
    }
}
