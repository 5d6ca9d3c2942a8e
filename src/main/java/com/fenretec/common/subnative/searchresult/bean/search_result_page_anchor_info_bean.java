/*
 * Gson-mapped paging data held in up to three lists: pageList, nextPageList and prevPageList.
 * objectToString picks the first non-null list in that order and returns its toString, or an empty
 * string when all three are null. isBind is an unannotated flag that starts false.
 */
package com.fenretec.common.subnative.searchresult.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

import java.util.ArrayList;

public class search_result_page_anchor_info_bean {

    /**
     * Only null is skipped, not emptiness: if pageList is null and nextPageList is non-null but
     * empty, the result is "[]" and prevPageList is never looked at.
     */
    public String objectToString() {

        ArrayList<search_result_page_anchor_info_inner> tmp = null;

        if(pageList != null){
            tmp = pageList;
        }else {
            if(nextPageList != null){
                tmp = nextPageList;
            }else{
                if(prevPageList != null) {
                    tmp = prevPageList;
                }else {
                    return "";
                }

            }
        }

        return tmp.toString();

    }

    /**
     * This is a non-static inner class, so constructing one in code needs an outer
     * search_result_page_anchor_info_bean.
     */
    public class search_result_page_anchor_info_inner extends common_weblog_bean{

        @SerializedName("page")
        public String page;

        @SerializedName("pageUrl")
        public String pageUrl;
    }

    @SerializedName("pageList")
    public ArrayList<search_result_page_anchor_info_inner> pageList;
    @SerializedName("nextPageList")
    public ArrayList<search_result_page_anchor_info_inner> nextPageList;
    @SerializedName("prevPageList")
    public ArrayList<search_result_page_anchor_info_inner> prevPageList;

    public boolean isBind = false;

}
