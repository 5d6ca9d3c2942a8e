/*
 * Gson target for a section holding three separate lists, smtpList, stpupList and storeList, plus
 * a gaStr3 string and the inherited title. The smtp and stpup entries each pair a yn flag with
 * text, while store entries pair an stpup contract number with its name; all three entry types
 * extend the weblog bean.
 */
package com.fenretec.common.subnative.filter.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

import java.util.ArrayList;

public class search_detail_result_smart_pick_info_bean extends search_detail_result_common_info_bean {

    @SerializedName("smtpList")
    public ArrayList<search_detail_result_smtp_bean> smtpList ;

    @SerializedName("stpupList")
    public ArrayList<search_detail_result_stpup_bean> stpupList ;

    @SerializedName("storeList")
    public ArrayList<search_detail_result_smart_pick_store> storeList ;

    /**
     * gaStr3 belongs to the section object rather than to any list entry.
     */
    @SerializedName("gaStr3")
    public String gaStr3 ;


    public class search_detail_result_smtp_bean extends common_weblog_bean {
        @SerializedName("smtp_txt")
        public String smtp_txt ;
        @SerializedName("smtp_yn")
        public String smtp_yn ;
    }

    public class search_detail_result_stpup_bean extends common_weblog_bean {
        @SerializedName("stpup_txt")
        public String stpup_txt ;
        @SerializedName("stpup_yn")
        public String stpup_yn ;
    }

    public class search_detail_result_smart_pick_store extends common_weblog_bean {
        @SerializedName("stpup_entr_contr_no")
        public String stpup_entr_contr_no ;
        @SerializedName("stpup_entr_contr_nm")
        public String stpup_entr_contr_nm ;
    }
}
