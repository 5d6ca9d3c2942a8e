/*
 * Wraps a list of banner entries read from the JSON key list.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 기획관 BNR086
 */
public class c_bnr_lnk_shop_bean {

    @SerializedName("list")
    public ArrayList<common_banner_bean> list;

}
