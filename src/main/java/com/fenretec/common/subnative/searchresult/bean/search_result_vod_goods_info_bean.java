package com.fenretec.common.subnative.searchresult.bean;

/**
 * VOD 추천 상품 정보
 */
public class search_result_vod_goods_info_bean extends search_result_recomm_goods_info_bean{
}
