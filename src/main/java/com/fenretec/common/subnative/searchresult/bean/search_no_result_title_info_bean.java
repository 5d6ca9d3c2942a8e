package com.fenretec.common.subnative.searchresult.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Title of a search without results (search_no_result_title_info): the keyword searched, the keyword
 * searched instead, their texts and colours, and the link and GA string of the changed keyword.
 */
public class search_no_result_title_info_bean {
    @SerializedName("keyword")
    public String keyword;
    @SerializedName("title")
    public String title;
    @SerializedName("keywordColor")
    public String keywordColor;
    @SerializedName("titleColor")
    public String titleColor;
    @SerializedName("changeKeyword")
    public String changeKeyword;
    @SerializedName("type")
    public String type;
    @SerializedName("subTitle")
    public String subTitle;
    @SerializedName("subTitleColor")
    public String subTitleColor;
    @SerializedName("linkUrl")
    public String linkUrl;
    @SerializedName("gaStr")
    public String gaStr;
}
