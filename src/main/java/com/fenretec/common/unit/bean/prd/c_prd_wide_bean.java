/*
 * Wide product model that is itself a product. It also carries a nested list of goods_list
 * products and three extra string fields.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.ArrayList;

public class c_prd_wide_bean extends product_info_bean {

    @SerializedName("list")
    public ArrayList<goods_list> list;


    /**
     * parentBean has no annotation and holds a product_info_bean reference, which stays null until
     * code or a same-named JSON key sets it.
     */
    public static class goods_list extends product_info_bean{
        public product_info_bean parentBean;
    }

    @SerializedName("tnkDealType")
    public String tnkDealType;
    @SerializedName("stapImgUrl")
    public String stapImgUrl;
    /**
     * bdEndDt is kept as a raw string, so any date parsing falls to the code that reads it.
     */
    @SerializedName("bdEndDt")
    public String bdEndDt;



}
