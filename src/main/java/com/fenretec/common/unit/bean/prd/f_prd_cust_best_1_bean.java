/*
 * Category tab model holding a title, a subtitle and a ctgList of categories, each with its own
 * API URL. It also records which tab is selected.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class f_prd_cust_best_1_bean {

    @SerializedName("txtBnrTit")
    public String txtBnrTit;

    @SerializedName("txtBnrSub")
    public String txtBnrSub;

    @SerializedName("ctgList")
    public ArrayList<categoryList> ctgList;

    /**
     * isSelect is client state kept on each entry, apart from the JSON keys below it.
     */
    public static class categoryList {
        public boolean isSelect = false;
        @SerializedName("apiUrl")
        public String apiUrl;
        @SerializedName("gaStr")
        public String gaStr;
        @SerializedName("ctgTxt")
        public String ctgTxt;
        @SerializedName("ctgImgUrl")
        public String ctgImgUrl;
    }

    /**
     * An index into ctgList, so it must be below ctgList.size() when used; with 4 categories, the
     * valid values are 0 to 3.
     */
    public int selectIndex = 0;//기본:0
}
