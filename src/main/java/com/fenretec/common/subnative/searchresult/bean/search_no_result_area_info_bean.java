/*
 * Gson-mapped holder of display text, a header query, a category name and several gaStr strings.
 * Each field binds to the JSON key named in its SerializedName, and a key missing from the input
 * leaves that field null.
 */
package com.fenretec.common.subnative.searchresult.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Dialog Area
 */
public class search_no_result_area_info_bean {

    @SerializedName("mainTxt")
    public String mainTxt;
    @SerializedName("subTxt")
    public String subTxt;

    @SerializedName("headerQuery")
    public String headerQuery;

    @SerializedName("cate_nm")
    public String cate_nm;

    /**
     * gaStrReset, gaStr1 to gaStr4 and gaStrDef are stored exactly as received; nothing in this
     * class parses or checks them.
     */
    @SerializedName("gaStrReset")
    public String gaStrReset;
    @SerializedName("gaStr1")
    public String gaStr1;
    @SerializedName("gaStr2")
    public String gaStr2;
    @SerializedName("gaStr3")
    public String gaStr3;
    @SerializedName("gaStr4")
    public String gaStr4;

    @SerializedName("gaStrDef")
    public String gaStrDef;

    // 초기화버튼
    @SerializedName("resetBtn")
    public String resetBtn;

}
