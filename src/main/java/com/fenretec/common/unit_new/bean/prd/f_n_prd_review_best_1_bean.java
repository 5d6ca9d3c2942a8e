/*
 * Gson model for a category header. It holds titleMap, a dataList object whose categoryInfo array
 * lists numbered, named categories with GA strings, and a selectIndex that starts at 0.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

public class f_n_prd_review_best_1_bean {
    @SerializedName("titleMap")
    public common_new_title_bean titleMap;

    @SerializedName("dataList")
    public categoryInfo dataList;
    public int selectIndex = 0;

    public static class categoryInfo {
        @SerializedName("categoryInfo")
        public ArrayList<categoryInfoItem> categoryInfo;
    }

    public static class categoryInfoItem {
        @SerializedName("cateNo")
        public String cateNo;
        @SerializedName("cateNm")
        public String cateNm;
        @SerializedName("gaStr")
        public String gaStr;

        /**
         * Per-item selection flag, unannotated and false after construction.
         */
        public boolean isSelect = false;

        /**
         * Explicit no-argument constructor; it leaves isSelect at its initial value, false.
         */
        public categoryInfoItem() {
        }

    }
}
