/*
 * Gson target for the gender filter section: inherited title plus a list of entries, each a gender
 * code and name with the weblog fields, null when the list key is absent.
 */
package com.fenretec.common.subnative.filter.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

import java.util.ArrayList;

public class search_detail_result_gender_info_bean extends search_detail_result_common_info_bean {

    @SerializedName("genderList")
    public ArrayList<search_detail_result_gender> genderList ;

    public class search_detail_result_gender extends common_weblog_bean{
        @SerializedName("gender_cd")
        public String gender_cd  ;
        @SerializedName("gender_nm")
        public String gender_nm  ;
    }
}
