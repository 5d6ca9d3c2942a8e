/*
 * A banner list with a gaStr1 string, plus a page index and an auto flag that start at 0 and true.
 */
package com.fenretec.common.unit.bean.bnr;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 히든메뉴의 롯데아이몰 특가
 */
public class c_bnr_lbook_bean {

    public int currentPage = 0;
    public boolean isAuto = true;

    @SerializedName("gaStr1")
    public String gaStr1;

    @SerializedName("list")
    public ArrayList<common_banner_bean> list = new ArrayList<common_banner_bean>();

}
