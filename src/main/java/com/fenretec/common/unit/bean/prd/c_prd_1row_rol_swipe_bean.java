/*
 * Holds the product list for a horizontally rolling single-row unit, plus the page currently
 * shown.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

import java.util.ArrayList;

//단일 열 스와이프?(띄어쓰기없는 가로롤링)
public class c_prd_1row_rol_swipe_bean {

    @SerializedName("list")
    public ArrayList<common_new_product_bean> list;

    /**
     * This field has no annotation, so Gson reads it from a "currentPage" key if one is present;
     * otherwise it starts at page 0.
     */
    public int currentPage = 0;
}
