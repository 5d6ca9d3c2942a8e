/*
 * Wraps one goodsList whose elements are full c_prd_2row_bean objects.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class p_c_prd_sale_rt_flg_bean{

    @SerializedName("goodsList")
    public ArrayList<c_prd_2row_bean> goodsList;

}
