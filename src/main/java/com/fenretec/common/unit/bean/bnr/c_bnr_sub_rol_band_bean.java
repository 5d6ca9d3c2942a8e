/*
 * Wraps a list of banner entries, started empty in the constructor so it is non-null before JSON
 * is applied.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 추천 기획전 롤링 띠 배너
 */
public class c_bnr_sub_rol_band_bean {

    public c_bnr_sub_rol_band_bean()
    {
        list = new ArrayList<common_banner_bean>();
    }

    @SerializedName("list")
    public ArrayList<common_banner_bean> list;
}
