/*
 * Keeps one shared table that maps integer view-type codes to the view classes that draw each kind
 * of list item, and serves lookups from it for ViewFactory<ItemBaseView>. Every code is the
 * String.hashCode of a name: for a class it is the class's simple name, for a string key it is the
 * string itself, so both kinds of entry share one key space. The private constructor fills the
 * table once, when getInstance first creates the instance. After that, getItemClass answers
 * lookups by code, and changeItemView can add or replace entries that every holder of the instance
 * then sees. Several names point to one shared class, so distinct view types can reuse one layout.
 */
package com.fenretec.common.main.factory;

import com.fenretec.common.drawer.view.drawer_bottom_banner;
import com.fenretec.common.drawer.view.drawer_bottom_banner_item;
import com.fenretec.common.drawer.view.drawer_bottom_setting;
import com.fenretec.common.drawer.view.drawer_category_info;
import com.fenretec.common.drawer.view.drawer_category_info_title;
import com.fenretec.common.drawer.view.drawer_mkt_banner;
import com.fenretec.common.drawer.view.drawer_pro_store;
import com.fenretec.common.drawer.view.drawer_pro_store_item;
import com.fenretec.common.drawer.view.drawer_pro_store_title_info;
import com.fenretec.common.drawer.view.drawer_recent_goods_list;
import com.fenretec.common.drawer.view.drawer_recent_goods_title_info;
import com.fenretec.common.drawer.view.drawer_spc_store;
import com.fenretec.common.drawer.view.drawer_spc_store_title_info;
import com.fenretec.common.drawer.view.drawer_top_login_info;
import com.fenretec.common.drawer.view.drawer_wish_brand_list;
import com.fenretec.common.drawer.view.drawer_wish_brand_title_info;
import com.fenretec.common.drawer.view.drawer_wish_goods_list;
import com.fenretec.common.drawer.view.drawer_wish_goods_title_info;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.main.view.common.common_error_tap;
import com.fenretec.common.main.view.common.common_footer;
import com.fenretec.common.main.view.common.common_not_found;
import com.fenretec.common.main.view.common.common_sub_menu;
import com.fenretec.common.subnative.category.lcategory.view.l_category_best_brand_info_list;
import com.fenretec.common.subnative.category.lcategory.view.l_category_best_sale_rank_prod_list;
import com.fenretec.common.subnative.category.lcategory.view.l_category_hot_and_new_prod_list;
import com.fenretec.common.subnative.category.lcategory.view.l_category_issue_goods_btn_title_info;
import com.fenretec.common.subnative.category.lcategory.view.l_category_issue_goods_prod_list;
import com.fenretec.common.subnative.category.lcategory.view.l_category_issue_goods_title_info;
import com.fenretec.common.subnative.category.lcategory.view.l_category_item_title_info;
import com.fenretec.common.subnative.category.lcategory.view.l_category_official_store_list;
import com.fenretec.common.subnative.category.lcategory.view.l_category_sub_cate_list;
import com.fenretec.common.subnative.category.lcategory.view.l_category_title_info;
import com.fenretec.common.subnative.category.lcategory.view.l_category_top_roll_banner_list;
import com.fenretec.common.subnative.category.lcategory.view.l_category_trend_roll_banner_list;
import com.fenretec.common.subnative.category.mcategory.view.category_search_result_nav_info;
import com.fenretec.common.subnative.category.mcategory.view.category_search_result_title_info;
import com.fenretec.common.subnative.filter.view.search_detail_goods_attr_p_item;
import com.fenretec.common.subnative.filter.view.search_detail_result_brand_item;
import com.fenretec.common.subnative.filter.view.search_detail_result_brand_more;
import com.fenretec.common.subnative.filter.view.search_detail_result_brand_sort;
import com.fenretec.common.subnative.filter.view.search_detail_result_category_item;
import com.fenretec.common.subnative.filter.view.search_detail_result_color_item;
import com.fenretec.common.subnative.filter.view.search_detail_result_condition_item;
import com.fenretec.common.subnative.filter.view.search_detail_result_dpml_item;
import com.fenretec.common.subnative.filter.view.search_detail_result_filter_item;
import com.fenretec.common.subnative.filter.view.search_detail_result_gender_item;
import com.fenretec.common.subnative.filter.view.search_detail_result_no_data;
import com.fenretec.common.subnative.filter.view.search_detail_result_price_item;
import com.fenretec.common.subnative.filter.view.search_detail_result_requery_item;
import com.fenretec.common.subnative.filter.view.search_detail_result_size_item;
import com.fenretec.common.subnative.filter.view.search_detail_result_smart_pick_item;
import com.fenretec.common.subnative.filter.view.search_detail_result_stap_item;
import com.fenretec.common.subnative.filter.view.search_detail_result_style_item;
import com.fenretec.common.subnative.searchresult.view.search_no_result_area_info;
import com.fenretec.common.subnative.searchresult.view.search_no_result_option_info;
import com.fenretec.common.subnative.searchresult.view.search_no_result_recobell_info;
import com.fenretec.common.subnative.searchresult.view.search_no_result_recobell_info_item;
import com.fenretec.common.subnative.searchresult.view.search_no_result_title_info;
import com.fenretec.common.subnative.searchresult.view.search_no_result_together_info;
import com.fenretec.common.subnative.searchresult.view.search_related_goods_info;
import com.fenretec.common.subnative.searchresult.view.search_related_goods_info_item;
import com.fenretec.common.subnative.searchresult.view.search_result_ark_trans_keyword_info;
import com.fenretec.common.subnative.searchresult.view.search_result_bdct_goods_info;
import com.fenretec.common.subnative.searchresult.view.search_result_bdct_goods_info_item;
import com.fenretec.common.subnative.searchresult.view.search_result_filter_option_info;
import com.fenretec.common.subnative.searchresult.view.search_result_main_option_info;
import com.fenretec.common.subnative.searchresult.view.search_result_option_info;
import com.fenretec.common.subnative.searchresult.view.search_result_page_anchor_info;
import com.fenretec.common.subnative.searchresult.view.search_result_planshop_info;
import com.fenretec.common.subnative.searchresult.view.search_result_recomm_goods_info;
import com.fenretec.common.subnative.searchresult.view.search_result_recomm_goods_info_item;
import com.fenretec.common.subnative.searchresult.view.search_result_related_keyword_info;
import com.fenretec.common.subnative.searchresult.view.search_result_satisfied_info;
import com.fenretec.common.subnative.searchresult.view.search_result_style_title_info;
import com.fenretec.common.subnative.searchresult.view.search_result_tab_info;
import com.fenretec.common.subnative.searchresult.view.search_result_together_info;
import com.fenretec.common.subnative.searchresult.view.search_result_together_info_item;
import com.fenretec.common.subnative.searchresult.view.search_result_vod_goods_info;
import com.fenretec.common.subnative.searchresult.view.search_result_vod_goods_info_item;
import com.fenretec.common.unit.view.bnpr.c_bnpr_basic_1;
import com.fenretec.common.unit.view.bnpr.c_bnpr_basic_2;
import com.fenretec.common.unit.view.bnpr.c_bnpr_basic_3;
import com.fenretec.common.unit.view.bnpr.c_bnpr_content_3row;
import com.fenretec.common.unit.view.bnpr.c_bnpr_content_3row_bnr_item;
import com.fenretec.common.unit.view.bnpr.c_bnpr_prd_sumr_1;
import com.fenretec.common.unit.view.bnpr.c_bnpr_prd_sumr_2;
import com.fenretec.common.unit.view.bnpr.c_bnpr_prd_sumr_3;
import com.fenretec.common.unit.view.bnpr.c_bnpr_thm;
import com.fenretec.common.unit.view.bnpr.c_bnpr_thm_item;
import com.fenretec.common.unit.view.bnpr.f_bnpr_cocoya_1;
import com.fenretec.common.unit.view.bnpr.f_bnpr_cocoya_2;
import com.fenretec.common.unit.view.bnpr.f_bnpr_cocoya_3;
import com.fenretec.common.unit.view.bnpr.f_bnpr_lnk_pgm_1;
import com.fenretec.common.unit.view.bnpr.f_bnpr_lnk_pgm_2;
import com.fenretec.common.unit.view.bnpr.p_c_bnpr_pnt;
import com.fenretec.common.unit.view.bnpr.p_c_bnpr_pnt_item;
import com.fenretec.common.unit.view.bnpr.p_c_bnpr_pnt_item_list_item;
import com.fenretec.common.unit.view.bnr.c_bnr_1row;
import com.fenretec.common.unit.view.bnr.c_bnr_2row;
import com.fenretec.common.unit.view.bnr.c_bnr_3row;
import com.fenretec.common.unit.view.bnr.c_bnr_4row;
import com.fenretec.common.unit.view.bnr.c_bnr_band;
import com.fenretec.common.unit.view.bnr.c_bnr_band_call;
import com.fenretec.common.unit.view.bnr.c_bnr_band_offer_wall;
import com.fenretec.common.unit.view.bnr.c_bnr_brnd_ctg;
import com.fenretec.common.unit.view.bnr.c_bnr_brnd_ctg_item;
import com.fenretec.common.unit.view.bnr.c_bnr_content;
import com.fenretec.common.unit.view.bnr.c_bnr_cpn_per;
import com.fenretec.common.unit.view.bnr.c_bnr_cpn_val;
import com.fenretec.common.unit.view.bnr.c_bnr_cpt;
import com.fenretec.common.unit.view.bnr.c_bnr_cpt_img;
import com.fenretec.common.unit.view.bnr.c_bnr_gift_1;
import com.fenretec.common.unit.view.bnr.c_bnr_gift_2;
import com.fenretec.common.unit.view.bnr.c_bnr_lbook;
import com.fenretec.common.unit.view.bnr.c_bnr_lbook_item;
import com.fenretec.common.unit.view.bnr.c_bnr_list_1;
import com.fenretec.common.unit.view.bnr.c_bnr_list_1_fix;
import com.fenretec.common.unit.view.bnr.c_bnr_list_2;
import com.fenretec.common.unit.view.bnr.c_bnr_lnk_4row;
import com.fenretec.common.unit.view.bnr.c_bnr_lnk_4row_16;
import com.fenretec.common.unit.view.bnr.c_bnr_lnk_4row_swp;
import com.fenretec.common.unit.view.bnr.c_bnr_lnk_4row_swp_item;
import com.fenretec.common.unit.view.bnr.c_bnr_lnk_5row;
import com.fenretec.common.unit.view.bnr.c_bnr_lnk_shop;
import com.fenretec.common.unit.view.bnr.c_bnr_lnk_shop_item;
import com.fenretec.common.unit.view.bnr.c_bnr_main;
import com.fenretec.common.unit.view.bnr.c_bnr_main_rol;
import com.fenretec.common.unit.view.bnr.c_bnr_main_rol_effect;
import com.fenretec.common.unit.view.bnr.c_bnr_spdp;
import com.fenretec.common.unit.view.bnr.c_bnr_spdp_rol;
import com.fenretec.common.unit.view.bnr.c_bnr_sub;
import com.fenretec.common.unit.view.bnr.c_bnr_sub_rol;
import com.fenretec.common.unit.view.bnr.c_bnr_sub_rol_band;
import com.fenretec.common.unit.view.bnr.c_bnr_sub_rol_band_ad;
import com.fenretec.common.unit.view.bnr.f_bnr_card_immed;
import com.fenretec.common.unit.view.bnr.f_bnr_card_prom;
import com.fenretec.common.unit.view.bnr.f_bnr_evnt_prg_1;
import com.fenretec.common.unit.view.bnr.f_bnr_evnt_prg_2;
import com.fenretec.common.unit.view.bnr.f_bnr_letit_recom_1;
import com.fenretec.common.unit.view.bnr.f_bnr_letit_recom_2;
import com.fenretec.common.unit.view.bnr.f_bnr_lnk_pgm;
import com.fenretec.common.unit.view.bnr.f_bnr_lnk_pgm_item;
import com.fenretec.common.unit.view.bnr.f_gift_brnd_item;
import com.fenretec.common.unit.view.bnr.p_c_bnr_assoc_2row;
import com.fenretec.common.unit.view.bnr.p_c_bnr_assoc_swp;
import com.fenretec.common.unit.view.bnr.p_c_bnr_assoc_swp_item;
import com.fenretec.common.unit.view.bnr.p_c_bnr_atnd;
import com.fenretec.common.unit.view.bnr.p_c_bnr_brnd;
import com.fenretec.common.unit.view.bnr.p_c_bnr_brnd2;
import com.fenretec.common.unit.view.bnr.p_c_bnr_card_prom;
import com.fenretec.common.unit.view.bnr.p_c_bnr_cpn;
import com.fenretec.common.unit.view.bnr.p_c_bnr_cpn_1row;
import com.fenretec.common.unit.view.bnr.p_c_bnr_gdas;
import com.fenretec.common.unit.view.bnr.p_c_bnr_gdas_item;
import com.fenretec.common.unit.view.bnr.p_c_bnr_rsrv;
import com.fenretec.common.unit.view.bnr.p_c_bnr_rsrv_card_prom_2row;
import com.fenretec.common.unit.view.bnr.p_c_bnr_rsrv_card_prom_3row;
import com.fenretec.common.unit.view.bnr.p_c_bnr_sale;
import com.fenretec.common.unit.view.bnr.p_c_bnr_sale_rsrv;
import com.fenretec.common.unit.view.bnr.p_c_bnr_sale_rsrv_3row;
import com.fenretec.common.unit.view.bnr.p_c_bnr_sns_lout;
import com.fenretec.common.unit.view.common.common_horizontal_more_link;
import com.fenretec.common.unit.view.common.common_horizontal_small_more_link;
import com.fenretec.common.unit.view.dvpr.c_dvpr_img_2row_1;
import com.fenretec.common.unit.view.dvpr.c_dvpr_img_2row_2;
import com.fenretec.common.unit.view.dvpr.c_dvpr_img_wide_1;
import com.fenretec.common.unit.view.dvpr.c_dvpr_img_wide_2;
import com.fenretec.common.unit.view.dvpr.c_dvpr_imgtxt_2row_1;
import com.fenretec.common.unit.view.dvpr.c_dvpr_imgtxt_2row_2;
import com.fenretec.common.unit.view.dvpr.c_dvpr_imgtxt_2row_cart_1;
import com.fenretec.common.unit.view.dvpr.c_dvpr_imgtxt_2row_cart_2;
import com.fenretec.common.unit.view.dvpr.c_dvpr_imgtxt_wide_1;
import com.fenretec.common.unit.view.dvpr.c_dvpr_imgtxt_wide_2;
import com.fenretec.common.unit.view.dvpr.c_dvpr_txt_2row_1;
import com.fenretec.common.unit.view.dvpr.c_dvpr_txt_2row_2;
import com.fenretec.common.unit.view.dvpr.c_dvpr_txt_2row_fix;
import com.fenretec.common.unit.view.dvpr.c_dvpr_txt_wide_1;
import com.fenretec.common.unit.view.dvpr.c_dvpr_txt_wide_2;
import com.fenretec.common.unit.view.dvpr.common_dvpr_img_1_item;
import com.fenretec.common.unit.view.dvpr.common_dvpr_txt_title_fix;
import com.fenretec.common.unit.view.dvpr.f_dvpr_best_recom_1;
import com.fenretec.common.unit.view.dvpr.f_dvpr_best_recom_1_item;
import com.fenretec.common.unit.view.dvpr.f_dvpr_best_recom_2;
import com.fenretec.common.unit.view.dvpr.f_dvpr_cate_2row_1;
import com.fenretec.common.unit.view.dvpr.f_dvpr_cate_2row_2;
import com.fenretec.common.unit.view.dvpr.f_dvpr_cate_rank_gift_1;
import com.fenretec.common.unit.view.dvpr.f_dvpr_cate_rank_gift_2;
import com.fenretec.common.unit.view.dvpr.f_dvpr_cate_rank_gift_2_fix;
import com.fenretec.common.unit.view.dvpr.f_dvpr_cate_rank_gift_3;
import com.fenretec.common.unit.view.etc.f_etc_bdct_ntc_top10_1;
import com.fenretec.common.unit.view.etc.f_etc_bdct_ntc_top10_1_item;
import com.fenretec.common.unit.view.etc.f_etc_bdct_ntc_top10_2;
import com.fenretec.common.unit.view.etc.f_etc_blank_gray;
import com.fenretec.common.unit.view.etc.f_etc_blank_white;
import com.fenretec.common.unit.view.etc.f_etc_blank_white_30;
import com.fenretec.common.unit.view.etc.f_etc_blank_white_divider;
import com.fenretec.common.unit.view.etc.f_etc_letit_bnr_2row;
import com.fenretec.common.unit.view.etc.f_etc_letit_conts_1;
import com.fenretec.common.unit.view.etc.f_etc_letit_conts_1_fix;
import com.fenretec.common.unit.view.etc.f_etc_letit_conts_2;
import com.fenretec.common.unit.view.etc.f_etc_letit_conts_3;
import com.fenretec.common.unit.view.etc.f_etc_letit_conts_4;
import com.fenretec.common.unit.view.etc.f_etc_letit_conts_5;
import com.fenretec.common.unit.view.etc.f_etc_letit_conts_6;
import com.fenretec.common.unit.view.etc.f_etc_letit_main;
import com.fenretec.common.unit.view.etc.f_etc_mbsh;
import com.fenretec.common.unit.view.etc.f_etc_srch;
import com.fenretec.common.unit.view.etc.p_c_etc_bst_prd_flg2;
import com.fenretec.common.unit.view.etc.p_c_etc_bst_prd_flg2_expand;
import com.fenretec.common.unit.view.etc.p_c_etc_bst_prd_flg2_item;
import com.fenretec.common.unit.view.prd.c_prd_1row;
import com.fenretec.common.unit.view.prd.c_prd_1row_rol_swipe;
import com.fenretec.common.unit.view.prd.c_prd_1row_rol_swipe_ad;
import com.fenretec.common.unit.view.prd.c_prd_2row;
import com.fenretec.common.unit.view.prd.c_prd_img_txt;
import com.fenretec.common.unit.view.prd.c_prd_img_txt_item;
import com.fenretec.common.unit.view.prd.c_prd_list_item;
import com.fenretec.common.unit.view.prd.c_prd_wide;
import com.fenretec.common.unit.view.prd.c_prd_wide_swp_gift;
import com.fenretec.common.unit.view.prd.c_prd_wide_swp_gift_item;
import com.fenretec.common.unit.view.prd.f_dpr_2row_gift_1;
import com.fenretec.common.unit.view.prd.f_dpr_2row_gift_2;
import com.fenretec.common.unit.view.prd.f_dpr_2row_gift_2_item;
import com.fenretec.common.unit.view.prd.f_prd_bdct;
import com.fenretec.common.unit.view.prd.f_prd_bdct_item;
import com.fenretec.common.unit.view.prd.f_prd_best_2row;
import com.fenretec.common.unit.view.prd.f_prd_best_2row_item;
import com.fenretec.common.unit.view.prd.f_prd_click_best_1row;
import com.fenretec.common.unit.view.prd.f_prd_click_best_2row;
import com.fenretec.common.unit.view.prd.f_prd_cust_1;
import com.fenretec.common.unit.view.prd.f_prd_cust_2;
import com.fenretec.common.unit.view.prd.f_prd_cust_2_item;
import com.fenretec.common.unit.view.prd.f_prd_cust_3;
import com.fenretec.common.unit.view.prd.f_prd_cust_best_1;
import com.fenretec.common.unit.view.prd.f_prd_cust_best_2;
import com.fenretec.common.unit.view.prd.f_prd_cust_best_2_item;
import com.fenretec.common.unit.view.prd.f_prd_cust_best_3;
import com.fenretec.common.unit.view.prd.f_prd_cust_best_3_expand;
import com.fenretec.common.unit.view.prd.f_prd_cust_best_3_expand_item;
import com.fenretec.common.unit.view.prd.f_prd_cust_best_3_item;
import com.fenretec.common.unit.view.prd.f_prd_cust_best_popup;
import com.fenretec.common.unit.view.prd.f_prd_deal;
import com.fenretec.common.unit.view.prd.f_prd_deal_best;
import com.fenretec.common.unit.view.prd.f_prd_deal_new;
import com.fenretec.common.unit.view.prd.f_prd_deal_new_item;
import com.fenretec.common.unit.view.prd.f_prd_lclub;
import com.fenretec.common.unit.view.prd.f_prd_lclub_item;
import com.fenretec.common.unit.view.prd.f_prd_live_tv_pre_ord_1;
import com.fenretec.common.unit.view.prd.f_prd_live_tv_pre_ord_2;
import com.fenretec.common.unit.view.prd.f_prd_live_tv_pre_ord_2_item;
import com.fenretec.common.unit.view.prd.f_prd_recom_gift;
import com.fenretec.common.unit.view.prd.f_prd_recom_gift_item;
import com.fenretec.common.unit.view.prd.f_prd_recom_gift_new;
import com.fenretec.common.unit.view.prd.f_prd_sim_recom_1;
import com.fenretec.common.unit.view.prd.f_prd_sim_recom_2;
import com.fenretec.common.unit.view.prd.f_prd_total_bdct;
import com.fenretec.common.unit.view.prd.f_prd_total_bdct_item;
import com.fenretec.common.unit.view.prd.f_prd_total_bdct_new;
import com.fenretec.common.unit.view.prd.f_prd_total_bdct_new_item;
import com.fenretec.common.unit.view.prd.f_prd_total_bdct_oa;
import com.fenretec.common.unit.view.prd.f_prd_total_bdct_oa_item;
import com.fenretec.common.unit.view.prd.f_prd_wide_tv;
import com.fenretec.common.unit.view.prd.f_prd_wthr_deal;
import com.fenretec.common.unit.view.prd.f_vd_prd_bdct_oa;
import com.fenretec.common.unit.view.prd.p_c_prd_bst_flg;
import com.fenretec.common.unit.view.prd.p_c_prd_bst_flg_item;
import com.fenretec.common.unit.view.prd.p_c_prd_mast_1row;
import com.fenretec.common.unit.view.prd.p_c_prd_mast_1row_item;
import com.fenretec.common.unit.view.prd.p_c_prd_mast_2row;
import com.fenretec.common.unit.view.prd.p_c_prd_mast_so_2row;
import com.fenretec.common.unit.view.prd.p_c_prd_sale_rt_flg;
import com.fenretec.common.unit.view.prd.p_c_prd_sale_rt_flg_item;
import com.fenretec.common.unit.view.prd.p_c_prd_tm_dl_s_prd_1;
import com.fenretec.common.unit.view.prd.p_c_prd_tm_dl_s_prd_2;
import com.fenretec.common.unit.view.rec.f_rec_brand_1;
import com.fenretec.common.unit.view.rec.f_rec_brand_2;
import com.fenretec.common.unit.view.rec.f_rec_brand_2_item;
import com.fenretec.common.unit.view.rec.f_rec_brand_3;
import com.fenretec.common.unit.view.rec.f_rec_cate_1;
import com.fenretec.common.unit.view.rec.f_rec_cate_2;
import com.fenretec.common.unit.view.rec.f_rec_cate_2_item;
import com.fenretec.common.unit.view.rec.f_rec_cate_3;
import com.fenretec.common.unit.view.rec.f_rec_cate_3_item;
import com.fenretec.common.unit.view.rec.f_rec_conts;
import com.fenretec.common.unit.view.rec.f_rec_kwrd;
import com.fenretec.common.unit.view.rec.f_rec_kwrd_item;
import com.fenretec.common.unit.view.rec.f_rec_prod;
import com.fenretec.common.unit.view.rec.f_rec_prod_item;
import com.fenretec.common.unit.view.rec.f_rec_recom_1;
import com.fenretec.common.unit.view.rec.f_rec_recom_2;
import com.fenretec.common.unit.view.rec.f_rec_recom_2_fix;
import com.fenretec.common.unit.view.rec.f_rec_recom_2_item;
import com.fenretec.common.unit.view.rec.f_rec_recom_3;
import com.fenretec.common.unit.view.rec.f_rec_recom_4;
import com.fenretec.common.unit.view.rec.f_rec_recom_5;
import com.fenretec.common.unit.view.rec.f_rec_recom_6;
import com.fenretec.common.unit.view.rec.f_rec_vod;
import com.fenretec.common.unit.view.rec.f_rec_vod_item;
import com.fenretec.common.unit.view.rec.f_rec_wthr_prod;
import com.fenretec.common.unit.view.rec.f_rec_wthr_prod_item;
import com.fenretec.common.unit.view.rt.f_rt_best_1;
import com.fenretec.common.unit.view.rt.f_rt_best_1_item;
import com.fenretec.common.unit.view.rt.f_rt_best_2;
import com.fenretec.common.unit.view.rt.f_rt_best_2_item;
import com.fenretec.common.unit.view.rt.f_rt_best_3;
import com.fenretec.common.unit.view.rt.f_rt_best_4;
import com.fenretec.common.unit.view.sim.f_sim_list;
import com.fenretec.common.unit.view.sim.f_sim_list_1;
import com.fenretec.common.unit.view.sim.f_sim_list_2;
import com.fenretec.common.unit.view.sim.f_sim_list_3;
import com.fenretec.common.unit.view.sim.f_sim_recom_shop;
import com.fenretec.common.unit.view.sim.f_sim_recom_shop_1;
import com.fenretec.common.unit.view.sim.f_sim_recom_shop_2;
import com.fenretec.common.unit.view.tit.c_tit_img;
import com.fenretec.common.unit.view.tit.c_tit_txt;
import com.fenretec.common.unit.view.tit.f_tit_txt_gift;
import com.fenretec.common.unit.view.tit.f_tit_txt_gift_new;
import com.fenretec.common.unit.view.txt.c_txt_news;
import com.fenretec.common.unit.view.txt.c_txt_sns;
import com.fenretec.common.unit.view.txt.p_c_txt_cont;
import com.fenretec.common.unit.view.txt.p_c_txt_hashtag;
import com.fenretec.common.unit.view.vod.c_vd_1row;
import com.fenretec.common.unit.view.vod.c_vd_2row;
import com.fenretec.common.unit.view.vod.c_vd_prd;
import com.fenretec.common.unit.view.vod.c_vd_prd_hide;
import com.fenretec.common.unit.view.vod.c_vd_prd_show_1;
import com.fenretec.common.unit.view.vod.c_vd_prd_show_2;
import com.fenretec.common.unit.view.vod.f_vd_1row_showroom_1;
import com.fenretec.common.unit.view.vod.f_vd_1row_showroom_2;
import com.fenretec.common.unit.view.vod.f_vd_highlight_1;
import com.fenretec.common.unit.view.vod.f_vd_highlight_2;
import com.fenretec.common.unit.view.vod.p_c_vd;
import com.fenretec.common.unit_new.view.bnpr.c_n_bnpr_prd_sumr;
import com.fenretec.common.unit_new.view.bnpr.c_n_bnpr_prd_sumr_item;
import com.fenretec.common.unit_new.view.bnpr.c_n_bnpr_spdp_prd;
import com.fenretec.common.unit_new.view.bnpr.c_n_bnpr_spdp_prd_item;
import com.fenretec.common.unit_new.view.bnpr.f_n_bnpr_basic;
import com.fenretec.common.unit_new.view.bnpr.f_n_bnpr_basic_item;
import com.fenretec.common.unit_new.view.bnpr.f_n_bnpr_pgm_prd;
import com.fenretec.common.unit_new.view.bnpr.f_n_bnpr_pgm_prd_cate_item;
import com.fenretec.common.unit_new.view.bnpr.f_n_bnpr_prd_swp;
import com.fenretec.common.unit_new.view.bnpr.f_n_bnpr_prd_swp_item;
import com.fenretec.common.unit_new.view.bnpr.f_n_bnpr_spdp_swp;
import com.fenretec.common.unit_new.view.bnpr.f_n_bnpr_spdp_swp_item;
import com.fenretec.common.unit_new.view.bnr.c_n_bnr_2col_4row_swp;
import com.fenretec.common.unit_new.view.bnr.c_n_bnr_2col_4row_swp_item;
import com.fenretec.common.unit_new.view.bnr.c_n_bnr_band;
import com.fenretec.common.unit_new.view.bnr.c_n_bnr_lnk_3row_swp;
import com.fenretec.common.unit_new.view.bnr.c_n_bnr_lnk_3row_swp_item;
import com.fenretec.common.unit_new.view.bnr.c_n_bnr_lnk_4row_swp;
import com.fenretec.common.unit_new.view.bnr.c_n_bnr_lnk_4row_swp_item;
import com.fenretec.common.unit_new.view.bnr.c_n_bnr_td_main_rol;
import com.fenretec.common.unit_new.view.bnr.c_n_bnr_td_main_rol_item;
import com.fenretec.common.unit_new.view.bnr.c_n_bnr_td_main_rol_more_item;
import com.fenretec.common.unit_new.view.bnr.f_n_bnr_evnt_prg_1;
import com.fenretec.common.unit_new.view.bnr.f_n_bnr_evnt_prg_2;
import com.fenretec.common.unit_new.view.bnr.f_n_bnr_main_evt;
import com.fenretec.common.unit_new.view.bnr.f_n_bnr_mbsh_cpn;
import com.fenretec.common.unit_new.view.bnr.l_category_bnr_band_info;
import com.fenretec.common.unit_new.view.brd.f_n_brd_prd_swp;
import com.fenretec.common.unit_new.view.brd.f_n_brd_prd_swp_item;
import com.fenretec.common.unit_new.view.common.common_prd_together;
import com.fenretec.common.unit_new.view.common.common_prd_together_title;
import com.fenretec.common.unit_new.view.dvpr.f_n_dvpr_best_recom_1;
import com.fenretec.common.unit_new.view.dvpr.f_n_dvpr_best_recom_1_fix;
import com.fenretec.common.unit_new.view.dvpr.f_n_dvpr_best_recom_1_item;
import com.fenretec.common.unit_new.view.dvpr.f_n_dvpr_best_recom_2;
import com.fenretec.common.unit_new.view.dvpr.f_n_dvpr_brnd_prd_1;
import com.fenretec.common.unit_new.view.dvpr.f_n_dvpr_brnd_prd_1_item;
import com.fenretec.common.unit_new.view.dvpr.f_n_dvpr_brnd_prd_2;
import com.fenretec.common.unit_new.view.dvpr.f_n_dvpr_brnd_prd_2_item;
import com.fenretec.common.unit_new.view.dvpr.f_n_dvpr_daily_brand;
import com.fenretec.common.unit_new.view.dvpr.f_n_dvpr_daily_brand_brand_item;
import com.fenretec.common.unit_new.view.etc.c_n_etc_expr_evt_square_1;
import com.fenretec.common.unit_new.view.etc.c_n_etc_expr_evt_square_1_item;
import com.fenretec.common.unit_new.view.etc.c_n_etc_expr_evt_square_2;
import com.fenretec.common.unit_new.view.etc.c_n_etc_expr_evt_square_2_item;
import com.fenretec.common.unit_new.view.etc.c_n_etc_expr_evt_wide_1;
import com.fenretec.common.unit_new.view.etc.c_n_etc_expr_evt_wide_1_item;
import com.fenretec.common.unit_new.view.etc.c_n_etc_expr_evt_wide_2;
import com.fenretec.common.unit_new.view.etc.c_n_etc_expr_evt_wide_2_item;
import com.fenretec.common.unit_new.view.etc.f_n_etc_bdct_ntc_top15;
import com.fenretec.common.unit_new.view.etc.f_n_etc_bdct_ntc_top15_item;
import com.fenretec.common.unit_new.view.etc.f_n_etc_bdct_ntc_top3;
import com.fenretec.common.unit_new.view.etc.f_n_etc_bdct_ntc_top3_item;
import com.fenretec.common.unit_new.view.etc.f_n_etc_expr_evt;
import com.fenretec.common.unit_new.view.etc.f_n_etc_expr_evt_item;
import com.fenretec.common.unit_new.view.etc.f_n_etc_expr_evt_sub;
import com.fenretec.common.unit_new.view.etc.f_n_etc_expr_evt_sub_item;
import com.fenretec.common.unit_new.view.etc.f_n_etc_mbsh;
import com.fenretec.common.unit_new.view.prd.c_n_prd_imgs_rol;
import com.fenretec.common.unit_new.view.prd.c_n_prd_imgs_rol_item;
import com.fenretec.common.unit_new.view.prd.c_n_prd_review_list;
import com.fenretec.common.unit_new.view.prd.c_n_prd_review_list_item;
import com.fenretec.common.unit_new.view.prd.c_n_prd_review_photo;
import com.fenretec.common.unit_new.view.prd.c_n_prd_review_photo_item;
import com.fenretec.common.unit_new.view.prd.c_n_prd_timer;
import com.fenretec.common.unit_new.view.prd.c_n_prd_timer_item;
import com.fenretec.common.unit_new.view.prd.c_n_prd_txt_2row_1;
import com.fenretec.common.unit_new.view.prd.c_n_prd_txt_2row_1_item;
import com.fenretec.common.unit_new.view.prd.c_n_prd_txt_2row_2;
import com.fenretec.common.unit_new.view.prd.c_n_prd_txt_2row_2_item;
import com.fenretec.common.unit_new.view.prd.f_n_prd_bdct_oa;
import com.fenretec.common.unit_new.view.prd.f_n_prd_bdct_prime;
import com.fenretec.common.unit_new.view.prd.f_n_prd_bdct_prime_item;
import com.fenretec.common.unit_new.view.prd.f_n_prd_best_tv;
import com.fenretec.common.unit_new.view.prd.f_n_prd_deal_entr;
import com.fenretec.common.unit_new.view.prd.f_n_prd_deal_entr_item;
import com.fenretec.common.unit_new.view.prd.f_n_prd_deal_sale;
import com.fenretec.common.unit_new.view.prd.f_n_prd_deal_sale_item;
import com.fenretec.common.unit_new.view.prd.f_n_prd_deal_wish_swp;
import com.fenretec.common.unit_new.view.prd.f_n_prd_deal_wish_swp_item;
import com.fenretec.common.unit_new.view.prd.f_n_prd_mtv_bdct_oa;
import com.fenretec.common.unit_new.view.prd.f_n_prd_mtv_bdct_oa_item;
import com.fenretec.common.unit_new.view.prd.f_n_prd_review_best_1;
import com.fenretec.common.unit_new.view.prd.f_n_prd_review_best_1_fix;
import com.fenretec.common.unit_new.view.prd.f_n_prd_review_best_1_item;
import com.fenretec.common.unit_new.view.prd.f_n_prd_review_best_2;
import com.fenretec.common.unit_new.view.prd.f_n_prd_review_cnt;
import com.fenretec.common.unit_new.view.prd.f_n_prd_theme_pgm;
import com.fenretec.common.unit_new.view.prd.f_n_prd_theme_pgm_item;
import com.fenretec.common.unit_new.view.prd.f_n_prd_wish_cnt;
import com.fenretec.common.unit_new.view.prd.f_n_prd_wish_cnt_item;
import com.fenretec.common.unit_new.view.prd.g_n_prd_deal;
import com.fenretec.common.unit_new.view.prd.g_n_prd_deal_benefit;
import com.fenretec.common.unit_new.view.prd.g_n_prd_deal_benefit_1;
import com.fenretec.common.unit_new.view.prd.g_n_prd_deal_benefit_2;
import com.fenretec.common.unit_new.view.prd.g_n_prd_deal_benefit_3;
import com.fenretec.common.unit_new.view.prd.g_n_prd_deal_benefit_item;
import com.fenretec.common.unit_new.view.prd.g_n_prd_deal_inv;
import com.fenretec.common.unit_new.view.prd.g_n_prd_deal_inv_1;
import com.fenretec.common.unit_new.view.prd.g_n_prd_deal_inv_2;
import com.fenretec.common.unit_new.view.prd.g_n_prd_deal_inv_3;
import com.fenretec.common.unit_new.view.prd.g_n_prd_deal_inv_item;
import com.fenretec.common.unit_new.view.prd.g_n_prd_deal_time;
import com.fenretec.common.unit_new.view.prd.g_n_prd_deal_time_item;
import com.fenretec.common.unit_new.view.prd.g_n_prd_deal_timer;
import com.fenretec.common.unit_new.view.prd.g_n_prd_deal_timer_1;
import com.fenretec.common.unit_new.view.prd.g_n_prd_deal_timer_2;
import com.fenretec.common.unit_new.view.prd.g_n_prd_deal_timer_3;
import com.fenretec.common.unit_new.view.prd.g_n_prd_deal_timer_item;
import com.fenretec.common.unit_new.view.rec.f_n_rec_prd;
import com.fenretec.common.unit_new.view.rec.f_n_rec_prd_item;
import com.fenretec.common.unit_new.view.rec.f_n_rec_recom_1;
import com.fenretec.common.unit_new.view.rec.f_n_rec_recom_1_item;
import com.fenretec.common.unit_new.view.rec.f_n_rec_recom_2;
import com.fenretec.common.unit_new.view.rec.f_n_rec_recom_2_item;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_age_kwd_1;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_age_kwd_1_item;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_age_kwd_2;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_age_kwd_2_item;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_brnd_prd;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_brnd_prd_item;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_brnd_prd_item_item;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_frst_ord_prd;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_frst_ord_prd_item;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_mtv_view;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_mtv_view_item;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_prd_1row;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_prd_1row_item;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_prd_clck;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_prd_clck_item;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_rt_best_1;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_rt_best_1_item;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_rt_best_2;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_rt_best_2_item;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_rt_best_3;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_rt_best_4;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_spdp_divoj_prd;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_spdp_divoj_prd_expand;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_spdp_divoj_prd_expand_item;
import com.fenretec.common.unit_new.view.rnk.f_n_rnk_spdp_divoj_prd_item;
import com.fenretec.common.unit_new.view.tit.c_n_opt_tit_txt_1;
import com.fenretec.common.unit_new.view.tit.c_n_opt_tit_txt_2;
import com.fenretec.common.unit_new.view.tit.c_n_opt_tit_txt_3;
import com.fenretec.common.unit_new.view.vd.f_n_vd_highlight;
import com.fenretec.common.unit_new.view.vd.f_n_vd_highlight_1;
import com.fenretec.common.unit_new.view.vd.f_n_vd_highlight_2;
import com.fenretec.common.unit_new.view.vd.f_n_vd_highlight_item;
import com.fenretec.common.unit_new.view.vd.f_n_vd_llive_pgm;
import com.fenretec.common.unit_new.view.vd.f_n_vd_llive_pgm_item;
import com.fenretec.common.unit_new.view.vd.f_n_vd_llive_schedule_1;
import com.fenretec.common.unit_new.view.vd.f_n_vd_llive_schedule_2;
import com.fenretec.common.unit_new.view.vd.f_n_vd_llive_schedule_2_item;
import com.fenretec.common.unit_new.view.vd.f_n_vd_mbl_bdct_recom_1;
import com.fenretec.common.unit_new.view.vd.f_n_vd_mbl_bdct_recom_1_item;
import com.fenretec.common.unit_new.view.vd.f_n_vd_mbl_bdct_recom_2;
import com.fenretec.common.unit_new.view.vd.f_n_vd_mbl_bdct_recom_2_item;
import com.fenretec.common.unit_new.view.vd.f_n_vd_mtv_replay;
import com.fenretec.common.unit_new.view.vd.f_n_vd_mtv_replay_item;
import com.fenretec.common.unit_new.view.vd.f_n_vd_replay;
import com.fenretec.common.unit_new.view.vd.f_n_vd_replay_1;
import com.fenretec.common.unit_new.view.vd.f_n_vd_replay_2;
import com.fenretec.common.unit_new.view.vd.f_n_vd_replay_item;
import com.fenretec.common.unit_new.view.vd.f_n_vd_shrt_time;
import com.fenretec.common.unit_new.view.vd.f_n_vd_shrt_time_item;
import com.fenretec.common.unit_new.view.vd.f_n_vd_un_bdct;
import com.fenretec.common.unit_new.view.vd.f_n_vd_un_bdct_item;

import java.util.HashMap;
import java.util.Map;

/**
 * A lazily created singleton whose part in ViewFactory is its override of getItemClass; what the
 * base type does with the returned class is not decided here. Its whole state is the map below,
 * which the single instance owns, plus the static reference that gives callers that instance.
 */
public class ItemViewFactory extends ViewFactory<ItemBaseView> {
    /**
     * Null until the first getInstance call, then the only instance for as long as the static
     * field lives. The constructor is private, so getInstance is the only place in this class that
     * assigns it.
     */
    private static ItemViewFactory mInstance;
    /**
     * Key is the int hash of a name, value is the view class registered for it. The field
     * initializer runs before the constructor body, so the map already exists when the constructor
     * starts filling it. HashMap keeps no order, replaces the value when a key is put twice, and
     * accepts null values. The raw Class value type means the map itself does not restrict entries
     * to ItemBaseView subclasses.
     */
    private Map<Integer, Class> itemViewMap = new HashMap();

    /**
     * getSimpleName drops the package and any enclosing class, so common_footer.class yields the
     * text common_footer and then exactly the same int as getHash("common_footer"). That equality
     * is why string keys and class keys are interchangeable. As a worked case, a class whose
     * simple name were ab would get 97 * 31 + 98 = 3105.
     */
    private int getHash(Class cls) {
        return cls.getSimpleName().hashCode();
    }

    /**
     * The first call runs the private constructor, which fills the whole table. Every later call
     * returns that same object, so entries replaced through changeItemView stay in effect for all
     * later callers, not just the one that made the change.
     */
    public static ItemViewFactory getInstance() {
        // Only the first call finds null. No code shown here ever clears mInstance, so the
        // constructor's puts run once per loaded class.
        if (mInstance == null) {
            mInstance = new ItemViewFactory();
        }

        return mInstance;
    }

    /**
     * Goes through the String overload of getHash, so the key is the text's own hashCode, matching
     * what a class registration with that simple name would give. For example,
     * changeItemView("c_bnr_main", X) overwrites the entry put with getHash(c_bnr_main.class), and
     * an unused name adds a new code. A null key throws NullPointerException from hashCode. A null
     * view stores null, after which getItemClass returns null for that code, the same as for a
     * code never registered. Nothing here checks that view is an ItemBaseView type; that is left
     * to the caller.
     */
    public void changeItemView(String key, Class view) {
        itemViewMap.put(getHash(key), view);
    }

    /**
     * Returns the class registered under the given code, or null when HashMap.get finds no entry.
     * The code has to be built like the keys, as the String.hashCode of a registered name; any
     * other int, such as a position in a list, finds nothing unless it happens to equal one of
     * those hashes.
     */
    @Override
    protected Class getItemClass(int pViewType) {
        // pViewType is autoboxed to Integer, and Integer keys compare by value. So a code reached
        // through a class registration and the same code reached through a string registration
        // return the same entry, whichever form put it.
        Class itemClass = itemViewMap.get(pViewType);

        return itemClass;
    }

    /**
     * String.hashCode computes s[0]*31^(n-1) + ... + s[n-1] in int arithmetic, wrapping on
     * overflow, so long names give large or negative codes; only equality matters. For the two
     * characters ab this is 97 * 31 + 98 = 3105. Two different names with equal hash codes would
     * share a key, and the later put would replace the earlier one.
     */
    private int getHash(String key) {
        return key.hashCode();
    }

    /**
     * Runs once, from getInstance. Puts are independent except where two share a key, where the
     * last one wins. Class-form entries take their key from the class, so renaming a class moves
     * its key along with it. String-form entries keep the literal, so a rename changes the value's
     * name but not the code that finds it.
     */
    private ItemViewFactory() {
        // Class form with key and value the same class. The key equals getHash("common_footer"),
        // so changeItemView with that text replaces this entry.
        itemViewMap.put(getHash(common_footer.class), common_footer.class);
        itemViewMap.put(getHash(common_error_tap.class), common_error_tap.class);
        // String form whose literal equals the value's simple name, so the key is the same int
        // that getHash(common_not_found.class) would give. Unlike the class form, the key does not
        // follow the class if it is renamed.
        itemViewMap.put(getHash("common_not_found"), common_not_found.class);
        itemViewMap.put(getHash("common_sub_menu"), common_sub_menu.class);
        // Drawer rows each register under their own class name. Title, list and item classes get
        // separate codes, so a header and the list under it resolve to different view classes even
        // when their names differ only by a suffix.
        itemViewMap.put(getHash(drawer_top_login_info.class), drawer_top_login_info.class);
        itemViewMap.put(getHash(drawer_bottom_banner.class), drawer_bottom_banner.class);
        itemViewMap.put(getHash(drawer_bottom_banner_item.class), drawer_bottom_banner_item.class);
        itemViewMap.put(getHash(drawer_mkt_banner.class), drawer_mkt_banner.class);
        itemViewMap.put(getHash(drawer_category_info.class), drawer_category_info.class);
        itemViewMap.put(getHash(drawer_category_info_title.class), drawer_category_info_title.class);
        itemViewMap.put(getHash(drawer_spc_store_title_info.class), drawer_spc_store_title_info.class);
        itemViewMap.put(getHash(drawer_spc_store.class), drawer_spc_store.class);
        itemViewMap.put(getHash(drawer_pro_store.class), drawer_pro_store.class);
        itemViewMap.put(getHash(drawer_pro_store_item.class), drawer_pro_store_item.class);
        itemViewMap.put(getHash(drawer_pro_store_title_info.class), drawer_pro_store_title_info.class);
        itemViewMap.put(getHash(drawer_recent_goods_title_info.class), drawer_recent_goods_title_info.class);
        itemViewMap.put(getHash(drawer_recent_goods_list.class), drawer_recent_goods_list.class);
        itemViewMap.put(getHash(drawer_wish_goods_title_info.class), drawer_wish_goods_title_info.class);
        itemViewMap.put(getHash(drawer_wish_goods_list.class), drawer_wish_goods_list.class);
        itemViewMap.put(getHash(drawer_wish_brand_title_info.class), drawer_wish_brand_title_info.class);
        itemViewMap.put(getHash(drawer_wish_brand_list.class), drawer_wish_brand_list.class);
        itemViewMap.put(getHash(drawer_bottom_setting.class), drawer_bottom_setting.class);
        // Search-result rows in class form. Each option variant (plain, main, filter) gets its own
        // code and its own class, so these types never share a layout through this map.
        itemViewMap.put(getHash(search_result_tab_info.class), search_result_tab_info.class);
        itemViewMap.put(getHash(search_result_option_info.class), search_result_option_info.class);
        itemViewMap.put(getHash(search_result_main_option_info.class), search_result_main_option_info.class);
        itemViewMap.put(getHash(search_result_filter_option_info.class), search_result_filter_option_info.class);
        itemViewMap.put(getHash(search_result_together_info.class), search_result_together_info.class);
        // String form for the item of the together row. The literal matches the class name, so the
        // code is the same one the class form would give; the parent on the line above uses the
        // class form.
        itemViewMap.put(getHash("search_result_together_info_item"), search_result_together_info_item.class);
        itemViewMap.put(getHash(search_result_ark_trans_keyword_info.class), search_result_ark_trans_keyword_info.class);
        itemViewMap.put(getHash(search_result_page_anchor_info.class), search_result_page_anchor_info.class);
        itemViewMap.put(getHash(search_result_related_keyword_info.class), search_result_related_keyword_info.class);
        itemViewMap.put(getHash(search_result_satisfied_info.class), search_result_satisfied_info.class);
        itemViewMap.put(getHash(search_result_planshop_info.class), search_result_planshop_info.class);
        itemViewMap.put(getHash(search_result_style_title_info.class), search_result_style_title_info.class);
        // The no-result area class is registered under its own name here, and under a second name
        // just below.
        itemViewMap.put(getHash(search_no_result_area_info.class), search_no_result_area_info.class);
        // Alias: the literal names no class in this file and maps to search_no_result_area_info.
        // Two different codes therefore produce the same view class. Replacing one of them with
        // changeItemView leaves the other unchanged, so changing both takes two calls.
        itemViewMap.put(getHash("category_no_result_area_info"), search_no_result_area_info.class);
        itemViewMap.put(getHash(search_no_result_recobell_info.class), search_no_result_recobell_info.class);
        itemViewMap.put(getHash(search_no_result_recobell_info_item.class), search_no_result_recobell_info_item.class);
        itemViewMap.put(getHash(search_no_result_together_info.class), search_no_result_together_info.class);
        itemViewMap.put(getHash(search_no_result_title_info.class), search_no_result_title_info.class);
        itemViewMap.put(getHash(search_no_result_option_info.class), search_no_result_option_info.class);
        // Parent and _item pairs register separately, so a code for the row and a code for each
        // entry inside it both resolve. Neither entry depends on the other; dropping the item
        // entry would make only lookups of the item's own code return null.
        itemViewMap.put(getHash(search_result_bdct_goods_info.class), search_result_bdct_goods_info.class);
        itemViewMap.put(getHash(search_result_bdct_goods_info_item.class), search_result_bdct_goods_info_item.class);
        itemViewMap.put(getHash(search_result_recomm_goods_info.class), search_result_recomm_goods_info.class);
        itemViewMap.put(getHash(search_result_recomm_goods_info_item.class), search_result_recomm_goods_info_item.class);
        itemViewMap.put(getHash(search_result_vod_goods_info.class), search_result_vod_goods_info.class);
        itemViewMap.put(getHash(search_result_vod_goods_info_item.class), search_result_vod_goods_info_item.class);
        itemViewMap.put(getHash(search_related_goods_info.class), search_related_goods_info.class);
        itemViewMap.put(getHash(search_related_goods_info_item.class), search_related_goods_info_item.class);
        // From here to the no-data row, every *_info literal maps to one shared class,
        // search_detail_result_filter_item, while each *_item literal maps to a class of its own.
        // Category, brand, price, style, color, condition, smart pick, requery, gender, size,
        // stap, goods_attr_p and dpml headers all come out as that one class, so changing the
        // header view for every filter means one changeItemView call per *_info code.
        itemViewMap.put(getHash("search_detail_result_category_info"), search_detail_result_filter_item.class);
        // Three codes, total, lvl1 and lvl2, share search_detail_result_category_item. The map
        // returns the same class for all three, so any difference among those levels is not made
        // by this lookup.
        itemViewMap.put(getHash("search_detail_result_category_total_item"), search_detail_result_category_item.class);
        itemViewMap.put(getHash("search_detail_result_category_lvl1_item"), search_detail_result_category_item.class);
        itemViewMap.put(getHash("search_detail_result_category_lvl2_item"), search_detail_result_category_item.class);
        // The brand filter is the one group with extra rows: besides its shared header and its
        // item, it registers separate codes for sort and more, each with a class of the same name.
        itemViewMap.put(getHash("search_detail_result_brand_info"), search_detail_result_filter_item.class);
        itemViewMap.put(getHash("search_detail_result_brand_item"), search_detail_result_brand_item.class);
        itemViewMap.put(getHash("search_detail_result_brand_sort"), search_detail_result_brand_sort.class);
        itemViewMap.put(getHash("search_detail_result_brand_more"), search_detail_result_brand_more.class);
        // Price header is again the shared filter class; its items have their own price class.
        itemViewMap.put(getHash("search_detail_result_price_info"), search_detail_result_filter_item.class);
        itemViewMap.put(getHash("search_detail_result_price_item"), search_detail_result_price_item.class);
        itemViewMap.put(getHash("search_detail_result_style_info"), search_detail_result_filter_item.class);
        itemViewMap.put(getHash("search_detail_result_style_item"), search_detail_result_style_item.class);
        // Color follows the same pairing, with a shared header and its own item class.
        itemViewMap.put(getHash("search_detail_result_color_info"), search_detail_result_filter_item.class);
        itemViewMap.put(getHash("search_detail_result_color_item"), search_detail_result_color_item.class);
        itemViewMap.put(getHash("search_detail_result_condition_info"), search_detail_result_filter_item.class);
        itemViewMap.put(getHash("search_detail_result_condition_item"), search_detail_result_condition_item.class);
        itemViewMap.put(getHash("search_detail_result_smart_pick_info"), search_detail_result_filter_item.class);
        itemViewMap.put(getHash("search_detail_result_smart_pick_item"), search_detail_result_smart_pick_item.class);
        // Requery pairing: the shared header plus its own item class.
        itemViewMap.put(getHash("search_detail_result_requery_info"), search_detail_result_filter_item.class);
        itemViewMap.put(getHash("search_detail_result_requery_item"), search_detail_result_requery_item.class);
        itemViewMap.put(getHash("search_detail_result_gender_info"), search_detail_result_filter_item.class);
        itemViewMap.put(getHash("search_detail_result_gender_item"), search_detail_result_gender_item.class);
        itemViewMap.put(getHash("search_detail_result_size_info"), search_detail_result_filter_item.class);
        itemViewMap.put(getHash("search_detail_result_size_item"), search_detail_result_size_item.class);
        // Stap pairing: the shared header plus its own item class.
        itemViewMap.put(getHash("search_detail_result_stap_info"), search_detail_result_filter_item.class);
        itemViewMap.put(getHash("search_detail_result_stap_item"), search_detail_result_stap_item.class);
        // The goods_attr_p literals lack the result segment the other filter names have. Since the
        // code is the literal's hash, a lookup built from a search_detail_result_goods_attr_p name
        // would find nothing.
        itemViewMap.put(getHash("search_detail_goods_attr_p_info"), search_detail_result_filter_item.class);
        itemViewMap.put(getHash("search_detail_goods_attr_p_item"), search_detail_goods_attr_p_item.class);
        itemViewMap.put(getHash("search_detail_result_dpml_info"), search_detail_result_filter_item.class);
        itemViewMap.put(getHash("search_detail_result_dpml_item"), search_detail_result_dpml_item.class);
        // No-data has no header pair; it maps to its own class under its own name.
        itemViewMap.put(getHash("search_detail_result_no_data"), search_detail_result_no_data.class);
        // Large-category rows mix both forms. Class-form rows here are keyed by their own names;
        // the string rows below either match their class names or are aliases.
        itemViewMap.put(getHash(l_category_title_info.class), l_category_title_info.class);
        itemViewMap.put(getHash(l_category_sub_cate_list.class), l_category_sub_cate_list.class);
        itemViewMap.put(getHash(l_category_top_roll_banner_list.class), l_category_top_roll_banner_list.class);
        // Three string-form rows whose literals equal their class names, so their codes match what
        // class registration would give.
        itemViewMap.put(getHash("l_category_issue_goods_title_info"), l_category_issue_goods_title_info.class);
        itemViewMap.put(getHash("l_category_issue_goods_prod_list"), l_category_issue_goods_prod_list.class);
        itemViewMap.put(getHash("l_category_issue_goods_btn_title_info"), l_category_issue_goods_btn_title_info.class);
        // Alias: the hot_and_new title name maps to the generic l_category_item_title_info. It is
        // the first of four title codes (hot and new, best brand, best sale rank, official store)
        // that resolve to that one class.
        itemViewMap.put(getHash("l_category_hot_and_new_title_info"), l_category_item_title_info.class);
        itemViewMap.put(getHash(l_category_hot_and_new_prod_list.class), l_category_hot_and_new_prod_list.class);
        // Second title alias to l_category_item_title_info; the list that follows it keeps its own
        // class.
        itemViewMap.put(getHash("l_category_best_brand_title_info"), l_category_item_title_info.class);
        itemViewMap.put(getHash(l_category_best_brand_info_list.class), l_category_best_brand_info_list.class);
        itemViewMap.put(getHash(l_category_trend_roll_banner_list.class), l_category_trend_roll_banner_list.class);
        // Third title alias to the same generic title class.
        itemViewMap.put(getHash("l_category_best_sale_rank_title_info"), l_category_item_title_info.class);
        // String-form row whose literal matches its class name, so it behaves like a class-form
        // entry until the class is renamed.
        itemViewMap.put(getHash("l_category_best_sale_rank_prod_list"), l_category_best_sale_rank_prod_list.class);
        // Fourth title alias; after this, all four title codes return the same class.
        itemViewMap.put(getHash("l_category_official_store_title_info"), l_category_item_title_info.class);
        itemViewMap.put(getHash(l_category_official_store_list.class), l_category_official_store_list.class);
        // Title and nav rows for category search results, each under its own class name.
        itemViewMap.put(getHash(category_search_result_title_info.class), category_search_result_title_info.class);
        itemViewMap.put(getHash(category_search_result_nav_info.class), category_search_result_nav_info.class);
        // Alias: this sub-category code reuses l_category_sub_cate_list, which is also registered
        // under its own name earlier, so two codes give one class.
        itemViewMap.put(getHash("category_search_result_sub_category_info"), l_category_sub_cate_list.class);
        // From here to the end of the constructor every row is class form, keyed by the value's
        // own simple name. Renaming any of these classes moves its code with it, and
        // changeItemView with the old name text would then add a new entry instead of replacing
        // this one.
        itemViewMap.put(getHash(c_bnpr_basic_1.class), c_bnpr_basic_1.class);      //01.기획전 리스트 > 공통기획전
        itemViewMap.put(getHash(c_bnpr_basic_2.class), c_bnpr_basic_2.class);      //01.기획전 리스트 > 공통기획전(타이틀,설명 숨김)
        itemViewMap.put(getHash(c_bnpr_basic_3.class), c_bnpr_basic_3.class);      //01.기획전 리스트 > LIVE커머스 기획전
        itemViewMap.put(getHash(c_bnpr_prd_sumr_1.class), c_bnpr_prd_sumr_1.class);   //02.기획전 > 상품요약2단
        itemViewMap.put(getHash(c_bnpr_prd_sumr_2.class), c_bnpr_prd_sumr_2.class);   //02.기획전 > 상품요약3단
        itemViewMap.put(getHash(c_bnpr_prd_sumr_3.class), c_bnpr_prd_sumr_3.class);   //02.기획전 > 상품요약4단
        itemViewMap.put(getHash(c_bnpr_thm.class), c_bnpr_thm.class);   //02.기획전 > 테마별 쇼핑 1단
        // Item rows in the bnpr group register beside their parent so each nested entry can be
        // found by its own code.
        itemViewMap.put(getHash(c_bnpr_thm_item.class), c_bnpr_thm_item.class);   //02.기획전 > 테마별 쇼핑 1단 아이템
        itemViewMap.put(getHash(c_bnpr_content_3row.class), c_bnpr_content_3row.class);   //02.기획전 > 이미지,상품3단
        itemViewMap.put(getHash(c_bnpr_content_3row_bnr_item.class), c_bnpr_content_3row_bnr_item.class);   //02.기획전 > 이미지,상품3단 아이템
        // Three numbered variants with distinct names, hence three distinct codes; no two variants
        // share a class.
        itemViewMap.put(getHash(f_bnpr_cocoya_1.class), f_bnpr_cocoya_1.class);   //03.기획전 > 코코야 RG
        itemViewMap.put(getHash(f_bnpr_cocoya_2.class), f_bnpr_cocoya_2.class);   //03.기획전 > 코코야 BF
        itemViewMap.put(getHash(f_bnpr_cocoya_3.class), f_bnpr_cocoya_3.class);   //03.기획전 > 코코야 BR
        itemViewMap.put(getHash(f_bnpr_lnk_pgm_1.class), f_bnpr_lnk_pgm_1.class);   //03.기획전 > 연말연시 선물기획전 > 공통
        itemViewMap.put(getHash(f_bnpr_lnk_pgm_2.class), f_bnpr_lnk_pgm_2.class);   //03.기획전 > 연말연시 선물기획전 > 공통제오
        // Three levels, the container, its item and the item's list item, each get their own code,
        // so nesting depth does not change how a lookup works.
        itemViewMap.put(getHash(p_c_bnpr_pnt.class), p_c_bnpr_pnt.class);   //04.기획전 > 기획전 포인트
        itemViewMap.put(getHash(p_c_bnpr_pnt_item.class), p_c_bnpr_pnt_item.class);   //04.기획전 > 기획전 포인트 아이템
        itemViewMap.put(getHash(p_c_bnpr_pnt_item_list_item.class), p_c_bnpr_pnt_item_list_item.class);   //04.기획전 > 기획전 포인트 아이템 아이템
        // Common banner group in class form. Each layout variant is a separate class with its own
        // code.
        itemViewMap.put(getHash(c_bnr_1row.class), c_bnr_1row.class);   //01.공통배너 > 이미지 1단
        itemViewMap.put(getHash(c_bnr_2row.class), c_bnr_2row.class);   //01.공통배너 > 이미지 2단
        itemViewMap.put(getHash(c_bnr_3row.class), c_bnr_3row.class);   //01.공통배너 > 이미지 3단
        itemViewMap.put(getHash(c_bnr_4row.class), c_bnr_4row.class);   //01.공통배너 > 이미지 4단
        itemViewMap.put(getHash(c_bnr_band.class), c_bnr_band.class);   //01.공통배너 > 이미지 풀사이즈밴드
        itemViewMap.put(getHash(c_bnr_brnd_ctg.class), c_bnr_brnd_ctg.class);   //01.공통배너 > 브랜드 카테고리 탭
        itemViewMap.put(getHash(c_bnr_brnd_ctg_item.class), c_bnr_brnd_ctg_item.class);   //01.공통배너 > 브랜드 카테고리 탭 아이템
        itemViewMap.put(getHash(c_bnr_content.class), c_bnr_content.class);   //01.공통배너 > 이미지[좌,우], 컨텐츠[우,좌]
        itemViewMap.put(getHash(c_bnr_cpn_per.class), c_bnr_cpn_per.class);   //01.공통배너 > 쿠폰 퍼센트
        itemViewMap.put(getHash(c_bnr_cpn_val.class), c_bnr_cpn_val.class);   //01.공통배너 > 쿠폰 최대혜택
        itemViewMap.put(getHash(c_bnr_cpt.class), c_bnr_cpt.class);   //01.공통배너 > 칭찬투표
        itemViewMap.put(getHash(c_bnr_cpt_img.class), c_bnr_cpt_img.class);   //01.공통배너 > 칭찬투표 이미지
        // Gift rows are put with 2 before 1; the order has no effect because their keys differ.
        itemViewMap.put(getHash(c_bnr_gift_2.class), c_bnr_gift_2.class);
        itemViewMap.put(getHash(c_bnr_gift_1.class), c_bnr_gift_1.class);
        itemViewMap.put(getHash(c_bnr_lbook.class), c_bnr_lbook.class);   //01.공통배너 > 매장 리플렛
        itemViewMap.put(getHash(c_bnr_lbook_item.class), c_bnr_lbook_item.class);   //01.공통배너 > 매장 리플렛 아이템
        // The link rows differ only by suffix, and every suffix is part of the hashed name, so
        // each resolves separately.
        itemViewMap.put(getHash(c_bnr_lnk_4row.class), c_bnr_lnk_4row.class);   //01.공통배너 > 링크 4단
        itemViewMap.put(getHash(c_bnr_lnk_4row_16.class), c_bnr_lnk_4row_16.class);   //01.공통배너 > 링크 4단 16:9
        itemViewMap.put(getHash(c_bnr_lnk_4row_swp.class), c_bnr_lnk_4row_swp.class);   //01.공통배너 > 링크 4단 이미지[좌,우], 컨텐츠[우,좌]
        itemViewMap.put(getHash(c_bnr_lnk_4row_swp_item.class), c_bnr_lnk_4row_swp_item.class);   //01.공통배너 > 링크 4단 이미지[좌,우], 컨텐츠[우,좌] 아이템
        itemViewMap.put(getHash(c_bnr_lnk_5row.class), c_bnr_lnk_5row.class);   //01.공통배너 > 링크 5단
        itemViewMap.put(getHash(c_bnr_lnk_shop.class), c_bnr_lnk_shop.class);   //01.공통배너 > 링크 매장 5단
        itemViewMap.put(getHash(c_bnr_lnk_shop_item.class), c_bnr_lnk_shop_item.class);   //01.공통배너 > 링크 매장 5단 아이템
        // Main, rolling and effect-rolling banners are three classes under three codes.
        itemViewMap.put(getHash(c_bnr_main.class), c_bnr_main.class);   //01.공통배너 > 메인
        itemViewMap.put(getHash(c_bnr_main_rol.class), c_bnr_main_rol.class);   //01.공통배너 > 메인 롤링
        itemViewMap.put(getHash(c_bnr_main_rol_effect.class), c_bnr_main_rol_effect.class);   //01.공통배너 > 메인 이펙트 롤링
        itemViewMap.put(getHash(c_bnr_spdp.class), c_bnr_spdp.class);   //01.공통배너 > 스페셜딜
        itemViewMap.put(getHash(c_bnr_spdp_rol.class), c_bnr_spdp_rol.class);   //01.공통배너 > 스페셜딜 롤링
        itemViewMap.put(getHash(c_bnr_sub.class), c_bnr_sub.class);   //01.공통배너 > 서브 타이틀형
        itemViewMap.put(getHash(c_bnr_sub_rol.class), c_bnr_sub_rol.class);   //01.공통배너 > 서브 롤링
        // Classes with the f_ prefix sit in the same package as the c_ classes above; only the
        // simple name feeds the key, so the package plays no part in lookup.
        itemViewMap.put(getHash(f_bnr_card_prom.class), f_bnr_card_prom.class);   //02.공통배너 > 카드혜택 4단
        itemViewMap.put(getHash(f_bnr_evnt_prg_1.class), f_bnr_evnt_prg_1.class);   //02.공통배너 > 이벤트참여 3단
        itemViewMap.put(getHash(f_bnr_evnt_prg_2.class), f_bnr_evnt_prg_2.class);   //02.공통배너 > 이벤트참여 5단
        itemViewMap.put(getHash(f_bnr_letit_recom_1.class), f_bnr_letit_recom_1.class);   //02.공통배너 > 레터잇 추천 2단
        itemViewMap.put(getHash(f_bnr_letit_recom_2.class), f_bnr_letit_recom_2.class);   //02.공통배너 > 레터잇 추천 3단
        itemViewMap.put(getHash(f_bnr_lnk_pgm.class), f_bnr_lnk_pgm.class);   //02.공통배너 > 기획전 5단
        itemViewMap.put(getHash(f_bnr_lnk_pgm_item.class), f_bnr_lnk_pgm_item.class);   //02.공통배너 > 기획전 5단 아이템
        // list_1 and list_1_fix are separate names, so each has its own code and class.
        itemViewMap.put(getHash(c_bnr_list_1.class), c_bnr_list_1.class);   //공통배너 > 베너 1단리스트
        itemViewMap.put(getHash(c_bnr_list_1_fix.class), c_bnr_list_1_fix.class);   //공통배너 > 베너 1단리스트(스와이퍼 미적용)
        itemViewMap.put(getHash(c_bnr_list_2.class), c_bnr_list_2.class);
        itemViewMap.put(getHash(f_bnr_card_immed.class), f_bnr_card_immed.class);   //공통배너 > 카드 즉시할인
        // The band and band_ad rows differ only by suffix and resolve independently.
        itemViewMap.put(getHash(c_bnr_sub_rol_band.class), c_bnr_sub_rol_band.class);   //공통배너 > 라운지전용 띠배너
        itemViewMap.put(getHash(c_bnr_sub_rol_band_ad.class), c_bnr_sub_rol_band_ad.class);   //공통배너 > 라운지전용 띠배너(광고)
        // Product-package classes placed among banner rows; source order does not group anything
        // in the map, so this placement has no effect on lookups.
        itemViewMap.put(getHash(c_prd_1row_rol_swipe.class), c_prd_1row_rol_swipe.class);   //05.공통상품 > 1단 롤링
        itemViewMap.put(getHash(c_prd_1row_rol_swipe_ad.class), c_prd_1row_rol_swipe_ad.class);   //05.공통상품 > 1단 롤링(광고)
        itemViewMap.put(getHash(c_bnr_band_call.class), c_bnr_band_call.class);   //05.공통배너 > 콜 스태프
        itemViewMap.put(getHash(c_bnr_band_offer_wall.class), c_bnr_band_offer_wall.class);   //05.공통배너 > 오퍼월
        // p_c_ banner rows; those without a trailing note are registered exactly like the rest.
        itemViewMap.put(getHash(p_c_bnr_assoc_swp.class), p_c_bnr_assoc_swp.class);   //06.공통배너 > 제휴 스와이프
        itemViewMap.put(getHash(p_c_bnr_assoc_swp_item.class), p_c_bnr_assoc_swp_item.class);   //06.공통배너 > 제휴 스와이프 아이템
        itemViewMap.put(getHash(p_c_bnr_gdas.class), p_c_bnr_gdas.class);   //06.공통배너 > G-Dash
        itemViewMap.put(getHash(p_c_bnr_gdas_item.class), p_c_bnr_gdas_item.class);   //06.공통배너 > G-Dash 아이템
        itemViewMap.put(getHash(p_c_bnr_brnd.class), p_c_bnr_brnd.class);   //06.공통배너 > 브랜드
        itemViewMap.put(getHash(p_c_bnr_brnd2.class), p_c_bnr_brnd2.class);   //06.공통배너 > 브랜드2
        itemViewMap.put(getHash(p_c_bnr_atnd.class), p_c_bnr_atnd.class);
        itemViewMap.put(getHash(p_c_bnr_sns_lout.class), p_c_bnr_sns_lout.class);   //06.공통배너 > SNS
        // The coupon and partner rows each map to a distinct class; none of them is an alias.
        itemViewMap.put(getHash(p_c_bnr_cpn_1row.class), p_c_bnr_cpn_1row.class);   //06.공통배너 > 나만의 쿠폰존 스와이프 1단
        itemViewMap.put(getHash(p_c_bnr_cpn.class), p_c_bnr_cpn.class);   //06.공통배너 > 나만의 쿠폰존 key-object 2단
        itemViewMap.put(getHash(p_c_bnr_assoc_2row.class), p_c_bnr_assoc_2row.class);   //06.공통배너 > 제휴 key-object 2단
        itemViewMap.put(getHash(p_c_bnr_rsrv.class), p_c_bnr_rsrv.class);   //06.공통배너 > 제휴예약 key-object 2단
        itemViewMap.put(getHash(p_c_bnr_sale.class), p_c_bnr_sale.class);   //06.공통배너 > 제휴 세일 key-object 2단
        itemViewMap.put(getHash(p_c_bnr_card_prom.class), p_c_bnr_card_prom.class);   //06.공통배너 > 제휴 카드할인 key-object 2단
        itemViewMap.put(getHash(p_c_bnr_sale_rsrv.class), p_c_bnr_sale_rsrv.class);   //06.공통배너 > 제휴 세일혜택 key-object 2단
        itemViewMap.put(getHash(p_c_bnr_rsrv_card_prom_2row.class), p_c_bnr_rsrv_card_prom_2row.class);   //06.공통배너 > 제휴 예약카드 key-object 2단
        itemViewMap.put(getHash(p_c_bnr_sale_rsrv_3row.class), p_c_bnr_sale_rsrv_3row.class);   //06.공통배너 > 제휴 예약세일 key-object 3단
        itemViewMap.put(getHash(p_c_bnr_rsrv_card_prom_3row.class), p_c_bnr_rsrv_card_prom_3row.class);   //06.공통배너 > 제휴 예약카드 key-object 3단
        // Display-area group: image, image-plus-text and text layouts, each in numbered variants
        // registered under their own names.
        itemViewMap.put(getHash(c_dvpr_img_2row_1.class), c_dvpr_img_2row_1.class);   //07.전시영역 > 이미지 전용 좌우형 1
        itemViewMap.put(getHash(c_dvpr_img_2row_2.class), c_dvpr_img_2row_2.class);   //07.전시영역 > 이미지 전용 좌우형 2
        itemViewMap.put(getHash(c_dvpr_img_wide_1.class), c_dvpr_img_wide_1.class);   //07.전시영역 > 이미지 전용 와이드형 1
        itemViewMap.put(getHash(c_dvpr_img_wide_2.class), c_dvpr_img_wide_2.class);   //07.전시영역 > 이미지 전용 와이드형 2
        itemViewMap.put(getHash(c_dvpr_imgtxt_2row_1.class), c_dvpr_imgtxt_2row_1.class);   //07.전시영역 > 이미지+텍스트 좌우형 1
        // Cart variants have separate classes and codes from the plain image-plus-text rows around
        // them.
        itemViewMap.put(getHash(c_dvpr_imgtxt_2row_cart_1.class), c_dvpr_imgtxt_2row_cart_1.class);   //07.전시영역 > 이미지+텍스트 좌우형 장바구니 1
        itemViewMap.put(getHash(c_dvpr_imgtxt_2row_2.class), c_dvpr_imgtxt_2row_2.class);   //07.전시영역 > 이미지+텍스트 좌우형 2
        itemViewMap.put(getHash(c_dvpr_imgtxt_2row_cart_2.class), c_dvpr_imgtxt_2row_cart_2.class);   //07.전시영역 > 이미지+텍스트 좌우형 장바구니 2
        itemViewMap.put(getHash(c_dvpr_imgtxt_wide_1.class), c_dvpr_imgtxt_wide_1.class);   //07.전시영역 > 이미지+텍스트 와이드형 1
        itemViewMap.put(getHash(c_dvpr_imgtxt_wide_2.class), c_dvpr_imgtxt_wide_2.class);   //07.전시영역 > 이미지+텍스트 와이드형 2
        itemViewMap.put(getHash(c_dvpr_txt_2row_1.class), c_dvpr_txt_2row_1.class);   //07.전시영역 > 텍스트 전용 좌우형 1
        itemViewMap.put(getHash(c_dvpr_txt_2row_2.class), c_dvpr_txt_2row_2.class);   //07.전시영역 > 텍스트 전용 좌우형 2
        itemViewMap.put(getHash(c_dvpr_txt_wide_1.class), c_dvpr_txt_wide_1.class);   //07.전시영역 > 텍스트 전용 와이드형 1
        itemViewMap.put(getHash(c_dvpr_txt_wide_2.class), c_dvpr_txt_wide_2.class);   //07.전시영역 > 텍스트 전용 와이드형 2
        // Best-recommend rows with their item class; the item has its own code.
        itemViewMap.put(getHash(f_dvpr_best_recom_1.class), f_dvpr_best_recom_1.class);   //07.전시영역 > 베스트 추천 > Best 추천 1
        itemViewMap.put(getHash(f_dvpr_best_recom_1_item.class), f_dvpr_best_recom_1_item.class);   //07.전시영역 > 베스트 추천 > Best 추천 1
        itemViewMap.put(getHash(f_dvpr_best_recom_2.class), f_dvpr_best_recom_2.class);   //07.전시영역 > 베스트 추천 > Best 추천 2
        itemViewMap.put(getHash(f_dvpr_cate_rank_gift_1.class), f_dvpr_cate_rank_gift_1.class);   //07.전시영역 > 카테고리별 랭킹 > 카테고리별 랭킹 1
        itemViewMap.put(getHash(f_dvpr_cate_rank_gift_2.class), f_dvpr_cate_rank_gift_2.class);   //07.전시영역 > 카테고리별 랭킹 > 카테고리별 랭킹 2
        itemViewMap.put(getHash(f_dvpr_cate_rank_gift_2_fix.class), f_dvpr_cate_rank_gift_2_fix.class);   //07.전시영역 > 카테고리별 랭킹 > 카테고리별 랭킹 2(스와이퍼 미적용)
        itemViewMap.put(getHash(f_dvpr_cate_rank_gift_3.class), f_dvpr_cate_rank_gift_3.class);   //07.전시영역 > 카테고리별 랭킹 > 카테고리별 랭킹 3
        itemViewMap.put(getHash(f_dvpr_best_recom_2.class), f_dvpr_best_recom_2.class);
        // Shared item class for the image variants, registered under its own name so that lookups
        // of its code resolve.
        itemViewMap.put(getHash(common_dvpr_img_1_item.class), common_dvpr_img_1_item.class);   //07.전시영역 > 좌우형 공통 이미지 아이템
        itemViewMap.put(getHash(common_dvpr_txt_title_fix.class), common_dvpr_txt_title_fix.class);   //07.전시영역 > NEW SHOES 리스트
        itemViewMap.put(getHash(f_dvpr_cate_2row_1.class), f_dvpr_cate_2row_1.class);   //07.전시영역 > 카테고리 좌우형 1
        itemViewMap.put(getHash(f_dvpr_cate_2row_2.class), f_dvpr_cate_2row_2.class);   //07.전시영역 > 카테고리 좌우형 2
        // Miscellaneous group: search, broadcast notice, spacers and content rows.
        itemViewMap.put(getHash(f_etc_srch.class), f_etc_srch.class);   //08.기타 > 검색
        itemViewMap.put(getHash(f_etc_bdct_ntc_top10_1.class), f_etc_bdct_ntc_top10_1.class);   //08.기타 > 전시/방송 알림 TOP 10 > 방송
        itemViewMap.put(getHash(f_etc_bdct_ntc_top10_1_item.class), f_etc_bdct_ntc_top10_1_item.class);   //08.기타 > 전시/방송 알림 TOP 10 > 방송 아이템
        itemViewMap.put(getHash(f_etc_bdct_ntc_top10_2.class), f_etc_bdct_ntc_top10_2.class);   //08.기타 > 전시/방송 알림 TOP 10 > 전시
        // The spacer variants each have their own class and code; picking one over another depends
        // only on which code is looked up.
        itemViewMap.put(getHash(f_etc_blank_gray.class), f_etc_blank_gray.class);   //08.기타 > 여백 회색
        itemViewMap.put(getHash(f_etc_blank_white.class), f_etc_blank_white.class);   //08.기타 > 여백 흰색 기본
        itemViewMap.put(getHash(f_etc_blank_white_divider.class), f_etc_blank_white_divider.class);   //08.기타 > 여백 흰색 기본+팝업메세지(오픈예정..)
        itemViewMap.put(getHash(f_etc_blank_white_30.class), f_etc_blank_white_30.class);   //08.기타 > 여백 흰색 30
        itemViewMap.put(getHash(f_etc_letit_bnr_2row.class), f_etc_letit_bnr_2row.class);   //08.기타 > 더다양한 레터잇 배너 2단
        // Numbered content variants one to six, plus a _fix variant of the first, all under
        // distinct codes.
        itemViewMap.put(getHash(f_etc_letit_conts_1.class), f_etc_letit_conts_1.class);   //08.기타 > 더다양한 레터잇 컨텐츠 1
        itemViewMap.put(getHash(f_etc_letit_conts_1_fix.class), f_etc_letit_conts_1_fix.class);   //08.기타 > 더다양한 레터잇 컨텐츠 1(스와이퍼 미적용)
        itemViewMap.put(getHash(f_etc_letit_conts_2.class), f_etc_letit_conts_2.class);   //08.기타 > 더다양한 레터잇 컨텐츠 2
        itemViewMap.put(getHash(f_etc_letit_conts_3.class), f_etc_letit_conts_3.class);   //08.기타 > 더다양한 레터잇 컨텐츠 3
        itemViewMap.put(getHash(f_etc_letit_conts_4.class), f_etc_letit_conts_4.class);   //08.기타 > 더다양한 레터잇 컨텐츠 4
        itemViewMap.put(getHash(f_etc_letit_conts_5.class), f_etc_letit_conts_5.class);   //08.기타 > 더다양한 레터잇 컨텐츠 5
        itemViewMap.put(getHash(f_etc_letit_conts_6.class), f_etc_letit_conts_6.class);   //08.기타 > 더다양한 레터잇 컨텐츠 6
        itemViewMap.put(getHash(f_etc_letit_main.class), f_etc_letit_main.class);   //08.기타 > 마이레터잇
        itemViewMap.put(getHash(f_etc_mbsh.class), f_etc_mbsh.class);   //08.기타 > 다양한 멤버쉽 배너
        // The flg2 trio of parent, item and expand gets three independent codes.
        itemViewMap.put(getHash(p_c_etc_bst_prd_flg2.class), p_c_etc_bst_prd_flg2.class); //기타 > 베스트 상품
        itemViewMap.put(getHash(p_c_etc_bst_prd_flg2_item.class), p_c_etc_bst_prd_flg2_item.class); //기타 > 베스트 상품
        itemViewMap.put(getHash(p_c_etc_bst_prd_flg2_expand.class), p_c_etc_bst_prd_flg2_expand.class); //기타 > 베스트 상품 Expand
        // Common product group in class form.
        itemViewMap.put(getHash(c_prd_1row.class), c_prd_1row.class);   //09.공통상품 > 1단형
        itemViewMap.put(getHash(c_prd_2row.class), c_prd_2row.class);   //09.공통상품 > 2단형
        itemViewMap.put(getHash(c_prd_img_txt.class), c_prd_img_txt.class);   //09.공통상품 > 1단형 이미지+텍스트
        itemViewMap.put(getHash(c_prd_img_txt_item.class), c_prd_img_txt_item.class);   //09.공통상품 > 1단형 이미지+텍스트 아이템
        itemViewMap.put(getHash(c_prd_wide.class), c_prd_wide.class);   //09.공통상품 > 2단형 와이드
        itemViewMap.put(getHash(c_prd_list_item.class), c_prd_list_item.class);   //09.공통상품 > 2단형 와이드 리스트 아이템
        // Broadcast rows: the plain, total and total-new variants, each with its own item class.
        itemViewMap.put(getHash(f_prd_bdct.class), f_prd_bdct.class);   //09.공통상품 > 방송
        itemViewMap.put(getHash(f_prd_bdct_item.class), f_prd_bdct_item.class);   //09.공통상품 > 방송 아이템
        itemViewMap.put(getHash(f_prd_total_bdct.class), f_prd_total_bdct.class);   //09.공통상품 > 총판매방송
        itemViewMap.put(getHash(f_prd_total_bdct_item.class), f_prd_total_bdct_item.class);   //09.공통상품 > 총판매방송 아이템
        itemViewMap.put(getHash(f_prd_total_bdct_new.class), f_prd_total_bdct_new.class);   //09.공통상품 > 총판매방송(New)
        itemViewMap.put(getHash(f_prd_total_bdct_new_item.class), f_prd_total_bdct_new_item.class);   //09.공통상품 > 총판매방송(New) 아이템
        // Customer-preference rows with item classes only for the variants that have them.
        itemViewMap.put(getHash(f_prd_cust_1.class), f_prd_cust_1.class);   //09.공통상품 > 고객선호형 1
        itemViewMap.put(getHash(f_prd_cust_2.class), f_prd_cust_2.class);   //09.공통상품 > 고객선호형 2
        itemViewMap.put(getHash(f_prd_cust_2_item.class), f_prd_cust_2_item.class);   //09.공통상품 > 고객선호형 2 아이템
        itemViewMap.put(getHash(f_prd_cust_3.class), f_prd_cust_3.class);   //09.공통상품 > 고객선호형 3
        itemViewMap.put(getHash(f_prd_deal.class), f_prd_deal.class);   //09.공통상품 > 딜
        itemViewMap.put(getHash(f_prd_deal_best.class), f_prd_deal_best.class);   //09.공통상품 > 딜 깜짝베스트
        itemViewMap.put(getHash(f_prd_lclub.class), f_prd_lclub.class);   //09.공통상품 > Lclub
        itemViewMap.put(getHash(f_prd_lclub_item.class), f_prd_lclub_item.class);   //09.공통상품 > Lclub 아이템
        itemViewMap.put(getHash(f_prd_sim_recom_1.class), f_prd_sim_recom_1.class);   //09.공통상품 > 이 상품과 비슷한 1
        itemViewMap.put(getHash(f_prd_sim_recom_2.class), f_prd_sim_recom_2.class);   //09.공통상품 > 이 상품과 비슷한 2
        itemViewMap.put(getHash(f_prd_wide_tv.class), f_prd_wide_tv.class);   //09.공통상품 > 와이드형 (Tv 지정)
        itemViewMap.put(getHash(f_prd_click_best_1row.class), f_prd_click_best_1row.class);   //09.공통상품 > 클릭베스트 1
        itemViewMap.put(getHash(f_prd_click_best_2row.class), f_prd_click_best_2row.class);   //09.공통상품 > 클릭베스트 2
        itemViewMap.put(getHash(f_prd_best_2row.class), f_prd_best_2row.class);   //09.공통상품 > 베스트
        itemViewMap.put(getHash(f_prd_best_2row_item.class), f_prd_best_2row_item.class);   //09.공통상품 > 베스트 아이템
        itemViewMap.put(getHash(f_prd_deal_new.class), f_prd_deal_new.class);   //09.공통상품 > NEW GOODS
        itemViewMap.put(getHash(f_prd_deal_new_item.class), f_prd_deal_new_item.class);   //09.공통상품 > NEW GOODS 아이템
        // Best rows: parent, item, expand and popup are separate codes.
        itemViewMap.put(getHash(f_prd_cust_best_1.class), f_prd_cust_best_1.class);   //09.공통상품 > 그달의 BEST ITEM
        itemViewMap.put(getHash(f_prd_cust_best_2.class), f_prd_cust_best_2.class);   //09.공통상품 > 이 달의 BEST ITEM
        itemViewMap.put(getHash(f_prd_cust_best_popup.class), f_prd_cust_best_popup.class);   //09.공통상품 > 이 달의 BEST ITEM 팝업
        itemViewMap.put(getHash(f_prd_cust_best_2_item.class), f_prd_cust_best_2_item.class);
        itemViewMap.put(getHash(f_prd_cust_best_3.class), f_prd_cust_best_3.class);   //09.공통상품 > 이 달의 TOP ROOK
        itemViewMap.put(getHash(f_prd_cust_best_3_item.class), f_prd_cust_best_3_item.class);   //09.공통상품 > 이 달의 TOP ROOK
        itemViewMap.put(getHash(f_prd_cust_best_3_expand.class), f_prd_cust_best_3_expand.class);   //09.공통상품 > 이 달의 TOP ROOK(가로 꽉찬 스크롤)
        itemViewMap.put(getHash(f_prd_cust_best_3_expand_item.class), f_prd_cust_best_3_expand_item.class);   //09.공통상품 > 이 달의 TOP ROOK(가로 꽉찬 스크롤)
        itemViewMap.put(getHash(f_prd_wthr_deal.class), f_prd_wthr_deal.class);   //09.공통상품 > 날씨별 추천 딜
        itemViewMap.put(getHash(f_prd_live_tv_pre_ord_1.class), f_prd_live_tv_pre_ord_1.class);   //09.공통상품 > LIVE TV 선주문 1
        itemViewMap.put(getHash(f_prd_live_tv_pre_ord_2.class), f_prd_live_tv_pre_ord_2.class);   //09.공통상품 > LIVE TV 선주문 2
        itemViewMap.put(getHash(f_prd_live_tv_pre_ord_2_item.class), f_prd_live_tv_pre_ord_2_item.class);   //09.공통상품 > LIVE TV 선주문 2 아이템
        // p_c_prd rows with no trailing notes; they follow the same class-form rule as the rest.
        itemViewMap.put(getHash(p_c_prd_bst_flg.class), p_c_prd_bst_flg.class);
        itemViewMap.put(getHash(p_c_prd_bst_flg_item.class), p_c_prd_bst_flg_item.class);
        itemViewMap.put(getHash(p_c_prd_mast_1row.class), p_c_prd_mast_1row.class);
        itemViewMap.put(getHash(p_c_prd_mast_1row_item.class), p_c_prd_mast_1row_item.class);
        itemViewMap.put(getHash(p_c_prd_sale_rt_flg.class), p_c_prd_sale_rt_flg.class);
        itemViewMap.put(getHash(p_c_prd_sale_rt_flg_item.class), p_c_prd_sale_rt_flg_item.class);
        itemViewMap.put(getHash(p_c_prd_mast_2row.class), p_c_prd_mast_2row.class);
        itemViewMap.put(getHash(p_c_prd_mast_so_2row.class), p_c_prd_mast_so_2row.class);
        // Time-deal rows one and two, distinct classes.
        itemViewMap.put(getHash(p_c_prd_tm_dl_s_prd_1.class), p_c_prd_tm_dl_s_prd_1.class); //09.공통상품 > 타임딜 공통 1
        itemViewMap.put(getHash(p_c_prd_tm_dl_s_prd_2.class), p_c_prd_tm_dl_s_prd_2.class); //09.공통상품 > 타임딜 공통 2
        // Recommendation rows; the _fix variant of recom_2 has its own code separate from recom_2
        // and its item.
        itemViewMap.put(getHash(f_rec_recom_1.class), f_rec_recom_1.class);   //10.추천 > 상품추천 1
        itemViewMap.put(getHash(f_rec_recom_2.class), f_rec_recom_2.class);   //10.추천 > 상품추천 2
        itemViewMap.put(getHash(f_rec_recom_2_item.class), f_rec_recom_2_item.class);   //10.추천 > 상품추천 2 아이템
        itemViewMap.put(getHash(f_rec_recom_2_fix.class), f_rec_recom_2_fix.class);
        itemViewMap.put(getHash(f_rec_recom_3.class), f_rec_recom_3.class);   //10.추천 > 상품추천 3
        itemViewMap.put(getHash(f_rec_recom_4.class), f_rec_recom_4.class);   //10.추천 > 상품추천 4
        itemViewMap.put(getHash(f_rec_recom_5.class), f_rec_recom_5.class);   //10.추천 > 상품추천 5
        itemViewMap.put(getHash(f_rec_recom_6.class), f_rec_recom_6.class);   //10.추천 > 상품추천 6
        itemViewMap.put(getHash(f_rec_brand_1.class), f_rec_brand_1.class);   //10.추천 > 브랜드추천 1
        itemViewMap.put(getHash(f_rec_brand_2.class), f_rec_brand_2.class);   //10.추천 > 브랜드추천 2
        itemViewMap.put(getHash(f_rec_brand_2_item.class), f_rec_brand_2_item.class);   //10.추천 > 브랜드추천 2 아이템
        itemViewMap.put(getHash(f_rec_brand_3.class), f_rec_brand_3.class);   //10.추천 > 브랜드추천 3
        itemViewMap.put(getHash(f_rec_vod.class), f_rec_vod.class);   //10.추천 > Vod추천
        itemViewMap.put(getHash(f_rec_vod_item.class), f_rec_vod_item.class);   //10.추천 > Vod추천 아이템
        // Similar-item rows: the base list, three numbered lists and the shop variants each
        // resolve separately.
        itemViewMap.put(getHash(f_sim_list.class), f_sim_list.class);   //11.유사상품추천 > 유사상품 리스트
        itemViewMap.put(getHash(f_sim_list_1.class), f_sim_list_1.class);   //11.유사상품추천 > 유사상품 리스트 1
        itemViewMap.put(getHash(f_sim_list_2.class), f_sim_list_2.class);   //11.유사상품추천 > 유사상품 리스트 2
        itemViewMap.put(getHash(f_sim_list_3.class), f_sim_list_3.class);   //11.유사상품추천 > 유사상품 리스트 3
        itemViewMap.put(getHash(f_sim_recom_shop.class), f_sim_recom_shop.class);   //11.유사상품추천 > 유사상품 추천 샵
        itemViewMap.put(getHash(f_sim_recom_shop_1.class), f_sim_recom_shop_1.class);   //11.유사상품추천 > 유사상품 추천 샵 1
        itemViewMap.put(getHash(f_sim_recom_shop_2.class), f_sim_recom_shop_2.class);   //11.유사상품추천 > 유사상품 추천 샵 2
        // Title and text rows, some with notes and some without; registration is identical either
        // way.
        itemViewMap.put(getHash(c_tit_img.class), c_tit_img.class);   //12.타이틀 > 이미지 타이틀
        itemViewMap.put(getHash(c_tit_txt.class), c_tit_txt.class);
        itemViewMap.put(getHash(f_tit_txt_gift.class), f_tit_txt_gift.class);   //12.타이틀 > 추천선물 타이틀
        itemViewMap.put(getHash(c_txt_news.class), c_txt_news.class);
        itemViewMap.put(getHash(c_txt_sns.class), c_txt_sns.class);   //12.텍스트 > SNS형
        itemViewMap.put(getHash(p_c_txt_hashtag.class), p_c_txt_hashtag.class);   //12.공통텍스트 > 해시태그 타이틀
        itemViewMap.put(getHash(p_c_txt_cont.class), p_c_txt_cont.class);   //12.공통텍스트 > 컨텐츠 정보
        // Video rows in class form. The prd, prd_hide and prd_show variants are separate classes.
        itemViewMap.put(getHash(c_vd_1row.class), c_vd_1row.class);   //12.비디오 > 1단형
        itemViewMap.put(getHash(c_vd_2row.class), c_vd_2row.class);   //12.비디오 > 2단형
        itemViewMap.put(getHash(c_vd_prd_hide.class), c_vd_prd_hide.class);
        itemViewMap.put(getHash(c_vd_prd_show_1.class), c_vd_prd_show_1.class);
        itemViewMap.put(getHash(c_vd_prd_show_2.class), c_vd_prd_show_2.class);
        itemViewMap.put(getHash(f_vd_1row_showroom_1.class), f_vd_1row_showroom_1.class);   //12.비디오 > 쇼룸 1단형
        itemViewMap.put(getHash(f_vd_1row_showroom_2.class), f_vd_1row_showroom_2.class);   //12.비디오 > 쇼룸 2단형
        itemViewMap.put(getHash(f_vd_highlight_1.class), f_vd_highlight_1.class);   //12.비디오 > 하이라이트 1단형
        itemViewMap.put(getHash(f_vd_highlight_2.class), f_vd_highlight_2.class);   //12.비디오 > 하이라이트 2단형
        itemViewMap.put(getHash(c_vd_prd.class), c_vd_prd.class);   //12.비디오 > 프로그램 상품형
        itemViewMap.put(getHash(p_c_vd.class), p_c_vd.class);   //12.비디오 > 프로그램 상품형(상품설명 없음)
        // Two more-link widths as two classes with two codes.
        itemViewMap.put(getHash(common_horizontal_more_link.class), common_horizontal_more_link.class);   //12.조회더보기 > 더보기 - 조회 350 넓이
        itemViewMap.put(getHash(common_horizontal_small_more_link.class), common_horizontal_small_more_link.class);   //12.조회더보기 > 더보기 - 조회 275 넓이
        // Gift recommendation rows with their item classes.
        itemViewMap.put(getHash(c_prd_wide_swp_gift.class), c_prd_wide_swp_gift.class);   //13.추천선물 > 와이드형 스와이프형 1
        itemViewMap.put(getHash(c_prd_wide_swp_gift_item.class), c_prd_wide_swp_gift_item.class);   //13.추천선물 > 와이드형 스와이프형 1 상품 아이템
        itemViewMap.put(getHash(f_dpr_2row_gift_1.class), f_dpr_2row_gift_1.class);   //13.추천 > 2단형 추천선물 1
        itemViewMap.put(getHash(f_dpr_2row_gift_2.class), f_dpr_2row_gift_2.class);   //13.추천 > 2단형 추천선물 2
        itemViewMap.put(getHash(f_dpr_2row_gift_2_item.class), f_dpr_2row_gift_2_item.class);   //13.추천 > 2단형 추천선물 2 아이템
        itemViewMap.put(getHash(f_prd_recom_gift.class), f_prd_recom_gift.class);   //13.추천선물 > 연말연시 추천선물
        itemViewMap.put(getHash(f_prd_recom_gift_item.class), f_prd_recom_gift_item.class);   //13.추천선물 > 연말연시 추천선물 상품 아이템
        // A newer gift title and a newer gift product row, each under its own name, separate from
        // the older rows above.
        itemViewMap.put(getHash(f_tit_txt_gift_new.class), f_tit_txt_gift_new.class);   //예상치 않은 선물 타이틀
        itemViewMap.put(getHash(f_prd_recom_gift_new.class), f_prd_recom_gift_new.class); //베스트 상품(newType)
        itemViewMap.put(getHash(f_gift_brnd_item.class), f_gift_brnd_item.class);   //13.추천선물 > 연말연시 추천선물 브랜드 아이템
        // Further recommendation rows: weather, category, keyword and product, each with its item.
        itemViewMap.put(getHash(f_rec_conts.class), f_rec_conts.class);   //14.추천 > 연관컨텐츠 추천
        itemViewMap.put(getHash(f_rec_wthr_prod.class), f_rec_wthr_prod.class);   //14.추천 > 날씨별 추천형
        itemViewMap.put(getHash(f_rec_wthr_prod_item.class), f_rec_wthr_prod_item.class);   //14.추천 > 날씨별 추천형 아이템
        itemViewMap.put(getHash(f_rec_cate_1.class), f_rec_cate_1.class);   //14.추천 > 고객선호 카테고리 추천-1
        itemViewMap.put(getHash(f_rec_cate_2.class), f_rec_cate_2.class);   //14.추천 > 고객선호 카테고리 추천-2
        itemViewMap.put(getHash(f_rec_cate_2_item.class), f_rec_cate_2_item.class);   //14.추천 > 고객선호 카테고리 추천-2 아이템
        itemViewMap.put(getHash(f_rec_cate_3.class), f_rec_cate_3.class);   //14.추천 > 고객선호 카테고리 추천-3
        itemViewMap.put(getHash(f_rec_cate_3_item.class), f_rec_cate_3_item.class);   //14.추천 > 고객선호 카테고리 추천-3 아이템
        itemViewMap.put(getHash(f_rec_kwrd.class), f_rec_kwrd.class);   //14.추천 > 연관 검색어
        itemViewMap.put(getHash(f_rec_kwrd_item.class), f_rec_kwrd_item.class);   //14.추천 > 연관 검색어 아이템
        itemViewMap.put(getHash(f_rec_prod.class), f_rec_prod.class);   //14.추천 > 연관 상품 추천
        itemViewMap.put(getHash(f_rec_prod_item.class), f_rec_prod_item.class);   //14.추천 > 연관 상품 추천 아이템
        // Realtime best rows: swipe variants with items, rolling variants without.
        itemViewMap.put(getHash(f_rt_best_1.class), f_rt_best_1.class);   //15.실시간 Best > 스와이프 1단
        itemViewMap.put(getHash(f_rt_best_1_item.class), f_rt_best_1_item.class);   //15.실시간 Best > 스와이프 1단
        itemViewMap.put(getHash(f_rt_best_2.class), f_rt_best_2.class); //15.실시간 Best > 스와이프 2단
        itemViewMap.put(getHash(f_rt_best_2_item.class), f_rt_best_2_item.class); //15.실시간 Best > 스와이프 2단
        itemViewMap.put(getHash(f_rt_best_3.class), f_rt_best_3.class); //15.실시간 Best > 롤링 1단
        itemViewMap.put(getHash(f_rt_best_4.class), f_rt_best_4.class); //15.실시간 Best > 롤링 2단
        // OA rows from the product and video packages appear after the realtime group; their
        // position in the source does not matter to the map.
        itemViewMap.put(getHash(f_prd_total_bdct_oa.class), f_prd_total_bdct_oa.class);   //09.공통상품 > 총판매방송(OA)
        itemViewMap.put(getHash(f_prd_total_bdct_oa_item.class), f_prd_total_bdct_oa_item.class);   //09.공통상품 > 총판매방송(OA) 아이템
        itemViewMap.put(getHash(f_vd_prd_bdct_oa.class), f_vd_prd_bdct_oa.class);   //09.비디오 > 프로그램 상품 블릭형(OA)
        // Classes from the unit_new packages start here. Only the simple name feeds the key, so
        // the package makes no difference; a unit_new class sharing a simple name with an older
        // class would land on the same code, and the later put would win. The f_n_, c_n_ and g_n_
        // prefixes keep these names apart from the older ones.
        itemViewMap.put(getHash(common_prd_together.class), common_prd_together.class);
        itemViewMap.put(getHash(common_prd_together_title.class), common_prd_together_title.class);
        // New planning-exhibition rows: basic, product swiper, special-deal swiper and summary,
        // each with its item.
        itemViewMap.put(getHash(f_n_bnpr_basic.class), f_n_bnpr_basic.class);   //01.기획전 > 기획전 데이터 기본 1 [기획전 > 테마별 쇼핑 1단]
        itemViewMap.put(getHash(f_n_bnpr_basic_item.class), f_n_bnpr_basic_item.class);   //01.기획전 > 기획전 데이터 기본 1 Item [기획전 > 테마별 쇼핑 1단]
        itemViewMap.put(getHash(f_n_bnpr_prd_swp.class), f_n_bnpr_prd_swp.class);   //03.기획전 > 기획전 상품요약배너 스와이퍼
        itemViewMap.put(getHash(f_n_bnpr_prd_swp_item.class), f_n_bnpr_prd_swp_item.class);   //06.기획전 > 기획전 상품요약배너 스와이퍼 아이템
        itemViewMap.put(getHash(f_n_bnpr_spdp_swp.class), f_n_bnpr_spdp_swp.class);   //03.기획전 > 기획전 스페셜딜배너 스와이퍼
        itemViewMap.put(getHash(f_n_bnpr_spdp_swp_item.class), f_n_bnpr_spdp_swp_item.class);   //03.기획전 > 기획전 스페셜딜배너 스와이퍼
        itemViewMap.put(getHash(c_n_bnpr_prd_sumr.class), c_n_bnpr_prd_sumr.class);   //03.기획전 > 기획전 상품요약배너 일반
        itemViewMap.put(getHash(c_n_bnpr_prd_sumr_item.class), c_n_bnpr_prd_sumr_item.class); //03.기획전 > 기획전 상품요약배너 일반
        // The program product row and its category item are separate codes; the item name has a
        // cate segment the parent lacks.
        itemViewMap.put(getHash(f_n_bnpr_pgm_prd.class), f_n_bnpr_pgm_prd.class);   //06.기획전 > 상품 리스트 스와이프
        itemViewMap.put(getHash(f_n_bnpr_pgm_prd_cate_item.class), f_n_bnpr_pgm_prd_cate_item.class);   //06.기획전 > 기획전 Item
        itemViewMap.put(getHash(c_n_bnpr_spdp_prd.class), c_n_bnpr_spdp_prd.class);   //03.기획전 > 스페셜딜 상품요약배너 (깜짝5전용)
        itemViewMap.put(getHash(c_n_bnpr_spdp_prd_item.class), c_n_bnpr_spdp_prd_item.class); //03.기획전 > 스페셜딜 상품요약배너 > 상품 아이템 (깜짝5전용)
        // New link swiper rows: the four-column and three-column variants and their items.
        itemViewMap.put(getHash(c_n_bnr_lnk_4row_swp.class), c_n_bnr_lnk_4row_swp.class);   //01.공통배너 > 링크 4단 스와이퍼
        itemViewMap.put(getHash(c_n_bnr_lnk_4row_swp_item.class), c_n_bnr_lnk_4row_swp_item.class);   //02.공통배너 > 링크 4단 스와이퍼
        itemViewMap.put(getHash(c_n_bnr_lnk_3row_swp.class), c_n_bnr_lnk_3row_swp.class);   //01.공통배너 > 링크 3단 스와이퍼
        itemViewMap.put(getHash(c_n_bnr_lnk_3row_swp_item.class), c_n_bnr_lnk_3row_swp_item.class);   //02.공통배너 > 링크 3단 스와이퍼
        itemViewMap.put(getHash(c_n_bnr_band.class), c_n_bnr_band.class);   //02.공통배너 > 상단 배너 밴드
        itemViewMap.put(getHash(f_n_bnr_mbsh_cpn.class), f_n_bnr_mbsh_cpn.class);
        // Tabbed main rolling banner: the main row, the tab item and the more item are three
        // distinct codes and classes.
        itemViewMap.put(getHash(c_n_bnr_td_main_rol.class), c_n_bnr_td_main_rol.class);   //01.공통배너 > 탭형 메인 롤링 main
        itemViewMap.put(getHash(c_n_bnr_td_main_rol_item.class), c_n_bnr_td_main_rol_item.class); //02.공통배너 > 탭형 메인 롤링 tab item
        itemViewMap.put(getHash(c_n_bnr_td_main_rol_more_item.class), c_n_bnr_td_main_rol_more_item.class); //02.공통배너 > 탭형 메인 롤링 tab [+ 버튼]
        itemViewMap.put(getHash(c_n_bnr_2col_4row_swp.class), c_n_bnr_2col_4row_swp.class);   //01.공통배너 > 2단 5건 링크 스와이퍼>>
        itemViewMap.put(getHash(c_n_bnr_2col_4row_swp_item.class), c_n_bnr_2col_4row_swp_item.class); //02.공통배너 > 2단 5건 링크 스와이퍼>>
        itemViewMap.put(getHash(f_n_bnr_main_evt.class), f_n_bnr_main_evt.class);   //01.공통배너 > 메인 혜택 배너
        itemViewMap.put(getHash(f_n_bnr_evnt_prg_1.class), f_n_bnr_evnt_prg_1.class);   //02.공통배너 > 3단
        itemViewMap.put(getHash(f_n_bnr_evnt_prg_2.class), f_n_bnr_evnt_prg_2.class);   //02.공통배너 > 5단
        // Class from the unit_new banner package with an l_category prefix; its name differs from
        // the large-category rows above, so it does not collide with them.
        itemViewMap.put(getHash(l_category_bnr_band_info.class), l_category_bnr_band_info.class);   //02.공통배너 > 상단 배너 밴드(mcategory > roll_empty)
        itemViewMap.put(getHash(f_n_brd_prd_swp.class), f_n_brd_prd_swp.class);   //06.공통배너 > 브랜드스토어
        itemViewMap.put(getHash(f_n_brd_prd_swp_item.class), f_n_brd_prd_swp_item.class);   //06.공통배너 > 브랜드스토어 아이템
        // New display rows: best recommend with its _fix and item variants, brand product
        // variants, and the daily brand row.
        itemViewMap.put(getHash(f_n_dvpr_best_recom_1.class), f_n_dvpr_best_recom_1.class);   //07.전시영역 > 베스트추천형
        itemViewMap.put(getHash(f_n_dvpr_best_recom_1_fix.class), f_n_dvpr_best_recom_1_fix.class);   //07.전시영역 > 베스트추천형(스와이퍼 미적용) [Key:goodsId 중복불가]
        itemViewMap.put(getHash(f_n_dvpr_best_recom_1_item.class), f_n_dvpr_best_recom_1_item.class);   //07.전시영역 > 베스트추천형
        itemViewMap.put(getHash(f_n_dvpr_best_recom_2.class), f_n_dvpr_best_recom_2.class);   //07.전시영역 > 매거진 & 매니저 추천형
        itemViewMap.put(getHash(f_n_dvpr_brnd_prd_1.class), f_n_dvpr_brnd_prd_1.class);   //07.전시영역 > 브랜드 상품명 전시(1)
        itemViewMap.put(getHash(f_n_dvpr_brnd_prd_1_item.class), f_n_dvpr_brnd_prd_1_item.class);   //07.전시영역 > 브랜드 상품명 전시(1)
        itemViewMap.put(getHash(f_n_dvpr_brnd_prd_2.class), f_n_dvpr_brnd_prd_2.class);   //07.전시영역 > 브랜드 상품명 전시(2)
        itemViewMap.put(getHash(f_n_dvpr_brnd_prd_2_item.class), f_n_dvpr_brnd_prd_2_item.class);   //07.전시영역 > 브랜드 상품명 전시(2)
        // Older-package class registered among the newer rows; placement does not affect lookup.
        itemViewMap.put(getHash(c_dvpr_txt_2row_fix.class), c_dvpr_txt_2row_fix.class);   //07.전시영역 > 텍스트 전용 좌우형 1 이미지를 텍스트로 변환
        itemViewMap.put(getHash(f_n_dvpr_daily_brand.class), f_n_dvpr_daily_brand.class);   //07.전시영역 > 그날의 브랜드 추천
        itemViewMap.put(getHash(f_n_dvpr_daily_brand_brand_item.class), f_n_dvpr_daily_brand_brand_item.class);   //07.전시영역 > 그날의 브랜드 추천 브랜드 아이템
        // Broadcast top15 and top3 rows, each with an item class.
        itemViewMap.put(getHash(f_n_etc_bdct_ntc_top15.class), f_n_etc_bdct_ntc_top15.class);   //08.기타 > 전시/방송 top15 (key:adultType)
        itemViewMap.put(getHash(f_n_etc_bdct_ntc_top15_item.class), f_n_etc_bdct_ntc_top15_item.class);   //08.기타 > 전시/방송 top15 아이템
        itemViewMap.put(getHash(f_n_etc_bdct_ntc_top3.class), f_n_etc_bdct_ntc_top3.class);   //08.기타 > 전시/방송 top3 (key:adultType)
        itemViewMap.put(getHash(f_n_etc_bdct_ntc_top3_item.class), f_n_etc_bdct_ntc_top3_item.class);   //08.기타 > 전시/방송 top3 아이템
        // Exhibition-event head and item rows, plus sub variants.
        itemViewMap.put(getHash(f_n_etc_expr_evt.class), f_n_etc_expr_evt.class); //08.기타 > 전시 > head
        itemViewMap.put(getHash(f_n_etc_expr_evt_item.class), f_n_etc_expr_evt_item.class); //08.기타 > 전시 > item
        itemViewMap.put(getHash(f_n_etc_expr_evt_sub.class), f_n_etc_expr_evt_sub.class); //08.기타 > 전시 > head
        itemViewMap.put(getHash(f_n_etc_expr_evt_sub_item.class), f_n_etc_expr_evt_sub_item.class); //08.기타 > 전시 > item
        // Wide and square exhibition variants, each with its own item class.
        itemViewMap.put(getHash(c_n_etc_expr_evt_wide_1.class), c_n_etc_expr_evt_wide_1.class); //08.기타 > 전시 > 와이드형(1) item
        itemViewMap.put(getHash(c_n_etc_expr_evt_wide_1_item.class), c_n_etc_expr_evt_wide_1_item.class);
        itemViewMap.put(getHash(c_n_etc_expr_evt_wide_2.class), c_n_etc_expr_evt_wide_2.class); //08.기타 > 전시 > item
        itemViewMap.put(getHash(c_n_etc_expr_evt_wide_2_item.class), c_n_etc_expr_evt_wide_2_item.class); //08.기타 > 전시 > item
        itemViewMap.put(getHash(c_n_etc_expr_evt_square_1.class), c_n_etc_expr_evt_square_1.class); //08.기타 > 전시 > item
        itemViewMap.put(getHash(c_n_etc_expr_evt_square_1_item.class), c_n_etc_expr_evt_square_1_item.class);
        itemViewMap.put(getHash(c_n_etc_expr_evt_square_2.class), c_n_etc_expr_evt_square_2.class); //08.기타 > 전시 > item
        itemViewMap.put(getHash(c_n_etc_expr_evt_square_2_item.class), c_n_etc_expr_evt_square_2_item.class); //08.기타 > 전시 > item
        // f_n_etc_mbsh has a different name from f_etc_mbsh, so the two membership rows are
        // separate codes.
        itemViewMap.put(getHash(f_n_etc_mbsh.class), f_n_etc_mbsh.class);   //08.기타 > 다양한 멤버쉽 배너
        // New common product rows: best TV, wish and review counts, MD TV broadcast, theme
        // program, OA and sale.
        itemViewMap.put(getHash(f_n_prd_best_tv.class), f_n_prd_best_tv.class);   //09.공통상품 > 베스트(방송)
        itemViewMap.put(getHash(f_n_prd_wish_cnt.class), f_n_prd_wish_cnt.class);   //09.공통상품 > 위시 다이나믹 탭형
        itemViewMap.put(getHash(f_n_prd_wish_cnt_item.class), f_n_prd_wish_cnt_item.class);   //09.공통상품 > 위시 다이나믹 탭형
        itemViewMap.put(getHash(f_n_prd_review_cnt.class), f_n_prd_review_cnt.class);   //09.공통상품 > 리뷰 다이나믹 탭형
        itemViewMap.put(getHash(f_n_prd_mtv_bdct_oa.class), f_n_prd_mtv_bdct_oa.class);   //09.공통상품 > MD`S TV 방송
        itemViewMap.put(getHash(f_n_prd_mtv_bdct_oa_item.class), f_n_prd_mtv_bdct_oa_item.class);   //09.공통상품 > MD`S TV 방송
        itemViewMap.put(getHash(f_n_prd_theme_pgm.class), f_n_prd_theme_pgm.class);   //09.공통상품 > 테마별 기획전
        itemViewMap.put(getHash(f_n_prd_theme_pgm_item.class), f_n_prd_theme_pgm_item.class);   //09.공통상품 > 테마별 기획전
        itemViewMap.put(getHash(f_n_prd_bdct_oa.class), f_n_prd_bdct_oa.class);   //09.공통상품 > 방송(OA)
        itemViewMap.put(getHash(f_n_prd_deal_sale.class), f_n_prd_deal_sale.class);   //09.공통상품 > 세일/프로모션/이벤트 최대할인
        itemViewMap.put(getHash(f_n_prd_deal_sale_item.class), f_n_prd_deal_sale_item.class);   //09.공통상품 > 세일/프로모션/이벤트 최대할인
        // Product detail rows: the g_n_prd_deal base, image rolling, partner, inventory, benefit
        // and remaining time, each with item classes where given.
        itemViewMap.put(getHash(g_n_prd_deal.class), g_n_prd_deal.class);   //09.공통상품 > 상품 상세 공통
        itemViewMap.put(getHash(c_n_prd_imgs_rol.class), c_n_prd_imgs_rol.class);   //09.공통상품 > 상품 상세 공통 이미지 롤링
        itemViewMap.put(getHash(c_n_prd_imgs_rol_item.class), c_n_prd_imgs_rol_item.class);   //09.공통상품 > 상품 상세 공통 이미지 롤링 아이템
        itemViewMap.put(getHash(f_n_prd_deal_entr.class), f_n_prd_deal_entr.class);   //09.공통상품 > 상품 상세 제휴
        itemViewMap.put(getHash(f_n_prd_deal_entr_item.class), f_n_prd_deal_entr_item.class);   //09.공통상품 > 상품 상세 제휴
        itemViewMap.put(getHash(g_n_prd_deal_inv.class), g_n_prd_deal_inv.class);   //09.공통상품 > 상품 상세 재고
        itemViewMap.put(getHash(g_n_prd_deal_inv_item.class), g_n_prd_deal_inv_item.class);   //09.공통상품 > 상품 상세 재고
        itemViewMap.put(getHash(g_n_prd_deal_benefit.class), g_n_prd_deal_benefit.class);   //09.공통상품 > 상세조회 > 한눈에 보는 혜택
        itemViewMap.put(getHash(g_n_prd_deal_benefit_item.class), g_n_prd_deal_benefit_item.class); //09.공통상품 > 상세조회 > 한눈에 보는 혜택
        itemViewMap.put(getHash(g_n_prd_deal_time.class), g_n_prd_deal_time.class); //09.공통상품 > 남은 시간
        itemViewMap.put(getHash(g_n_prd_deal_time_item.class), g_n_prd_deal_time_item.class); //09.공통상품 > 남은 시간
        // Two-row text product variants one and two, each with items.
        itemViewMap.put(getHash(c_n_prd_txt_2row_1.class), c_n_prd_txt_2row_1.class); //09.공통상품 > 그룹사
        itemViewMap.put(getHash(c_n_prd_txt_2row_1_item.class), c_n_prd_txt_2row_1_item.class); //09.공통상품 > 그룹사
        itemViewMap.put(getHash(c_n_prd_txt_2row_2.class), c_n_prd_txt_2row_2.class); //09.공통상품 > 선물 추천 상품
        itemViewMap.put(getHash(c_n_prd_txt_2row_2_item.class), c_n_prd_txt_2row_2_item.class); //09.공통상품 > 선물 추천 상품
        itemViewMap.put(getHash(c_n_prd_review_list.class), c_n_prd_review_list.class); //09.공통상품 > 베스트 Best Review(사진후기) 목록
        itemViewMap.put(getHash(c_n_prd_review_list_item.class), c_n_prd_review_list_item.class); //09.공통상품 > 베스트 Best Review(사진후기) 목록
        // Wish swiper and its item share a prefix but are separate codes.
        itemViewMap.put(getHash(f_n_prd_deal_wish_swp.class), f_n_prd_deal_wish_swp.class); //09.공통상품 > 위시스트
        itemViewMap.put(getHash(f_n_prd_deal_wish_swp_item.class), f_n_prd_deal_wish_swp_item.class); //09.공통상품 > 선물할 친구 추천
        // Timer group: base, item and numbered variants one to three, five codes in all.
        itemViewMap.put(getHash(g_n_prd_deal_timer.class), g_n_prd_deal_timer.class); //09.공통상품 > 오픈소스 타이머 > 정율
        itemViewMap.put(getHash(g_n_prd_deal_timer_item.class), g_n_prd_deal_timer_item.class); //09.공통상품 > 오픈소스 타이머 > 정율
        itemViewMap.put(getHash(g_n_prd_deal_timer_1.class), g_n_prd_deal_timer_1.class); //09.공통상품 > 오픈소스 타이머
        itemViewMap.put(getHash(g_n_prd_deal_timer_2.class), g_n_prd_deal_timer_2.class); //09.공통상품 > 오픈소스 타이머
        itemViewMap.put(getHash(g_n_prd_deal_timer_3.class), g_n_prd_deal_timer_3.class); //09.공통상품 > 오픈소스 타이머
        // Numbered benefit variants, separate from the base benefit row and its item put earlier.
        itemViewMap.put(getHash(g_n_prd_deal_benefit_1.class), g_n_prd_deal_benefit_1.class); //09.공통상품 > 상세조회 > 한눈에 보는 혜택
        itemViewMap.put(getHash(g_n_prd_deal_benefit_2.class), g_n_prd_deal_benefit_2.class); //09.공통상품 > 상세조회 > 한눈에 보는 혜택
        itemViewMap.put(getHash(g_n_prd_deal_benefit_3.class), g_n_prd_deal_benefit_3.class); //09.공통상품 > 상세조회 > 한눈에 보는 혜택
        // Numbered inventory variants, separate from the base inventory row and its item.
        itemViewMap.put(getHash(g_n_prd_deal_inv_1.class), g_n_prd_deal_inv_1.class); //09.공통상품 > 상품 상세 재고
        itemViewMap.put(getHash(g_n_prd_deal_inv_2.class), g_n_prd_deal_inv_2.class); //09.공통상품 > 상품 상세 재고
        itemViewMap.put(getHash(g_n_prd_deal_inv_3.class), g_n_prd_deal_inv_3.class); //09.공통상품 > 상품 상세 재고
        // Photo review row and item, separate from the review list rows.
        itemViewMap.put(getHash(c_n_prd_review_photo.class), c_n_prd_review_photo.class); //09.공통상품 > 베스트 Best Review(사진후기) 목록
        itemViewMap.put(getHash(c_n_prd_review_photo_item.class), c_n_prd_review_photo_item.class); //09.공통상품 > 베스트 Best Review(사진후기) 목록
        // Review best rows: the first variant has a _fix and an item; the second has neither.
        itemViewMap.put(getHash(f_n_prd_review_best_1.class), f_n_prd_review_best_1.class); //09.공통상품 > 1단형
        itemViewMap.put(getHash(f_n_prd_review_best_1_fix.class), f_n_prd_review_best_1_fix.class); //09.공통상품 > 1단형(스와이퍼 미적용)
        itemViewMap.put(getHash(f_n_prd_review_best_1_item.class), f_n_prd_review_best_1_item.class); //09.공통상품 > 1단형
        itemViewMap.put(getHash(f_n_prd_review_best_2.class), f_n_prd_review_best_2.class); //09.공통상품 > 2단형
        // Prime broadcast row and item.
        itemViewMap.put(getHash(f_n_prd_bdct_prime.class), f_n_prd_bdct_prime.class); //09.공통상품 > 프라임방송
        itemViewMap.put(getHash(f_n_prd_bdct_prime_item.class), f_n_prd_bdct_prime_item.class); //09.공통상품 > 프라임방송
        // Renewed timer row and its category-navigation item.
        itemViewMap.put(getHash(c_n_prd_timer.class), c_n_prd_timer.class); //09.공통상품 > 타임딜 타이머 리뉴얼
        itemViewMap.put(getHash(c_n_prd_timer_item.class), c_n_prd_timer_item.class); //09.공통상품 > 타임딜 타이머 카테고리 네비게이션 리뉴얼
        // New recommendation rows with their items.
        itemViewMap.put(getHash(f_n_rec_prd.class), f_n_rec_prd.class);   //10.추천 > 적고 있는 서재 상품 추천형
        itemViewMap.put(getHash(f_n_rec_prd_item.class), f_n_rec_prd_item.class);   //10.추천 > 적고 있는 서재 상품 추천형
        itemViewMap.put(getHash(f_n_rec_recom_1.class), f_n_rec_recom_1.class);   //10.추천 > 상품추천 1
        itemViewMap.put(getHash(f_n_rec_recom_1_item.class), f_n_rec_recom_1_item.class);   //10.추천 > 상품추천 1
        itemViewMap.put(getHash(f_n_rec_recom_2.class), f_n_rec_recom_2.class);   //10.추천 > 브랜드추천 1
        itemViewMap.put(getHash(f_n_rec_recom_2_item.class), f_n_rec_recom_2_item.class);   //10.추천 > 브랜드추천 1
        // New realtime best rows; their names carry the n and rnk segments, so they do not collide
        // with the older f_rt_best rows.
        itemViewMap.put(getHash(f_n_rnk_rt_best_1.class), f_n_rnk_rt_best_1.class);   //15.실시간 Best > 스와이프 1단형
        itemViewMap.put(getHash(f_n_rnk_rt_best_1_item.class), f_n_rnk_rt_best_1_item.class);   //15.실시간 Best > 스와이프 1단형
        itemViewMap.put(getHash(f_n_rnk_rt_best_2.class), f_n_rnk_rt_best_2.class);   //15.실시간 Best > 스와이프 2단형
        itemViewMap.put(getHash(f_n_rnk_rt_best_2_item.class), f_n_rnk_rt_best_2_item.class);   //15.실시간 Best > 스와이프 2단형
        itemViewMap.put(getHash(f_n_rnk_rt_best_3.class), f_n_rnk_rt_best_3.class);   //15.실시간 Best > 롤링 1단형
        itemViewMap.put(getHash(f_n_rnk_rt_best_4.class), f_n_rnk_rt_best_4.class);   //15.실시간 Best > 롤링 2단형
        // First-order product row and item.
        itemViewMap.put(getHash(f_n_rnk_frst_ord_prd.class), f_n_rnk_frst_ord_prd.class); //15.실시간 Best > 초회주문 신청상품
        itemViewMap.put(getHash(f_n_rnk_frst_ord_prd_item.class), f_n_rnk_frst_ord_prd_item.class); //15.실시간 Best > 초회주문 신청상품
        // SPDP product row, item, expand and expand item: four independent codes.
        itemViewMap.put(getHash(f_n_rnk_spdp_divoj_prd.class), f_n_rnk_spdp_divoj_prd.class); //15.실시간 Best > SPDP 상품
        itemViewMap.put(getHash(f_n_rnk_spdp_divoj_prd_item.class), f_n_rnk_spdp_divoj_prd_item.class); //15.실시간 Best > SPDP 상품
        itemViewMap.put(getHash(f_n_rnk_spdp_divoj_prd_expand.class), f_n_rnk_spdp_divoj_prd_expand.class); //15.실시간 Best > SPDP 보기 확장
        itemViewMap.put(getHash(f_n_rnk_spdp_divoj_prd_expand_item.class), f_n_rnk_spdp_divoj_prd_expand_item.class); //15.실시간 Best > SPDP 보기 확장
        // Expanded click-best row and item.
        itemViewMap.put(getHash(f_n_rnk_prd_clck.class), f_n_rnk_prd_clck.class); //15.실시간 Best > 확장형 Best 클릭 상품
        itemViewMap.put(getHash(f_n_rnk_prd_clck_item.class), f_n_rnk_prd_clck_item.class); //15.실시간 Best > 확장형 Best 클릭 상품
        // One-row ranking product and item, registered without notes.
        itemViewMap.put(getHash(f_n_rnk_prd_1row.class), f_n_rnk_prd_1row.class);
        itemViewMap.put(getHash(f_n_rnk_prd_1row_item.class), f_n_rnk_prd_1row_item.class);
        // Short-video ranking row and item.
        itemViewMap.put(getHash(f_n_rnk_mtv_view.class), f_n_rnk_mtv_view.class); //15.실시간 Best > MD`S TV 숏 영상 베스트
        itemViewMap.put(getHash(f_n_rnk_mtv_view_item.class), f_n_rnk_mtv_view_item.class); //15.실시간 Best > MD`S TV 숏 영상 베스트
        // Brand product ranking with three nesting levels, row, item and item_item, each with its
        // own code.
        itemViewMap.put(getHash(f_n_rnk_brnd_prd.class), f_n_rnk_brnd_prd.class); //15.실시간 Best > 브랜드 상품 실시간 Best
        itemViewMap.put(getHash(f_n_rnk_brnd_prd_item.class), f_n_rnk_brnd_prd_item.class); //15.실시간 Best > 브랜드 상품 실시간 Best
        itemViewMap.put(getHash(f_n_rnk_brnd_prd_item_item.class), f_n_rnk_brnd_prd_item_item.class); //15.실시간 Best > 브랜드 상품 실시간 Best
        // Age keyword rows one and two, each with an item.
        itemViewMap.put(getHash(f_n_rnk_age_kwd_1.class), f_n_rnk_age_kwd_1.class); //15.실시간 Best > 연령대 베스트 검색어 > 일반 TOP 10
        itemViewMap.put(getHash(f_n_rnk_age_kwd_1_item.class), f_n_rnk_age_kwd_1_item.class); //15.실시간 Best > 연령대 베스트 검색어 > 일반 TOP 10
        itemViewMap.put(getHash(f_n_rnk_age_kwd_2.class), f_n_rnk_age_kwd_2.class); //15.실시간 Best > 연령대 베스트 검색어 > 연령대 별 TOP 10
        itemViewMap.put(getHash(f_n_rnk_age_kwd_2_item.class), f_n_rnk_age_kwd_2_item.class); //15.실시간 Best > 연령대 베스트 검색어 > 연령대 별 TOP 10
        // Three option title variants as three classes.
        itemViewMap.put(getHash(c_n_opt_tit_txt_1.class), c_n_opt_tit_txt_1.class); //12.타이틀 >일반 타이틀 텍스트
        itemViewMap.put(getHash(c_n_opt_tit_txt_2.class), c_n_opt_tit_txt_2.class); //12.타이틀 >미니 타이틀 텍스트
        itemViewMap.put(getHash(c_n_opt_tit_txt_3.class), c_n_opt_tit_txt_3.class); //12.타이틀 >미니 타이틀 텍스트 고객선호
        // New video rows: replay, highlight, upcoming broadcast and short time, each with an item,
        // then numbered replay and highlight variants.
        itemViewMap.put(getHash(f_n_vd_mtv_replay.class), f_n_vd_mtv_replay.class); //12.비디오 > MD`S TV > MD`S TV 회차다시보기
        itemViewMap.put(getHash(f_n_vd_mtv_replay_item.class), f_n_vd_mtv_replay_item.class); //12.비디오 > MD`S TV > MD`S TV 회차다시보기
        itemViewMap.put(getHash(f_n_vd_replay.class), f_n_vd_replay.class); //12.비디오 > MD`S TV > 회차다시보기
        itemViewMap.put(getHash(f_n_vd_replay_item.class), f_n_vd_replay_item.class); //12.비디오 > MD`S TV > 회차다시보기
        itemViewMap.put(getHash(f_n_vd_highlight.class), f_n_vd_highlight.class); //12.비디오 > MD`S TV > 하이라이트
        itemViewMap.put(getHash(f_n_vd_highlight_item.class), f_n_vd_highlight_item.class); //12.비디오 > MD`S TV > 하이라이트
        itemViewMap.put(getHash(f_n_vd_un_bdct.class), f_n_vd_un_bdct.class); //12.비디오 > MD`S TV > 편성예정방송
        itemViewMap.put(getHash(f_n_vd_un_bdct_item.class), f_n_vd_un_bdct_item.class); //12.비디오 > MD`S TV > 편성예정방송
        itemViewMap.put(getHash(f_n_vd_shrt_time.class), f_n_vd_shrt_time.class); //12.비디오 > MD`S TV > 숏영상모음
        itemViewMap.put(getHash(f_n_vd_shrt_time_item.class), f_n_vd_shrt_time_item.class); //12.비디오 > MD`S TV > 숏영상모음
        itemViewMap.put(getHash(f_n_vd_replay_1.class), f_n_vd_replay_1.class); //12.비디오 > MD`S TV > MD`S TV 회차다시보기
        itemViewMap.put(getHash(f_n_vd_replay_2.class), f_n_vd_replay_2.class); //12.비디오 > MD`S TV > MD`S TV 회차다시보기
        itemViewMap.put(getHash(f_n_vd_highlight_1.class), f_n_vd_highlight_1.class); //12.비디오 > MD`S TV > MD`S TV 하이라이트
        itemViewMap.put(getHash(f_n_vd_highlight_2.class), f_n_vd_highlight_2.class); //12.비디오 > MD`S TV > MD`S TV 하이라이트
        // Mobile broadcast recommend rows one and two with items.
        itemViewMap.put(getHash(f_n_vd_mbl_bdct_recom_1.class), f_n_vd_mbl_bdct_recom_1.class); //12.비디오 > MD`S TV > 방송 상품추천
        itemViewMap.put(getHash(f_n_vd_mbl_bdct_recom_1_item.class), f_n_vd_mbl_bdct_recom_1_item.class); //12.비디오 > MD`S TV > 방송 상품추천
        itemViewMap.put(getHash(f_n_vd_mbl_bdct_recom_2.class), f_n_vd_mbl_bdct_recom_2.class); //12.비디오 > MD`S TV > 방송 다른상품도 둘러보세요
        itemViewMap.put(getHash(f_n_vd_mbl_bdct_recom_2_item.class), f_n_vd_mbl_bdct_recom_2_item.class); //12.비디오 > MD`S TV > 방송 다른상품도 둘러보세요
        // Live program and schedule rows; schedule 1 has no item class, schedule 2 does.
        itemViewMap.put(getHash(f_n_vd_llive_pgm.class), f_n_vd_llive_pgm.class); //12.비디오 > MD`S TV > Lclub Live
        itemViewMap.put(getHash(f_n_vd_llive_pgm_item.class), f_n_vd_llive_pgm_item.class); //12.비디오 > MD`S TV > Lclub Live
        itemViewMap.put(getHash(f_n_vd_llive_schedule_1.class), f_n_vd_llive_schedule_1.class); //12.비디오 > MD`S TV > Lclub Live
        itemViewMap.put(getHash(f_n_vd_llive_schedule_2.class), f_n_vd_llive_schedule_2.class); //12.비디오 > MD`S TV > Lclub Live
        // Last put; once the constructor returns, getInstance stores the filled instance and all
        // later lookups read this table unless changeItemView alters it.
        itemViewMap.put(getHash(f_n_vd_llive_schedule_2_item.class), f_n_vd_llive_schedule_2_item.class); //12.비디오 > MD`S TV > Lclub Live
    }
}
