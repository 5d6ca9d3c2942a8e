package com.fenretec.common.search.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Holds two lists of style entries, level1 and level2, each pairing a keyword with a string value
 * read from the JSON keys.
 */
public class FeelingBean {
    @SerializedName("level1")
    public ArrayList<Style> level1;
    @SerializedName("level2")
    public ArrayList<Style> level2;

    public static class Style {
        @SerializedName("keyword")
        public String keyword;
        @SerializedName("value")
        public String value;
    }

}
