package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

/**
 * 공통-첫째줄(바로가기링크) ,  둘째줄 - left광고/right광고 ,   셋째줄 - whole광고 ,  넷째줄 - whole광고
 */
public class c_bnr_content_bean extends common_banner_bean {

    /**
     * The count arrives as a String and must be parsed before any arithmetic.
     */
    @SerializedName("viewCnt")
    public String viewCnt;

}
