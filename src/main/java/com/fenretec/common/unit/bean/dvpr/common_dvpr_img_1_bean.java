/*
 * Gson-mapped list of entries with gaStr, ctgNo, ctgTxt and an image URL, plus selection state: an
 * isSelect flag on each entry, starting false, and a selectIndex starting at 0.
 */
package com.fenretec.common.unit.bean.dvpr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class common_dvpr_img_1_bean {

    public static class list {
        @SerializedName("gaStr")
        public String gaStr;
        @SerializedName("ctgNo")
        public String ctgNo;
        @SerializedName("ctgTxt")
        public String ctgTxt;
        @SerializedName("ctgImgUrl")
        public String ctgImgUrl;

        public boolean isSelect = false;
    }


    @SerializedName("list")
    public ArrayList<list> list;
    public int selectIndex = 0;
}
