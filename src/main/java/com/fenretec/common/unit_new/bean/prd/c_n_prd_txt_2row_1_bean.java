/*
 * Gson model holding a list of common_new_category_bean and a selectIndex position that starts at
 * 0, the first entry.
 */
package com.fenretec.common.unit_new.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_category_bean;

import java.util.ArrayList;

public class c_n_prd_txt_2row_1_bean {
    @SerializedName("dataList")
    public ArrayList<common_new_category_bean> dataList;

    public int selectIndex = 0;
}
