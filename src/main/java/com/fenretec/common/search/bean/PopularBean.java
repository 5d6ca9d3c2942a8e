/*
 * Holds a popular-query payload: Data carries a make time and a Query list whose entries give an
 * id, content, an updown marker, a count and goods and image numbers, all as strings.
 */
package com.fenretec.common.search.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PopularBean {
    @SerializedName("Data")
    public PopularData Data;
    /**
     * title and inputTxt have no annotation and sit beside Data rather than inside it.
     */
    public String title;
    public String inputTxt;

    public static class PopularData {
        @SerializedName("MakeTime")
        public String MakeTime;
        @SerializedName("Query")
        public ArrayList<QueryData> Query;
    }

    public static class QueryData {
        @SerializedName("id")
        public String id;
        @SerializedName("content")
        public String content;
        @SerializedName("updown")
        public String updown;
        @SerializedName("count")
        public String count;
        @SerializedName("goods_no")
        public String goods_no;
        @SerializedName("img_no")
        public String img_no;
        @SerializedName("gastr")
        public String gastr;
    }
}
