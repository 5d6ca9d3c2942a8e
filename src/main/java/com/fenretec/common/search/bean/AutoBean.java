/*
 * Models an autocomplete search response. The body holds the typed keyword, a response status and
 * a list of result groups, each with its own total count and item list. Annotated fields are read
 * from the JSON keys named in @SerializedName, and counts arrive as strings.
 */
package com.fenretec.common.search.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.base.BaseResponse;
import com.fenretec.common.search.RecentKeyword;

import java.util.ArrayList;

public class AutoBean extends BaseResponse {
    @SerializedName("body")
    public BodyBean body;

    public static class ItemsBean {
        @SerializedName("keyword")
        public String keyword;
        @SerializedName("type")
        public String type;
        @SerializedName("linkname")
        public String linkname;
        @SerializedName("linkurl")
        public String linkurl;
        @SerializedName("gaStr")
        public String gaStr;
        @SerializedName("count")
        public String count;
        @SerializedName("hkeyword")
        public String hkeyword;

        /**
         * These fields carry no JSON key annotation and hold per-item display state, such as the
         * input keyword, a recent-keyword entry and an item type; moveItemCount starts at 0.
         */
        public String inputKeyWord;
        public int moveItemCount = 0;
        public RecentKeyword recentItem;
        public int itemType;
        public int brandSubType;
        public boolean isDevided;
    }

    public static class ResultBean {
        @SerializedName("totalcount")
        public String totalcount;
        @SerializedName("items")
        public ArrayList<ItemsBean> items;
    }

    public class BodyBean {
        @SerializedName("inputkeyword")
        public String inputkeyword;
        @SerializedName("result")
        public ArrayList<ResultBean> result;
        @SerializedName("responsestatus")
        public String responsestatus;

    }
}
