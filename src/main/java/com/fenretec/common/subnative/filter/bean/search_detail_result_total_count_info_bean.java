/*
 * Standalone Gson target, not derived from the weblog or section beans, for the result count, a
 * filter check value and three ga strings for select, close and reset.
 */
package com.fenretec.common.subnative.filter.bean;

import com.google.gson.annotations.SerializedName;

public class search_detail_result_total_count_info_bean {

    /*******************************************************************************************************************
     * 변수
     *******************************************************************************************************************/
    @SerializedName("filterCheck" ) public String filterCheck  ;
    /**
     * totCount is a String, so parse it before comparing or adding.
     */
    @SerializedName("totCount"    ) public String totCount     ;
    @SerializedName("gaStrSelect" ) public String gaStrSelect  ;
    @SerializedName("gaStrClose"  ) public String gaStrClose   ;
    @SerializedName("gaStrReset"  ) public String gaStrReset   ;

}
