/*
 * Like c_txt_news_bean, but a missing "list" key leaves the list null.
 */
package com.fenretec.common.unit.bean.txt;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class c_txt_sns_bean {

    @SerializedName("list")
    public ArrayList<common_txt_bean> list;
}
