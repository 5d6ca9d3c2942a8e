/*
 * Groups a list of banner entries under one ctgNm value.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 브랜드 링크 : ctg 별로 brand리스트를 담는다
 *
 */
public class c_bnr_brnd_ctg_bean {

    /**
     * Starts brandList empty, so it is non-null until the JSON supplies a value.
     */
    public c_bnr_brnd_ctg_bean()
    {
        brandList = new ArrayList<common_banner_bean>();
    }

    @SerializedName("ctgNm")
    public String ctgNm;

    @SerializedName("brandList")
    public ArrayList<common_banner_bean> brandList;

}
