/*
 * Gson-mapped list of entries with gaStr, ctgNo, ctgTxt and two image URLs, plus selection state:
 * a selectYn string on each entry, defaulting to "N", along with selectIndex and sel_row/sel_col,
 * which start at -1.
 */
package com.fenretec.common.unit.bean.dvpr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class common_dvpr_txt_bean {

    /**
     * Static fields are skipped by Gson by default, and one value is shared by this class, every
     * subclass and all of their instances.
     */
    public static int firstLeftPadding = 0;
    public static int firstPosIdx = -1;

    public static class list {
        @SerializedName("gaStr")
        public String gaStr;
        @SerializedName("ctgNo")
        public String ctgNo;
        @SerializedName("ctgTxt")
        public String ctgTxt;

        public String selectYn = "N";
        @SerializedName("ctgImgUrl")
        public String ctgImgUrl;
        @SerializedName("ctgImgUrlOn")
        public String ctgImgUrlOn;
    }

    @SerializedName("list")
    public ArrayList<list> list;
    public int selectIndex = 0;
    public int sel_row = -1;
    public int sel_col = -1;
}
