/*
 * Wraps a JSON list of banner entries.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 이벤트배너가 하나라도 등록되었어야 나오는 줄이다.
 */
public class c_bnr_lnk_4row_swp_bean {

    /**
     * Starts the list empty, so it is non-null before any JSON is read.
     */
    public c_bnr_lnk_4row_swp_bean()
    {
    	list = new ArrayList<common_banner_bean>();
    }

    @SerializedName("list")
    public ArrayList<common_banner_bean> list;
}
