/*
 * Gson-mapped tab list, each tab with tabNm, linkUrl and gaStr, plus a selectIndex that starts on
 * the first tab.
 */
package com.fenretec.common.unit.bean.sim;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class f_sim_list_bean {

    @SerializedName("list")
    public ArrayList<tab_list> list;

    public int selectIndex = 0;

    public static class tab_list {
        @SerializedName("tabNm")
        public String tabNm;

        @SerializedName("linkUrl")
        public String linkUrl;

        @SerializedName("gaStr")
        public String gaStr;
    }
}
