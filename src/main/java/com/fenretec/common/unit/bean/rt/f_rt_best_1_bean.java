/*
 * Gson-mapped holder for a "categoryList" array, each entry with off and on image URLs, dispGrpNm,
 * gaStr and linkUrl; selection state sits beside the data.
 */
package com.fenretec.common.unit.bean.rt;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class f_rt_best_1_bean {

    @SerializedName("categoryList")
    public ArrayList<categoryList> categoryList;

    /**
     * Not annotated, so it keeps 0, the first category, unless the JSON carries a selectIndex key.
     */
    public int selectIndex = 0;

    public static class categoryList {

        @SerializedName("ctgImgUrlOff")
        public String ctgImgUrlOff;

        @SerializedName("ctgImgUrlOn")
        public String ctgImgUrlOn;

        @SerializedName("dispGrpNm")
        public String dispGrpNm;

        @SerializedName("gaStr")
        public String gaStr;

        @SerializedName("linkUrl")
        public String linkUrl;

        public boolean isSelect = false;
    }
}
