/*
 * Gson model for a title string plus a list of products whose element type adds nothing to
 * common_new_product_bean.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

import java.util.ArrayList;

public class p_c_prd_bst_flg_bean{

    @SerializedName("txtBnrTit")
    public String txtBnrTit;

    @SerializedName("list")
    public ArrayList<list> list;


    public static class list extends common_new_product_bean{}
}
