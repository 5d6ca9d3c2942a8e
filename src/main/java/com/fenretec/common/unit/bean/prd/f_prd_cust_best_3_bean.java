/*
 * Keyword list model: each entry has a rank, a keyword, chgType, chgRnk, gaStr and its own
 * goodsList, and selectPos records which entry is chosen.
 */
package com.fenretec.common.unit.bean.prd;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;

import java.util.ArrayList;

public class f_prd_cust_best_3_bean {

    @SerializedName("list")
    public ArrayList<f_prd_cust_best_3_item> list;

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing
     * f_prd_cust_best_3_bean.
     */
    public class f_prd_cust_best_3_item {
        /**
         * rank arrives as a string, so numeric ordering needs an explicit parse; as strings, "10"
         * sorts before "9".
         */
        @SerializedName("rank")
        public String rank;

        @SerializedName("keyword")
        public String keyword;

        @SerializedName("chgType")
        public String chgType;

        @SerializedName("chgRnk")
        public String chgRnk;

        @SerializedName("gaStr")
        public String gaStr;

        @SerializedName("goodsList")
        public ArrayList<common_new_product_bean> goodsList;

        public boolean isSelect = false;//기본:false
    }

    /**
     * Nothing in the class ties this index to the entries' isSelect flags, so code that changes
     * one must update the other.
     */
    public int selectPos = 0;//기본:0
}
