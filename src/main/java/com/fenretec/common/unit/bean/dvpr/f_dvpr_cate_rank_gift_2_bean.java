/*
 * Gson-mapped list of entries with gaStr, title, displayYN and url strings, each also holding a
 * selectYn that defaults to "N", plus selectIndex, sel_row and sel_col.
 */
package com.fenretec.common.unit.bean.dvpr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class f_dvpr_cate_rank_gift_2_bean {
	    public static class list {
	        @SerializedName("gaStr")
	        public String gaStr;
	        @SerializedName("title")
	        public String title;
	        @SerializedName("displayYN")
	        public String displayYN;
	        @SerializedName("url")
	        public String url;

	        public String selectYn = "N";
	    }

	    @SerializedName("list")
	    public ArrayList<list> list;
	    /**
	     * Unlike the static index in f_dvpr_best_recom_1_bean, these belong to each instance, and
	     * sel_row and sel_col start at -1.
	     */
	    public int selectIndex = 0;
	    public int sel_row = -1;
	    public int sel_col = -1;
}
