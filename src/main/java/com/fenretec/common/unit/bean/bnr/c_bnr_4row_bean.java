/*
 * Wraps a list of common_banner_bean entries read from the JSON key list.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 4번째 줄 배너 리스트
 */
public class c_bnr_4row_bean {

    @SerializedName("list")
    public ArrayList<common_banner_bean> list;
}
