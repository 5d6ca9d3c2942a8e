/*
 * Gson model for a subCategoryList plus position state. Both index fields start at -1, which is
 * outside any list position, while the padding and scrollX fields start at 0.
 */
package com.fenretec.common.unit_new.bean.rnk;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_category_bean;

import java.util.ArrayList;

public class f_n_rnk_rt_best_2_bean {
    public int selectIndex      = -1;
    public int firstPosIdx      = -1;
    public int firstLeftPadding = 0;
    public int scrollX          = 0;
    /**
     * Starts as true, while isScroll starts as false.
     */
    public boolean isFirstBind  = true;
    public boolean isScroll     = false;
    @SerializedName("subCategoryList")
    public ArrayList<common_new_category_bean> subCategoryList;
}
