/*
 * Gson model for a list of product_info_bean items that each add a benefitRate string, plus an
 * isFirst flag that starts true.
 */
package com.fenretec.common.unit.bean.rec;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.ArrayList;

public class f_rec_cate_3_bean {

    public boolean isFirst = true;

    @SerializedName("list")
    public ArrayList<list> list;

    public static class list extends product_info_bean {

        @SerializedName("benefitRate")
        public String benefitRate;
    }
}
