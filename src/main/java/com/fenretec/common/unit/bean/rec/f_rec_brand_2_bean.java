/*
 * Gson model for a list of brand entries (name, number, tracking string, image URL, link), plus
 * selection and layout fields that have no @SerializedName.
 */
package com.fenretec.common.unit.bean.rec;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class f_rec_brand_2_bean {

    @SerializedName("brandList")
    public ArrayList<brandList> brandList;

    /**
     * Starts at 0, the first entry. Nothing in this class keeps it in step with the entries'
     * isSelect flags.
     */
    public int selectIndex = 0;

    /**
     * Starts at -1, outside every index of brandList, while firstLeftPadding starts at 0.
     */
    public int firstPosIdx = -1;
    public int firstLeftPadding = 0;

    public static class brandList {

        @SerializedName("brandNm")
        public String brandNm;

        @SerializedName("brandNo")
        public String brandNo;

        @SerializedName("gaStr")
        public String gaStr;

        @SerializedName("brandImgUrl")
        public String brandImgUrl;

        @SerializedName("url")
        public String url;

        public boolean isSelect = false;
    }

}
