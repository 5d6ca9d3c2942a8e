package com.fenretec.common.subnative.searchresult.bean;

import com.google.gson.annotations.SerializedName;
import com.fenretec.common.main.bean.common.common_weblog_bean;

import java.util.ArrayList;

public class search_result_filter_option_info_bean {

    /**
     * Shares its simple name with search_result_option_info_bean.search_result_option_sortlist,
     * but the two are separate types and cannot be swapped.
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
     * Used for both tvFiltMap and dptsFiltMap, so a field added here appears in both filters.
     */
    public static class search_result_option_dpmlFilterMap extends common_weblog_bean {

        //전문관 번호
        @SerializedName("dpml_no")
        public String dpml_no;

        //전문몰 텍스트
        @SerializedName("dpml_txt")
        public String dpml_txt;
    }

    /**
     * Holds only the text; unlike the dlvMap type in search_result_option_info_bean, it has no
     * dlv_free_yn flag.
     */
    public static class search_result_option_benefitsFilter_dlvmap extends common_weblog_bean {

        //배송 무료 텍스트
        @SerializedName("dlv_free_txt")
        public String dlv_free_txt;
    }

    public static class search_result_option_evtFilter_evtFiltMap extends common_weblog_bean {

        //img url, tooltip
        @SerializedName("evt_img_url")
        public String evt_img_url;
        @SerializedName("evt_tooltip")
        public String evt_tooltip;

        //stap 코드
        @SerializedName("stap_cd")
        public String stap_cd;
    }

    /**
     * searchDetailBtn, searchSortBtn and goodsLayout all use this type, so a change affects all
     * three.
     */
    public static class btnGaItem {
        @SerializedName("gaStr")
        public String gaStr;
        @SerializedName("gaStr1")
        public String gaStr1;
        @SerializedName("gaStr2")
        public String gaStr2;
    }

    // 결과 내 재검색에서 사용되는 정보들
    public static class search_result_option_mainFilter {
        // 전문몰 필터 정보
        @SerializedName("tvFiltMap")
        public search_result_option_dpmlFilterMap tvFiltMap;
        // 백화점 필터 정보
        @SerializedName("dptsFiltMap")
        public search_result_option_dpmlFilterMap dptsFiltMap;
        // 배송 무료 필터
        @SerializedName("dlvMap")
        public search_result_option_benefitsFilter_dlvmap dlvMap;
    }

    /**
     * Both evtFilter and its evtFiltMap can be null; check each before reading stap_cd or the
     * image.
     */
    public static class search_result_option_evtFilter {
        // 이벤트 필터
        @SerializedName("evtFiltMap")
        public search_result_option_evtFilter_evtFiltMap evtFiltMap;
    }

    // 정렬이 바뀔때마다 새로 얻어와야 하는 정보
    // 전체 갯수
    @SerializedName("totCount")
    public String totCount;

    // 정렬 리스트
    @SerializedName("sortList")
    public ArrayList<search_result_option_sortlist> sortList;

    // 현재 적용된 필터 정보
    @SerializedName("mainFiltMap")
    public search_result_option_mainFilter mainFiltMap;

    // 현재 적용된 이벤트 정보
    @SerializedName("evtFilter")
    public search_result_option_evtFilter evtFilter;

    /**
     * Each button object is null when its key is missing from the response.
     */
    @SerializedName("searchDetailBtn")
    public btnGaItem searchDetailBtn;

    @SerializedName("searchSortBtn")
    public btnGaItem searchSortBtn;

    @SerializedName("goodsLayout")
    public btnGaItem goodsLayout;
}
