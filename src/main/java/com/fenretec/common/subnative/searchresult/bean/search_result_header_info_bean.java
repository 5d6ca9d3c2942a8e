package com.fenretec.common.subnative.searchresult.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Header Area
 */
public class search_result_header_info_bean {

    /**
     * gaStrDef and gaStr1 to gaStr4 are independent strings; nothing here picks a fallback.
     */
    @SerializedName("gaStrDef")
    public String gaStrDef;

    @SerializedName("headerQuery")
    public String headerQuery;

    @SerializedName("gaStr1")
    public String gaStr1;

    @SerializedName("gaStr2")
    public String gaStr2;

    @SerializedName("gaStr3")
    public String gaStr3;

    @SerializedName("gaStr4")
    public String gaStr4;

    /**
     * zalvitraId is kept exactly as received; no format check happens here.
     */
    @SerializedName("zalvitraId")
    public String zalvitraId;
}
