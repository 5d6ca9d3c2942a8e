/*
 * Gson model holding a categoryList of common_new_category_bean and a selectIndex that starts at
 * 0, the first category.
 */
package com.fenretec.common.unit_new.bean.rnk;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_category_bean;

import java.util.ArrayList;

public class f_n_rnk_rt_best_1_bean {
    public int selectIndex      = 0;
    @SerializedName("categoryList")
    public ArrayList<common_new_category_bean> categoryList;
}
