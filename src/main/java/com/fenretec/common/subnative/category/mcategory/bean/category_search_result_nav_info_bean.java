/*
 * Gson model for a category path: a list of entries, each with a display name, a link, a depth and
 * a display number, read from the matching JSON keys.
 */
package com.fenretec.common.subnative.category.mcategory.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class category_search_result_nav_info_bean {

    /**
     * The nav view renders this list in order as a breadcrumb and treats the last entry as the
     * current category.
     */
    @SerializedName("categoryList")
    public ArrayList<category_search_result_nav_item> categoryList;

    public class category_search_result_nav_item{
        @SerializedName("disp_nm")
        public String disp_nm;

        @SerializedName("categoryUrl")
        public String categoryUrl;

        @SerializedName("dpth_no")
        public String dpth_no;

        @SerializedName("disp_no")
        public String disp_no;
    }

}
