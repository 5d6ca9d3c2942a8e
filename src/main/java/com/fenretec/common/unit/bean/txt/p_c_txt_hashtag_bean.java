/*
 * Gson-mapped "list" of entries, each a txt, linkUrl and gaStr; the list starts empty, so a
 * missing key leaves it non-null rather than null.
 */
package com.fenretec.common.unit.bean.txt;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class p_c_txt_hashtag_bean {


    @SerializedName("list")
    public ArrayList<list> list = new ArrayList<>();

    public static class list {

        @SerializedName("txt")
        public String txt;

        @SerializedName("linkUrl")
        public String linkUrl;

        @SerializedName("gaStr")
        public String gaStr;
    }
}
