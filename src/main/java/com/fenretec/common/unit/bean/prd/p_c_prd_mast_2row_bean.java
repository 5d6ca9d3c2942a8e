/*
 * Gson model that nests products two levels deep: list holds groups, and each group holds its own
 * goodsList of product_info_bean. Both lists stay null when their keys are absent.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.ArrayList;

public class p_c_prd_mast_2row_bean{

    @SerializedName("gastr")
    public String gastr;

    @SerializedName("list")
    public ArrayList<DataBean> list;


    public static class DataBean{

        @SerializedName("goodsList")
        public ArrayList<product_info_bean> goodsList;
    }
}
