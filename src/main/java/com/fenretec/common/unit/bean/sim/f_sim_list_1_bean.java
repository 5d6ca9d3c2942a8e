/*
 * Gson-mapped header with a title, totalMsg, a totalCnt string and a list of sort options, each a
 * title and URL.
 */
package com.fenretec.common.unit.bean.sim;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class f_sim_list_1_bean {

    @SerializedName("title")
    public String title;

    @SerializedName("totalMsg")
    public String totalMsg;

    @SerializedName("totalCnt")
    public String totalCnt;

    @SerializedName("sortList")
    public ArrayList<sortList> sortList;

    /**
     * Not annotated; starts at 0, the first sort option, unless the JSON has a selectIndex key.
     */
    public int selectIndex = 0;

    public static class sortList {

        @SerializedName("sortTitle")
        public String sortTitle;

        @SerializedName("sortUrl")
        public String sortUrl;
    }
}
