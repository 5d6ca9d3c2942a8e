/*
 * Builds one shared table that turns an item tag string into the bean class for that tag. Each key
 * is the plain String.hashCode of a tag. Most entries take the tag from the class's simple name
 * with its last five characters removed. The rest are written out as literal tags, mainly for
 * nested classes and for several tags that share one class. getInstance builds the table on its
 * first call and returns the same object afterwards. getItemClass answers lookups by hash, and
 * isDeprecated checks a tag's text against a separate list of names. Lookups only match if the
 * caller hashes tags the same way.
 */
package com.fenretec.common.main.factory;

import com.fenretec.common.drawer.bean.drawer_bottom_banner_bean;
import com.fenretec.common.drawer.bean.drawer_bottom_banner_item_bean;
import com.fenretec.common.drawer.bean.drawer_bottom_setting_bean;
import com.fenretec.common.drawer.bean.drawer_category_info_bean;
import com.fenretec.common.drawer.bean.drawer_category_info_title_bean;
import com.fenretec.common.drawer.bean.drawer_mkt_banner_bean;
import com.fenretec.common.drawer.bean.drawer_pro_store_bean;
import com.fenretec.common.drawer.bean.drawer_pro_store_item_bean;
import com.fenretec.common.drawer.bean.drawer_pro_store_title_info_bean;
import com.fenretec.common.drawer.bean.drawer_recent_goods_list_bean;
import com.fenretec.common.drawer.bean.drawer_recent_goods_title_info_bean;
import com.fenretec.common.drawer.bean.drawer_spc_store_bean;
import com.fenretec.common.drawer.bean.drawer_spc_store_title_info_bean;
import com.fenretec.common.drawer.bean.drawer_top_login_info_bean;
import com.fenretec.common.drawer.bean.drawer_wish_brand_list_bean;
import com.fenretec.common.drawer.bean.drawer_wish_brand_title_info_bean;
import com.fenretec.common.drawer.bean.drawer_wish_goods_list_bean;
import com.fenretec.common.drawer.bean.drawer_wish_goods_title_info_bean;
import com.fenretec.common.gnb.footer_bean;
import com.fenretec.common.gnb.menuListBean;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.subnative.category.lcategory.bean.l_category_best_brand_info_list_bean;
import com.fenretec.common.subnative.category.lcategory.bean.l_category_issue_goods_btn_title_info_bean;
import com.fenretec.common.subnative.category.lcategory.bean.l_category_issue_goods_prod_list_bean;
import com.fenretec.common.subnative.category.lcategory.bean.l_category_issue_goods_title_info_bean;
import com.fenretec.common.subnative.category.lcategory.bean.l_category_item_title_info_bean;
import com.fenretec.common.subnative.category.lcategory.bean.l_category_official_store_list_bean;
import com.fenretec.common.subnative.category.lcategory.bean.l_category_roll_banner_list_bean;
import com.fenretec.common.subnative.category.lcategory.bean.l_category_sub_cate_list_bean;
import com.fenretec.common.subnative.category.lcategory.bean.l_category_title_info_bean;
import com.fenretec.common.subnative.category.mcategory.bean.category_search_result_nav_info_bean;
import com.fenretec.common.subnative.category.mcategory.bean.category_search_result_sub_category_info_bean;
import com.fenretec.common.subnative.category.mcategory.bean.category_search_result_title_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_goods_attr_p_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_brand_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_category_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_category_lvl1_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_category_lvl2_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_category_total_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_color_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_condition_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_dpml_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_gender_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_no_data_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_price_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_requery_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_size_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_smart_pick_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_stap_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_style_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_total_count_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_no_result_area_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_no_result_option_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_no_result_recobell_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_no_result_title_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_no_result_together_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_related_goods_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_result_ark_trans_keyword_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_result_bdct_goods_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_result_filter_option_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_result_goods_total_count_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_result_header_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_result_main_option_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_result_page_anchor_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_result_planshop_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_result_recomm_goods_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_result_satisfied_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_result_style_title_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_result_tab_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_result_together_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_result_vod_goods_info_bean;
import com.fenretec.common.unit.bean.bnpr.c_bnpr_basic_1_bean;
import com.fenretec.common.unit.bean.bnpr.c_bnpr_basic_2_bean;
import com.fenretec.common.unit.bean.bnpr.c_bnpr_basic_3_bean;
import com.fenretec.common.unit.bean.bnpr.c_bnpr_content_3row_bean;
import com.fenretec.common.unit.bean.bnpr.c_bnpr_prd_sumr_1_bean;
import com.fenretec.common.unit.bean.bnpr.c_bnpr_prd_sumr_2_bean;
import com.fenretec.common.unit.bean.bnpr.c_bnpr_prd_sumr_3_bean;
import com.fenretec.common.unit.bean.bnpr.c_bnpr_thm_bean;
import com.fenretec.common.unit.bean.bnpr.f_bnpr_cocoya_1_bean;
import com.fenretec.common.unit.bean.bnpr.f_bnpr_cocoya_2_bean;
import com.fenretec.common.unit.bean.bnpr.f_bnpr_cocoya_3_bean;
import com.fenretec.common.unit.bean.bnpr.f_bnpr_lnk_pgm_1_bean;
import com.fenretec.common.unit.bean.bnpr.f_bnpr_lnk_pgm_2_bean;
import com.fenretec.common.unit.bean.bnpr.p_c_bnpr_pnt_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_1row_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_2row_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_3row_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_4row_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_band_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_band_call_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_band_offer_wall_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_brnd_ctg_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_content_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_cpn_per_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_cpn_val_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_cpt_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_cpt_img_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_gift_1_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_gift_2_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_lbook_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_list_1_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_list_2_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_lnk_4row_16_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_lnk_4row_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_lnk_4row_swp_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_lnk_5row_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_lnk_shop_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_main_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_main_rol_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_main_rol_effect_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_spdp_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_spdp_rol_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_sub_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_sub_rol_band_ad_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_sub_rol_band_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_sub_rol_bean;
import com.fenretec.common.unit.bean.bnr.f_bnr_card_immed_bean;
import com.fenretec.common.unit.bean.bnr.f_bnr_card_prom_bean;
import com.fenretec.common.unit.bean.bnr.f_bnr_evnt_prg_1_bean;
import com.fenretec.common.unit.bean.bnr.f_bnr_evnt_prg_2_bean;
import com.fenretec.common.unit.bean.bnr.f_bnr_letit_recom_1_bean;
import com.fenretec.common.unit.bean.bnr.f_bnr_letit_recom_2_bean;
import com.fenretec.common.unit.bean.bnr.f_bnr_lnk_pgm_bean;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_assoc_2row_bean;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_assoc_swp_bean;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_atnd_bean;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_brnd2_bean;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_brnd_bean;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_card_prom_bean;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_cpn_1row_bean;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_cpn_bean;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_gdas_bean;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_rsrv_bean;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_rsrv_card_prom_2row_bean;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_rsrv_card_prom_3row_bean;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_sale_bean;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_sale_rsrv_3row_bean;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_sale_rsrv_bean;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_sns_lout_bean;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_img_2row_1_bean;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_img_2row_2_bean;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_img_wide_1_bean;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_img_wide_2_bean;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_imgtxt_2row_1_bean;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_imgtxt_2row_2_bean;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_imgtxt_2row_cart_1_bean;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_imgtxt_2row_cart_2_bean;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_imgtxt_wide_1_bean;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_imgtxt_wide_2_bean;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_txt_2row_1_bean;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_txt_2row_2_bean;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_txt_wide_1_bean;
import com.fenretec.common.unit.bean.dvpr.c_dvpr_txt_wide_2_bean;
import com.fenretec.common.unit.bean.dvpr.f_dvpr_best_recom_1_bean;
import com.fenretec.common.unit.bean.dvpr.f_dvpr_best_recom_2_bean;
import com.fenretec.common.unit.bean.dvpr.f_dvpr_cate_2row_1_bean;
import com.fenretec.common.unit.bean.dvpr.f_dvpr_cate_2row_2_bean;
import com.fenretec.common.unit.bean.dvpr.f_dvpr_cate_rank_gift_1_bean;
import com.fenretec.common.unit.bean.dvpr.f_dvpr_cate_rank_gift_2_bean;
import com.fenretec.common.unit.bean.dvpr.f_dvpr_cate_rank_gift_3_bean;
import com.fenretec.common.unit.bean.etc.f_etc_bdct_ntc_top10_1_bean;
import com.fenretec.common.unit.bean.etc.f_etc_bdct_ntc_top10_2_bean;
import com.fenretec.common.unit.bean.etc.f_etc_blank_gray_bean;
import com.fenretec.common.unit.bean.etc.f_etc_blank_white_bean;
import com.fenretec.common.unit.bean.etc.f_etc_blank_white_divider_bean;
import com.fenretec.common.unit.bean.etc.f_etc_letit_bnr_2row_bean;
import com.fenretec.common.unit.bean.etc.f_etc_letit_conts_1_bean;
import com.fenretec.common.unit.bean.etc.f_etc_letit_conts_2_bean;
import com.fenretec.common.unit.bean.etc.f_etc_letit_conts_3_bean;
import com.fenretec.common.unit.bean.etc.f_etc_letit_conts_4_bean;
import com.fenretec.common.unit.bean.etc.f_etc_letit_conts_5_bean;
import com.fenretec.common.unit.bean.etc.f_etc_letit_conts_6_bean;
import com.fenretec.common.unit.bean.etc.f_etc_letit_main_bean;
import com.fenretec.common.unit.bean.etc.f_etc_mbsh_bean;
import com.fenretec.common.unit.bean.etc.f_etc_srch_bean;
import com.fenretec.common.unit.bean.etc.p_c_etc_bst_prd_flg2_bean;
import com.fenretec.common.unit.bean.prd.c_prd_1row_rol_swipe_ad_bean;
import com.fenretec.common.unit.bean.prd.c_prd_1row_rol_swipe_bean;
import com.fenretec.common.unit.bean.prd.c_prd_2row_bean;
import com.fenretec.common.unit.bean.prd.c_prd_img_txt_bean;
import com.fenretec.common.unit.bean.prd.c_prd_row_common_bean;
import com.fenretec.common.unit.bean.prd.c_prd_wide_bean;
import com.fenretec.common.unit.bean.prd.c_prd_wide_swp_gift_bean;
import com.fenretec.common.unit.bean.prd.f_dpr_2row_gift_1_bean;
import com.fenretec.common.unit.bean.prd.f_dpr_2row_gift_2_bean;
import com.fenretec.common.unit.bean.prd.f_dpr_2row_gift_2_item_bean;
import com.fenretec.common.unit.bean.prd.f_prd_bdct_bean;
import com.fenretec.common.unit.bean.prd.f_prd_best_2row_bean;
import com.fenretec.common.unit.bean.prd.f_prd_click_best_1row_bean;
import com.fenretec.common.unit.bean.prd.f_prd_click_best_2row_bean;
import com.fenretec.common.unit.bean.prd.f_prd_cust_1_bean;
import com.fenretec.common.unit.bean.prd.f_prd_cust_2_bean;
import com.fenretec.common.unit.bean.prd.f_prd_cust_3_bean;
import com.fenretec.common.unit.bean.prd.f_prd_cust_best_1_bean;
import com.fenretec.common.unit.bean.prd.f_prd_cust_best_2_bean;
import com.fenretec.common.unit.bean.prd.f_prd_cust_best_3_bean;
import com.fenretec.common.unit.bean.prd.f_prd_cust_best_popup_bean;
import com.fenretec.common.unit.bean.prd.f_prd_deal_bean;
import com.fenretec.common.unit.bean.prd.f_prd_deal_best_bean;
import com.fenretec.common.unit.bean.prd.f_prd_deal_new_bean;
import com.fenretec.common.unit.bean.prd.f_prd_deal_new_item_bean;
import com.fenretec.common.unit.bean.prd.f_prd_lclub_bean;
import com.fenretec.common.unit.bean.prd.f_prd_live_tv_pre_ord_1_bean;
import com.fenretec.common.unit.bean.prd.f_prd_live_tv_pre_ord_2_bean;
import com.fenretec.common.unit.bean.prd.f_prd_recom_gift_bean;
import com.fenretec.common.unit.bean.prd.f_prd_recom_gift_item_bean;
import com.fenretec.common.unit.bean.prd.f_prd_recom_gift_new_bean;
import com.fenretec.common.unit.bean.prd.f_prd_sim_recom_1_bean;
import com.fenretec.common.unit.bean.prd.f_prd_sim_recom_2_bean;
import com.fenretec.common.unit.bean.prd.f_prd_total_bdct_bean;
import com.fenretec.common.unit.bean.prd.f_prd_total_bdct_new_bean;
import com.fenretec.common.unit.bean.prd.f_prd_total_bdct_oa_bean;
import com.fenretec.common.unit.bean.prd.f_prd_wide_tv_bean;
import com.fenretec.common.unit.bean.prd.f_prd_wthr_deal_bean;
import com.fenretec.common.unit.bean.prd.f_vd_prd_bdct_oa_bean;
import com.fenretec.common.unit.bean.prd.p_c_prd_bst_flg_bean;
import com.fenretec.common.unit.bean.prd.p_c_prd_mast_1row_bean;
import com.fenretec.common.unit.bean.prd.p_c_prd_mast_2row_bean;
import com.fenretec.common.unit.bean.prd.p_c_prd_mast_so_2row_bean;
import com.fenretec.common.unit.bean.prd.p_c_prd_sale_rt_flg_bean;
import com.fenretec.common.unit.bean.prd.p_c_prd_tm_dl_s_prd_1_bean;
import com.fenretec.common.unit.bean.prd.p_c_prd_tm_dl_s_prd_2_bean;
import com.fenretec.common.unit.bean.rec.f_rec_brand_1_bean;
import com.fenretec.common.unit.bean.rec.f_rec_brand_2_bean;
import com.fenretec.common.unit.bean.rec.f_rec_brand_3_bean;
import com.fenretec.common.unit.bean.rec.f_rec_cate_1_bean;
import com.fenretec.common.unit.bean.rec.f_rec_cate_2_bean;
import com.fenretec.common.unit.bean.rec.f_rec_cate_3_bean;
import com.fenretec.common.unit.bean.rec.f_rec_conts_bean;
import com.fenretec.common.unit.bean.rec.f_rec_kwrd_bean;
import com.fenretec.common.unit.bean.rec.f_rec_prod_bean;
import com.fenretec.common.unit.bean.rec.f_rec_recom_1_bean;
import com.fenretec.common.unit.bean.rec.f_rec_recom_2_bean;
import com.fenretec.common.unit.bean.rec.f_rec_recom_3_bean;
import com.fenretec.common.unit.bean.rec.f_rec_recom_4_bean;
import com.fenretec.common.unit.bean.rec.f_rec_recom_5_bean;
import com.fenretec.common.unit.bean.rec.f_rec_recom_6_bean;
import com.fenretec.common.unit.bean.rec.f_rec_vod_bean;
import com.fenretec.common.unit.bean.rec.f_rec_wthr_prod_bean;
import com.fenretec.common.unit.bean.rt.f_rt_best_1_bean;
import com.fenretec.common.unit.bean.rt.f_rt_best_2_bean;
import com.fenretec.common.unit.bean.rt.f_rt_best_3_bean;
import com.fenretec.common.unit.bean.rt.f_rt_best_4_bean;
import com.fenretec.common.unit.bean.sim.f_sim_list_1_bean;
import com.fenretec.common.unit.bean.sim.f_sim_list_2_bean;
import com.fenretec.common.unit.bean.sim.f_sim_list_3_bean;
import com.fenretec.common.unit.bean.sim.f_sim_list_bean;
import com.fenretec.common.unit.bean.sim.f_sim_recom_shop_1_bean;
import com.fenretec.common.unit.bean.sim.f_sim_recom_shop_2_bean;
import com.fenretec.common.unit.bean.sim.f_sim_recom_shop_bean;
import com.fenretec.common.unit.bean.tit.c_tit_img_bean;
import com.fenretec.common.unit.bean.tit.c_tit_txt_bean;
import com.fenretec.common.unit.bean.tit.f_tit_txt_gift_bean;
import com.fenretec.common.unit.bean.tit.f_tit_txt_gift_new_bean;
import com.fenretec.common.unit.bean.txt.c_txt_news_bean;
import com.fenretec.common.unit.bean.txt.c_txt_sns_bean;
import com.fenretec.common.unit.bean.txt.p_c_txt_cont_bean;
import com.fenretec.common.unit.bean.txt.p_c_txt_hashtag_bean;
import com.fenretec.common.unit.bean.vod.c_vd_1row_bean;
import com.fenretec.common.unit.bean.vod.c_vd_2row_bean;
import com.fenretec.common.unit.bean.vod.c_vd_prd_bean;
import com.fenretec.common.unit.bean.vod.c_vd_prd_hide_bean;
import com.fenretec.common.unit.bean.vod.c_vd_prd_show_1_bean;
import com.fenretec.common.unit.bean.vod.c_vd_prd_show_2_bean;
import com.fenretec.common.unit.bean.vod.f_vd_1row_showroom_1_bean;
import com.fenretec.common.unit.bean.vod.f_vd_1row_showroom_2_bean;
import com.fenretec.common.unit.bean.vod.f_vd_highlight_1_bean;
import com.fenretec.common.unit.bean.vod.f_vd_highlight_2_bean;
import com.fenretec.common.unit.bean.vod.p_c_vd_bean;
import com.fenretec.common.unit_new.bean.bnpr.c_n_bnpr_prd_sumr_bean;
import com.fenretec.common.unit_new.bean.bnpr.c_n_bnpr_prd_sumr_item_bean;
import com.fenretec.common.unit_new.bean.bnpr.c_n_bnpr_spdp_prd_bean;
import com.fenretec.common.unit_new.bean.bnpr.f_n_bnpr_basic_bean;
import com.fenretec.common.unit_new.bean.bnpr.f_n_bnpr_pgm_prd_bean;
import com.fenretec.common.unit_new.bean.bnpr.f_n_bnpr_prd_swp_bean;
import com.fenretec.common.unit_new.bean.bnpr.f_n_bnpr_spdp_swp_bean;
import com.fenretec.common.unit_new.bean.bnr.c_n_bnr_2col_4row_swp_bean;
import com.fenretec.common.unit_new.bean.bnr.c_n_bnr_band_bean;
import com.fenretec.common.unit_new.bean.bnr.c_n_bnr_band_item_bean;
import com.fenretec.common.unit_new.bean.bnr.c_n_bnr_lnk_3row_swp_bean;
import com.fenretec.common.unit_new.bean.bnr.c_n_bnr_lnk_4row_swp_bean;
import com.fenretec.common.unit_new.bean.bnr.c_n_bnr_td_main_rol_bean;
import com.fenretec.common.unit_new.bean.bnr.f_n_bnr_evnt_prg_1_bean;
import com.fenretec.common.unit_new.bean.bnr.f_n_bnr_evnt_prg_2_bean;
import com.fenretec.common.unit_new.bean.bnr.f_n_bnr_main_evt_bean;
import com.fenretec.common.unit_new.bean.bnr.f_n_bnr_mbsh_cpn_bean;
import com.fenretec.common.unit_new.bean.bnr.l_category_bnr_band_info_bean;
import com.fenretec.common.unit_new.bean.brd.f_n_brd_prd_swp_bean;
import com.fenretec.common.unit_new.bean.common.common_new_banner_bean;
import com.fenretec.common.unit_new.bean.common.common_new_category_bean;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;
import com.fenretec.common.unit_new.bean.common.common_new_title_bean;
import com.fenretec.common.unit_new.bean.dvpr.f_n_dvpr_best_recom_1_bean;
import com.fenretec.common.unit_new.bean.dvpr.f_n_dvpr_best_recom_2_bean;
import com.fenretec.common.unit_new.bean.dvpr.f_n_dvpr_brnd_prd_1_bean;
import com.fenretec.common.unit_new.bean.dvpr.f_n_dvpr_brnd_prd_2_bean;
import com.fenretec.common.unit_new.bean.dvpr.f_n_dvpr_daily_brand_bean;
import com.fenretec.common.unit_new.bean.etc.c_n_etc_expr_evt_square_1_bean;
import com.fenretec.common.unit_new.bean.etc.c_n_etc_expr_evt_square_2_bean;
import com.fenretec.common.unit_new.bean.etc.c_n_etc_expr_evt_wide_1_bean;
import com.fenretec.common.unit_new.bean.etc.c_n_etc_expr_evt_wide_2_bean;
import com.fenretec.common.unit_new.bean.etc.f_n_etc_bdct_ntc_top15_bean;
import com.fenretec.common.unit_new.bean.etc.f_n_etc_bdct_ntc_top3_bean;
import com.fenretec.common.unit_new.bean.etc.f_n_etc_expr_evt_bean;
import com.fenretec.common.unit_new.bean.etc.f_n_etc_expr_evt_sub_bean;
import com.fenretec.common.unit_new.bean.etc.f_n_etc_mbsh_bean;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_imgs_rol_bean;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_imgs_rol_item_bean;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_review_list_bean;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_review_list_item_bean;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_review_photo_bean;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_review_photo_item_bean;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_timer_bean;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_timer_item_bean;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_txt_2row_1_bean;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_txt_2row_2_bean;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_txt_2row_2_item_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_bdct_oa_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_bdct_prime_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_bdct_prime_item_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_best_tv_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_deal_entr_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_deal_entr_item_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_deal_sale_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_deal_wish_swp_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_deal_wish_swp_item_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_mtv_bdct_oa_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_review_best_1_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_review_best_2_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_review_cnt_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_theme_pgm_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_theme_pgm_item_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_wish_cnt_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_wish_cnt_item_bean;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_bean;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_benefit_1_bean;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_benefit_2_bean;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_benefit_3_bean;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_benefit_bean;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_benefit_item_bean;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_inv_1_bean;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_inv_2_bean;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_inv_3_bean;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_inv_bean;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_inv_item_bean;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_time_bean;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_time_item_bean;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_timer_1_bean;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_timer_2_bean;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_timer_3_bean;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_timer_bean;
import com.fenretec.common.unit_new.bean.rec.f_n_rec_prd_bean;
import com.fenretec.common.unit_new.bean.rec.f_n_rec_prd_item_bean;
import com.fenretec.common.unit_new.bean.rec.f_n_rec_recom_1_bean;
import com.fenretec.common.unit_new.bean.rec.f_n_rec_recom_2_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_age_kwd_1_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_age_kwd_2_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_brnd_prd_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_brnd_prd_item_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_frst_ord_prd_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_frst_ord_prd_item_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_mtv_view_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_mtv_view_item_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_prd_1row_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_prd_1row_item_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_prd_clck_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_prd_clck_item_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_rt_best_1_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_rt_best_2_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_rt_best_3_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_rt_best_4_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_spdp_divoj_prd_bean;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_spdp_divoj_prd_item_bean;
import com.fenretec.common.unit_new.bean.tit.c_n_opt_tit_txt_1_bean;
import com.fenretec.common.unit_new.bean.tit.c_n_opt_tit_txt_2_bean;
import com.fenretec.common.unit_new.bean.tit.c_n_opt_tit_txt_3_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_highlight_1_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_highlight_2_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_highlight_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_llive_pgm_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_llive_pgm_item_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_llive_schedule_1_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_llive_schedule_2_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_mbl_bdct_recom_1_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_mbl_bdct_recom_1_item_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_mbl_bdct_recom_2_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_mbl_bdct_recom_2_item_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_mtv_replay_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_replay_1_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_replay_2_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_replay_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_shrt_time_bean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_un_bdct_bean;

import java.util.HashMap;
import java.util.Map;

//Item Tag bean 생성
public class ItemBeanFactory extends BeanFactory<ItemBaseBean> {
    /**
     * The single instance handed out by getInstance. It stays null until the first call; after
     * that the constructor, and with it the whole table, never runs again.
     */
    private static ItemBeanFactory mInstance;

    //Bean 구분을 위해 Item에서 suffix를 제외하고 해시화
    private final int postFixLen = 5;
    /**
     * Maps a tag's String.hashCode to the class registered for it. Only the int is stored, so the
     * tag text itself is gone. Two tags with equal hashes share one slot, and the later put in the
     * constructor replaces the earlier value. The values are raw Class objects, so nothing here
     * checks at compile time that they extend ItemBaseBean.
     */
    private Map<Integer, Class> itemBeanMap;
    /**
     * The tag names isDeprecated reports as deprecated, set once in the constructor. The list is
     * separate from itemBeanMap: a tag listed here still resolves through getItemClass.
     */
    private String[] mDeprecatedItem;

    /**
     * Key for a bean class. It cuts the last postFixLen (5) characters, the length of "_bean", and
     * hashes what is left. For c_bnr_1row_bean.class the simple name "c_bnr_1row_bean" becomes
     * "c_bnr_1row", so the key equals "c_bnr_1row".hashCode(). A tag with that text then finds the
     * class.
     */
    private int getHash(Class clazz){
        // getSimpleName gives only the innermost name of a nested class and drops the enclosing
        // class. That is why the nested bean classes registered below are passed with literal tags
        // rather than through this overload.
        String clz = clazz.getSimpleName();
        // The code never checks that the name really ends in "_bean"; it always drops exactly five
        // characters. For menuListBean this gives "menuLis". A simple name shorter than five
        // characters makes the end index negative, and substring throws
        // StringIndexOutOfBoundsException.
        return clz.substring(0, clz.length()- postFixLen).hashCode();
    }

    /**
     * Key for a literal tag, using the same String.hashCode that the class overload applies after
     * trimming. So "c_bnr_1row" passed here and c_bnr_1row_bean.class passed there give the same
     * key. A null item throws NullPointerException.
     */
    private int getHash(String item){
        return item.hashCode();
    }

    /**
     * Private, so instances come only from getInstance. Fills itemBeanMap with every tag this
     * factory recognises. The puts do not depend on each other, except that a put with an equal
     * key replaces the earlier value. Adding a tag whose hash equals an existing key would
     * therefore silently change what the existing tag resolves to.
     */
    private ItemBeanFactory(){
        // A default-capacity HashMap; it grows on its own as the puts below add entries.
        itemBeanMap = new HashMap<>();

        //common
        itemBeanMap.put(getHash("common_footer"), footer_bean.class); //하단메뉴 &  footer_menu
        // The footer and menu beans have names that do not fit the "_bean" convention and come
        // from another package. They are reached only through the literal tags "common_footer" and
        // "common_sub_menu". The class overload would have hashed "menuLis" for menuListBean.
        itemBeanMap.put(getHash("common_sub_menu"), menuListBean.class);    //통합메뉴  & sub_menu

        //Drawer
        itemBeanMap.put(getHash(drawer_top_login_info_bean.class), drawer_top_login_info_bean.class);
        itemBeanMap.put(getHash(drawer_mkt_banner_bean.class), drawer_mkt_banner_bean.class);

        itemBeanMap.put(getHash(drawer_bottom_banner_bean.class), drawer_bottom_banner_bean.class);
        // An item class whose name ends in "_item_bean" keeps "_item" in its tag, because only the
        // final five characters are cut. drawer_bottom_banner_item_bean answers to
        // "drawer_bottom_banner_item", while its parent answers to "drawer_bottom_banner".
        itemBeanMap.put(getHash(drawer_bottom_banner_item_bean.class), drawer_bottom_banner_item_bean.class);
        itemBeanMap.put(getHash(drawer_category_info_bean.class), drawer_category_info_bean.class);
        itemBeanMap.put(getHash(drawer_category_info_title_bean.class), drawer_category_info_title_bean.class);
        itemBeanMap.put(getHash(drawer_spc_store_title_info_bean.class), drawer_spc_store_title_info_bean.class);
        itemBeanMap.put(getHash(drawer_spc_store_bean.class), drawer_spc_store_bean.class);

        itemBeanMap.put(getHash(drawer_pro_store_bean.class), drawer_pro_store_bean.class);
        // The same parent/item split as the banner pair: "drawer_pro_store" and
        // "drawer_pro_store_item" are two unrelated keys. The map keeps no link between a parent
        // and its item class.
        itemBeanMap.put(getHash(drawer_pro_store_item_bean.class), drawer_pro_store_item_bean.class);

        itemBeanMap.put(getHash(drawer_pro_store_title_info_bean.class), drawer_pro_store_title_info_bean.class);
        itemBeanMap.put(getHash(drawer_recent_goods_title_info_bean.class), drawer_recent_goods_title_info_bean.class);
        itemBeanMap.put(getHash(drawer_recent_goods_list_bean.class), drawer_recent_goods_list_bean.class);
        // Title and list beans for a section get separate tags, "drawer_wish_goods_title_info"
        // here and "drawer_wish_goods_list" below. Each is looked up on its own.
        itemBeanMap.put(getHash(drawer_wish_goods_title_info_bean.class), drawer_wish_goods_title_info_bean.class);

        itemBeanMap.put(getHash(drawer_wish_goods_list_bean.class), drawer_wish_goods_list_bean.class);
        itemBeanMap.put(getHash(drawer_wish_brand_title_info_bean.class), drawer_wish_brand_title_info_bean.class);
        itemBeanMap.put(getHash(drawer_wish_brand_list_bean.class), drawer_wish_brand_list_bean.class);

        // The last drawer entry; its tag is "drawer_bottom_setting".
        itemBeanMap.put(getHash(drawer_bottom_setting_bean.class), drawer_bottom_setting_bean.class);
        //검색결과 HEADER
        itemBeanMap.put(getHash(search_result_header_info_bean.class), search_result_header_info_bean.class);
        //검색결과 TAB & OPTION
        itemBeanMap.put(getHash(search_result_tab_info_bean.class), search_result_tab_info_bean.class);
        // Two tags reach search_result_main_option_info_bean. One is the literal
        // "search_result_option_info" here; the other is "search_result_main_option_info", derived
        // from the class on the next line. Both give the same class.
        itemBeanMap.put(getHash("search_result_option_info"), search_result_main_option_info_bean.class);
        itemBeanMap.put(getHash(search_result_main_option_info_bean.class), search_result_main_option_info_bean.class);
        // The class-derived tag is "search_result_filter_option_info", a different key from the
        // two option tags above, even though all three names share a prefix. The key is a hash of
        // the whole trimmed text, so shared prefixes give no relation between keys.
        itemBeanMap.put(getHash(search_result_filter_option_info_bean.class), search_result_filter_option_info_bean.class);
        //검색결과 동시판매글로벌
        itemBeanMap.put(getHash(search_result_together_info_bean.class), search_result_together_info_bean.class);
        //검색결과 연관검색어
        itemBeanMap.put(getHash(search_result_ark_trans_keyword_info_bean.class), search_result_ark_trans_keyword_info_bean.class);
        // Page anchor bean under its class-derived tag "search_result_page_anchor_info".
        itemBeanMap.put(getHash(search_result_page_anchor_info_bean.class), search_result_page_anchor_info_bean.class);
        // The literal "search_result_related_keyword_info" is a second tag for
        // search_result_ark_trans_keyword_info_bean, next to the class-derived
        // "search_result_ark_trans_keyword_info" two lines above.
        itemBeanMap.put(getHash("search_result_related_keyword_info"), search_result_ark_trans_keyword_info_bean.class);
        //검색결과 원하시는 결과가 없나요? 타이틀
        itemBeanMap.put(getHash(search_result_satisfied_info_bean.class), search_result_satisfied_info_bean.class);
        //행사샵
        itemBeanMap.put(getHash(search_result_planshop_info_bean.class), search_result_planshop_info_bean.class);
        // Class-derived tag "search_result_style_title_info".
        itemBeanMap.put(getHash(search_result_style_title_info_bean.class), search_result_style_title_info_bean.class);

        //원하시는 결과가 없나요.
        itemBeanMap.put(getHash(search_no_result_area_info_bean.class), search_no_result_area_info_bean.class);
        // The literal "category_no_result_area_info" shares search_no_result_area_info_bean with
        // the class-derived "search_no_result_area_info". Both tags give the same class.
        itemBeanMap.put(getHash("category_no_result_area_info"), search_no_result_area_info_bean.class);
        itemBeanMap.put(getHash(search_no_result_recobell_info_bean.class), search_no_result_recobell_info_bean.class);
        itemBeanMap.put(getHash(search_no_result_together_info_bean.class), search_no_result_together_info_bean.class);
        itemBeanMap.put(getHash(search_no_result_title_info_bean.class), search_no_result_title_info_bean.class);
        // The five no-result beans in this run each answer only to their own class-derived tag,
        // such as "search_no_result_option_info".
        itemBeanMap.put(getHash(search_no_result_option_info_bean.class), search_no_result_option_info_bean.class);

        //검색결과 상품
        //bodycurator
        itemBeanMap.put(getHash(search_result_bdct_goods_info_bean.class), search_result_bdct_goods_info_bean.class);
        //large_crn
        itemBeanMap.put(getHash(search_result_recomm_goods_info_bean.class), search_result_recomm_goods_info_bean.class);
        // Class-derived tag "search_result_vod_goods_info".
        itemBeanMap.put(getHash(search_result_vod_goods_info_bean.class), search_result_vod_goods_info_bean.class);
        itemBeanMap.put(getHash(search_result_goods_total_count_info_bean.class), search_result_goods_total_count_info_bean.class);
        // Class-derived tag "search_related_goods_info"; its list items use the literal tag below.
        itemBeanMap.put(getHash(search_related_goods_info_bean.class), search_related_goods_info_bean.class);
        // This literal keeps the word "bean" in the tag, because literals are hashed exactly as
        // written, unlike class-derived keys. It resolves to product_info_bean, which several list
        // tags further down also share.
        itemBeanMap.put(getHash("search_related_goods_info_bean_item"), product_info_bean.class);

        //카테고리 검색결과
        //전체몇개인가
        itemBeanMap.put(getHash(search_detail_result_total_count_info_bean.class), search_detail_result_total_count_info_bean.class);
        //카테고리 검색결과 페이지명
        itemBeanMap.put(getHash(search_detail_result_category_info_bean.class), search_detail_result_category_info_bean.class);
        //카테고리 메뉴
        itemBeanMap.put(getHash("search_detail_result_category_total_item"), search_detail_result_category_total_info_bean.class);
        // The category menu levels are registered only under literal tags ending in "_item". Their
        // classes end in "_info_bean", so the class overload would have given "..._lvl1_info"
        // instead. For example, "search_detail_result_category_lvl1_item" gives
        // search_detail_result_category_lvl1_info_bean.
        itemBeanMap.put(getHash("search_detail_result_category_lvl1_item"), search_detail_result_category_lvl1_info_bean.class);
        itemBeanMap.put(getHash("search_detail_result_category_lvl2_item"), search_detail_result_category_lvl2_info_bean.class);
        //브랜드
        itemBeanMap.put(getHash(search_detail_result_brand_info_bean.class), search_detail_result_brand_info_bean.class);
        // The brand item and "more" rows map to nested classes of
        // search_detail_result_brand_info_bean. Nested classes need literal tags, because their
        // simple names alone do not carry these tags. The "sort" tag maps back to the outer bean,
        // so a sort row and the brand header get the same class.
        itemBeanMap.put(getHash("search_detail_result_brand_item"), search_detail_result_brand_info_bean.search_detail_result_brand_inner.class);
        itemBeanMap.put(getHash("search_detail_result_brand_sort"), search_detail_result_brand_info_bean.class);     //sort
        itemBeanMap.put(getHash("search_detail_result_brand_more"), search_detail_result_brand_info_bean.search_detail_result_brand_more_inner.class);   //골라담기
        //가격
        itemBeanMap.put(getHash(search_detail_result_price_info_bean.class), search_detail_result_price_info_bean.class);
        // For price, the item tag resolves to the outer info bean rather than a nested class.
        // Style, color, condition, smart pick, requery and dpml below follow the same pattern, so
        // their header and item tags give one class each.
        itemBeanMap.put(getHash("search_detail_result_price_item"), search_detail_result_price_info_bean.class);
        //스타일
        itemBeanMap.put(getHash(search_detail_result_style_info_bean.class), search_detail_result_style_info_bean.class);
        itemBeanMap.put(getHash("search_detail_result_style_item"), search_detail_result_style_info_bean.class);
        //색상
        itemBeanMap.put(getHash(search_detail_result_color_info_bean.class), search_detail_result_color_info_bean.class);
        itemBeanMap.put(getHash("search_detail_result_color_item"), search_detail_result_color_info_bean.class);
        //상태
        itemBeanMap.put(getHash(search_detail_result_condition_info_bean.class), search_detail_result_condition_info_bean.class);
        itemBeanMap.put(getHash("search_detail_result_condition_item"), search_detail_result_condition_info_bean.class);
        //스마트픽
        itemBeanMap.put(getHash(search_detail_result_smart_pick_info_bean.class), search_detail_result_smart_pick_info_bean.class);
        itemBeanMap.put(getHash("search_detail_result_smart_pick_item"), search_detail_result_smart_pick_info_bean.class);
        //맞춤조건
        itemBeanMap.put(getHash(search_detail_result_requery_info_bean.class), search_detail_result_requery_info_bean.class);
        itemBeanMap.put(getHash("search_detail_result_requery_item"), search_detail_result_requery_info_bean.class);
        //성별
        itemBeanMap.put(getHash(search_detail_result_gender_info_bean.class), search_detail_result_gender_info_bean.class);
        // Gender, size, stap and goods_attr_p work differently from price: their item tags go to
        // nested classes, such as
        // search_detail_result_gender_info_bean.search_detail_result_gender. Header and item rows
        // therefore get distinct bean types.
        itemBeanMap.put(getHash("search_detail_result_gender_item"), search_detail_result_gender_info_bean.search_detail_result_gender.class);
        //사이즈
        itemBeanMap.put(getHash(search_detail_result_size_info_bean.class), search_detail_result_size_info_bean.class);
        itemBeanMap.put(getHash("search_detail_result_size_item"), search_detail_result_size_info_bean.search_detail_result_size.class);
        //발판크기
        itemBeanMap.put(getHash(search_detail_result_stap_info_bean.class), search_detail_result_stap_info_bean.class);
        itemBeanMap.put(getHash("search_detail_result_stap_item"), search_detail_result_stap_info_bean.search_detail_result_stap.class);
        // This class has no "result" in its name, so its class-derived tag is
        // "search_detail_goods_attr_p_info"; its items use the literal on the next line.
        itemBeanMap.put(getHash(search_detail_goods_attr_p_info_bean.class), search_detail_goods_attr_p_info_bean.class);
        itemBeanMap.put(getHash("search_detail_goods_attr_p_item"), search_detail_goods_attr_p_info_bean.search_detail_goods_attr_p.class);
        //일일최저가 클릭
        itemBeanMap.put(getHash(search_detail_result_dpml_info_bean.class), search_detail_result_dpml_info_bean.class);
        itemBeanMap.put(getHash("search_detail_result_dpml_item"), search_detail_result_dpml_info_bean.class);
        // Written as a literal, but "search_detail_result_no_data_bean" minus its suffix is
        // exactly this text. The class overload would produce the same key.
        itemBeanMap.put(getHash("search_detail_result_no_data"), search_detail_result_no_data_bean.class);

        // Class-derived tags "l_category_title_info" and "l_category_sub_cate_list". The rest of
        // this block mixes class-derived and literal tags.
        itemBeanMap.put(getHash(l_category_title_info_bean.class), l_category_title_info_bean.class);
        itemBeanMap.put(getHash(l_category_sub_cate_list_bean.class), l_category_sub_cate_list_bean.class);
        // Neither roll-banner tag matches a class name. "l_category_top_roll_banner_list" here and
        // "l_category_trend_roll_banner_list" further down both reach
        // l_category_roll_banner_list_bean.
        itemBeanMap.put(getHash("l_category_top_roll_banner_list"), l_category_roll_banner_list_bean.class);
        // This literal equals l_category_issue_goods_title_info_bean minus "_bean", so it is the
        // same key the class overload would give.
        itemBeanMap.put(getHash("l_category_issue_goods_title_info"), l_category_issue_goods_title_info_bean.class);
        itemBeanMap.put(getHash(l_category_issue_goods_prod_list_bean.class), l_category_issue_goods_prod_list_bean.class);
        itemBeanMap.put(getHash(l_category_issue_goods_btn_title_info_bean.class), l_category_issue_goods_btn_title_info_bean.class);
        // Four title tags (hot_and_new, best_brand, best_sale_rank, official_store) share
        // l_category_item_title_info_bean, and two product-list tags share product_info_bean. The
        // class alone cannot tell these sections apart.
        itemBeanMap.put(getHash("l_category_hot_and_new_title_info"), l_category_item_title_info_bean.class);
        itemBeanMap.put(getHash("l_category_hot_and_new_prod_list"), product_info_bean.class);
        itemBeanMap.put(getHash("l_category_best_brand_title_info"), l_category_item_title_info_bean.class);
        // Class-derived tag "l_category_best_brand_info_list", separate from the literal
        // "l_category_best_brand_title_info" before it.
        itemBeanMap.put(getHash(l_category_best_brand_info_list_bean.class), l_category_best_brand_info_list_bean.class);
        itemBeanMap.put(getHash("l_category_trend_roll_banner_list"), l_category_roll_banner_list_bean.class);
        itemBeanMap.put(getHash("l_category_best_sale_rank_title_info"), l_category_item_title_info_bean.class);
        itemBeanMap.put(getHash("l_category_best_sale_rank_prod_list"), product_info_bean.class);
        itemBeanMap.put(getHash("l_category_official_store_title_info"), l_category_item_title_info_bean.class);
        itemBeanMap.put(getHash(l_category_official_store_list_bean.class), l_category_official_store_list_bean.class);

        // The category search result beans follow the class convention, for example
        // "category_search_result_nav_info" for the nav bean.
        itemBeanMap.put(getHash(category_search_result_title_info_bean.class), category_search_result_title_info_bean.class);
        itemBeanMap.put(getHash(category_search_result_nav_info_bean.class), category_search_result_nav_info_bean.class);
        itemBeanMap.put(getHash(category_search_result_sub_category_info_bean.class), category_search_result_sub_category_info_bean.class);

        //Deprecated Item
        String[] DeprecatedItem = {};
        // The array assigned here is empty, so isDeprecated returns false for every tag. Names
        // added to the initializer above become deprecated, but they are not removed from
        // itemBeanMap and still resolve.
        mDeprecatedItem = DeprecatedItem;


        // From here most puts follow the pattern put(getHash(X.class), X.class). Registering a new
        // "_bean" class needs only such a line, and its tag is the name without the suffix:
        // c_bnpr_basic_1_bean answers to "c_bnpr_basic_1".
        itemBeanMap.put( getHash( c_bnpr_basic_1_bean.class ), c_bnpr_basic_1_bean.class ) ;
        itemBeanMap.put( getHash( c_bnpr_basic_2_bean.class ), c_bnpr_basic_2_bean.class ) ;
        itemBeanMap.put( getHash( c_bnpr_basic_3_bean.class ), c_bnpr_basic_3_bean.class ) ;
        itemBeanMap.put( getHash( c_bnpr_prd_sumr_1_bean.class ), c_bnpr_prd_sumr_1_bean.class ) ;
        itemBeanMap.put( getHash( c_bnpr_prd_sumr_2_bean.class ), c_bnpr_prd_sumr_2_bean.class ) ;
        itemBeanMap.put( getHash( c_bnpr_prd_sumr_3_bean.class ), c_bnpr_prd_sumr_3_bean.class ) ;
        itemBeanMap.put( getHash( c_bnpr_thm_bean.class ), c_bnpr_thm_bean.class ) ;
        itemBeanMap.put( getHash( c_bnpr_content_3row_bean.class ), c_bnpr_content_3row_bean.class ) ;
        // The nested itemBean class of c_bnpr_content_3row_bean needs this literal. Its simple
        // name is just "itemBean", and cutting five characters would hash "ite", a key unrelated
        // to this widget.
        itemBeanMap.put( getHash( "c_bnpr_content_3row_bnr_item" ), c_bnpr_content_3row_bean.itemBean.class ) ;
        itemBeanMap.put( getHash( f_bnpr_cocoya_1_bean.class ), f_bnpr_cocoya_1_bean.class ) ;
        itemBeanMap.put( getHash( f_bnpr_cocoya_2_bean.class ), f_bnpr_cocoya_2_bean.class ) ;
        itemBeanMap.put( getHash( f_bnpr_cocoya_3_bean.class ), f_bnpr_cocoya_3_bean.class ) ;
        itemBeanMap.put( getHash( f_bnpr_lnk_pgm_1_bean.class ), f_bnpr_lnk_pgm_1_bean.class ) ;
        itemBeanMap.put( getHash( f_bnpr_lnk_pgm_2_bean.class ), f_bnpr_lnk_pgm_2_bean.class ) ;
        itemBeanMap.put( getHash( p_c_bnpr_pnt_bean.class ), p_c_bnpr_pnt_bean.class ) ;

        //bnr
        itemBeanMap.put( getHash( c_bnr_1row_bean.class ), c_bnr_1row_bean.class ) ;
        // The bnr row variants get independent keys "c_bnr_2row", "c_bnr_3row" and so on; the
        // number in the name is part of the hashed text.
        itemBeanMap.put( getHash( c_bnr_2row_bean.class ), c_bnr_2row_bean.class ) ;
        itemBeanMap.put( getHash( c_bnr_3row_bean.class ), c_bnr_3row_bean.class ) ;
        itemBeanMap.put( getHash( c_bnr_4row_bean.class ), c_bnr_4row_bean.class ) ;
        itemBeanMap.put( getHash( c_bnr_band_bean.class ), c_bnr_band_bean.class ) ;
        itemBeanMap.put( getHash( c_bnr_brnd_ctg_bean.class ), c_bnr_brnd_ctg_bean.class ) ;
        itemBeanMap.put( getHash( c_bnr_content_bean.class ), c_bnr_content_bean.class ) ;
        // "c_bnr_cpn_per" and "c_bnr_cpn_val" are two separate tags for two classes.
        itemBeanMap.put( getHash( c_bnr_cpn_per_bean.class ), c_bnr_cpn_per_bean.class ) ;
        itemBeanMap.put( getHash( c_bnr_cpn_val_bean.class ), c_bnr_cpn_val_bean.class ) ;
        itemBeanMap.put( getHash( c_bnr_cpt_bean.class ), c_bnr_cpt_bean.class ) ;
        itemBeanMap.put( getHash( c_bnr_cpt_img_bean.class ), c_bnr_cpt_img_bean.class ) ;
        itemBeanMap.put( getHash( c_bnr_gift_2_bean.class ), c_bnr_gift_2_bean.class ) ;
        // The order of puts does not matter while keys differ; gift_2 registered before gift_1
        // resolves the same as the reverse order.
        itemBeanMap.put( getHash( c_bnr_gift_1_bean.class ), c_bnr_gift_1_bean.class ) ;
        itemBeanMap.put( getHash( c_bnr_lbook_bean.class ), c_bnr_lbook_bean.class ) ;
        itemBeanMap.put( getHash( c_bnr_lnk_4row_bean.class ), c_bnr_lnk_4row_bean.class ) ;
        itemBeanMap.put( getHash( c_bnr_lnk_4row_16_bean.class ), c_bnr_lnk_4row_16_bean.class ) ;
        itemBeanMap.put( getHash( c_bnr_lnk_4row_swp_bean.class ), c_bnr_lnk_4row_swp_bean.class ) ;
        // Each item of the swipe variant gets c_bnr_lnk_4row_bean, the same class the plain
        // "c_bnr_lnk_4row" tag resolves to three lines above.
        itemBeanMap.put( getHash( "c_bnr_lnk_4row_swp_item" ), c_bnr_lnk_4row_bean.class ) ;
        itemBeanMap.put( getHash( c_bnr_lnk_5row_bean.class ), c_bnr_lnk_5row_bean.class ) ;
        itemBeanMap.put( getHash( c_bnr_lnk_shop_bean.class ), c_bnr_lnk_shop_bean.class ) ;
        itemBeanMap.put( getHash( c_bnr_main_bean.class ), c_bnr_main_bean.class ) ;
        // "c_bnr_main_rol" and "c_bnr_main_rol_effect" on the next line are unrelated keys despite
        // the shared prefix.
        itemBeanMap.put( getHash( c_bnr_main_rol_bean.class ), c_bnr_main_rol_bean.class ) ;
        itemBeanMap.put( getHash( c_bnr_main_rol_effect_bean.class ), c_bnr_main_rol_effect_bean.class ) ;
        itemBeanMap.put( getHash( c_bnr_spdp_bean.class ), c_bnr_spdp_bean.class ) ;
        itemBeanMap.put( getHash( c_bnr_spdp_rol_bean.class ), c_bnr_spdp_rol_bean.class ) ;
        itemBeanMap.put( getHash( c_bnr_sub_bean.class ), c_bnr_sub_bean.class ) ;
        // Class-derived tag "c_bnr_sub_rol"; the band variants registered further down are
        // separate tags.
        itemBeanMap.put( getHash( c_bnr_sub_rol_bean.class ), c_bnr_sub_rol_bean.class ) ;
        itemBeanMap.put( getHash( f_bnr_card_prom_bean.class ), f_bnr_card_prom_bean.class ) ;
        itemBeanMap.put( getHash( f_bnr_evnt_prg_1_bean.class ), f_bnr_evnt_prg_1_bean.class ) ;
        itemBeanMap.put( getHash( f_bnr_evnt_prg_2_bean.class ), f_bnr_evnt_prg_2_bean.class ) ;
        itemBeanMap.put( getHash( f_bnr_letit_recom_1_bean.class ), f_bnr_letit_recom_1_bean.class ) ;
        itemBeanMap.put( getHash( f_bnr_letit_recom_2_bean.class ), f_bnr_letit_recom_2_bean.class ) ;
        // Class-derived tag "f_bnr_lnk_pgm". It is distinct from "f_bnpr_lnk_pgm_1" and
        // "f_bnpr_lnk_pgm_2" registered earlier, since they differ in text.
        itemBeanMap.put( getHash( f_bnr_lnk_pgm_bean.class ), f_bnr_lnk_pgm_bean.class ) ;
        itemBeanMap.put( getHash( c_bnr_list_1_bean.class ), c_bnr_list_1_bean.class ) ;
        itemBeanMap.put( getHash( c_bnr_list_2_bean.class ), c_bnr_list_2_bean.class ) ;
        // Class-derived tag "f_bnr_card_immed".
        itemBeanMap.put( getHash( f_bnr_card_immed_bean.class ), f_bnr_card_immed_bean.class ) ;

        //bnr_new
        itemBeanMap.put( getHash( c_bnr_sub_rol_band_bean.class ), c_bnr_sub_rol_band_bean.class ) ;
        // Two classes from the prd package are registered inside this group. The map has no notion
        // of package, and keys come from simple names alone, so two classes with equal simple
        // names in different packages would land on the same key.
        itemBeanMap.put( getHash( c_bnr_sub_rol_band_ad_bean.class ), c_bnr_sub_rol_band_ad_bean.class ) ;
        itemBeanMap.put( getHash( c_prd_1row_rol_swipe_bean.class ), c_prd_1row_rol_swipe_bean.class ) ;
        itemBeanMap.put( getHash( c_prd_1row_rol_swipe_ad_bean.class ), c_prd_1row_rol_swipe_ad_bean.class ) ;
        itemBeanMap.put( getHash( c_bnr_band_call_bean.class ), c_bnr_band_call_bean.class ) ;
        // Class-derived tag "c_bnr_band_offer_wall", separate from "c_bnr_band" and
        // "c_bnr_band_call".
        itemBeanMap.put( getHash( c_bnr_band_offer_wall_bean.class ), c_bnr_band_offer_wall_bean.class ) ;
        itemBeanMap.put( getHash( p_c_bnr_assoc_swp_bean.class ), p_c_bnr_assoc_swp_bean.class ) ;
        itemBeanMap.put( getHash( p_c_bnr_gdas_bean.class ), p_c_bnr_gdas_bean.class ) ;
        itemBeanMap.put( getHash( p_c_bnr_sns_lout_bean.class ), p_c_bnr_sns_lout_bean.class ) ;

        itemBeanMap.put( getHash( p_c_bnr_brnd_bean.class ), p_c_bnr_brnd_bean.class ) ;
        // "p_c_bnr_brnd2" is its own tag; the digit is appended without an underscore, so it
        // differs in text from "p_c_bnr_brnd".
        itemBeanMap.put( getHash( p_c_bnr_brnd2_bean.class ), p_c_bnr_brnd2_bean.class ) ;
        itemBeanMap.put( getHash( p_c_bnr_atnd_bean.class ), p_c_bnr_atnd_bean.class ) ;
        itemBeanMap.put( getHash( p_c_bnr_cpn_1row_bean.class ), p_c_bnr_cpn_1row_bean.class ) ;
        // "p_c_bnr_cpn" and "p_c_bnr_cpn_1row" on the line before are separate keys.
        itemBeanMap.put( getHash( p_c_bnr_cpn_bean.class ), p_c_bnr_cpn_bean.class ) ;

        itemBeanMap.put( getHash( p_c_bnr_assoc_2row_bean.class ), p_c_bnr_assoc_2row_bean.class ) ;
        itemBeanMap.put( getHash( p_c_bnr_rsrv_bean.class ), p_c_bnr_rsrv_bean.class ) ;
        itemBeanMap.put( getHash( p_c_bnr_sale_bean.class ), p_c_bnr_sale_bean.class ) ;
        itemBeanMap.put( getHash( p_c_bnr_card_prom_bean.class ), p_c_bnr_card_prom_bean.class ) ;
        itemBeanMap.put( getHash( p_c_bnr_sale_rsrv_bean.class ), p_c_bnr_sale_rsrv_bean.class ) ;
        // The rsrv, sale and card_prom combinations each map only to their own class.
        // "p_c_bnr_rsrv_card_prom_2row" and "p_c_bnr_rsrv_card_prom_3row" are separate tags, even
        // though the classes have similar names.
        itemBeanMap.put( getHash( p_c_bnr_rsrv_card_prom_2row_bean.class ), p_c_bnr_rsrv_card_prom_2row_bean.class ) ;
        itemBeanMap.put( getHash( p_c_bnr_sale_rsrv_3row_bean.class ), p_c_bnr_sale_rsrv_3row_bean.class ) ;
        itemBeanMap.put( getHash( p_c_bnr_rsrv_card_prom_3row_bean.class ), p_c_bnr_rsrv_card_prom_3row_bean.class ) ;

        //dvpr
        itemBeanMap.put( getHash( c_dvpr_img_2row_1_bean.class ), c_dvpr_img_2row_1_bean.class ) ;
        // The numbered suffix in dvpr names is part of the tag: "c_dvpr_img_2row_1" and
        // "c_dvpr_img_2row_2" resolve to different classes.
        itemBeanMap.put( getHash( c_dvpr_img_2row_2_bean.class ), c_dvpr_img_2row_2_bean.class ) ;
        itemBeanMap.put( getHash( c_dvpr_img_wide_1_bean.class ), c_dvpr_img_wide_1_bean.class ) ;
        itemBeanMap.put( getHash( c_dvpr_img_wide_2_bean.class ), c_dvpr_img_wide_2_bean.class ) ;
        itemBeanMap.put( getHash( c_dvpr_imgtxt_2row_1_bean.class ), c_dvpr_imgtxt_2row_1_bean.class ) ;
        // The cart variants are interleaved with the plain ones. Order has no effect because every
        // key in this run differs.
        itemBeanMap.put( getHash( c_dvpr_imgtxt_2row_cart_1_bean.class ), c_dvpr_imgtxt_2row_cart_1_bean.class ) ;
        itemBeanMap.put( getHash( c_dvpr_imgtxt_2row_2_bean.class ), c_dvpr_imgtxt_2row_2_bean.class ) ;
        itemBeanMap.put( getHash( c_dvpr_imgtxt_2row_cart_2_bean.class ), c_dvpr_imgtxt_2row_cart_2_bean.class ) ;
        itemBeanMap.put( getHash( c_dvpr_imgtxt_wide_1_bean.class ), c_dvpr_imgtxt_wide_1_bean.class ) ;
        itemBeanMap.put( getHash( c_dvpr_imgtxt_wide_2_bean.class ), c_dvpr_imgtxt_wide_2_bean.class ) ;
        itemBeanMap.put( getHash( c_dvpr_txt_2row_1_bean.class ), c_dvpr_txt_2row_1_bean.class ) ;
        itemBeanMap.put( getHash( c_dvpr_txt_2row_2_bean.class ), c_dvpr_txt_2row_2_bean.class ) ;
        itemBeanMap.put( getHash( c_dvpr_txt_wide_1_bean.class ), c_dvpr_txt_wide_1_bean.class ) ;
        // Class-derived tag "c_dvpr_txt_wide_2".
        itemBeanMap.put( getHash( c_dvpr_txt_wide_2_bean.class ), c_dvpr_txt_wide_2_bean.class ) ;
        itemBeanMap.put( getHash( f_dvpr_best_recom_1_bean.class ), f_dvpr_best_recom_1_bean.class ) ;
        itemBeanMap.put( getHash( f_dvpr_best_recom_2_bean.class ), f_dvpr_best_recom_2_bean.class ) ;
        // Three ranked gift variants, "f_dvpr_cate_rank_gift_1" to "_3", each with its own class.
        itemBeanMap.put( getHash( f_dvpr_cate_rank_gift_1_bean.class ), f_dvpr_cate_rank_gift_1_bean.class ) ;
        itemBeanMap.put( getHash( f_dvpr_cate_rank_gift_2_bean.class ), f_dvpr_cate_rank_gift_2_bean.class ) ;
        itemBeanMap.put( getHash( f_dvpr_cate_rank_gift_3_bean.class ), f_dvpr_cate_rank_gift_3_bean.class ) ;
        itemBeanMap.put( getHash( f_dvpr_cate_2row_1_bean.class ), f_dvpr_cate_2row_1_bean.class ) ;
        // Class-derived tag "f_dvpr_cate_2row_2".
        itemBeanMap.put( getHash( f_dvpr_cate_2row_2_bean.class ), f_dvpr_cate_2row_2_bean.class ) ;

        //etc
        itemBeanMap.put( getHash( f_etc_srch_bean.class ), f_etc_srch_bean.class ) ;
        // The top10 pair answers to "f_etc_bdct_ntc_top10_1" and "f_etc_bdct_ntc_top10_2".
        itemBeanMap.put( getHash( f_etc_bdct_ntc_top10_1_bean.class ), f_etc_bdct_ntc_top10_1_bean.class ) ;
        itemBeanMap.put( getHash( f_etc_bdct_ntc_top10_2_bean.class ), f_etc_bdct_ntc_top10_2_bean.class ) ;
        itemBeanMap.put( getHash( f_etc_blank_gray_bean.class ), f_etc_blank_gray_bean.class ) ;
        itemBeanMap.put( getHash( f_etc_blank_white_bean.class ), f_etc_blank_white_bean.class ) ;
        // This literal is a second tag for f_etc_blank_white_bean. With "f_etc_blank_0px" below
        // and the class-derived "f_etc_blank_white", three tags share this class, so the class
        // does not tell them apart.
        itemBeanMap.put( getHash( "f_etc_blank_white_30" ), f_etc_blank_white_bean.class ) ;
        // The divider has its own class and tag, "f_etc_blank_white_divider", separate from the
        // blank-white tags.
        itemBeanMap.put( getHash( f_etc_blank_white_divider_bean.class ), f_etc_blank_white_divider_bean.class ) ;
        itemBeanMap.put( getHash( f_etc_letit_bnr_2row_bean.class ), f_etc_letit_bnr_2row_bean.class ) ;
        itemBeanMap.put( getHash( f_etc_letit_conts_1_bean.class ), f_etc_letit_conts_1_bean.class ) ;
        itemBeanMap.put( getHash( f_etc_letit_conts_2_bean.class ), f_etc_letit_conts_2_bean.class ) ;
        itemBeanMap.put( getHash( f_etc_letit_conts_3_bean.class ), f_etc_letit_conts_3_bean.class ) ;
        itemBeanMap.put( getHash( f_etc_letit_conts_4_bean.class ), f_etc_letit_conts_4_bean.class ) ;
        itemBeanMap.put( getHash( f_etc_letit_conts_5_bean.class ), f_etc_letit_conts_5_bean.class ) ;
        itemBeanMap.put( getHash( f_etc_letit_conts_6_bean.class ), f_etc_letit_conts_6_bean.class ) ;
        // Class-derived tag "f_etc_letit_main". The six letit content classes above are numbered
        // from "f_etc_letit_conts_1" to "_6".
        itemBeanMap.put( getHash( f_etc_letit_main_bean.class ), f_etc_letit_main_bean.class ) ;
        itemBeanMap.put( getHash( f_etc_mbsh_bean.class ), f_etc_mbsh_bean.class ) ;
        // Class-derived tag "p_c_etc_bst_prd_flg2".
        itemBeanMap.put( getHash( p_c_etc_bst_prd_flg2_bean.class ), p_c_etc_bst_prd_flg2_bean.class ) ;

        // The third tag that resolves to f_etc_blank_white_bean.
        itemBeanMap.put( getHash( "f_etc_blank_0px" ), f_etc_blank_white_bean.class ) ;

        //prd
        itemBeanMap.put( getHash( "c_prd_1row" ), c_prd_row_common_bean.class ) ;
        // "c_prd_1row" on the line above and "c_prd_2row" here both reach c_prd_row_common_bean.
        // That class is never registered under its own name, so "c_prd_row_common" finds nothing.
        itemBeanMap.put( getHash( "c_prd_2row" ), c_prd_row_common_bean.class ) ;
        itemBeanMap.put( getHash( c_prd_img_txt_bean.class ), c_prd_img_txt_bean.class ) ;
        itemBeanMap.put( getHash( c_prd_wide_bean.class ), c_prd_wide_bean.class ) ;
        // The list items of the wide product bean use its nested goods_list class through this
        // literal. The class overload would have hashed the fragment "goods".
        itemBeanMap.put( getHash( "c_prd_list_item" ), c_prd_wide_bean.goods_list.class ) ;

        itemBeanMap.put( getHash( f_prd_bdct_bean.class ), f_prd_bdct_bean.class ) ;
        itemBeanMap.put( getHash( f_prd_total_bdct_bean.class ), f_prd_total_bdct_bean.class ) ;
        itemBeanMap.put( getHash( f_prd_total_bdct_new_bean.class ), f_prd_total_bdct_new_bean.class ) ;
        // This item tag maps to a nested class of f_prd_total_bdct_bean, not of
        // f_prd_total_bdct_new_bean. The same nested class also serves "f_prd_total_bdct_oa_item"
        // further down.
        itemBeanMap.put( getHash( "f_prd_total_bdct_new_item" ), f_prd_total_bdct_bean.f_prd_total_bdct_item_bean.class ) ;
        itemBeanMap.put( getHash( f_prd_cust_1_bean.class ), f_prd_cust_1_bean.class ) ;
        itemBeanMap.put( getHash( f_prd_cust_2_bean.class ), f_prd_cust_2_bean.class ) ;
        itemBeanMap.put( getHash( f_prd_cust_3_bean.class ), f_prd_cust_3_bean.class ) ;
        itemBeanMap.put( getHash( f_prd_deal_bean.class ), f_prd_deal_bean.class ) ;
        itemBeanMap.put( getHash( f_prd_deal_best_bean.class ), f_prd_deal_best_bean.class ) ;
        // Class-derived tag "f_prd_lclub".
        itemBeanMap.put( getHash( f_prd_lclub_bean.class ), f_prd_lclub_bean.class ) ;
        itemBeanMap.put( getHash( f_prd_sim_recom_1_bean.class ), f_prd_sim_recom_1_bean.class ) ;
        itemBeanMap.put( getHash( f_prd_sim_recom_2_bean.class ), f_prd_sim_recom_2_bean.class ) ;
        itemBeanMap.put( getHash( f_prd_wide_tv_bean.class ), f_prd_wide_tv_bean.class ) ;
        itemBeanMap.put( getHash( f_prd_click_best_1row_bean.class ), f_prd_click_best_1row_bean.class ) ;
        itemBeanMap.put( getHash( f_prd_click_best_2row_bean.class ), f_prd_click_best_2row_bean.class ) ;
        itemBeanMap.put( getHash( f_prd_best_2row_bean.class ), f_prd_best_2row_bean.class ) ;
        // "f_prd_best_2row_item" gives f_prd_click_best_2row_bean, the same class that the tag
        // "f_prd_click_best_2row" two lines above resolves to.
        itemBeanMap.put( getHash( "f_prd_best_2row_item" ), f_prd_click_best_2row_bean.class ) ;
        itemBeanMap.put( getHash( f_prd_deal_new_bean.class ), f_prd_deal_new_bean.class ) ;
        // f_prd_deal_new_item_bean is a top-level class, so the class overload gives
        // "f_prd_deal_new_item" with no literal needed.
        itemBeanMap.put( getHash( f_prd_deal_new_item_bean.class ), f_prd_deal_new_item_bean.class ) ;
        itemBeanMap.put( getHash( f_prd_cust_best_1_bean.class ), f_prd_cust_best_1_bean.class ) ;
        itemBeanMap.put( getHash( f_prd_cust_best_2_bean.class ), f_prd_cust_best_2_bean.class ) ;
        itemBeanMap.put( getHash( f_prd_cust_best_3_bean.class ), f_prd_cust_best_3_bean.class ) ;
        // Class-derived tag "f_prd_cust_best_popup".
        itemBeanMap.put( getHash( f_prd_cust_best_popup_bean.class ), f_prd_cust_best_popup_bean.class ) ;

        // The expand items of the third cust_best variant get common_new_product_bean from the
        // unit_new package. The same class also serves "c_n_bnpr_spdp_prd_item" further down.
        itemBeanMap.put( getHash( "f_prd_cust_best_3_expand_item" ), common_new_product_bean.class ) ;

        // Class-derived tag "f_prd_wthr_deal".
        itemBeanMap.put( getHash( f_prd_wthr_deal_bean.class ), f_prd_wthr_deal_bean.class ) ;

        //LIVE쇼 예약판매 위젯
        itemBeanMap.put( getHash( f_prd_live_tv_pre_ord_1_bean.class ), f_prd_live_tv_pre_ord_1_bean.class ) ;
        itemBeanMap.put( getHash( f_prd_live_tv_pre_ord_2_bean.class ), f_prd_live_tv_pre_ord_2_bean.class ) ;
        // Only the second pre-order variant has an item tag, resolving to the shared
        // product_info_bean.
        itemBeanMap.put( getHash( "f_prd_live_tv_pre_ord_2_item" ), product_info_bean.class ) ;


        itemBeanMap.put( getHash( p_c_prd_bst_flg_bean.class ), p_c_prd_bst_flg_bean.class ) ;
        itemBeanMap.put( getHash( p_c_prd_mast_1row_bean.class ), p_c_prd_mast_1row_bean.class ) ;
        // The nested list class of p_c_prd_mast_1row_bean is reached only through
        // "p_c_prd_mast_1row_item".
        itemBeanMap.put( getHash( "p_c_prd_mast_1row_item" ), p_c_prd_mast_1row_bean.p_c_prd_mast_1row_list.class ) ;
        itemBeanMap.put( getHash( p_c_prd_sale_rt_flg_bean.class ), p_c_prd_sale_rt_flg_bean.class ) ;
        // This item tag gives c_prd_2row_bean. That class has no class-derived entry, and the tag
        // "c_prd_2row" resolves to c_prd_row_common_bean, so the tag and the class of the same
        // name point to different places.
        itemBeanMap.put( getHash( "p_c_prd_sale_rt_flg_item" ), c_prd_2row_bean.class ) ;
        itemBeanMap.put( getHash( p_c_prd_mast_2row_bean.class ), p_c_prd_mast_2row_bean.class ) ;
        itemBeanMap.put( getHash( p_c_prd_mast_so_2row_bean.class ), p_c_prd_mast_so_2row_bean.class ) ;
        itemBeanMap.put( getHash( p_c_prd_tm_dl_s_prd_1_bean.class ), p_c_prd_tm_dl_s_prd_1_bean.class ) ;
        // "p_c_prd_tm_dl_s_prd_1" and "_2" are separate tags.
        itemBeanMap.put( getHash( p_c_prd_tm_dl_s_prd_2_bean.class ), p_c_prd_tm_dl_s_prd_2_bean.class ) ;

        //rec
        itemBeanMap.put( getHash( f_rec_recom_1_bean.class ), f_rec_recom_1_bean.class ) ;
        // The rec recom classes are numbered "f_rec_recom_1" to "_6", each with its own key.
        itemBeanMap.put( getHash( f_rec_recom_2_bean.class ), f_rec_recom_2_bean.class ) ;
        itemBeanMap.put( getHash( f_rec_recom_3_bean.class ), f_rec_recom_3_bean.class ) ;
        itemBeanMap.put( getHash( f_rec_recom_4_bean.class ), f_rec_recom_4_bean.class ) ;
        itemBeanMap.put( getHash( f_rec_recom_5_bean.class ), f_rec_recom_5_bean.class ) ;
        itemBeanMap.put( getHash( f_rec_recom_6_bean.class ), f_rec_recom_6_bean.class ) ;

        // "f_sim_list" without a number is a tag of its own, alongside "f_sim_list_1" to "_3".
        itemBeanMap.put( getHash( f_sim_list_bean.class ), f_sim_list_bean.class ) ;
        itemBeanMap.put( getHash( f_sim_list_1_bean.class ), f_sim_list_1_bean.class ) ;
        itemBeanMap.put( getHash( f_sim_list_2_bean.class ), f_sim_list_2_bean.class ) ;
        itemBeanMap.put( getHash( f_sim_list_3_bean.class ), f_sim_list_3_bean.class ) ;
        // Likewise "f_sim_recom_shop" stands beside its numbered variants "_1" and "_2".
        itemBeanMap.put( getHash( f_sim_recom_shop_bean.class ), f_sim_recom_shop_bean.class ) ;
        itemBeanMap.put( getHash( f_sim_recom_shop_1_bean.class ), f_sim_recom_shop_1_bean.class ) ;
        itemBeanMap.put( getHash( f_sim_recom_shop_2_bean.class ), f_sim_recom_shop_2_bean.class ) ;

        //tit
        itemBeanMap.put( getHash( c_tit_img_bean.class ), c_tit_img_bean.class ) ;
        // Class-derived tag "c_tit_txt"; the image title above answers to "c_tit_img".
        itemBeanMap.put( getHash( c_tit_txt_bean.class ), c_tit_txt_bean.class ) ;
        // Class-derived tag "f_tit_txt_gift". Its "_new" counterpart is registered further down
        // among the gift beans.
        itemBeanMap.put( getHash( f_tit_txt_gift_bean.class ), f_tit_txt_gift_bean.class ) ;

        //txt
        itemBeanMap.put( getHash( c_txt_news_bean.class ), c_txt_news_bean.class ) ;
        // Class-derived tag "c_txt_sns"; the hashtag and cont beans below use "p_c_txt_hashtag"
        // and "p_c_txt_cont".
        itemBeanMap.put( getHash( c_txt_sns_bean.class ), c_txt_sns_bean.class ) ;
        itemBeanMap.put( getHash( p_c_txt_hashtag_bean.class ), p_c_txt_hashtag_bean.class ) ;
        itemBeanMap.put( getHash( p_c_txt_cont_bean.class ), p_c_txt_cont_bean.class ) ;

        //vod
        itemBeanMap.put( getHash( c_vd_1row_bean.class ), c_vd_1row_bean.class ) ;
        // Class-derived tag "c_vd_2row". "c_vd_prd_hide", "c_vd_prd_show_1" and "c_vd_prd_show_2"
        // follow as separate keys.
        itemBeanMap.put( getHash( c_vd_2row_bean.class ), c_vd_2row_bean.class ) ;
        itemBeanMap.put( getHash( c_vd_prd_hide_bean.class ), c_vd_prd_hide_bean.class ) ;
        itemBeanMap.put( getHash( c_vd_prd_show_1_bean.class ), c_vd_prd_show_1_bean.class ) ;
        itemBeanMap.put( getHash( c_vd_prd_show_2_bean.class ), c_vd_prd_show_2_bean.class ) ;

        //vd
        itemBeanMap.put( getHash( f_vd_1row_showroom_1_bean.class ), f_vd_1row_showroom_1_bean.class ) ;
        // Class-derived tag "f_vd_1row_showroom_2".
        itemBeanMap.put( getHash( f_vd_1row_showroom_2_bean.class ), f_vd_1row_showroom_2_bean.class ) ;
        itemBeanMap.put( getHash( f_vd_highlight_1_bean.class ), f_vd_highlight_1_bean.class ) ;
        itemBeanMap.put( getHash( f_vd_highlight_2_bean.class ), f_vd_highlight_2_bean.class ) ;

        // c_vd_prd and p_c_vd are registered apart from the other vod beans. Since their keys are
        // distinct, where they sit in the constructor has no effect.
        itemBeanMap.put( getHash( c_vd_prd_bean.class ), c_vd_prd_bean.class ) ;
        itemBeanMap.put( getHash( p_c_vd_bean.class ), p_c_vd_bean.class ) ;

        // Class-derived tag "c_prd_wide_swp_gift".
        itemBeanMap.put( getHash( c_prd_wide_swp_gift_bean.class ), c_prd_wide_swp_gift_bean.class ) ;
        itemBeanMap.put( getHash( f_dpr_2row_gift_1_bean.class ), f_dpr_2row_gift_1_bean.class ) ;
        itemBeanMap.put( getHash( f_dpr_2row_gift_2_bean.class ), f_dpr_2row_gift_2_bean.class ) ;
        // f_dpr_2row_gift_2_item_bean is top-level, so the class overload gives
        // "f_dpr_2row_gift_2_item" directly.
        itemBeanMap.put( getHash( f_dpr_2row_gift_2_item_bean.class ), f_dpr_2row_gift_2_item_bean.class ) ;
        itemBeanMap.put( getHash( f_prd_recom_gift_bean.class ), f_prd_recom_gift_bean.class ) ;
        itemBeanMap.put( getHash( f_prd_recom_gift_item_bean.class ), f_prd_recom_gift_item_bean.class ) ;
        // Class-derived tag "f_prd_recom_gift_new", separate from "f_prd_recom_gift" and
        // "f_prd_recom_gift_item".
        itemBeanMap.put( getHash( f_prd_recom_gift_new_bean.class ), f_prd_recom_gift_new_bean.class ) ;
        // The "_new" title gift tag, "f_tit_txt_gift_new", distinct from "f_tit_txt_gift"
        // registered earlier.
        itemBeanMap.put( getHash( f_tit_txt_gift_new_bean.class ), f_tit_txt_gift_new_bean.class ) ;

        //rec
        itemBeanMap.put( getHash( f_rec_conts_bean.class ), f_rec_conts_bean.class ) ; //컨텐츠추천
        // Three brand variants, "f_rec_brand_1" to "_3", each with its own key.
        itemBeanMap.put( getHash( f_rec_brand_1_bean.class ), f_rec_brand_1_bean.class ) ; //브랜드추천
        itemBeanMap.put( getHash( f_rec_brand_2_bean.class ), f_rec_brand_2_bean.class ) ;
        itemBeanMap.put( getHash( f_rec_brand_3_bean.class ), f_rec_brand_3_bean.class ) ;
        itemBeanMap.put( getHash( f_rec_vod_bean.class ), f_rec_vod_bean.class ) ; //비디오추천
        itemBeanMap.put( getHash( f_rec_wthr_prod_bean.class ), f_rec_wthr_prod_bean.class ) ; //날씨추천 테이블
        // The nested class here has the simple name "list", only four characters long. Passing it
        // to the class overload would compute the end index 4 - 5 = -1, and substring would throw
        // instead of hashing, so the literal tag is required.
        itemBeanMap.put( getHash( "f_rec_wthr_prod_item" ), f_rec_wthr_prod_bean.list.class ) ; //날씨추천 테이블
        itemBeanMap.put( getHash( f_rec_cate_1_bean.class ), f_rec_cate_1_bean.class ) ; //카테고리 추천
        itemBeanMap.put( getHash( f_rec_cate_2_bean.class ), f_rec_cate_2_bean.class ) ;
        itemBeanMap.put( getHash( f_rec_cate_3_bean.class ), f_rec_cate_3_bean.class ) ;
        itemBeanMap.put( getHash( f_rec_kwrd_bean.class ), f_rec_kwrd_bean.class ) ; //키워드추천
        // The nested f_rec_kwrd_list would trim to "f_rec_kwrd" under the class overload. That is
        // exactly the key of f_rec_kwrd_bean on the line above, and it would replace the parent's
        // entry. The literal "f_rec_kwrd_item" keeps the two apart.
        itemBeanMap.put( getHash( "f_rec_kwrd_item" ), f_rec_kwrd_bean.f_rec_kwrd_list.class ) ; //키워드추천
        // Class-derived tag "f_rec_prod".
        itemBeanMap.put( getHash( f_rec_prod_bean.class ), f_rec_prod_bean.class ) ; //실시간 추천- 개인화추천

        //rt
        itemBeanMap.put( getHash( f_rt_best_1_bean.class ), f_rt_best_1_bean.class ) ;
        // Class-derived tag "f_rt_best_2"; the four rt variants are numbered "_1" to "_4".
        itemBeanMap.put( getHash( f_rt_best_2_bean.class ), f_rt_best_2_bean.class ) ;
        itemBeanMap.put( getHash( f_rt_best_3_bean.class ), f_rt_best_3_bean.class ) ;
        itemBeanMap.put( getHash( f_rt_best_4_bean.class ), f_rt_best_4_bean.class ) ;

        //OA 상품 가로 스와이프 형태 위젯
        itemBeanMap.put( getHash( f_prd_total_bdct_oa_bean.class ), f_prd_total_bdct_oa_bean.class );
        // The OA item tag reuses the nested item class of f_prd_total_bdct_bean, the same type
        // that "f_prd_total_bdct_new_item" resolves to.
        itemBeanMap.put( getHash( "f_prd_total_bdct_oa_item" ), f_prd_total_bdct_bean.f_prd_total_bdct_item_bean.class );

        //상품 상세 비디오 노출 위젯
        itemBeanMap.put(getHash(f_vd_prd_bdct_oa_bean.class), f_vd_prd_bdct_oa_bean.class) ;
        // Neither literal here corresponds to a class name. "common_prd_together" reaches a nested
        // class of f_n_prd_bdct_oa_bean, and "common_prd_together_title" on the next line reaches
        // common_new_title_bean.
        itemBeanMap.put(getHash("common_prd_together"), f_n_prd_bdct_oa_bean.f_n_prd_bdct_oa_related_bean.class);
        itemBeanMap.put(getHash("common_prd_together_title"), common_new_title_bean.class);

        // The unit_new beans follow the same conventions; "f_n_" is simply part of the tag text,
        // as in "f_n_bnpr_basic".
        itemBeanMap.put(getHash(f_n_bnpr_basic_bean.class), f_n_bnpr_basic_bean.class);
        // The nested dataList_bean happens to end in "_bean", but the class overload would trim it
        // to "dataList", which is unrelated to this widget. The literal "f_n_bnpr_basic_item"
        // carries the tag instead.
        itemBeanMap.put(getHash("f_n_bnpr_basic_item"), f_n_bnpr_basic_bean.dataList_bean.class);
        itemBeanMap.put(getHash(f_n_bnpr_prd_swp_bean.class), f_n_bnpr_prd_swp_bean.class);
        itemBeanMap.put(getHash(f_n_bnpr_spdp_swp_bean.class), f_n_bnpr_spdp_swp_bean.class);
        // Here the nested class's simple name "f_n_bnpr_spdp_swp_item_bean" trims to exactly this
        // literal. Both overloads would give the same key.
        itemBeanMap.put(getHash("f_n_bnpr_spdp_swp_item"), f_n_bnpr_spdp_swp_bean.f_n_bnpr_spdp_swp_item_bean.class);

        itemBeanMap.put(getHash(c_n_bnpr_prd_sumr_bean.class), c_n_bnpr_prd_sumr_bean.class);
        // A top-level item class, answering to "c_n_bnpr_prd_sumr_item".
        itemBeanMap.put(getHash(c_n_bnpr_prd_sumr_item_bean.class), c_n_bnpr_prd_sumr_item_bean.class);

        itemBeanMap.put(getHash(f_n_bnpr_pgm_prd_bean.class), f_n_bnpr_pgm_prd_bean.class);
        // The nested CategoryList would trim to "Categor", so the category items are reached only
        // through this literal.
        itemBeanMap.put(getHash("f_n_bnpr_pgm_prd_cate_item"), f_n_bnpr_pgm_prd_bean.CategoryList.class);

        itemBeanMap.put(getHash(c_n_bnpr_spdp_prd_bean.class), c_n_bnpr_spdp_prd_bean.class);
        // The spdp product items share common_new_product_bean with the cust_best expand items
        // registered earlier.
        itemBeanMap.put(getHash("c_n_bnpr_spdp_prd_item"), common_new_product_bean.class);

        itemBeanMap.put(getHash(c_n_bnr_lnk_4row_swp_bean.class), c_n_bnr_lnk_4row_swp_bean.class);
        itemBeanMap.put(getHash(c_n_bnr_lnk_3row_swp_bean.class), c_n_bnr_lnk_3row_swp_bean.class);
        itemBeanMap.put(getHash(c_n_bnr_band_bean.class), c_n_bnr_band_bean.class);
        // Top-level item class for the band, tag "c_n_bnr_band_item".
        itemBeanMap.put(getHash(c_n_bnr_band_item_bean.class), c_n_bnr_band_item_bean.class);
        itemBeanMap.put(getHash(f_n_bnr_mbsh_cpn_bean.class), f_n_bnr_mbsh_cpn_bean.class);
        itemBeanMap.put(getHash(c_n_bnr_td_main_rol_bean.class), c_n_bnr_td_main_rol_bean.class);
        // Both the rolling items and the "more" items on the next line resolve to
        // common_new_banner_bean, so they share one bean type.
        itemBeanMap.put(getHash("c_n_bnr_td_main_rol_item"), common_new_banner_bean.class);
        itemBeanMap.put(getHash("c_n_bnr_td_main_rol_more_item"), common_new_banner_bean.class);
        // Class-derived tag "c_n_bnr_2col_4row_swp".
        itemBeanMap.put(getHash(c_n_bnr_2col_4row_swp_bean.class), c_n_bnr_2col_4row_swp_bean.class);

        itemBeanMap.put(getHash(f_n_bnr_main_evt_bean.class), f_n_bnr_main_evt_bean.class);
        itemBeanMap.put(getHash(f_n_bnr_evnt_prg_1_bean.class), f_n_bnr_evnt_prg_1_bean.class);
        // "f_n_bnr_evnt_prg_2" is separate from the older "f_bnr_evnt_prg_2". The "_n_" changes
        // the hashed text.
        itemBeanMap.put(getHash(f_n_bnr_evnt_prg_2_bean.class), f_n_bnr_evnt_prg_2_bean.class);

        // This bean comes from the unit_new bnr package but answers to "l_category_bnr_band_info".
        // Only the simple name feeds the key, not the package.
        itemBeanMap.put(getHash(l_category_bnr_band_info_bean.class), l_category_bnr_band_info_bean.class);

        itemBeanMap.put(getHash(f_n_brd_prd_swp_bean.class), f_n_brd_prd_swp_bean.class);
        itemBeanMap.put(getHash(f_n_dvpr_best_recom_1_bean.class), f_n_dvpr_best_recom_1_bean.class);
        // The first best-recom variant's items get common_new_category_bean. The second variant,
        // registered next, has no item tag in this table.
        itemBeanMap.put(getHash("f_n_dvpr_best_recom_1_item"), common_new_category_bean.class);
        itemBeanMap.put(getHash(f_n_dvpr_best_recom_2_bean.class), f_n_dvpr_best_recom_2_bean.class);
        itemBeanMap.put(getHash(f_n_dvpr_brnd_prd_1_bean.class), f_n_dvpr_brnd_prd_1_bean.class);
        // The nested brandInfoItem would trim to "brandInf", so the literal
        // "f_n_dvpr_brnd_prd_1_item" is the only tag for it.
        itemBeanMap.put(getHash("f_n_dvpr_brnd_prd_1_item"), f_n_dvpr_brnd_prd_1_bean.brandInfoItem.class);
        itemBeanMap.put(getHash(f_n_dvpr_brnd_prd_2_bean.class), f_n_dvpr_brnd_prd_2_bean.class);
        // The nested f_n_dvpr_brnd_prd_2_item_bean trims to exactly this literal, so either
        // overload gives the same key.
        itemBeanMap.put(getHash("f_n_dvpr_brnd_prd_2_item"), f_n_dvpr_brnd_prd_2_bean.f_n_dvpr_brnd_prd_2_item_bean.class);
        itemBeanMap.put(getHash(f_n_dvpr_daily_brand_bean.class), f_n_dvpr_daily_brand_bean.class);
        // The daily-brand items reach the nested BrandList class through
        // "f_n_dvpr_daily_brand_brand_item". The word "brand" appears twice in the tag text.
        itemBeanMap.put(getHash("f_n_dvpr_daily_brand_brand_item"), f_n_dvpr_daily_brand_bean.BrandList.class);

        itemBeanMap.put(getHash(f_n_etc_bdct_ntc_top15_bean.class), f_n_etc_bdct_ntc_top15_bean.class);
        // The top15 items map to a nested class of the top15 bean under the literal
        // "f_n_etc_bdct_ntc_top15_item".
        itemBeanMap.put(getHash("f_n_etc_bdct_ntc_top15_item"), f_n_etc_bdct_ntc_top15_bean.f_n_etc_bdct_ntc_top15_item.class);

        itemBeanMap.put(getHash(f_n_etc_bdct_ntc_top3_bean.class), f_n_etc_bdct_ntc_top3_bean.class);
        // The top3 item tag reuses the top15 nested item class, so top3 and top15 items have the
        // same bean type.
        itemBeanMap.put(getHash("f_n_etc_bdct_ntc_top3_item"), f_n_etc_bdct_ntc_top15_bean.f_n_etc_bdct_ntc_top15_item.class);

        itemBeanMap.put(getHash(f_n_etc_expr_evt_bean.class), f_n_etc_expr_evt_bean.class);
        itemBeanMap.put(getHash(f_n_etc_expr_evt_sub_bean.class), f_n_etc_expr_evt_sub_bean.class);
        // The sub-event items map to evtInfo, nested in f_n_etc_expr_evt_bean (the parent, not the
        // sub bean). The sub bean itself answers separately to "f_n_etc_expr_evt_sub".
        itemBeanMap.put(getHash("f_n_etc_expr_evt_sub_item"), f_n_etc_expr_evt_bean.evtInfo.class);

        itemBeanMap.put(getHash(c_n_etc_expr_evt_wide_1_bean.class), c_n_etc_expr_evt_wide_1_bean.class);
        // The nested tabInfo would trim to "ta" under the class overload, so the wide_1 items use
        // this literal.
        itemBeanMap.put(getHash("c_n_etc_expr_evt_wide_1_item"), c_n_etc_expr_evt_wide_1_bean.tabInfo.class);
        itemBeanMap.put(getHash(c_n_etc_expr_evt_wide_2_bean.class), c_n_etc_expr_evt_wide_2_bean.class);
        // The wide_2 items map to the nested dataList class of c_n_etc_expr_evt_wide_2_bean.
        itemBeanMap.put(getHash("c_n_etc_expr_evt_wide_2_item"), c_n_etc_expr_evt_wide_2_bean.dataList.class);

        itemBeanMap.put(getHash(c_n_etc_expr_evt_square_1_bean.class), c_n_etc_expr_evt_square_1_bean.class);
        // The square items reuse the wide beans' nested classes: square_1 items get wide_1's
        // tabInfo, and square_2 items below get wide_2's dataList. Square and wide items share
        // types while their parent beans differ.
        itemBeanMap.put(getHash("c_n_etc_expr_evt_square_1_item"), c_n_etc_expr_evt_wide_1_bean.tabInfo.class);
        itemBeanMap.put(getHash(c_n_etc_expr_evt_square_2_bean.class), c_n_etc_expr_evt_square_2_bean.class);
        itemBeanMap.put(getHash("c_n_etc_expr_evt_square_2_item"), c_n_etc_expr_evt_wide_2_bean.dataList.class);

        // "f_n_etc_mbsh" is a different key from the older "f_etc_mbsh".
        itemBeanMap.put(getHash(f_n_etc_mbsh_bean.class), f_n_etc_mbsh_bean.class);

        // Class-derived tag "f_n_prd_best_tv".
        itemBeanMap.put(getHash(f_n_prd_best_tv_bean.class), f_n_prd_best_tv_bean.class);

        itemBeanMap.put(getHash(f_n_prd_wish_cnt_bean.class), f_n_prd_wish_cnt_bean.class);
        // Top-level item class, tag "f_n_prd_wish_cnt_item".
        itemBeanMap.put(getHash(f_n_prd_wish_cnt_item_bean.class), f_n_prd_wish_cnt_item_bean.class);

        // The review count bean has no item tag here; only "f_n_prd_review_cnt" resolves.
        itemBeanMap.put(getHash(f_n_prd_review_cnt_bean.class), f_n_prd_review_cnt_bean.class);

        itemBeanMap.put(getHash(f_n_prd_mtv_bdct_oa_bean.class), f_n_prd_mtv_bdct_oa_bean.class);
        // The nested item class trims to "f_n_prd_mtv_bdct_oa_item", the same text as the literal,
        // so both overloads agree.
        itemBeanMap.put(getHash("f_n_prd_mtv_bdct_oa_item"), f_n_prd_mtv_bdct_oa_bean.f_n_prd_mtv_bdct_oa_item_bean.class);

        itemBeanMap.put(getHash(f_n_prd_theme_pgm_bean.class), f_n_prd_theme_pgm_bean.class);
        itemBeanMap.put(getHash(f_n_prd_theme_pgm_item_bean.class), f_n_prd_theme_pgm_item_bean.class);
        // This class's own tag is "f_n_prd_bdct_oa". Its nested related class answers to
        // "common_prd_together" earlier, not to a tag under this name.
        itemBeanMap.put(getHash(f_n_prd_bdct_oa_bean.class), f_n_prd_bdct_oa_bean.class);

        itemBeanMap.put(getHash(f_n_prd_deal_sale_bean.class), f_n_prd_deal_sale_bean.class);
        // The nested goodsInfo would trim to "goods", so the deal-sale items come through this
        // literal.
        itemBeanMap.put(getHash("f_n_prd_deal_sale_item"), f_n_prd_deal_sale_bean.goodsInfo.class);
        // Class-derived tag "g_n_prd_deal". The "g_n_" deal classes that follow pair a parent with
        // a top-level "_item_bean", each pair needing no literals.
        itemBeanMap.put(getHash(g_n_prd_deal_bean.class), g_n_prd_deal_bean.class);

        itemBeanMap.put(getHash(c_n_prd_imgs_rol_bean.class), c_n_prd_imgs_rol_bean.class);
        itemBeanMap.put(getHash(c_n_prd_imgs_rol_item_bean.class), c_n_prd_imgs_rol_item_bean.class);

        itemBeanMap.put(getHash(f_n_prd_deal_entr_bean.class), f_n_prd_deal_entr_bean.class);
        // Top-level item class, tag "f_n_prd_deal_entr_item".
        itemBeanMap.put(getHash(f_n_prd_deal_entr_item_bean.class), f_n_prd_deal_entr_item_bean.class);

        itemBeanMap.put(getHash(g_n_prd_deal_inv_bean.class), g_n_prd_deal_inv_bean.class);
        itemBeanMap.put(getHash(g_n_prd_deal_inv_item_bean.class), g_n_prd_deal_inv_item_bean.class);

        itemBeanMap.put(getHash(g_n_prd_deal_benefit_bean.class), g_n_prd_deal_benefit_bean.class);
        itemBeanMap.put(getHash(g_n_prd_deal_benefit_item_bean.class), g_n_prd_deal_benefit_item_bean.class);

        itemBeanMap.put(getHash(g_n_prd_deal_time_bean.class), g_n_prd_deal_time_bean.class);
        // Top-level item class, tag "g_n_prd_deal_time_item". "g_n_prd_deal_time" and
        // "g_n_prd_deal_timer" are different texts and so different keys.
        itemBeanMap.put(getHash(g_n_prd_deal_time_item_bean.class), g_n_prd_deal_time_item_bean.class);

        itemBeanMap.put(getHash(c_n_prd_txt_2row_1_bean.class), c_n_prd_txt_2row_1_bean.class);
        itemBeanMap.put(getHash(c_n_prd_txt_2row_2_bean.class), c_n_prd_txt_2row_2_bean.class);
        // Top-level item class for the second 2row text bean. The first variant above has no item
        // tag.
        itemBeanMap.put(getHash(c_n_prd_txt_2row_2_item_bean.class), c_n_prd_txt_2row_2_item_bean.class);

        itemBeanMap.put(getHash(c_n_prd_review_list_bean.class), c_n_prd_review_list_bean.class);
        itemBeanMap.put(getHash(c_n_prd_review_list_item_bean.class), c_n_prd_review_list_item_bean.class);

        itemBeanMap.put(getHash(f_n_prd_deal_wish_swp_bean.class), f_n_prd_deal_wish_swp_bean.class);
        // Top-level item class, tag "f_n_prd_deal_wish_swp_item".
        itemBeanMap.put(getHash(f_n_prd_deal_wish_swp_item_bean.class), f_n_prd_deal_wish_swp_item_bean.class);

        itemBeanMap.put(getHash(g_n_prd_deal_timer_bean.class), g_n_prd_deal_timer_bean.class);
        // The nested g_n_prd_deal_timer_item_bean trims to the same text as this literal.
        itemBeanMap.put(getHash("g_n_prd_deal_timer_item"), g_n_prd_deal_timer_bean.g_n_prd_deal_timer_item_bean.class);

        itemBeanMap.put(getHash(g_n_prd_deal_timer_1_bean.class), g_n_prd_deal_timer_1_bean.class);
        itemBeanMap.put(getHash(g_n_prd_deal_timer_2_bean.class), g_n_prd_deal_timer_2_bean.class);
        // The numbered timer variants "_1" to "_3" are separate from the unnumbered
        // "g_n_prd_deal_timer".
        itemBeanMap.put(getHash(g_n_prd_deal_timer_3_bean.class), g_n_prd_deal_timer_3_bean.class);

        itemBeanMap.put(getHash(g_n_prd_deal_benefit_1_bean.class), g_n_prd_deal_benefit_1_bean.class);
        itemBeanMap.put(getHash(g_n_prd_deal_benefit_2_bean.class), g_n_prd_deal_benefit_2_bean.class);
        // Benefit variants "_1" to "_3", each independent of "g_n_prd_deal_benefit".
        itemBeanMap.put(getHash(g_n_prd_deal_benefit_3_bean.class), g_n_prd_deal_benefit_3_bean.class);

        itemBeanMap.put(getHash(g_n_prd_deal_inv_1_bean.class), g_n_prd_deal_inv_1_bean.class);
        itemBeanMap.put(getHash(g_n_prd_deal_inv_2_bean.class), g_n_prd_deal_inv_2_bean.class);
        // Inventory variants "_1" to "_3", each independent of "g_n_prd_deal_inv".
        itemBeanMap.put(getHash(g_n_prd_deal_inv_3_bean.class), g_n_prd_deal_inv_3_bean.class);

        itemBeanMap.put(getHash(c_n_prd_review_photo_bean.class), c_n_prd_review_photo_bean.class);
        // Top-level item class, tag "c_n_prd_review_photo_item".
        itemBeanMap.put(getHash(c_n_prd_review_photo_item_bean.class), c_n_prd_review_photo_item_bean.class);

        itemBeanMap.put(getHash(f_n_prd_review_best_1_bean.class), f_n_prd_review_best_1_bean.class);
        // The nested categoryInfoItem needs this literal; the class overload would trim it to
        // "categoryI".
        itemBeanMap.put(getHash("f_n_prd_review_best_1_item"), f_n_prd_review_best_1_bean.categoryInfoItem.class);
        itemBeanMap.put(getHash(f_n_prd_review_best_2_bean.class), f_n_prd_review_best_2_bean.class);

        itemBeanMap.put(getHash(f_n_prd_bdct_prime_bean.class), f_n_prd_bdct_prime_bean.class);
        // Top-level item class, tag "f_n_prd_bdct_prime_item".
        itemBeanMap.put(getHash(f_n_prd_bdct_prime_item_bean.class), f_n_prd_bdct_prime_item_bean.class);

        itemBeanMap.put(getHash(c_n_prd_timer_bean.class), c_n_prd_timer_bean.class);
        // Top-level item class, tag "c_n_prd_timer_item".
        itemBeanMap.put(getHash(c_n_prd_timer_item_bean.class), c_n_prd_timer_item_bean.class);

        itemBeanMap.put(getHash(f_n_rec_prd_bean.class), f_n_rec_prd_bean.class);
        // Top-level item class, tag "f_n_rec_prd_item".
        itemBeanMap.put(getHash(f_n_rec_prd_item_bean.class), f_n_rec_prd_item_bean.class);
        itemBeanMap.put(getHash(f_n_rec_recom_1_bean.class), f_n_rec_recom_1_bean.class);
        itemBeanMap.put(getHash(f_n_rec_recom_2_bean.class), f_n_rec_recom_2_bean.class);
        // Here the literal and the class name disagree. The nested f_n_rec_recom_2_goods_bean
        // would trim to "f_n_rec_recom_2_goods", but it is registered under
        // "f_n_rec_recom_2_item", and only that tag reaches it.
        itemBeanMap.put(getHash("f_n_rec_recom_2_item"), f_n_rec_recom_2_bean.f_n_rec_recom_2_goods_bean.class);

        // "f_n_rnk_rt_best_1" and the older "f_rt_best_1" are different texts, so both generations
        // resolve independently.
        itemBeanMap.put(getHash(f_n_rnk_rt_best_1_bean.class), f_n_rnk_rt_best_1_bean.class);
        itemBeanMap.put(getHash(f_n_rnk_rt_best_2_bean.class), f_n_rnk_rt_best_2_bean.class);
        itemBeanMap.put(getHash(f_n_rnk_rt_best_3_bean.class), f_n_rnk_rt_best_3_bean.class);
        itemBeanMap.put(getHash(f_n_rnk_rt_best_4_bean.class), f_n_rnk_rt_best_4_bean.class);

        itemBeanMap.put(getHash(f_n_rnk_frst_ord_prd_bean.class), f_n_rnk_frst_ord_prd_bean.class);
        // Top-level item class, tag "f_n_rnk_frst_ord_prd_item".
        itemBeanMap.put(getHash(f_n_rnk_frst_ord_prd_item_bean.class), f_n_rnk_frst_ord_prd_item_bean.class);

        itemBeanMap.put(getHash(f_n_rnk_spdp_divoj_prd_bean.class), f_n_rnk_spdp_divoj_prd_bean.class);
        // Top-level item class, tag "f_n_rnk_spdp_divoj_prd_item".
        itemBeanMap.put(getHash(f_n_rnk_spdp_divoj_prd_item_bean.class), f_n_rnk_spdp_divoj_prd_item_bean.class);

        itemBeanMap.put(getHash(f_n_rnk_prd_clck_bean.class), f_n_rnk_prd_clck_bean.class);
        // Top-level item class, tag "f_n_rnk_prd_clck_item".
        itemBeanMap.put(getHash(f_n_rnk_prd_clck_item_bean.class), f_n_rnk_prd_clck_item_bean.class);

        itemBeanMap.put(getHash(f_n_rnk_prd_1row_bean.class), f_n_rnk_prd_1row_bean.class);
        // Top-level item class, tag "f_n_rnk_prd_1row_item".
        itemBeanMap.put(getHash(f_n_rnk_prd_1row_item_bean.class), f_n_rnk_prd_1row_item_bean.class);

        itemBeanMap.put(getHash(f_n_rnk_mtv_view_bean.class), f_n_rnk_mtv_view_bean.class);
        // Top-level item class, tag "f_n_rnk_mtv_view_item".
        itemBeanMap.put(getHash(f_n_rnk_mtv_view_item_bean.class), f_n_rnk_mtv_view_item_bean.class);

        itemBeanMap.put(getHash(f_n_rnk_brnd_prd_bean.class), f_n_rnk_brnd_prd_bean.class);
        // Top-level item class, tag "f_n_rnk_brnd_prd_item".
        itemBeanMap.put(getHash(f_n_rnk_brnd_prd_item_bean.class), f_n_rnk_brnd_prd_item_bean.class);

        itemBeanMap.put(getHash(f_n_rnk_age_kwd_1_bean.class), f_n_rnk_age_kwd_1_bean.class);
        itemBeanMap.put(getHash(f_n_rnk_age_kwd_2_bean.class), f_n_rnk_age_kwd_2_bean.class);
        // This nested dataList has the same simple name as the one in
        // c_n_etc_expr_evt_wide_2_bean. Under the class overload both would trim to "dat" and
        // share one key; the literal tags keep them apart.
        itemBeanMap.put(getHash("f_n_rnk_age_kwd_2_item"), f_n_rnk_age_kwd_2_bean.dataList.class);

        itemBeanMap.put(getHash(c_n_opt_tit_txt_1_bean.class), c_n_opt_tit_txt_1_bean.class);
        itemBeanMap.put(getHash(c_n_opt_tit_txt_2_bean.class), c_n_opt_tit_txt_2_bean.class);
        // Three option title variants, "c_n_opt_tit_txt_1" to "_3".
        itemBeanMap.put(getHash(c_n_opt_tit_txt_3_bean.class), c_n_opt_tit_txt_3_bean.class);

        itemBeanMap.put(getHash(f_n_vd_mtv_replay_bean.class), f_n_vd_mtv_replay_bean.class);
        // The nested replay item class trims to this same literal text.
        itemBeanMap.put(getHash("f_n_vd_mtv_replay_item"), f_n_vd_mtv_replay_bean.f_n_vd_mtv_replay_item_bean.class);
        itemBeanMap.put(getHash(f_n_vd_replay_bean.class), f_n_vd_replay_bean.class);
        itemBeanMap.put(getHash("f_n_vd_replay_item"), f_n_vd_replay_bean.f_n_vd_replay_item_bean.class);
        itemBeanMap.put(getHash(f_n_vd_highlight_bean.class), f_n_vd_highlight_bean.class);
        // The highlight items reuse f_n_vd_replay_bean's nested item class, the same type that
        // "f_n_vd_replay_item" two lines above resolves to.
        itemBeanMap.put(getHash("f_n_vd_highlight_item"), f_n_vd_replay_bean.f_n_vd_replay_item_bean.class);
        itemBeanMap.put(getHash(f_n_vd_un_bdct_bean.class), f_n_vd_un_bdct_bean.class);
        // The nested f_n_vd_un_bdct_item_bean trims to exactly this literal.
        itemBeanMap.put(getHash("f_n_vd_un_bdct_item"), f_n_vd_un_bdct_bean.f_n_vd_un_bdct_item_bean.class);
        itemBeanMap.put(getHash(f_n_vd_shrt_time_bean.class), f_n_vd_shrt_time_bean.class);
        // The nested f_n_vd_shrt_time_item_bean trims to exactly this literal.
        itemBeanMap.put(getHash("f_n_vd_shrt_time_item"), f_n_vd_shrt_time_bean.f_n_vd_shrt_time_item_bean.class);

        itemBeanMap.put(getHash(f_n_vd_replay_1_bean.class), f_n_vd_replay_1_bean.class);
        // "f_n_vd_replay_2" is its own tag, separate from "f_n_vd_replay" whose items are
        // registered above.
        itemBeanMap.put(getHash(f_n_vd_replay_2_bean.class), f_n_vd_replay_2_bean.class);
        itemBeanMap.put(getHash(f_n_vd_highlight_1_bean.class), f_n_vd_highlight_1_bean.class);
        // "f_n_vd_highlight_2" is separate from both "f_n_vd_highlight" and the older
        // "f_vd_highlight_2".
        itemBeanMap.put(getHash(f_n_vd_highlight_2_bean.class), f_n_vd_highlight_2_bean.class);

        itemBeanMap.put(getHash(f_n_vd_mbl_bdct_recom_1_bean.class), f_n_vd_mbl_bdct_recom_1_bean.class);
        // Top-level item class, tag "f_n_vd_mbl_bdct_recom_1_item".
        itemBeanMap.put(getHash(f_n_vd_mbl_bdct_recom_1_item_bean.class), f_n_vd_mbl_bdct_recom_1_item_bean.class);
        itemBeanMap.put(getHash(f_n_vd_mbl_bdct_recom_2_bean.class), f_n_vd_mbl_bdct_recom_2_bean.class);
        // Top-level item class, tag "f_n_vd_mbl_bdct_recom_2_item".
        itemBeanMap.put(getHash(f_n_vd_mbl_bdct_recom_2_item_bean.class), f_n_vd_mbl_bdct_recom_2_item_bean.class);

        itemBeanMap.put(getHash(f_n_vd_llive_pgm_bean.class), f_n_vd_llive_pgm_bean.class);
        // Top-level item class, tag "f_n_vd_llive_pgm_item".
        itemBeanMap.put(getHash(f_n_vd_llive_pgm_item_bean.class), f_n_vd_llive_pgm_item_bean.class);
        itemBeanMap.put(getHash(f_n_vd_llive_schedule_1_bean.class), f_n_vd_llive_schedule_1_bean.class);
        itemBeanMap.put(getHash(f_n_vd_llive_schedule_2_bean.class), f_n_vd_llive_schedule_2_bean.class);
        // The nested schedule item class trims to this literal text. The first schedule variant
        // has no item tag.
        itemBeanMap.put(getHash("f_n_vd_llive_schedule_2_item"), f_n_vd_llive_schedule_2_bean.f_n_vd_llive_schedule_2_item_bean.class);
    }

    /**
     * Returns the shared factory. The first call runs the constructor and stores the result; every
     * later call only tests for null and returns the stored object.
     */
    public static ItemBeanFactory getInstance() {
        // mInstance is assigned only after the constructor returns, so a stored instance always
        // has its full table.
        if(mInstance == null)
            mInstance = new ItemBeanFactory();
        return mInstance;
    }

    /**
     * Returns the class for a key computed as String.hashCode of a tag. For example,
     * "c_bnr_main".hashCode() gives c_bnr_main_bean.class. An unknown key returns null, because
     * HashMap.get returns null for a missing key, so callers must handle null. Only the hash is
     * compared, so any tag with the same hash as a registered one receives that tag's class.
     */
    @Override
    public Class getItemClass(int hash) {
        // The int argument is boxed to Integer to match the map's key type.
        return itemBeanMap.get(hash);
    }

    /**
     * Takes the tag text itself, not its hash, unlike getItemClass. Returns true only when some
     * entry of mDeprecatedItem equals the tag exactly, with case and full text both counting.
     */
    public boolean isDeprecated(String item){
        // A linear scan. With the empty array set in the constructor the loop body never runs.
        for(int i = 0; i < mDeprecatedItem.length; i++){
            // Called on the array element, so a null item simply compares as false; a null element
            // in the array would throw NullPointerException.
            if(mDeprecatedItem[i].equals(item)){
                return true;
            }
        }
        // Reached when no element matched, including every call made while the array is empty.
        return false;
    }
}
