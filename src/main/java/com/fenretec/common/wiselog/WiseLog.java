/*
 * Defines a catalog of prebuilt LogEntry constants for interface events, plus static send methods
 * that hand an entry to WebManager.sharedManager().sendWiseLog. A caller can send a constant as it
 * is, set a code index on a constant and then send it, or pass a raw code string that is wrapped
 * in a new LogEntry. Each send method checks its input first. On null or empty input it logs under
 * TAG and returns without sending. It also catches any Exception thrown while building or sending,
 * so no failure reaches the caller. The constants are single shared static instances, so anything
 * send(LogEntry, int) sets on one of them is seen by every later sender of that constant.
 */
package com.fenretec.common.wiselog;

import android.content.Context;
import android.text.TextUtils;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.util.Logger;

/**
 * Every member is static and callers use the class directly. Each constant is created once when
 * the class initializes, and each field refers to that one instance for the life of the process.
 */
public class WiseLog {

    /**
     * Every error logged by the send methods uses this tag, so rejected input and swallowed
     * exceptions all show up under one tag.
     */
    private static final String TAG = "Wise";

    /**
     * The most common constructor shape in the file is used here: a name string, an int, then a
     * code string. In this block the name repeats the field name and the int is 1.
     */
    public static final LogEntry gnb_header_home    = new LogEntry("gnb_header_home",   1, "1T_1_1_1");
    public static final LogEntry gnb_search_hint    = new LogEntry("gnb_search_hint",   1, "1T_1_1_2");
    public static final LogEntry gnb_search         = new LogEntry("gnb_search",        1, "1T_1_1_3");
    public static final LogEntry gnb_image_search   = new LogEntry("gnb_image_search",  1, "1T_1_1_4");
    public static final LogEntry gnb_cart           = new LogEntry("gnb_cart",          1, "1T_1_1_6");
    public static final LogEntry gnb_together_layer = new LogEntry("gnb_together_layer",1, "1T_1_1_7");
    public static final LogEntry gnb_category       = new LogEntry("gnb_category",      1, "1A_2_2_1");
    /**
     * The sub_ entries reuse the gnb_ action words with a different prefix, and each has its own
     * code. Sending a gnb_ constant in place of its sub_ counterpart therefore records a different
     * code.
     */
    public static final LogEntry sub_back           = new LogEntry("sub_back",          1, "1T_1_1_8");
    public static final LogEntry sub_home           = new LogEntry("sub_home",          1, "1T_1_1_9");
    public static final LogEntry sub_search         = new LogEntry("sub_search",        1, "1T_1_1_10");
    public static final LogEntry sub_cart           = new LogEntry("sub_cart",          1, "1T_1_1_11");
    public static final LogEntry sub_together_layer = new LogEntry("sub_together_layer",1, "1T_1_1_12");

    /**
     * play_btn_home_live and play_btn_home_one pass the same name string and differ only in their
     * code. Callers must pick between them by field, not by name.
     */
    public static final LogEntry play_btn_home_live     = new LogEntry("play_btn_home",     1, "3B_1_1_1");
    public static final LogEntry play_btn_home_one      = new LogEntry("play_btn_home",     1, "3B_1_2_1");
    public static final LogEntry play_btn_live          = new LogEntry("play_btn_live",     1, "2B_2_1_1");
    public static final LogEntry play_btn_one           = new LogEntry("play_btn_one",      1, "7B_1_1_1");

    /**
     * These entries pass 11 as the int, as do most actionbar_ entries and floating_top and
     * floating_return below. The int is set per entry, so neighbours in one block can still
     * differ.
     */
    public static final LogEntry media_gnb_header_home  = new LogEntry("media_gnb_header_home", 11, "MB_1_1_1");
    public static final LogEntry media_gnb_search       = new LogEntry("media_gnb_search",      11, "MB_1_1_2");
    public static final LogEntry media_gnb_cart         = new LogEntry("media_gnb_cart",        11, "MB_1_1_3");

    /**
     * These entries pass 7. sendMPLog also puts 7 on every raw code it wraps, so these constants
     * and codes sent through sendMPLog carry the same int.
     */
    public static final LogEntry media_mc_open_click    = new LogEntry("media_mc_open_click",   7, "9_1_1");
    public static final LogEntry media_mc_open          = new LogEntry("media_mc_open",         7, "9_1_2");
    public static final LogEntry media_mediapan_open_click  = new LogEntry("media_mediapan_click",      7, "9_2_1");
    public static final LogEntry media_mediapan_open        = new LogEntry("media_mediapan_open",      7, "9_2_2");
    public static final LogEntry EVENT_BANNER_WEBLOG    = new LogEntry("event_banner", 1, "eventhead_1");
    
    /**
     * This is the only constant in the file that passes 8 as the int.
     */
    public static final LogEntry review_photo_img = new LogEntry("review_photo_img",  8, "2006_od_i03");

    /**
     * This block mixes ints: actionbar_order passes 1 while the other actionbar_ entries and
     * navigation_home pass 11. Copying a neighbouring line when adding an entry can carry over the
     * wrong int.
     */
    public static final LogEntry actionbar_category = new LogEntry("actionbar_category", 11, "MB_1_5_2");
    public static final LogEntry actionbar_my       = new LogEntry("actionbar_my",       11, "MB_1_5_4");
    public static final LogEntry actionbar_home     = new LogEntry("actionbar_home",     11, "MB_1_5_1");
    public static final LogEntry navigation_home    = new LogEntry("navigation_home",    11, "MB_1_1 1");
    public static final LogEntry actionbar_order    = new LogEntry("actionbar_order",    1, "1T_1_2_9");
    public static final LogEntry actionbar_recent   = new LogEntry("actionbar_recent",   11, "MB_1_5_6");
    public static final LogEntry actionbar_shortping = new LogEntry("actionbar_recent",   11, "MB_1_5_7");

    /**
     * The two chatbot and lpot floating entries pass 1, while floating_top and floating_return
     * pass 11.
     */
    public static final LogEntry floating_chatbot    = new LogEntry("floating_chatbot",  1,     "1T_1_2_1");
    public static final LogEntry floating_lpot       = new LogEntry("floating_lpot",  1,     "1T_1_2_2");
    public static final LogEntry floating_top        = new LogEntry("floating_top",       11, "MB_2_1_2");
    public static final LogEntry floating_return     = new LogEntry("floating_return",    11, "MB_2_1_1");

    /**
     * Only footer_customer_center in this block passes 11; the other footer entries pass 1.
     */
    public static final LogEntry footer_customer_center   = new LogEntry("footer_customer_center",     11, "MB_3_1_1");
    public static final LogEntry footer_whole_service      = new LogEntry("footer_whole_service",        1,     "1A_5_1_2");
    public static final LogEntry footer_pc_version        = new LogEntry("footer_pc_version",          1, "MB_3_1_3");
    public static final LogEntry footer_login             = new LogEntry("footer_login",               1,     "MB_3_1_4");
    public static final LogEntry footer_service_guide     = new LogEntry("footer_service_guide",       1,     "MB_3_1_2");

    public static final LogEntry category_grade           = new LogEntry("category_grade",             1,     "1A_6_1_1");   // 등급
    public static final LogEntry category_alarm           = new LogEntry("category_alarm",             1,     "1A_6_1_2");   // 소식함
    public static final LogEntry category_coupone         = new LogEntry("category_coupone",           1,     "1A_6_1_3");   // 쿠폰함
    public static final LogEntry category_save            = new LogEntry("category_save",              1,     "1A_6_1_4");   // 적립금 조회
    public static final LogEntry category_order           = new LogEntry("category_order",             1,     "1A_6_1_5");   // 주문배송 조회
    public static final LogEntry category_customer        = new LogEntry("category_customer",          1,     "1A_6_1_6");   // 고객센터
    public static final LogEntry category_mypage          = new LogEntry("category_mypage",            1,     "1A_6_1_7");   // 마이페이지
    public static final LogEntry category_inquery         = new LogEntry("category_inquery",           1,     "1A_6_1_8");   // 문의
    public static final LogEntry category_recent          = new LogEntry("category_recent",            1,     "1A_10_1_1");  // 최근 본 상품 더보기
    public static final LogEntry category_like_prod       = new LogEntry("category_like_prod",         1,     "1A_10_2_1");  // 관심상품 더보기
    public static final LogEntry category_like_brand      = new LogEntry("category_like_brand",        1,     "1A_10_3_1");  // 관심브랜드 더보기
    public static final LogEntry category_logout          = new LogEntry("category_logout",            1,     "1A_12_1_1");
    public static final LogEntry category_setting         = new LogEntry("category_setting",           1,     "1A_13_1_1");

    public static final LogEntry voice_order_popup_ok     = new LogEntry("voice_order_popup_ok",           1,     "1I_8_2");

    public static final LogEntry like_alarm_jjim          = new LogEntry("like_alarm_jjim",           1,     "1G_1_15_1");

    /**
     * Like the other three-argument entries, these pass the field name as their first string and 1
     * as the int.
     */
    public static final LogEntry lcast_favorite_refresh         = new LogEntry("lcast_favorite_refresh",           1, "3C_3_2_1");
    public static final LogEntry lcast_show_pgm_list_more       = new LogEntry("lcast_show_pgm_list_more",         1, " 3C_9_11_1");

    public static final LogEntry thkdeal_search = new LogEntry("thkdeal_search",   1, "5B_7_1_1");

    /**
     * The two TV shop best entries are separate constants with unrelated codes, so each list must
     * send its own.
     */
    public static final LogEntry tvshop_barotv_best = new LogEntry("tvshop_barotv_best",         1, "2B_1_3_10");
    public static final LogEntry tvshop_onetv_best  = new LogEntry("tvshop_onetv_best",          1, "2B_2_3_1");

    public static final LogEntry today_toggle_livetv    = new LogEntry("today_toggle_livetv", 1, "3B_1_3_2");
    public static final LogEntry today_toggle_onetv     = new LogEntry("today_toggle_onetv",  1, "3B_1_3_1");

    /**
     * The left and right arrow entries share the first three parts of their code and differ only
     * in the last part.
     */
    public static final LogEntry pet_left_arrow = new LogEntry("pet_left_arrow",   1, "2D_14_2_1");
    public static final LogEntry pet_right_arrow = new LogEntry("pet_right_arrow",   1, "2D_14_2_2");

    public static final LogEntry pet_best_cart_info = new LogEntry("pet_best_cart_info",   1, "2D_15_2_1");

    /**
     * The four refresh-button entries differ only in the third part of their codes, and each ends
     * in _2. pet_popular_info and pet_replace_goods_btn sit in related code ranges but are
     * separate constants.
     */
    public static final LogEntry pet_ingi_refresh_btn = new LogEntry("pet_ingi_refresh_btn",   1, "2D_16_4_2");
    public static final LogEntry pet_concern_refresh_btn = new LogEntry("pet_concern_refresh_btn",   1, "2D_16_3_2");
    public static final LogEntry pet_weight_refresh_btn = new LogEntry("pet_weight_refresh_btn",   1, "2D_16_2_2");
    public static final LogEntry pet_age_refresh_btn = new LogEntry("pet_age_refresh_btn",   1, "2D_16_1_2");
    public static final LogEntry pet_popular_info = new LogEntry("pet_popular_info",   1, "2D_16_5_1");
    public static final LogEntry pet_replace_goods_btn = new LogEntry("pet_replace_goods_btn",   1, "2D_14_4_1");

    public static final LogEntry lcast_popular_content = new LogEntry("lcast_popular_content",   1, "3C_3_4_1");

    /**
     * These ten entries are indexed 0 to 9 in their field names, but their code suffixes run 1 to
     * 10. For example, best_popular_list_0 carries the suffix _1 and best_popular_list_9 carries
     * _10. A caller with a zero-based position n must send best_popular_list_n and must not add
     * one. No array holds them, so a position has to be mapped to a field by hand.
     */
    public static final LogEntry best_popular_list_0 = new LogEntry("best_popular_list_0",   1, "1C_20_1_1");
    public static final LogEntry best_popular_list_1 = new LogEntry("best_popular_list_1",   1, "1C_20_1_2");
    public static final LogEntry best_popular_list_2 = new LogEntry("best_popular_list_2",   1, "1C_20_1_3");
    public static final LogEntry best_popular_list_3 = new LogEntry("best_popular_list_3",   1, "1C_20_1_4");
    public static final LogEntry best_popular_list_4 = new LogEntry("best_popular_list_4",   1, "1C_20_1_5");
    public static final LogEntry best_popular_list_5 = new LogEntry("best_popular_list_5",   1, "1C_20_1_6");
    public static final LogEntry best_popular_list_6 = new LogEntry("best_popular_list_6",   1, "1C_20_1_7");
    public static final LogEntry best_popular_list_7 = new LogEntry("best_popular_list_7",   1, "1C_20_1_8");
    public static final LogEntry best_popular_list_8 = new LogEntry("best_popular_list_8",   1, "1C_20_1_9");
    public static final LogEntry best_popular_list_9 = new LogEntry("best_popular_list_9",   1, "1C_20_1_10");


    /**
     * swipe_refresh uses the name, int and code form. The entry on the next line uses the labelled
     * form instead.
     */
    public static final LogEntry swipe_refresh = new LogEntry("swipe_refresh",   1, "1A_10_A_1");
    /**
     * This is the six-argument form: four descriptive label strings, a string in code form, and a
     * trailing int, here 1. The trailing comment repeats the third label.
     */
    public static final LogEntry swipe_mc_refresh = new LogEntry("순이벤트", "공통", "상품판_새로고침", "새로고침", "T03_1", 1);   // 상품판 새로고침

    /**
     * The main, TV shop and shake voice-order entries come in _LOGIN and _NOT_LOGIN pairs with
     * distinct codes. Sending the wrong member of a pair records the other code.
     */
    public static final LogEntry MAIN_VOICE_ORDER_BTN_LOGIN = new LogEntry("MAIN_VOICE_ORDER_BTN_LOGIN",   1, "3B_20_2");
    public static final LogEntry MAIN_VOICE_ORDER_BTN_NOT_LOGIN = new LogEntry("MAIN_VOICE_ORDER_BTN_NOT_LOGIN",   1, "3B_20_3");

    public static final LogEntry TVSHOP_VOICE_ORDER_BTN_LOGIN = new LogEntry("TVSHOP_VOICE_ORDER_BTN_LOGIN",   1, "2B_20_2");
    public static final LogEntry TVSHOP_VOICE_ORDER_BTN_NOT_LOGIN = new LogEntry("TVSHOP_VOICE_ORDER_BTN_NOT_LOGIN",   1, "2B_20_3");

    /**
     * This is the only entry in the file that passes 4 as the int.
     */
    public static final LogEntry CHATBOT_OPEN_VOICE_ORDER = new LogEntry("CHATBOT_OPEN_VOICE_ORDER",   4, "CB_1_1_5");

    public static final LogEntry SHAKE_VOICE_ORDER_BTN_LOGIN = new LogEntry("SHAKE_VOICE_ORDER_BTN_LOGIN",   1, "1I_13_1");
    public static final LogEntry SHAKE_VOICE_ORDER_BTN_NOT_LOGIN = new LogEntry("SHAKE_VOICE_ORDER_BTN_NOT_LOGIN",   1, "1I_13_2");
    public static final LogEntry SHAKE_VOICE_ORDER_POPUP = new LogEntry("SHAKE_VOICE_ORDER_BTN_LOGIN",   1, "1I_13_3");

    /**
     * Every entry in the search blocks passes 2 as the int. The voice, QR, image and style entries
     * have complete codes ending in _1.
     */
    public static final LogEntry search_voice           = new LogEntry("search_voice",   2, "71000_1");
    public static final LogEntry search_qr              = new LogEntry("search_qr",      2, "71001_1");
    public static final LogEntry search_image           = new LogEntry("search_image",   2, "71002_1");
    public static final LogEntry search_style           = new LogEntry("search_style",   2, "71003_1");
    /**
     * These codes end in a bare underscore, unlike the complete codes above them. send(LogEntry,
     * int) is the overload that sets a code index on an entry before sending. How the index and
     * the code string combine is decided inside LogEntry.
     */
    public static final LogEntry search_recent          = new LogEntry("search_recent",  2, "77401_");
    public static final LogEntry search_recommended     = new LogEntry("search_recommended",2, "77402_");
    public static final LogEntry search_popular         = new LogEntry("search_popular", 2, "77403_");

    public static final LogEntry search_feel1           = new LogEntry("search_feel1", 2, "71006_1");
    public static final LogEntry search_feel2           = new LogEntry("search_feel2", 2, "71007_1");

    public static final LogEntry search_autofill        = new LogEntry("search_autofill", 2, "70002_1");

    //-----------------------------------------------------

    public static final LogEntry search_go              = new LogEntry("search_go", 2, "70060_1");
    /**
     * search_category and search_brand also end in an underscore, like the recent, recommended and
     * popular entries. They are the ones to pair with send(LogEntry, int) when an index has to be
     * attached.
     */
    public static final LogEntry search_category        = new LogEntry("search_category", 2, "70063_");
    public static final LogEntry search_brand           = new LogEntry("search_brand", 2, "71008_");
    public static final LogEntry search_go_native       = new LogEntry("search_go_native", 2, "71009_1");

    /**
     * The free-delivery and instant-coupon entries share a code prefix and differ only in the
     * suffix.
     */
    public static final LogEntry search_free_dlv        = new LogEntry("search_free_dlv", 2, "77094_1");
    public static final LogEntry search_inst_cpn        = new LogEntry("search_inst_cpn", 2, "77094_2");

    public static final LogEntry department_search      = new LogEntry("department_search", 2, "71012_1");

    /**
     * Each camera-screen control has its own entry. Flash on and flash off are separate constants,
     * so a toggle handler must send the one for the state it switches to.
     */
    public static final LogEntry search_image_info      = new LogEntry("search_image_info", 2, "77080_1");
    public static final LogEntry search_image_flash_on  = new LogEntry("search_image_flash_on", 2, "77080_2");
    public static final LogEntry search_image_flash_off = new LogEntry("search_image_flash_off", 2, "77080_3");
    public static final LogEntry search_image_close     = new LogEntry("search_image_close", 2, "77080_4");
    public static final LogEntry search_image_album     = new LogEntry("search_image_album", 2, "77080_5");
    public static final LogEntry search_image_capture   = new LogEntry("search_image_capture", 2, "77080_6");
    public static final LogEntry search_image_help      = new LogEntry("search_image_help", 2, "77080_7");

    /**
     * These two entries share a prefix that differs from the search_image_ block above, so they
     * form a separate group of codes.
     */
    public static final LogEntry searched_image_camera  = new LogEntry("searched_image_camera", 2, "77081_1");
    public static final LogEntry searched_image_close   = new LogEntry("searched_image_close", 2, "77081_2");

    /**
     * The share entries are the only constants in the file that pass 3 as the int. Each share
     * target has its own code.
     */
    public static final LogEntry share_kakaotalk  = new LogEntry("share_kakaotalk", 3, "2A_1_1_1");
    public static final LogEntry share_sms        = new LogEntry("share_sms", 3, "2A_1_2_1");
    public static final LogEntry share_kakaostory = new LogEntry("share_kakaostory", 3, "2A_1_2_2");
    public static final LogEntry share_band       = new LogEntry("share_band", 3, "2A_1_2_3");
    public static final LogEntry share_facebook   = new LogEntry("share_facebook", 3, "2A_1_2_4");
    public static final LogEntry share_twiter     = new LogEntry("share_twiter", 3, "2A_1_2_5");
    public static final LogEntry share_line       = new LogEntry("share_line", 3, "2A_1_2_6");
    public static final LogEntry share_urlcopy    = new LogEntry("share_urlcopy", 3, "2A_1_2_7");

    // barotv_close_popup
    public static final LogEntry barotv_close_popup_execute_mc              = new LogEntry("barotv_close_popup_execute_mc", 1, "3A_1_1");
    /**
     * These popup entries pass 1 and share a code prefix, with suffixes 2 to 4 for the close and
     * icon buttons.
     */
    public static final LogEntry barotv_close_popup_close_btn               = new LogEntry("barotv_close_popup_close_btn", 1, "3A_1_2");
    public static final LogEntry barotv_close_popup_top_close_btn           = new LogEntry("barotv_close_popup_top_close_btn", 1, "3A_1_3");
    public static final LogEntry barotv_close_popup_top_icon_btn            = new LogEntry("barotv_close_popup_top_icon_btn", 1, "3A_1_4");

    // 상세 검색 다이얼로그 관련 로그
    public static final LogEntry search_detail_result_reset_search          = new LogEntry("slog","77076_23");
    /**
     * This is the two-string form: a fixed "slog" label, then a code, with no int. Each dialog
     * action has one constant per dialog variant, _search or _category, and the caller must send
     * the one for the dialog that is open.
     */
    public static final LogEntry search_detail_result_reset_category        = new LogEntry("slog","77093_21");

    /**
     * The apply pair follows the same split as the reset pair, one code per dialog variant.
     */
    public static final LogEntry search_detail_result_apply_search          = new LogEntry("slog","77076_24");
    public static final LogEntry search_detail_result_apply_category        = new LogEntry("slog","77093_22");

    /**
     * The close pair uses the same two code prefixes as the reset and apply pairs, with a
     * different suffix.
     */
    public static final LogEntry search_detail_result_close_search          = new LogEntry("slog","77076_2");
    public static final LogEntry search_detail_result_close_category        = new LogEntry("slog","77093_2");

    // Fragment 상세페이지 로그 관련

    //상단 기능 관련 로그
    public static final LogEntry GoodDetail_History_Back                    = new LogEntry("GoodDetail_History_Back", 1, "1T_1_2_4");
    /**
     * This entry passes the same int and code string as floating_chatbot. Only the name string
     * differs.
     */
    public static final LogEntry GoodDetail_ChatBot                         = new LogEntry("GoodDetail_ChatBot", 1, "1T_1_2_1");
    /**
     * Goods-detail entries pass 5. sendQlog also puts 5 on every raw code it wraps.
     */
    public static final LogEntry GoodDetail_Share                           = new LogEntry("GoodDetail_Share", 5,"1804_a015");

    //왼쪽 기능 관련 로그
    public static final LogEntry GoodDetail_Imageview                      = new LogEntry("GoodDetail_Imageview", 5,"1804_a001");
    /**
     * The three video-play entries are numbered 1 to 3 by field and by consecutive code suffixes.
     * A caller playing the nth video must pick the matching field.
     */
    public static final LogEntry GoodDetail_Videoplay1                     = new LogEntry("GoodDetail_Videoplay1", 5,"1804_a002");
    public static final LogEntry GoodDetail_Videoplay2                     = new LogEntry("GoodDetail_Videoplay2", 5,"1804_a003");
    public static final LogEntry GoodDetail_Videoplay3                     = new LogEntry("GoodDetail_Videoplay3", 5,"1804_a004");
    /**
     * This entry uses the name, int and code form, while GoodDetail_Arview below uses the labelled
     * six-argument form.
     */
    public static final LogEntry GoodDetail_Arview_Visible                 = new LogEntry("GoodDetail_Arview_Visible", 5,"2003_ar001");
    public static final LogEntry GoodDetail_GoGdas                          = new LogEntry("GoodDetail_GoGdas", 5,"2105_rvw01");

    // 우측 기능 관련 로그
    public static final LogEntry GoodDetail_RequestWish                     = new LogEntry("GoodDetail_RequestWish", 5,"1804_a012");
    /**
     * This entry's name string describes both expand and collapse. It is sent with the same code
     * whichever way the name toggles.
     */
    public static final LogEntry GoodDetail_GoodsNm_Expand_Collapsed        = new LogEntry("GoodDetail_GoodsNm_Expand_Collapsed", 5,"1804_a010");
    /**
     * Unlike its neighbours, this entry uses the labelled six-argument form, with "event" as its
     * first label and 5 as the int, like the AR fitting entries further down.
     */
    public static final LogEntry GoodDetail_Arview                          = new LogEntry("event", "일반상품상세", "상품이미지영역", "상품단이미지 영역_AR_VIEW", "21000_10", 5);

    // 순이벤트
    public static final LogEntry GoodDetail_BaroTv_Alarm                    = new LogEntry("GoodDetail_BaroTv_Alarm", 1, "2B_10_4_1");

    // ( 미디어적용)
    public static final LogEntry Media_Volume_On                           = new LogEntry("순이벤트", "공통", "자동영상영역", "음소거해제", "14_1_1");
    /**
     * These four entries pass an extra boolean false and are the only constants that do. Whatever
     * LogEntry does with that flag applies only to them.
     */
    public static final LogEntry GoodDetail_Buy_Btn                         = new LogEntry("GoodDetail_Buy_Btn", 5,"2012_checkout_btn01", false);
    public static final LogEntry GoodDetail_Gift_Btn                        = new LogEntry("GoodDetail_Gift_Btn", 5,"2012_checkout_btn02", false);
    public static final LogEntry GoodDetail_Restock_Btn                     = new LogEntry("GoodDetail_Restock_Btn", 5,"2012_notify_btn", false);
    public static final LogEntry GoodDetail_Layer_Buy_Btn                   = new LogEntry("GoodDetail_Layer_Buy_Btn", 5,"2012_layer_btn01", false);

    // 미디어 커머스
    public static final LogEntry Mediacommerce_LiveTv_Click                     = new LogEntry("순이벤트", "미디어판_채널(GNB)", "채널이동(클릭+스와이프)",    "LiveTV",  "1_1_1");
    /**
     * The channel entries use five strings and no int. For each of the three channels, the _Click
     * and _Move entries differ in the third label and in the middle part of the code. With no int
     * given, the value used is decided by LogEntry.
     */
    public static final LogEntry Mediacommerce_LiveTv_Move                      = new LogEntry("순이벤트", "미디어판_채널(GNB)", "채널이동(스와이프)",    "LiveTV",  "1_2_1");
    public static final LogEntry Mediacommerce_OneTv_Click                      = new LogEntry("순이벤트", "미디어판_채널(GNB)", "채널이동(클릭+스와이프)",    "OneTV",  "1_1_2");
    public static final LogEntry Mediacommerce_OneTv_Move                       = new LogEntry("순이벤트", "미디어판_채널(GNB)", "채널이동(스와이프)",    "OneTV",  "1_2_2");
    public static final LogEntry Mediacommerce_MobileTv_Click                   = new LogEntry("순이벤트", "미디어판_채널(GNB)", "채널이동(클릭+스와이프)",    "MobileTV",  "1_1_3");
    public static final LogEntry Mediacommerce_MobileTv_Move                    = new LogEntry("순이벤트", "미디어판_채널(GNB)", "채널이동(스와이프)",    "MobileTV",  "1_2_3");
    /**
     * Each channel has three sets of entries: product area, mid-video and full-video. Their codes
     * are numbered within the channel, and the first label switches between two values from row to
     * row, so a new row's first label must be taken from the matching row, not the one above it.
     */
    public static final LogEntry Mediacommerce_LiveTv_Detail_Move               = new LogEntry("제품이벤트", "미디어판_LiveTV", "상품영역_상세이동",    "상품명",  "3_1_1");
    public static final LogEntry Mediacommerce_LiveTv_VideoPlay                 = new LogEntry("순이벤트", "미디어판_LiveTV", "상품영역_재생",    "상품명",  "3_1_2");
    public static final LogEntry Mediacommerce_LiveTv_BuyNow                    = new LogEntry("제품이벤트", "미디어판_LiveTV", "상품영역_바로구매하기",    "상품명",  "3_1_3");
    public static final LogEntry Mediacommerce_LiveTv_Schedule                  = new LogEntry("순이벤트", "미디어판_LiveTV", "상품영역_편성표",    "편성표",  "3_1_4");
    public static final LogEntry Mediacommerce_LiveTv_Alram                     = new LogEntry("순이벤트", "미디어판_LiveTV", "상품영역_방송알림",    "상품명",  "3_1_5");
    public static final LogEntry Mediacommerce_LiveTv_TvTolk                    = new LogEntry("제품이벤트", "미디어판_LiveTV", "상품영역_바로TV톡",    "상품명",  "3_1_6");
    public static final LogEntry Mediacommerce_LiveTv_VideoNum                  = new LogEntry("제품이벤트", "미디어판_LiveTV", "상품영역_영상재생수",    "상품명",  "3_1_7");
    /**
     * Mid-video entries for LiveTV use codes starting 3_2_. The same action for OneTV and MobileTV
     * uses 4_2_ and 5_2_.
     */
    public static final LogEntry Mediacommerce_LiveTv_Video_Close               = new LogEntry("순이벤트", "미디어판_LiveTV", "영상중간영역_닫기",    "상품명",  "3_2_1");
    public static final LogEntry Mediacommerce_LiveTv_Video_Pause               = new LogEntry("순이벤트", "미디어판_LiveTV", "영상중간영역_일시정지",    "상품명",  "3_2_2");
    public static final LogEntry Mediacommerce_LiveTv_Video_Start               = new LogEntry("순이벤트", "미디어판_LiveTV", "영상중간영역_재생",    "상품명",  "3_2_2");
    public static final LogEntry Mediacommerce_LiveTv_Video_Buy                 = new LogEntry("제품이벤트", "미디어판_LiveTV", "영상중간영역_바로구매",    "상품명",  "3_2_3");
    public static final LogEntry Mediacommerce_LiveTv_Video_Volume              = new LogEntry("순이벤트", "미디어판_LiveTV", "영상중간영역_볼륨",    "상품명",  "3_2_4");
    public static final LogEntry Mediacommerce_LiveTv_Video_Full                = new LogEntry("순이벤트", "미디어판_LiveTV", "영상중간영역_화면크기",    "상품명",  "3_2_5");
    public static final LogEntry Mediacommerce_LiveTv_Video_Alram               = new LogEntry("순이벤트", "미디어판_LiveTV", "영상중간영역_방송알림",    "상품명",  "3_2_6");
    /**
     * Full-video entries use the 3_3_ prefix for LiveTV. They carry a screen-size entry as well as
     * volume and alarm entries.
     */
    public static final LogEntry Mediacommerce_LiveTv_Full_Video_Close          = new LogEntry("순이벤트", "미디어판_LiveTV", "영상 전체보기_닫기",    "상품명",  "3_3_1");
    public static final LogEntry Mediacommerce_LiveTv_Full_Video_Pause          = new LogEntry("순이벤트", "미디어판_LiveTV", "영상 전체보기_일시정지",    "상품명",  "3_3_2");
    public static final LogEntry Mediacommerce_LiveTv_Full_Video_Start          = new LogEntry("순이벤트", "미디어판_LiveTV", "영상 전체보기_재생",    "상품명",  "3_3_2");
    public static final LogEntry Mediacommerce_LiveTv_Full_Video_Buy            = new LogEntry("제품이벤트", "미디어판_LiveTV", "영상 전체보기_상품보기",    "상품명",  "3_3_3");
    public static final LogEntry Mediacommerce_LiveTv_Full_Video_Alram          = new LogEntry("순이벤트", "미디어판_LiveTV", "영상 전체보기_방송알림",    "상품명",  "3_3_4");
    public static final LogEntry Mediacommerce_LiveTv_Full_Video_Volume         = new LogEntry("순이벤트", "미디어판_LiveTV", "영상 전체보기_볼륨",    "상품명",  "3_3_5");
    public static final LogEntry Mediacommerce_LiveTv_Full_Video_Full           = new LogEntry("순이벤트", "미디어판_LiveTV", "영상 전체보기_화면크기",    "상품명",  "3_3_6");
    /**
     * The OneTV block follows the LiveTV layout with codes starting 4_ instead of 3_. It is kept
     * as separate constants, so changing one channel's entry does not change the other.
     */
    public static final LogEntry Mediacommerce_OneTv_Detail_Move                = new LogEntry("제품이벤트", "미디어판_OneTV", "상품영역_상세이동",    "상품명",  "4_1_1");
    public static final LogEntry Mediacommerce_OneTv_VideoPlay                  = new LogEntry("순이벤트", "미디어판_OneTV", "상품영역_재생",    "상품명",  "4_1_2");
    public static final LogEntry Mediacommerce_OneTv_BuyNow                     = new LogEntry("제품이벤트", "미디어판_OneTV", "상품영역_바로구매하기",    "상품명",  "4_1_3");
    public static final LogEntry Mediacommerce_OneTv_Schedule                   = new LogEntry("순이벤트", "미디어판_OneTV", "상품영역_편성표",    "편성표",  "4_1_4");
    public static final LogEntry Mediacommerce_OneTv_Alram                      = new LogEntry("제품이벤트", "미디어판_OneTV", "상품영역_방송알림",    "상품명",  "4_1_5");
    public static final LogEntry Mediacommerce_OneTv_TvTolk                     = new LogEntry("제품이벤트", "미디어판_OneTV", "상품영역_바로TV톡",    "상품명",  "4_1_6");
    public static final LogEntry Mediacommerce_OneTv_VideoNum                   = new LogEntry("제품이벤트", "미디어판_OneTV", "상품영역_영상재생수",    "상품명",  "4_1_7");
    public static final LogEntry Mediacommerce_OneTv_Video_Close                = new LogEntry("순이벤트", "미디어판_OneTV", "영상중간영역_닫기",    "상품명",  "4_2_1");
    public static final LogEntry Mediacommerce_OneTv_Video_Pause                = new LogEntry("순이벤트", "미디어판_OneTV", "영상중간영역_일시정지",    "상품명",  "4_2_2");
    public static final LogEntry Mediacommerce_OneTv_Video_Start                = new LogEntry("순이벤트", "미디어판_OneTV", "영상중간영역_재생",    "상품명",  "4_2_2");
    public static final LogEntry Mediacommerce_OneTv_Video_Buy                  = new LogEntry("제품이벤트", "미디어판_OneTV", "영상중간영역_바로구매",    "상품명",  "4_2_3");
    public static final LogEntry Mediacommerce_OneTv_Video_Volume               = new LogEntry("순이벤트", "미디어판_OneTV", "영상중간영역_볼륨",    "상품명",  "4_2_4");
    public static final LogEntry Mediacommerce_OneTv_Video_Full                 = new LogEntry("순이벤트", "미디어판_OneTV", "영상중간영역_화면크기",    "상품명",  "4_2_5");
    public static final LogEntry Mediacommerce_OneTv_Video_Alram                = new LogEntry("제품이벤트", "미디어판_OneTV", "영상중간영역_방송알림",    "상품명",  "4_2_6");
    public static final LogEntry Mediacommerce_OneTv_Full_Video_Close           = new LogEntry("순이벤트", "미디어판_OneTV", "영상 전체보기_닫기",    "상품명",  "4_3_1");
    public static final LogEntry Mediacommerce_OneTv_Full_Video_Pause           = new LogEntry("순이벤트", "미디어판_OneTV", "영상 전체보기_일시정지",    "상품명",  "4_3_2");
    public static final LogEntry Mediacommerce_OneTv_Full_Video_Start           = new LogEntry("순이벤트", "미디어판_OneTV", "영상 전체보기_재생",    "상품명",  "4_3_2");
    public static final LogEntry Mediacommerce_OneTv_Full_Video_Buy             = new LogEntry("제품이벤트", "미디어판_OneTV", "영상 전체보기_상품보기",    "상품명",  "4_3_3");
    public static final LogEntry Mediacommerce_OneTv_Full_Video_Alram           = new LogEntry("순이벤트", "미디어판_OneTV", "영상 전체보기_방송알림",    "상품명",  "4_3_4");
    public static final LogEntry Mediacommerce_OneTv_Full_Video_Volume          = new LogEntry("순이벤트", "미디어판_OneTV", "영상 전체보기_볼륨",    "상품명",  "4_3_5");
    public static final LogEntry Mediacommerce_OneTv_Full_Video_Full            = new LogEntry("순이벤트", "미디어판_OneTV", "영상 전체보기_화면크기",    "상품명",  "4_3_6");
    /**
     * The MobileTV block starts its codes with 5_. It has no mid-video alarm entry: its 5_2_6 slot
     * is reload, and 5_2_7 and 5_2_8 are previous and next. For example, the sixth mid-video slot
     * means alarm for LiveTV (3_2_6) but reload for MobileTV (5_2_6).
     */
    public static final LogEntry Mediacommerce_MobileTv_Detail_Move             = new LogEntry("제품이벤트", "미디어판_MobileTV", "상품영역_상세이동",    "상품명",  "5_1_1");
    public static final LogEntry Mediacommerce_MobileTv_VideoPlay               = new LogEntry("순이벤트", "미디어판_MobileTV", "상품영역_재생",    "상품명",  "5_1_2");
    public static final LogEntry Mediacommerce_MobileTv_BuyNow                  = new LogEntry("제품이벤트", "미디어판_MobileTV", "상품영역_바로구매하기",    "상품명",  "5_1_3");
    public static final LogEntry Mediacommerce_MobileTv_Schedule                = new LogEntry("순이벤트", "미디어판_MobileTV", "상품영역_편성표",    "편성표",  "5_1_4");
    public static final LogEntry Mediacommerce_MobileTv_Alram                   = new LogEntry("순이벤트", "미디어판_MobileTV", "상품영역_방송알림",    "상품명",  "5_1_5");
    public static final LogEntry Mediacommerce_MobileTv_TvTolk                  = new LogEntry("제품이벤트", "미디어판_MobileTV", "상품영역_바로TV톡",    "상품명",  "5_1_6");
    public static final LogEntry Mediacommerce_MobileTv_VideoNum                = new LogEntry("제품이벤트", "미디어판_MobileTV", "상품영역_영상재생수",    "상품명",  "5_1_7");
    public static final LogEntry Mediacommerce_MobileTv_Video_Close             = new LogEntry("순이벤트", "미디어판_MobileTV", "영상중간영역_닫기",    "상품명",  "5_2_1");
    public static final LogEntry Mediacommerce_MobileTv_Video_Pause             = new LogEntry("순이벤트", "미디어판_MobileTV", "영상중간영역_일시정지",    "상품명",  "5_2_2");
    public static final LogEntry Mediacommerce_MobileTv_Video_Start             = new LogEntry("순이벤트", "미디어판_MobileTV", "영상중간영역_재생",    "상품명",  "5_2_2");
    public static final LogEntry Mediacommerce_MobileTv_Video_Buy               = new LogEntry("제품이벤트", "미디어판_MobileTV", "영상중간영역_바로구매",    "상품명",  "5_2_3");
    public static final LogEntry Mediacommerce_MobileTv_Video_Volume            = new LogEntry("순이벤트", "미디어판_MobileTV", "영상중간영역_볼륨",    "상품명",  "5_2_4");
    public static final LogEntry Mediacommerce_MobileTv_Video_Full              = new LogEntry("순이벤트", "미디어판_MobileTV", "영상중간영역_화면크기",    "상품명",  "5_2_5");
    public static final LogEntry Mediacommerce_MobileTv_Video_Reload            = new LogEntry("순이벤트", "미디어판_MobileTV", "영상중간영역_새로고침",    "상품명",  "5_2_6");
    public static final LogEntry Mediacommerce_MobileTv_Video_Pre               = new LogEntry("순이벤트", "미디어판_MobileTV", "영상중간영역_이전",    "상품명", "5_2_7");
    public static final LogEntry Mediacommerce_MobileTv_Video_Next              = new LogEntry("순이벤트", "미디어판_MobileTV", "영상중간영역_다음",    "상품명",  "5_2_8");
    public static final LogEntry Mediacommerce_MobileTv_Full_Video_Close        = new LogEntry("순이벤트", "미디어판_MobileTV", "영상 전체보기_닫기",    "상품명",  "5_3_1");
    public static final LogEntry Mediacommerce_MobileTv_Full_Video_Pause        = new LogEntry("순이벤트", "미디어판_MobileTV", "영상 전체보기_일시정지",    "상품명",  "5_3_2");
    public static final LogEntry Mediacommerce_MobileTv_Full_Video_Start        = new LogEntry("순이벤트", "미디어판_MobileTV", "영상 전체보기_재생",    "상품명",  "5_3_2");
    public static final LogEntry Mediacommerce_MobileTv_Full_Video_Buy          = new LogEntry("제품이벤트", "미디어판_MobileTV", "영상 전체보기_상품보기",    "상품명",  "5_3_3");
    public static final LogEntry Mediacommerce_MobileTv_Full_Video_Alram        = new LogEntry("순이벤트", "미디어판_MobileTV", "영상 전체보기_방송알림",    "상품명",  "5_3_4");
    public static final LogEntry Mediacommerce_MobileTv_Full_Video_Volume       = new LogEntry("순이벤트", "미디어판_MobileTV", "영상 전체보기_볼륨",    "상품명",  "5_3_5");
    public static final LogEntry Mediacommerce_MobileTv_Full_Video_Full         = new LogEntry("순이벤트", "미디어판_MobileTV", "영상 전체보기_화면크기",    "상품명",  "5_3_6");


    /**
     * The media main-popup entries use the same three third-position labels as the goods
     * main-popup entries below. Only the second label and the code differ.
     */
    public static final LogEntry Mediacommerce_MainBanner_Today                 = new LogEntry("순이벤트", "미디어판_메인팝업", "메인배너_오늘 그만 보기_클릭",    "이벤트명",  "10_1_1");
    public static final LogEntry Mediacommerce_MainBanner_Close                 = new LogEntry("순이벤트", "미디어판_메인팝업", "메인배너_닫기_클릭",    "이벤트명",  "10_1_2");
    public static final LogEntry Mediacommerce_MainBanner_Image                 = new LogEntry("프로모션이벤트", "미디어판_메인팝업", "메인배너_배너이미지_클릭",    "이벤트명",  "10_1_3");

    /**
     * These pass the same action labels as the Mediacommerce_MainBanner entries but carry a code
     * in a different form, so the two popups can be told apart by code.
     */
    public static final LogEntry Good_MainBanner_Today                 = new LogEntry("순이벤트", "상품쇼핑판_메인팝업", "메인배너_오늘 그만 보기_클릭",    "이벤트명",  "5176098_1a_3");
    public static final LogEntry Good_MainBanner_Close                 = new LogEntry("순이벤트", "상품쇼핑판_메인팝업", "메인배너_닫기_클릭",    "이벤트명",  "5176098_1a_1");
    public static final LogEntry Good_MainBanner_Image                 = new LogEntry("프로모션이벤트", "상품쇼핑판_메인팝업", "메인배너_배너이미지_클릭",    "이벤트명",  "5176098_1a_2");


    /**
     * The shared ShopLinked entries use five strings and no int. The close entry passes a fixed
     * fourth label instead of a product name.
     */
    public static final LogEntry Mediacommerce_ShopLinked_Alram               = new LogEntry("순이벤트", "미디어판_함께방송상품", "함께 방송상품 공통_방송알림", "상품명", "6_1_1");
    public static final LogEntry Mediacommerce_ShopLinked_Close               = new LogEntry("제품이벤트", "미디어판_함께방송상품", "함께 방송상품 공통_닫기", "닫기", "6_1_2");
    public static final LogEntry Mediacommerce_ShopLinked_OnAir_Detail_Move   = new LogEntry("제품이벤트", "미디어판_함께방송상품", "On-Air 상품_상세이동", "상품명", "6_2_1");
    public static final LogEntry Mediacommerce_ShopLinked_OnAir_Buy           = new LogEntry("제품이벤트", "미디어판_함께방송상품", "On-Air 상품_바로구매", "상품명", "6_2_2");
    public static final LogEntry Mediacommerce_ShopLinked_OnAir_Alram         = new LogEntry("순이벤트", "미디어판_함께방송상품", "On-Air 상품_방송알림", "상품명", "6_2_3");

    /**
     * Both the third label and the code end in an underscore. These are the entries to pair with
     * send(LogEntry, int) so an index can be attached for each item in the list.
     */
    public static final LogEntry Mediacommerce_ShopLinked_1_Detail_Move       = new LogEntry("제품이벤트", "미디어판_함께방송상품", "함께 방송상품_상세이동_", "상품명", "12_1_");
    public static final LogEntry Mediacommerce_ShopLinked_1_Buy               = new LogEntry("제품이벤트", "미디어판_함께방송상품", "함께 방송상품_바로구매_", "상품명", "12_2_");
    public static final LogEntry Mediacommerce_ShopLinked_1_Alram             = new LogEntry("순이벤트", "미디어판_함께방송상품", "함께 방송상품_방송알림_", "상품명", "12_3_");

    public static final LogEntry Mediacommerce_ShopLinked_2_Detail_Move       = new LogEntry("제품이벤트", "미디어판_함께방송상품", "함께 사면 좋은 상품_상세이동_", "상품명", "13_2_");
    public static final LogEntry Mediacommerce_ShopLinked_2_Buy               = new LogEntry("제품이벤트", "미디어판_함께방송상품", "함께 사면 좋은 상품_바로구매_", "상품명", "13_2_");
    public static final LogEntry Mediacommerce_ShopLinked_2_Alram             = new LogEntry("순이벤트", "미디어판_함께방송상품", "함께 사면 좋은 상품_방송알림_", "상품명", "13_2_");


    /**
     * These mirror the Mediacommerce_ShopLinked entries, with a different second label, a T in the
     * code, and a trailing int of 1 through the six-argument form.
     */
    public static final LogEntry MC_ShopLinked_Alram                          = new LogEntry("순이벤트", "메인영역_TV쇼핑", "상단_방송알림", "상품명", "6T_1_1", 1);
    public static final LogEntry MC_ShopLinked_Close                          = new LogEntry("제품이벤트", "메인영역_TV쇼핑", "함께 방송상품 공통_닫기", "닫기", "6T_1_2", 1);
    public static final LogEntry MC_ShopLinked_OnAir_Detail_Move              = new LogEntry("제품이벤트", "메인영역_TV쇼핑", "현재방송상품", "상품명", "6T_2_1", 1);
    public static final LogEntry MC_ShopLinked_OnAir_Buy                      = new LogEntry("제품이벤트", "메인영역_TV쇼핑", "현재방송상품_바로구매", "상품명", "6T_2_2", 1);
    public static final LogEntry MC_ShopLinked_OnAir_Alram                    = new LogEntry("순이벤트", "메인영역_TV쇼핑", "현재방송상품_방송알림", "상품명", "6T_2_3", 1);

    /**
     * The codes end in an underscore, as in the other list entries, so each one is meant to be
     * sent through send(LogEntry, int) with the item's index.
     */
    public static final LogEntry MC_ShopLinked_1_Detail_Move                  = new LogEntry("제품이벤트", "메인영역_TV쇼핑", "함께 방송상품_상세이동_", "상품명", "12T_1_", 1);
    public static final LogEntry MC_ShopLinked_1_Detail_Buy                   = new LogEntry("제품이벤트", "메인영역_TV쇼핑", "함께 방송상품_바로구매_", "상품명", "12T_2_", 1);
    public static final LogEntry MC_ShopLinked_1_Detail_Alarm                 = new LogEntry("순이벤트", "메인영역_TV쇼핑", "함께 방송상품_방송알림_", "상품명", "12T_3_", 1);

    public static final LogEntry MC_ShopLinked_2_Detail_Move                  = new LogEntry("제품이벤트", "메인영역_TV쇼핑", "함께 사면 좋은 상품_상세이동_", "상품명", "13T_1_", 1);
    public static final LogEntry MC_ShopLinked_2_Detail_Buy                   = new LogEntry("제품이벤트", "메인영역_TV쇼핑", "함께 사면 좋은 상품_바로구매_", "상품명", "13T_2_", 1);
    public static final LogEntry MC_ShopLinked_2_Detail_Alarm                 = new LogEntry("순이벤트", "메인영역_TV쇼핑", "함께 사면 좋은 상품_방송알림_", "상품명", "13T_3_", 1);


    /**
     * The two default-pan entries share their first three labels. They differ in the fourth label
     * and in the last character of the code.
     */
    public static final LogEntry PAN_SET_DEFAULT_MEDIA                 = new LogEntry("순이벤트", "디폴트설정팝업", "디폴트선택", "미디어쇼핑", "clog 20200925_1", 1);
    public static final LogEntry PAN_SET_DEFAULT_MC                 = new LogEntry("순이벤트", "디폴트설정팝업", "디폴트선택", "상품쇼핑", "clog 20200925_2", 1);


    /**
     * The app-link entries pass 1 and share a code prefix with suffixes 1 to 3.
     */
    public static final LogEntry APP_LINK_SEARCH         = new LogEntry("APP_LINK_SEARCH",        1, "16000_1");
    public static final LogEntry APP_LINK_CART         = new LogEntry("APP_LINK_CART",        1, "16000_2");
    public static final LogEntry APP_LINK_ORDER         = new LogEntry("APP_LINK_ORDER",        1, "16000_3");

    /**
     * The AR fitting entries use the six-argument form with "event" as the first label and 5 as
     * the int, as GoodDetail_Arview does.
     */
    public static final LogEntry AR_FITTING_CLICK = new LogEntry("event", "일반상품상세", "상품이미지영역_리얼피팅_전면", "상품명", "2007_rf001", 5);
    public static final LogEntry AR_FITTING_HAND_CLICK = new LogEntry("event", "일반상품상세", "상품이미지영역_리얼피팅_후면", "상품명", "2011_rf_detail_001", 5);

    /**
     * The three toast entries share their first three labels except the first; the fourth label
     * and the code tell confirm, close and auto-close apart.
     */
    public static final LogEntry Main_Toast_Good_Live_Confirm = new LogEntry("프로모션 이벤트", "공통", "토스트팝업", "방송제작명", "T03_1");
    public static final LogEntry Main_Toast_Good_Live_Close = new LogEntry("순이벤트", "공통", "토스트팝업", "닫기", "T03_2");
    public static final LogEntry Main_Toast_Good_Live_Auto_Close = new LogEntry("순이벤트", "공통", "토스트팝업", "자동닫힘", "T03_3");

    /**
     * The two chatbot floating entries differ in the third label and the last part of the code,
     * one for each screen the button appears on.
     */
    public static final LogEntry Main_CHATBOT_BTN            = new LogEntry("순이벤트", "공통", "메인매장", "챗봇플로팅", "1T_1_3_1");
    public static final LogEntry CATEGORY_CHATBOT_BTN        = new LogEntry("순이벤트", "공통", "카테고리", "챗봇플로팅", "1T_1_3_3");

    /**
     * This is the int-and-code form with no name or labels. These three and MEDIAPAN_REFRESH are
     * the only constants built this way.
     */
    public static final LogEntry GOODDETAIL_MINIPLAYER_START = new LogEntry(5, "1804_c700");
    public static final LogEntry GOODDETAIL_MINIPLAYER_CLOSE = new LogEntry(5, "1804_c701");
    public static final LogEntry GOODDETAIL_MINIPLAYER_PROGRESS = new LogEntry(5, "1804_c702");

    public static final LogEntry MEDIAPAN_REFRESH       = new LogEntry(1, "1A_10_A_2");

    /**
     * These use the six-argument form with 7 as the int. _PLAY and _ELSE_PLAY on the following
     * lines pass identical labels and differ only in their code.
     */
    public static final LogEntry MC_MOBILETV_VOD_MALL_GODETAIL   = new LogEntry("순이벤트", "미디어판_MobileTV", "VOD_몰리브TV일반 상품영역_상세이동", "상품명",  "8B_4_4_8",  7);
    public static final LogEntry MC_MOBILETV_VOD_MALL_BAROBUY    = new LogEntry("제품이벤트", "미디어판_MobileTV", "VOD_몰리브TV일반 상품영역_바로구매", "상품명",  "8B_4_4_11",  7);
    public static final LogEntry MC_MOBILETV_VOD_MALL_NOTICE     = new LogEntry("순이벤트", "미디어판_MobileTV", "VOD_몰리브TV일반 상품영역_프로그램알림", "상품명",  "8B_4_4_12",  7);
    public static final LogEntry MC_MOBILETV_VOD_MALL_PLAY       = new LogEntry("순이벤트", "미디어판_MobileTV", "VOD_몰리브TV일반 상품영역_재생", "상품명",  "8B_4_4_13",  7);
    public static final LogEntry MC_MOBILETV_VOD_MALL_ELSE_PLAY  = new LogEntry("순이벤트", "미디어판_MobileTV", "VOD_몰리브TV일반 상품영역_재생", "상품명",  "8B_4_4_21",  7);
    /**
     * The play-count entries have codes in a shorter form than the other VOD entries in this
     * block, which start with 8B_.
     */
    public static final LogEntry MC_MOBILETV_VOD_MALL_PLAYCOUNT  = new LogEntry("순이벤트", "미디어판_MobileTV", "VOD_몰리브TV일반 상품영역_영상재생수", "상품명",  "4_4_22",  7);

    public static final LogEntry MC_MOBILETV_VOD_MALL_ELSE_PLAYCOUNT = new LogEntry("순이벤트", "미디어판_MobileTV", "VOD_그외 상품_영상재생수", "상품명", "4_4_24",  7);

    /**
     * The LCAST VOD entries follow the mall VOD layout with their own codes and the same trailing
     * 7.
     */
    public static final LogEntry MC_MOBILETV_VOD_LIVE_LCAST_GODETAIL   = new LogEntry("순이벤트", "미디어판_MobileTV", "VOD_라이브 원 엘케스트상품_상세이동", "상품명",  "8B_4_4_14",  7);
    public static final LogEntry MC_MOBILETV_VOD_LIVE_LCAST_BAROBUY    = new LogEntry("제품이벤트", "미디어판_MobileTV", "VOD_라이브 원 엘케스트상품_바로구매", "상품명",  "8B_4_4_16",  7);
    public static final LogEntry MC_MOBILETV_VOD_LIVE_LCAST_PLAY       = new LogEntry("순이벤트", "미디어판_MobileTV", "VOD_라이브 원 엘케스트상품_재생", "상품명",  "8B_4_4_17",  7);
    public static final LogEntry MC_MOBILETV_VOD_LIVE_LCAST_PLAYCOUNT  = new LogEntry("순이벤트", "미디어판_MobileTV", "VOD_라이브 원 엘케스트상품_영상재생수", "상품명",  "4_4_23",  7);

    /**
     * These two entries pass a video title label in the fourth position, where most entries pass a
     * product name label.
     */
    public static final LogEntry MC_MOBILETV_VOD_ETC_GODETAIL        = new LogEntry("순이벤트", "미디어판_MobileTV", "VOD_그외 상품_상세이동", "동영상타이틀",  "8B_4_4_18",  7);
    public static final LogEntry MC_MOBILETV_VOD_ETC_BARO            = new LogEntry("순이벤트", "미디어판_MobileTV", "VOD_그외 상품_바로가기", "동영상타이틀",  "8B_4_4_20",  7);

    /**
     * The portrait video entries use five strings and no int, with codes starting 14_1_.
     */
    public static final LogEntry MC_PORTRAIT_VOD_BASE             = new LogEntry("순이벤트", "미디어판_MobileTV", "세로영상 중간영역_화면크기", "상품명",  "14_1_1");
    public static final LogEntry MC_PORTRAIT_VOD_PAUSE            = new LogEntry("순이벤트", "미디어판_MobileTV", "세로영상 전체보기_일시정지", "상품명",  "14_1_2");
    public static final LogEntry MC_PORTRAIT_VOD_START            = new LogEntry("순이벤트", "미디어판_MobileTV", "세로영상 전체보기_재생", "상품명",  "14_1_2");
    public static final LogEntry MC_PORTRAIT_VOD_VOLUME           = new LogEntry("순이벤트", "미디어판_MobileTV", "세로영상 전체보기_볼륨", "상품명",  "14_1_3");
    public static final LogEntry MC_PORTRAIT_VOD_FULL             = new LogEntry("순이벤트", "미디어판_MobileTV", "세로영상 전체보기_화면크기", "상품명",  "14_1_4");
    public static final LogEntry MC_PORTRAIT_VOD_CLOSE             = new LogEntry("순이벤트", "미디어판_MobileTV", "세로영상 전체보기_닫기", "상품명",  "14_1_5");

    /**
     * This entry uses the six-argument form with a long multi-part code and 1 as the int.
     */
    public static final LogEntry MC_ROLLBANNER_EXPAND_BTN = new LogEntry("순이벤트", "홈_eTV", "서브배너_롤링", "전체보기", "5203359_1000000030_12820_0_1", 1);

    /**
     * The QP error-button entries are the only constants that pass 10 as the int.
     */
    public static final LogEntry QP_ERROR_PRE_BTN = new LogEntry("QP_ERROR_PRE_BTN", 10, "QP_1_5_1");
    public static final LogEntry QP_ERROR_HOME_BTN = new LogEntry("QP_ERROR_HOME_BTN", 10, "QP_1_5_2");

    /**
     * The method has no body, so calling it has no effect. None of the send methods depends on it
     * having been called first.
     */
    public static void init(Context context) {
    }

    /**
     * The method sends the entry object as it is, with no copy made in this method. For example,
     * send(WiseLog.gnb_cart) hands the shared gnb_cart instance to sendWiseLog. Any index a
     * previous send(LogEntry, int) call set on that instance goes along with it.
     */
    public static void send(LogEntry code) {
        try {
            // A null entry is caught here, logged and dropped, so it never reaches sendWiseLog.
            // The caller gets no return value or exception to show that nothing was sent.
            if(code == null) {
                Logger.e(TAG, "wise send() code is null!");
                return;
            }

            // The manager is looked up on every call rather than stored in a field, so each send
            // goes to whatever instance sharedManager returns at that moment.
            WebManager.sharedManager().sendWiseLog(code);
        } catch (Exception e) {
            // The catch covers both the manager lookup and sendWiseLog. Any Exception from either
            // is reduced to its message in the log and is not rethrown, so logging can never
            // interrupt the caller's flow.
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * The method wraps a raw code in a new entry, using the code as both the first and third
     * argument and 7 as the int. For example, sendMPLog("abc") sends new LogEntry("abc", 7,
     * "abc").
     */
    public static void sendMPLog(String p_wisecode) {
        try {
            // TextUtils.isEmpty is true for both null and "", so both are logged and dropped. A
            // string of spaces is not empty and is sent.
            if(TextUtils.isEmpty(p_wisecode)) {
                Logger.e(TAG, "wise send() code is empty!");
                return;
            }
            // A fresh entry is built on each call, so repeated or concurrent calls share no
            // LogEntry state, unlike send(LogEntry, int) on a constant.
            LogEntry code = new LogEntry(p_wisecode, 7, p_wisecode);
            WebManager.sharedManager().sendWiseLog(code);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * The method works the same way as sendMPLog but puts 5 on the new entry, the int the
     * goods-detail constants use. For example, sendQlog("abc") sends new LogEntry("abc", 5,
     * "abc").
     */
    public static void sendQlog(String p_wisecode) {
        try {
            if(TextUtils.isEmpty(p_wisecode)) {
                Logger.e(TAG, "wise send() code is empty!");
                return;
            }
            // As in sendMPLog, the same string fills both the name and code positions.
            LogEntry code = new LogEntry(p_wisecode, 5, p_wisecode);
            WebManager.sharedManager().sendWiseLog(code);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * The method sets an index on the entry and then sends it. The null check must come first so
     * that setCodeIndex is never called on null. For example, send(WiseLog.search_recent, 3) sets
     * index 3 on the shared search_recent constant and then passes that constant to sendWiseLog.
     */
    public static void send(LogEntry code, int codeIndex) {
        try {
            if(code == null) {
                Logger.e(TAG, "wise send() code is null!");
                return;
            }

            // The setter is called on the object passed in, which for the constants above is one
            // shared static instance. Whatever it records stays on that instance and is seen by
            // every later sender, including plain send(LogEntry), until another index is set. It
            // must run before sendWiseLog so the entry carries the index when it is handed over.
            code.setCodeIndex(codeIndex);

            WebManager.sharedManager().sendWiseLog(code);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * The method wraps a raw code with the one-argument constructor, so no int or separate name is
     * given here. What LogEntry fills in for them is decided by that constructor.
     */
    public static void send(String p_wisecode) {
        try {
            if(TextUtils.isEmpty(p_wisecode)) {
                Logger.e(TAG, "wise send() code is empty!");
                return;
            }
            // A new entry is built on each call, so this overload never touches the shared
            // constants.
            LogEntry code = new LogEntry(p_wisecode);
            WebManager.sharedManager().sendWiseLog(code);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

}
