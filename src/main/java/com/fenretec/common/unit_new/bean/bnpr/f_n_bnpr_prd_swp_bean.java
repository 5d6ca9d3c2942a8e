/*
 * Maps a two-level list in which each list_bean has a title and a dataList of dataList_bean rows,
 * and each row pairs spdpInfo with a goodsInfo product.
 */
package com.fenretec.common.unit_new.bean.bnpr;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_reset_bean;
import com.fenretec.common.unit_new.bean.common.common_new_spdp_info_bean;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;

import java.util.ArrayList;

public class f_n_bnpr_prd_swp_bean extends common_new_reset_bean{

    @SerializedName("list") public ArrayList<list_bean> list;

    /**
     * Non-static inner class, so code outside Gson can create one only through an enclosing
     * f_n_bnpr_prd_swp_bean instance; dataList_bean below is the same.
     */
    public class list_bean {
        @SerializedName("titleMap") public common_new_title_bean titleMap;
        @SerializedName("dataList") public ArrayList<dataList_bean> dataList;
    }

    public class dataList_bean {
        @SerializedName("spdpInfo") public common_new_spdp_info_bean spdpInfo;
        @SerializedName("goodsInfo") public f_n_bnpr_prd_swp_item_bean goodsInfo;
    }
}
