/*
 * Gson data holder for gaStrMoreBtn and a dataList of f_n_vd_mbl_bdct_recom_2_item_bean, alongside
 * mbl_list.
 */
package com.fenretec.common.unit_new.bean.vd;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class f_n_vd_mbl_bdct_recom_2_bean {
    @SerializedName("gaStrMoreBtn")
    public String gaStrMoreBtn;

    /**
     * Defaults to 10 and has no SerializedName.
     */
    public int mbl_list = 10;

    @SerializedName("dataList")
    public ArrayList<f_n_vd_mbl_bdct_recom_2_item_bean> dataList;
}
