/*
 * Gson-mapped list of entries with gaStr, ctgNo, ctgNm, ctgImgUrl, ctgImgNm and ctgApiUrl, plus a
 * selectYn read from JSON that defaults to an empty string.
 */
package com.fenretec.common.unit.bean.dvpr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class f_dvpr_best_recom_1_bean {

    /**
     * Static, so Gson does not bind it, and one index is shared by every instance, including
     * instances of f_dvpr_cate_2row_1_bean, so setting it for one list changes it for all of them.
     */
    public static int selectIndex = 0;

    public static class list {
        @SerializedName("gaStr")
        public String gaStr;
        @SerializedName("ctgNo")
        public String ctgNo;
        @SerializedName("ctgNm")
        public String ctgNm;
        @SerializedName("ctgImgUrl")
        public String ctgImgUrl;
        @SerializedName("ctgImgNm")
        public String ctgImgNm;
        @SerializedName("ctgApiUrl")
        public String ctgApiUrl;

        @SerializedName("selectYn")
        public String selectYn = "";
    }

    @SerializedName("list")
    public ArrayList<list> list;

}
