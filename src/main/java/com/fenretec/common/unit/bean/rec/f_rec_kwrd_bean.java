/*
 * Gson model for a title and a list of keyword entries, each with a name, a search URL and a
 * tracking string.
 */
package com.fenretec.common.unit.bean.rec;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class f_rec_kwrd_bean {

    @SerializedName("txtBnrTit")
    public String txtBnrTit;

    @SerializedName("list")
    public ArrayList<f_rec_kwrd_list> list;

    public static class f_rec_kwrd_list {
        @SerializedName("kwrdNm")
        public String kwrdNm;
        @SerializedName("kwrdSrchUrl")
        public String kwrdSrchUrl;
        @SerializedName("gaStr")
        public String gaStr;

        public String rank = "";
    }
}
