/*
 * Maps a JSON list of groups, each a title plus a goods list, and keeps a selected index beside
 * them.
 */
package com.fenretec.common.unit_new.bean.bnpr;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;
import com.fenretec.common.unit_new.bean.common.common_new_reset_bean;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

public class c_n_bnpr_spdp_prd_bean extends common_new_reset_bean{

    /**
     * Starts at -1, which lies outside every valid list index, and carries no SerializedName
     * annotation.
     */
    public int selectPos=-1;


    @SerializedName("list") public ArrayList<listBean> list;

    public static class listBean{
        @SerializedName("titleMap"           ) public common_new_title_bean                  titleMap;
        @SerializedName("goodsList"           ) public ArrayList<common_new_product_bean> goodsList;
    }
}
