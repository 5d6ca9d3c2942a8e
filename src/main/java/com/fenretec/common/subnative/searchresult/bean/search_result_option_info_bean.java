package com.fenretec.common.subnative.searchresult.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

import java.util.ArrayList;

/**
 * search_result_main_option_info_bean extends this class, so fields added here are parsed there
 * too.
 */
public class search_result_option_info_bean {

    /**
     * Adds no fields, so Gson fills only what common_weblog_bean declares.
     */
    public static class BtnWeblogGaItem extends common_weblog_bean {
    }

    /**
     * Has only gaStr and gaStr1, unlike btnGaItem, which also carries gaStr2.
     */
    public static class goodsLayoutItem {
        @SerializedName("gaStr")
        public String gaStr;
        @SerializedName("gaStr1")
        public String gaStr1;
    }

    /**
     * Same simple name as the sort class in search_result_filter_option_info_bean, but a distinct
     * type.
     */
    public static class search_result_option_sortlist extends common_weblog_bean {

        //0:기본 or 이전 / 1:최신:최신 (신상품)
        @SerializedName("lst_sort_cd")
        public String lst_sort_cd;

        @SerializedName("lst_sort_txt")
        public String lst_sort_txt;

        @SerializedName("lst_sort_sub_txt")
        public String lst_sort_sub_txt;

        //현재 정렬순위 default_yn : y, 아닌 경우는 n 값가져옴
        @SerializedName("default_yn")
        public String default_yn;
    }

    /**
     * Each benefit map pairs a display text with a y/n selection flag held as a String.
     */
    public static class search_result_option_benefitsFilter_dlvmap extends common_weblog_bean {

        //배송 무료 상품 텍스트
        @SerializedName("dlv_free_txt")
        public String dlv_free_txt;

        //배송 무료 상품 선택시 y 아닌 경우 n 값
        @SerializedName("dlv_free_yn")
        public String dlv_free_yn;
    }
    public static class search_result_option_benefitsFilter_cpnmap extends common_weblog_bean {

        //즉시 할인 쿠폰 상품 텍스트
        @SerializedName("inst_cpn_txt")
        public String inst_cpn_txt;

        //즉시 할인 쿠폰 상품 필터 선택시 y 아닌 경우 n 값
        @SerializedName("inst_cpn_yn")
        public String inst_cpn_yn;
    }
    public static class search_result_option_benefitsFilter_tdSendMap extends common_weblog_bean {

        //당일 발송 상품 텍스트
        @SerializedName("tdy_snd_txt")
        public String tdy_snd_txt;

        //당일 발송 상품 필터 선택시 y 아닌 경우 n 값
        @SerializedName("tdy_snd_yn")
        public String tdy_snd_yn;
    }
    /**
     * dlvMap, sndMap and cpnMap are each null when their key is missing.
     */
    public static class search_result_option_fenefitsFilter {

        //배송 무료
        @SerializedName("dlvMap")
        public search_result_option_benefitsFilter_dlvmap dlvMap;

        //당일 발송
        @SerializedName("sndMap")
        public search_result_option_benefitsFilter_tdSendMap sndMap;
       //즉시 할인 쿠폰
        @SerializedName("cpnMap")
        public search_result_option_benefitsFilter_cpnmap cpnMap;
    }

    // 정렬이 바뀔때마다 새로 얻어와야 하는 정보
    // 전체 갯수
    @SerializedName("totCount")
    public String totCount;

    // 정렬 리스트
    @SerializedName("sortList")
    public ArrayList<search_result_option_sortlist> sortList;

    /**
     * Both weblog buttons share BtnWeblogGaItem; each is null if its key is absent.
     */
    @SerializedName("searchDetailBtnWeblog")
    public BtnWeblogGaItem searchDetailBtnWeblog;

    @SerializedName("searchSortBtnWeblog")
    public BtnWeblogGaItem searchSortBtnWeblog;

    @SerializedName("goodsLayout")
    public goodsLayoutItem goodsLayout;

    // 현재 적용된 검색 상세 정보
    @SerializedName("searchDetailBtnUrl")
    public String searchDetailBtnUrl;

    // 현재 적용된 필터 정보 (혜택 필터)
    @SerializedName("benefitsFilter")
    public search_result_option_fenefitsFilter benefitsFilter;
}
