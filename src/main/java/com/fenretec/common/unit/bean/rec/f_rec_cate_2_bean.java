/*
 * Gson model for a list of entries, each with a title, a tracking string and a URL. It also holds
 * a selectIndex starting at 0, and each entry has an isSelect flag starting false.
 */
package com.fenretec.common.unit.bean.rec;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class f_rec_cate_2_bean {

    @SerializedName("list")
    public ArrayList<f_rec_cate_2_list> list;

    public int selectIndex = 0;

    public static class f_rec_cate_2_list {
        @SerializedName("title")
        public String title;
        @SerializedName("gaStr")
        public String gaStr;
        @SerializedName("url")
        public String url;

        public boolean isSelect = false;
    }
}
