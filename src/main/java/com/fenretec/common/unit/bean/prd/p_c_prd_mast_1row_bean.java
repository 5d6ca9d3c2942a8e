/*
 * Extends c_prd_2row_bean with its own product list, where each item also holds a selection flag
 * that starts false.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.product_info_bean;

import java.util.ArrayList;

public class p_c_prd_mast_1row_bean extends c_prd_2row_bean{
    /**
     * Starts as an empty list, which is kept when the JSON has no "list" key.
     */
    @SerializedName("list")
    public ArrayList<p_c_prd_mast_1row_list> list = new ArrayList<>();

    //실제 API에서 전달되는 데이터는 아닌데 로직에서 사용하는 값
    public int lastIndex = -1;

    //서브 클래스
    public static class p_c_prd_mast_1row_list extends product_info_bean{

        public boolean isSelected = false;
    }
}
