/*
 * Gson model pairing a titleMap header with a list of f_n_prd_bdct_prime_item_bean pages. The
 * unannotated currentPageIndex starts at page 0.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

public class f_n_prd_bdct_prime_bean {

    @SerializedName("titleMap")
    public common_new_title_bean titleMap;

    @SerializedName("dataList")
    public ArrayList<f_n_prd_bdct_prime_item_bean> dataList;

    public int currentPageIndex = 0;
}
