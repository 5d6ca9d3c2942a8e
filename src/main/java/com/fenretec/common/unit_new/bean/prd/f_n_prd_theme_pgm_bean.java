/*
 * Gson model combining a titleMap header, a dataList of f_n_prd_theme_pgm_item_bean entries and a
 * single gaStr string.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

public class f_n_prd_theme_pgm_bean {

    @SerializedName("titleMap") //   타이틀 정보
    public common_new_title_bean titleMap;

    @SerializedName("dataList")
    public ArrayList<f_n_prd_theme_pgm_item_bean> dataList;

    @SerializedName("gaStr")
    public String gaStr;
}
