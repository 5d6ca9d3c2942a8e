/*
 * Gson model of a search URL and a list of entries, each with a banner title and a gaStr.
 */
package com.fenretec.common.unit.bean.etc;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class f_etc_srch_bean {

    @SerializedName("searchUrl")
    public String searchUrl;

    @SerializedName("list")
    public ArrayList<srch_list> list;

    public static class srch_list {
        @SerializedName("txtBnrTit")
        public String txtBnrTit;

        @SerializedName("gaStr")
        public String gaStr;
    }
}
