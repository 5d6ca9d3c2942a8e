/*
 * Gson model whose dataList holds entries with tabTxt, apiUrl and gaStr read from JSON, and whose
 * selectIndex picks one entry.
 */
package com.fenretec.common.unit_new.bean.rnk;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class f_n_rnk_age_kwd_1_bean {
    /**
     * Starts at 0, the first dataList entry, and has no annotation, so Gson matches it by its
     * field name.
     */
    public int selectIndex     = 0;
    @SerializedName("dataList")
    public ArrayList<dataList> dataList;
    public class dataList {
        @SerializedName("apiUrl")
        public String apiUrl;
        @SerializedName("gaStr")
        public String gaStr;
        @SerializedName("tabTxt")
        public String tabTxt;
        /**
         * Per-entry flag that starts as false.
         */
        public boolean isSelect    = false;
    }
}
