/*
 * Gson-mapped option data: a search URL, a keyword to delete, a gaStr, and a keyword with its
 * total count.
 */
package com.fenretec.common.subnative.searchresult.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Dialog Option
 */
public class search_no_result_option_info_bean {

    @SerializedName("searchUrl")
    public String searchUrl;

    @SerializedName("deleteKeyword")
    public String deleteKeyword;

    @SerializedName("gaStr")
    public String gaStr;

    // 검색결과
    @SerializedName("keyword")
    public String keyword;
    /**
     * totCount is a String, so callers must parse it themselves and handle null or non-numeric
     * text.
     */
    @SerializedName("totCount")
    public String totCount;
}
