/*
 * Wraps a "list" of common_txt_bean entries, created empty so it stays non-null when the JSON has
 * no "list" key.
 */
package com.fenretec.common.unit.bean.txt;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class c_txt_news_bean {

    @SerializedName("list")
    public ArrayList<common_txt_bean> list = new ArrayList<>();
}
