/*
 * Gson-mapped title, highlight text and a btn_yn flag.
 */
package com.fenretec.common.subnative.searchresult.bean;

import com.google.gson.annotations.SerializedName;

public class search_result_style_title_info_bean {

    //하이라이트 글자
    @SerializedName("highlight")
    public String highlight;

    //타이틀
    @SerializedName("title")
    public String title;

    //더보기 버튼
    @SerializedName("btn_yn")
    public String btn_yn;
}
