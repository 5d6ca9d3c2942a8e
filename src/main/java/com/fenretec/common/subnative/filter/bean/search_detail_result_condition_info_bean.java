/*
 * Gson target for the condition filter section, which groups five independent toggle lists: cpn,
 * dlv, gdas, entrDawnDlv and tdySnd. Each entry type pairs a yn flag with its display text and
 * extends the weblog bean, while the section itself also inherits the title. Lists whose keys are
 * absent stay null, so each must be checked before iterating; nothing links the lists to one
 * another.
 */
package com.fenretec.common.subnative.filter.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

import java.util.ArrayList;

public class search_detail_result_condition_info_bean extends search_detail_result_common_info_bean {


    /**
     * Each list's element type is an inner, non-static class, so an instance built in code needs
     * an enclosing section bean, as in section.new search_detail_result_condition_cpn().
     */
    @SerializedName("cpnList"         ) public ArrayList<search_detail_result_condition_cpn         > cpnList         ;
    @SerializedName("dlvList"         ) public ArrayList<search_detail_result_condition_dlv         > dlvList         ;
    @SerializedName("gdasList"        ) public ArrayList<search_detail_result_condition_gdas        > gdasList        ;
    @SerializedName("entrDawnDlvList" ) public ArrayList<search_detail_result_condition_entrDawnDlv > entrDawnDlvList ;
    @SerializedName("tdySndList"      ) public ArrayList<search_detail_result_condition_tdySnd      > tdySndList      ;



    /*******************************************************************************************************************
     * 즉시쿠폰 사용여부
     *******************************************************************************************************************/
    public class search_detail_result_condition_cpn extends common_weblog_bean {
        /**
         * Flag and label are kept as Strings; the flag is whatever text the server sends, so
         * compare it as text rather than treating it as a boolean.
         */
        @SerializedName("inst_cpn_yn" ) public String inst_cpn_yn  ;
        @SerializedName("inst_cpn_txt") public String inst_cpn_txt ;
    }

    /*******************************************************************************************************************
     * 무료배송
     *******************************************************************************************************************/
    public class search_detail_result_condition_dlv extends common_weblog_bean {
        @SerializedName("dlv_free_yn" ) public String dlv_free_yn  ;
        @SerializedName("dlv_free_txt") public String dlv_free_txt ;
    }

    /*******************************************************************************************************************
     * 구매평
     *******************************************************************************************************************/
    public class search_detail_result_condition_gdas extends common_weblog_bean {
        /**
         * gdas pairs its flag with a cnt-named key, yet both values here are Strings, not numbers.
         */
        @SerializedName("gdas_cnt_yn" ) public String gdas_cnt_yn  ;
        @SerializedName("gdas_cnt_txt") public String gdas_cnt_txt ;
    }

    /*******************************************************************************************************************
     * 새벽배송
     *******************************************************************************************************************/
    public class search_detail_result_condition_entrDawnDlv extends common_weblog_bean {
        @SerializedName("entr_dawn_dlv_yn" ) public String entr_dawn_dlv_yn  ;
        @SerializedName("entr_dawn_dlv_txt") public String entr_dawn_dlv_txt ;
    }

    /*******************************************************************************************************************
     * 당일발송
     *******************************************************************************************************************/
    public class search_detail_result_condition_tdySnd extends common_weblog_bean {
        /**
         * The five entry classes share a field shape but no common type beyond the weblog bean,
         * which lacks these fields, so code handling all five must branch on the concrete class or
         * on the list an entry came from.
         */
        @SerializedName("tdy_snd_yn" ) public String tdy_snd_yn  ;
        @SerializedName("tdy_snd_txt") public String tdy_snd_txt ;
    }
}
