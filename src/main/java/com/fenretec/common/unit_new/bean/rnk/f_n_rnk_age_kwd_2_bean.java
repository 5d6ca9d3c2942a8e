/*
 * Gson model for a keyword list that also inherits the fields of common_new_reset_bean. Each
 * dataList entry carries kwdNm, kwdRnk, kwdLinkUrl and gaStr, plus local isEmpty and isSelect
 * flags.
 */
package com.fenretec.common.unit_new.bean.rnk;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_reset_bean;

import java.util.ArrayList;

public class f_n_rnk_age_kwd_2_bean extends common_new_reset_bean {
    /**
     * Starts at 0, the first dataList entry.
     */
    public int selectIndex     = 0;
    @SerializedName("dataList")
    public ArrayList<dataList> dataList;

    //dataList
    public class dataList {
        @SerializedName("gaStr")
        public String gaStr;
        @SerializedName("kwdLinkUrl")
        public String kwdLinkUrl;
        @SerializedName("kwdNm")
        public String kwdNm;
        /**
         * The rank arrives as a String, so any numeric ordering has to parse it first.
         */
        @SerializedName("kwdRnk")
        public String kwdRnk;
        public boolean isEmpty    = false;
        public boolean isSelect    = false;
    }
}
