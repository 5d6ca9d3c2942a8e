/*
 * Gson model for a list of sub-categories, each with a display name, a link, a display number and
 * a flag field kept as the raw string from JSON.
 */
package com.fenretec.common.subnative.category.mcategory.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class category_search_result_sub_category_info_bean {

    @SerializedName("categoryList")
    public ArrayList<category_search_result_sub_category_item> categoryList;

    public class category_search_result_sub_category_item{
        @SerializedName("disp_nm")
        public String disp_nm;

        @SerializedName("categoryUrl")
        public String categoryUrl;

        @SerializedName("disp_no")
        public String disp_no;

        @SerializedName("tlwf_lf_yn")
        public String tlwf_lf_yn;
    }
}
