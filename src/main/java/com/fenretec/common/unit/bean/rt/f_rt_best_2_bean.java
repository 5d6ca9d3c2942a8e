/*
 * Gson-mapped "subCategoryList" array plus view-side state for the selection, the first selected
 * position with its left offset, and the horizontal scroll.
 */
package com.fenretec.common.unit.bean.rt;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class f_rt_best_2_bean {

    @SerializedName("subCategoryList")
    public ArrayList<subCategoryList> subCategoryList;

    /**
     * Starts at -1, which matches no list index, unlike the 0 start of f_rt_best_1_bean.
     */
    public int selectIndex = -1;
    public int firstPosIdx = -1; // 선택된 첫번째 값의 index
    public int firstLeftPadding = 0; // 선택된 첫번째 값의 index 좌측
    public int scrollX = 0; // 스크롤 이후 scrollX

    public boolean isFirstBind = true;
    public boolean isScroll = false;

    public static class subCategoryList {

        /**
         * Stays a raw string; Gson does not turn it into a boolean.
         */
        @SerializedName("default_yn")
        public String default_yn;

        @SerializedName("dispGrpNm")
        public String dispGrpNm;

        @SerializedName("gaStr")
        public String gaStr;

        @SerializedName("linkUrl")
        public String linkUrl;

        public boolean isSelect = false;
    }
}
