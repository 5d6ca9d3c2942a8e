/*
 * Gson target for the requery section: inherited title, a list of requery entries and a weblog
 * object for its search button.
 */
package com.fenretec.common.subnative.filter.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

import java.util.ArrayList;

public class search_detail_result_requery_info_bean extends search_detail_result_common_info_bean {

    /*******************************************************************************************************************
     * 변수
     *******************************************************************************************************************/
    @SerializedName("requeryList")
    public ArrayList<search_detail_result_requery_inner> requeryList ;

    @SerializedName("searchReQueryBtnWeblog")
    public common_weblog_bean searchReQueryBtnWeblog;

    /**
     * Unlike most entry classes here, it does not extend the weblog bean; it carries only the
     * requery text and its own gaStr.
     */
    public class search_detail_result_requery_inner {
        @SerializedName("requery")
        public String requery ;
        @SerializedName("gaStr")
        public String gaStr   ;
    }
}
