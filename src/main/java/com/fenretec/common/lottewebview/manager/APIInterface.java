/*
 * Declares the Retrofit service behind the app's server calls. Each method builds one HTTP request
 * whose address, absolute or relative to the Retrofit base URL, is passed at call time through
 * @Url. It returns an unexecuted Call that the caller must execute or enqueue, and each Call
 * object can be run only once, so a retry needs clone(). Most methods send the caller's User-Agent
 * and a raw cookie string as headers, and none declares a request body, so their inputs travel
 * only in the URL and query parameters. Responses are decoded into the declared bean, a Gson
 * JsonObject, a String or a raw ResponseBody by the Retrofit instance's converters.
 */
package com.fenretec.common.lottewebview.manager;

import com.google.gson.JsonObject;
import com.fenretec.common.ar.app.face.util.CallCheckSurvey;
import com.fenretec.common.ar.app.face.util.CallFinishSurvey;
import com.fenretec.common.ar.app.face.util.CallGetSurveyQuestions;
import com.fenretec.common.ar.utils.ARWishBean;
import com.fenretec.common.biometric.ResultResponse;
import com.fenretec.common.biometric.BiometricResponse;
import com.fenretec.common.biometric.BiometricResult;
import com.fenretec.common.gnb.GnbMenuBean;
import com.fenretec.common.gnb.MainContsInfoBean;
import com.fenretec.common.gnb.WebPageOpen;
import com.fenretec.common.gnb.main_popup_bean;
import com.fenretec.common.goodsdetail.GoodDetailResponse;
import com.fenretec.common.goodsdetail.GoodsDetailResponse;
import com.fenretec.common.goodsdetail.GoodsDetailResponse2;
import com.fenretec.common.goodsdetail.RecomGoodsResponse;
import com.fenretec.common.intro.IntroBean;
import com.fenretec.common.intro.IntroLoginInfoBean;
import com.fenretec.common.lottewebview.data.AppPushContsInfoBean;
import com.fenretec.common.lottewebview.data.AppPushRcvBean;
import com.fenretec.common.lottewebview.data.AppVersionBean;
import com.fenretec.common.lottewebview.data.SsoUserInfoBean;
import com.fenretec.common.lottewebview.data.chkGoodsPossibleBean;
import com.fenretec.common.lottewebview.data.getLoginYnBean;
import com.fenretec.common.lottewebview.data.getLogoutYnBean;
import com.fenretec.common.lottewebview.data.loginInfoChkBean;
import com.fenretec.common.main.bean.MainListBean;
import com.fenretec.common.main.bean.common.Zalvitra_bean;
import com.fenretec.common.main.bean.common.SauceLiveMem_bean;
import com.fenretec.common.main.bean.common.gdas_info_bean;
import com.fenretec.common.main.bean.common.redirect_bean;
import com.fenretec.common.main.bean.crdfund.crdfund_encore_bean;
import com.fenretec.common.main.bean.today.today_banner_with_popup_response_bean;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;
import com.fenretec.common.main.bean.wish_alarm.gd_coupon_bean;
import com.fenretec.common.main.bean.wish_alarm.wish_bean;
import com.fenretec.common.main.bean.wish_alarm.wish_list_bean;
import com.fenretec.common.mediacommerce.LiveLinkedMcInfoBean;
import com.fenretec.common.mediacommerce.LiveTalkBean;
import com.fenretec.common.mediacommerce.LiveTvInfoListBean;
import com.fenretec.common.mediacommerce.MobileTvInfoListBean;
import com.fenretec.common.mediacommerce.NextBroadInfo;
import com.fenretec.common.search.bean.AutoBean;
import com.fenretec.common.search.bean.PopularFeelBean;
import com.fenretec.common.search.bean.RecommendedBean;
import com.fenretec.common.search.bean.SearchAdvertiseBean;
import com.fenretec.common.search.bean.SearchDirectBean;
import com.fenretec.common.search.bean.SearchResultInAppReviewBean;
import com.fenretec.common.unit.bean.bnr.ResponseBnrCoupon;
import com.fenretec.common.unit.bean.bnr.c_bnr_band_offer_wall_bean;
import com.fenretec.common.unit.bean.etc.ResponseMbrCouDown;
import com.fenretec.common.unit.bean.etc.ResponseMbrLpoint;
import com.fenretec.common.unit.bean.etc.ResponseMbsh;
import com.fenretec.common.unit.bean.prd.PrdBestListPopup_bean;
import com.fenretec.common.unit.bean.prd.f_prd_recom_gift_bean;
import com.fenretec.common.unit.bean.prd.f_prd_recom_gift_new_bean;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_timer_buy_bean;
import com.fenretec.common.liveorder.GnbResponse;
import com.fenretec.common.liveorder.LiveOrderResponse;
import com.fenretec.common.offerwall.OfferAgreeResult;
import com.fenretec.common.voiceOrder.VoiceOrderResponse;
import com.fenretec.common.offerwall.OfferContsInfoResult;
import com.fenretec.common.player.VodListResponse;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface APIInterface {

    @POST
    Call<SearchAdvertiseBean> requestSearchAdvertiseGoods(@Url String url,
                                                              @Header("User-Agent") String headerAgent,
                                                              @Header("cookie") String header_cookie);

    /**
     * Only url and two headers are passed, so the request is identified entirely by the url
     * string. Passing a null header value makes Retrofit leave that header out instead of sending
     * it empty.
     */
    @POST
    Call<SearchResultInAppReviewBean> requestCustAdtnInfoValue(@Url String url,
                                                               @Header("User-Agent") String headerAgent,
                                                               @Header("cookie") String header_cookie);

    /**
     * A reply outside the 2xx range arrives as a normal Response whose body() is null and whose
     * details are in errorBody(). Only transport or decoding failures reach onFailure.
     */
    @POST
    Call<BdAlarmBean> requestDeleteBdAlarm(@Url String url,
                                               @Header("User-Agent") String headerAgent,
                                               @Header("cookie") String header_cookie);

    /**
     * Each map entry becomes one query pair appended to url, with keys and values URL-encoded; for
     * example {q=a b} is sent as q=a%20b. Retrofit throws IllegalArgumentException when the map, a
     * key or a value is null, so callers must drop null entries first.
     */
    @POST
    Call<AutoBean> requestSearchAuto(@Url String url,
                                     @QueryMap Map<String, String> params,
                                     @Header("User-Agent") String headerAgent,
                                     @Header("cookie") String header_cookie);

    /**
     * Sends goods_no and category_no as query parameters. A null argument leaves that key out
     * entirely rather than sending it with an empty value.
     */
    @POST
    Call requestTotalListExp(@Url String url,
                             @Query("goods_no") String goodsNo,
                             @Query("category_no") String categoryNo,
                             @Header("User-Agent") String headerAgent,
                             @Header("cookie") String header_cookie);

    /**
     * AR screens: goods lists, survey and wish. Each returns the raw Call; the screen enqueues it.
     */
    @POST
    Call<JsonObject> requestTotalList(@Url String url, @Query("ar_ver") String arVersion,
                                      @Query("goods_no") String goodsNo,
                                      @Header("User-Agent") String headerAgent,
                                      @Header("cookie") String header_cookie);

    /**
     * The four-argument overload sends only recommend_type, with no ar_ver or goods_no. Calling
     * requestTotalList with a different number of strings therefore chooses a different set of
     * query keys.
     */
    @POST
    Call<JsonObject> requestTotalList(@Url String url, @Query("recommend_type") String recommendType,
                                      @Header("User-Agent") String headerAgent,
                                      @Header("cookie") String header_cookie);

    /**
     * All five query values are Strings, so numbers must be converted by the caller. For example,
     * page "2" is appended as page=2 after any query string already present in url.
     */
    @POST
    Call<JsonObject> requestTotalListBody(@Url String url, @Query("ar_ver") String arVersion,
                                          @Query("goods_no") String goodsNo,
                                          @Query("category_no") String categoryNo,
                                          @Query("page") String page,
                                          @Query("site_no") String siteNo,
                                          @Header("User-Agent") String headerAgent,
                                          @Header("cookie") String header_cookie);

    /**
     * The map form sends only the keys present in params, in the map's iteration order. A HashMap
     * gives no fixed key order, while a LinkedHashMap keeps insertion order.
     */
    @POST
    Call<JsonObject> requestTotalListBody(@Url String url, @QueryMap Map<String, String> params,
                                          @Header("User-Agent") String headerAgent,
                                          @Header("cookie") String header_cookie);

    /**
     * The survey is identified only by url, since no query value is declared.
     */
    @POST
    Call<CallCheckSurvey> requestCheckSurvey(@Url String url,
                                             @Header("User-Agent") String headerAgent,
                                             @Header("cookie") String header_cookie);

    /**
     * surveyNum is sent as ar_stfd_term_seq. requestFinishSurvey sends the same key, so a caller
     * finishing a survey passes the same value it used here.
     */
    @POST
    Call<CallGetSurveyQuestions> requestGetSurveyQuestions(@Url String url, @Query("ar_stfd_term_seq") String surveyNum,
                                                           @Header("User-Agent") String headerAgent,
                                                           @Header("cookie") String header_cookie);

    /**
     * Each null argument is left out of the query string. For example, a null answerText sends no
     * ar_stfd_ans_cont key at all, so the server sees a missing key rather than an empty one.
     */
    @POST
    Call<CallFinishSurvey> requestFinishSurvey(@Url String url, @Query("ar_stfd_term_seq") String surveyNum,
                                               @Query("ar_stfd_ans_seq") String answerNum,
                                               @Query("ar_stfd_ans_cont") String answerText,
                                               @Query("stfd_scr") String score,
                                               @Query("ar_ver") String arVersion,
                                               @Header("User-Agent") String headerAgent,
                                               @Header("cookie") String header_cookie);

    @POST
    Call<ARWishBean> requestARWish(@Url String url,
                                   @Header("User-Agent") String headerAgent,
                                   @Header("cookie") String header_cookie);

    /**
     * A GET with no query parameters whose body is decoded to a plain String, so the caller does
     * any parsing.
     */
    @GET
    Call<String> requestSafeOn(@Url String url,
                               @Header("User-Agent") String headerAgent,
                               @Header("cookie") String header_cookie);

    /**
     * After url, header and query parameters may appear in any order. Here store and appname are
     * appended as store=…&appname=… while the two headers go into the request headers.
     */
    @POST
    Call<AppVersionBean> requestVersion(@Url String url, @Header("User-Agent") String headerAgent,
                                        @Header("cookie") String header_cookie,
                                        @Query("store") String store, @Query("appname") String appname);

    /**
     * This overload adds no query values and carries no fixed timeout headers, unlike the map
     * overload below it.
     */
    @POST
    Call<MainListBean> requestMainList(@Url String url,
                                       @Header("User-Agent") String headerAgent,
                                       @Header("cookie") String header_cookie);

    /**
     * Besides the two dynamic headers, Retrofit adds CONNECT_TIMEOUT, READ_TIMEOUT and
     * WRITE_TIMEOUT verbatim as request headers. Retrofit does not turn them into socket timeouts
     * itself, so they change timing only if the OkHttp client reads them.
     */
    @Headers({
            "CONNECT_TIMEOUT:10000",
            "READ_TIMEOUT:10000",
            "WRITE_TIMEOUT:10000"
    })
    @POST
    Call<MainListBean> requestMainList(@Url String url, @QueryMap Map<String, String> params,
                                       @Header("User-Agent") String headerAgent,
                                       @Header("cookie") String header_cookie);

    @POST
    @Headers({
            "CONNECT_TIMEOUT:30000",
            "READ_TIMEOUT:30000",
            "WRITE_TIMEOUT:30000"
    })
    Call<MainListBean> requestMainListDeBug(@Url String url, @QueryMap Map<String, String> params,
                                            @Header("User-Agent") String headerAgent,
                                            @Header("cookie") String header_cookie);

    @POST
    Call<MainListBean> requestTimeRefresh(@Url String url,
                                          @Header("User-Agent") String headerAgent,
                                          @Header("cookie") String header_cookie);

    /**
     * Takes no cookie parameter, so this call sets no cookie header and sends only User-Agent.
     */
    @POST
    Call<MainListBean> requestDailyBrand(@Url String url, @Header("User-Agent") String headerAgent);

    @POST
    Call<MainListBean> requestPgmInfo(@Url String url, @Header("User-Agent") String headerAgent,
                                      @Header("cookie") String header_cookie);

    @POST
    Call<NextBroadInfo> requestNextBroadInfo(@Url String url, @Header("User-Agent") String headerAgent,
                                             @Header("cookie") String header_cookie);

    @POST
    Call<LiveTalkBean> requestLiveTalk(@Url String url, @Header("User-Agent") String headerAgent,
                                       @Header("cookie") String header_cookie);

    /**
     * Carries the largest fixed values in this interface: 70000 for connect and write, and 100000
     * for read. goods_no is its only query key.
     */
    @Headers({
            "CONNECT_TIMEOUT:70000",
            "READ_TIMEOUT:100000",
            "WRITE_TIMEOUT:70000"
    })
    @POST
    Call<GoodsDetailResponse> requestGoodsDetail(@Url String url,
                                                 @Header("User-Agent") String headerAgent,
                                                 @Header("cookie") String header_cookie,
                                                 @Query("goods_no") String goodsNo);

    @POST
    Call<String> requestGoodsDetailPopup(@Url String url,
                                         @Header("User-Agent") String headerAgent,
                                         @Header("cookie") String header_cookie,
                                         @QueryMap Map<String, String> params);

    /**
     * Returns GoodsDetailResponse2, a different type from the GoodsDetailResponse of
     * requestGoodsDetail, so the two responses cannot be read interchangeably.
     */
    @POST
    Call<GoodsDetailResponse2> requestTVShopLive(@Url String url,
                                                 @Header("User-Agent") String headerAgent,
                                                 @Header("cookie") String header_cookie);


    /**
     * Sends only User-Agent, with no cookie and no query values.
     */
    @POST
    Call<f_prd_recom_gift_bean> requestRecomGiftList(@Url String url,
                                                     @Header("User-Agent") String headerAgent);

    /**
     * Same shape as requestRecomGiftList but decoded into f_prd_recom_gift_new_bean.
     */
    @POST
    Call<f_prd_recom_gift_new_bean> requestRecomNewGiftList(@Url String url, @Header("User-Agent") String headerAgent);

    @POST
    Call<RecomGoodsResponse> requestRecomGoodsInfo(@Url String url,
                                                   @Header("User-Agent") String headerAgent,
                                                   @Header("cookie") String header_cookie);

    @POST
    Call<MobileTvInfoListBean> requestMobileTVMedia(@Url String url,
                                                    @Header("User-Agent") String headerAgent,
                                                    @Header("cookie") String header_cookie);

    @POST
    Call<LiveTvInfoListBean> requestTVLiveMedia(@Url String url,
                                                @Header("User-Agent") String headerAgent,
                                                @Header("cookie") String header_cookie);

    @POST
    Call<LiveLinkedMcInfoBean> requestTVShopMedia(@Url String url,
                                                  @Header("User-Agent") String headerAgent,
                                                  @Header("cookie") String header_cookie);

    /**
     * requestLoginYN, requestLoginCheck and requestLogout share one shape: url plus User-Agent and
     * cookie, each decoded into its own bean.
     */
    @POST
    Call<getLoginYnBean> requestLoginYN(@Url String url,
                                        @Header("User-Agent") String headerAgent,
                                        @Header("cookie") String header_cookie);

    @POST
    Call<loginInfoChkBean> requestLoginCheck(@Url String url,
                                             @Header("User-Agent") String headerAgent,
                                             @Header("cookie") String header_cookie);

    @POST
    Call<getLogoutYnBean> requestLogout(@Url String url,
                                        @Header("User-Agent") String headerAgent,
                                        @Header("cookie") String header_cookie);

    /**
     * As a GET without query parameters, it sends no body, so any input must already be in url.
     */
    @GET
    Call<gdas_info_bean> requestGdasInfo(@Url String url,
                         @Header("User-Agent") String headerAgent,
                         @Header("cookie") String header_cookie);

    /**
     * Takes a query map but no cookie parameter. The entries are appended to url as query pairs,
     * and any null key or value throws before the request is sent.
     */
    @GET
    Call<GnbMenuBean> requestMenu(@Url String url,
                     @Header("User-Agent") String headerAgent,
                     @QueryMap Map<String, String> params);

    @POST
    Call<wish_list_bean> requestWishList(@Url String url,
                         @Header("User-Agent") String headerAgent,
                         @Header("cookie") String header_cookie);

    /**
     * refreshYn and appVer become query keys with exactly those names. Retrofit matches arguments
     * by annotation, not by position, so the headers listed between them do not affect the query.
     */
    @POST
    Call<MainListBean> requestCategoryMenu(@Url String url,
                             @Header("User-Agent") String headerAgent,
                             @Header("cookie") String header_cookie,
                             @Query("refreshYn") String refreshYn,
                             @Query("appVer") String appVer);

    /**
     * dispNo comes before the headers in the signature. Here, as everywhere in this interface,
     * only the annotation decides whether an argument becomes a header or a query key.
     */
    @POST
    Call<String> requestCategoryHeaderTitle(@Url String url,
                                    @Query("dispNo") String dispNo,
                                    @Header("User-Agent") String headerAgent,
                                    @Header("cookie") String header_cookie);

    @POST
    Call<WebPageOpen> requestWebPage(@Url String url,
                        @Header("User-Agent") String headerAgent,
                        @Header("cookie") String header_cookie);

    @POST
    Call<wish_bean> requestWish(@Url String url,
                     @Header("User-Agent") String headerAgent,
                     @Header("cookie") String header_cookie);

    /**
     * Mixes fixed headers with a query map. Each entry is URL-encoded, so values must be passed
     * unencoded.
     */
    @POST
    Call<ResponseBnrCoupon> requestBnrCoupon(@Url String url,
                          @Header("User-Agent") String headerAgent,
                          @Header("cookie") String header_cookie,
                          @QueryMap Map<String, String> params);

    @POST
    Call<ResponseMbrLpoint> requestMbrLpoint(@Url String url,
                          @Header("User-Agent") String headerAgent,
                          @Header("cookie") String header_cookie);

    @POST
    Call<c_n_prd_timer_buy_bean> requestTimeBuyYn(@Url String url,
                          @Header("User-Agent") String headerAgent,
                          @Header("cookie") String header_cookie);

    @POST
    Call<ResponseMbsh> requestMbsh(@Url String url, @Header("User-Agent") String headerAgent,
                     @Header("cookie") String header_cookie);

    @POST
    Call<PrdBestListPopup_bean> requestCustomerBest(@Url String url,
                             @Header("User-Agent") String headerAgent,
                             @Header("cookie") String header_cookie);

    /**
     * Returns GoodDetailResponse, which is neither GoodsDetailResponse nor GoodsDetailResponse2.
     * goods_no is the only query key.
     */
    @POST
    Call<GoodDetailResponse> requestGoodsBadgeDetail(@Url String url,
                                 @Header("User-Agent") String headerAgent,
                                 @Header("cookie") String header_cookie,
                                 @Query("goods_no") String goodsNo);

    /**
     * Declared as Gson's JsonObject, so callers read fields by key rather than through a typed
     * bean.
     */
    @POST
    Call<JsonObject> requestAutoLogin(@Url String url,
                          @Header("User-Agent") String headerAgent,
                          @Header("cookie") String header_cookie);

    /**
     * requestMainPopup and requestRedirect are GETs with only the two headers, each decoded into
     * its own bean.
     */
    @GET
    Call<main_popup_bean> requestMainPopup(@Url String url,
                                           @Header("User-Agent") String headerAgent,
                                           @Header("cookie") String header_cookie);

    @GET
    Call<redirect_bean> requestRedirect(@Url String url,
                                        @Header("User-Agent") String headerAgent,
                                        @Header("cookie") String header_cookie);

    @POST
    Call<crdfund_encore_bean> reuqestEncore(@Url String url,
                                            @Header("User-Agent") String headerAgent,
                                            @Header("cookie") String header_cookie);

    @POST
    Call<gd_coupon_bean> requestCoupon(@Url String url,
                                       @Header("User-Agent") String headerAgent,
                                       @Header("cookie") String header_cookie);


    @POST
    Call<RecommendedBean> requestSearchRecommended(@Url String url,
                                  @Header("User-Agent") String headerAgent,
                                  @Header("cookie") String header_cookie);


    @POST
    Call<PopularFeelBean> requestSearchPopular(@Url String url,
                                               @Header("User-Agent") String headerAgent,
                                               @Header("cookie") String header_cookie);


    /**
     * Retrofit URL-encodes headerQuery, so a term such as a b is sent as headerQuery=a%20b.
     * Callers must pass it unencoded, or an existing %20 would be sent as %2520.
     */
    @POST
    Call<SearchDirectBean> requestSearchDirect(@Url String url,
                             @Query("headerQuery") String headerQuery,
                             @Header("User-Agent") String headerAgent,
                             @Header("cookie") String header_cookie);


    /**
     * mdmCd and osCd are appended as query keys while the two headers travel separately. A null
     * for either query value drops that key.
     */
    @POST
    Call<IntroBean> requestIntro(@Url String url,
                                 @Header("User-Agent") String headerAgent,
                                 @Header("cookie") String header_cookie,
                                 @Query("mdmCd") String mdmCd,
                                 @Query("osCd") String osCd);

    @POST
    Call<IntroLoginInfoBean> requestIntroLoginInfo(@Url String url,
                                                   @Header("User-Agent") String headerAgent,
                                                   @Header("cookie") String header_cookie);

    @POST
    Call<SauceLiveMem_bean> requestSauceLiveMem(@Url String url,
                                                @Header("User-Agent") String headerAgent,
                                                @Header("cookie") String header_cookie);


    @POST
    Call<ResultResponse> requestSamsungBiometric(@Url String url,
                                                 @Header("User-Agent") String headerAgent,
                                                 @Header("cookie") String header_cookie);


    @POST
    Call<ResponseMbrCouDown> requestMbrCouDown(@Url String url,
                                               @Header("User-Agent") String headerAgent,
                                               @Header("cookie") String header_cookie);

    /**
     * bioMetric is the only query key. The capital M in the annotation string is sent exactly as
     * written, because Retrofit uses the string verbatim.
     */
    @POST
    Call<BiometricResponse> requestBioRegister(@Url String url,
                                               @Query("bioMetric") String bioMetric,
                                               @Header("User-Agent") String headerAgent,
                                               @Header("cookie") String header_cookie);

    /**
     * Passes no User-Agent argument, so this call sets only the cookie header.
     */
    @POST
    Call<SsoUserInfoBean> requestLoginInfo(@Url String url, @Header("cookie") String header_cookie);

    /**
     * The cookie parameter is named cookie rather than header_cookie, but it still fills the
     * cookie header through its annotation.
     */
    @POST
    Call<BiometricResult> requestMbrno(@Url String url,
                                       @Header("User-Agent") String headerAgent,
                                       @Header("cookie") String cookie);

    /**
     * Sends four custom headers, hk, appVer, os and mdm, alongside User-Agent and no cookie. A
     * null value for any of them drops that header.
     */
    @POST
    Call<HKInfoBean> requestHK(@Url String url,
                               @Header("User-Agent") String headerAgent,
                               @Header("hk") String hk,
                               @Header("appVer") String appVer,
                               @Header("os") String os,
                               @Header("mdm") String mdm);

    /**
     * A GET that sends appVer and appName as query keys and no cookie header.
     */
    @GET
    Call<MainContsInfoBean> requestMainContsInfo(@Url String url,
                                                 @Header("User-Agent") String headerAgent,
                                                 @Query("appVer") String appVer,
                                                 @Query("appName") String appName);

    /**
     * Only User-Agent is sent. The String result leaves any parsing to the caller.
     */
    @GET
    Call<String> requestRegisterPush(@Url String url,
                                     @Header("User-Agent") String headerAgent);

    @GET
    Call<String> requestPMS(@Url String url,
                            @Header("User-Agent") String headerAgent,
                            @Header("cookie") String header_cookie);


    @POST
    Call<today_banner_with_popup_response_bean> requeestOpenBannerPopup(@Url String url,
                                                                        @Header("User-Agent") String headerAgent,
                                                                        @Header("cookie") String header_cookie);

    /**
     * Uses the smallest fixed values in this interface, 3000 for each of the three timeout
     * headers.
     */
    @Headers({
            "CONNECT_TIMEOUT:3000",
            "READ_TIMEOUT:3000",
            "WRITE_TIMEOUT:3000"
    })
    @POST
    Call<String> requestResetAppPushInfo(@Url String url, @Header("User-Agent") String headerAgent,
                                         @Header("cookie") String header_cookie);

    /**
     * requestCheckCouponForAR and requestGoodsDetailForAR send the same goods_no query. Both are
     * decoded as JsonObject, so their fields are read by key.
     */
    @POST
    Call<JsonObject> requestCheckCouponForAR(@Url String url, @Query("goods_no") String goodsNo,
                                             @Header("User-Agent") String headerAgent,
                                             @Header("cookie") String header_cookie);

    @POST
    Call<JsonObject> requestGoodsDetailForAR(@Url String url, @Query("goods_no") String goodsNo,
                                             @Header("User-Agent") String headerAgent,
                                             @Header("cookie") String header_cookie);

    @POST
    Call<JsonObject> requestCouponForAR(@Url String url,
                                        @Header("User-Agent") String headerAgent,
                                        @Header("cookie") String header_cookie);

    /**
     * The three query keys prom_no, rsc_sct_cd and proNm use mixed naming styles. They must be
     * kept exactly as written, since Retrofit sends the annotation strings as keys.
     */
    @POST
    Call<JsonObject> requestDownloadCouponForAR(@Url String url, @Query("prom_no") String promNo,
                                                @Query("rsc_sct_cd") String rscSctCd, @Query("proNm") String proNm,
                                                @Header("User-Agent") String headerAgent,
                                                @Header("cookie") String header_cookie);

    /**
     * Sends neither User-Agent nor cookie. data is percent-encoded by Retrofit into a single query
     * key.
     */
    @POST
    Call<String> requestNSHCInfo(@Url String url, @Query("data") String data);

    // 푸시 정보
    @POST
    @Headers({
            "CONNECT_TIMEOUT:10000",
            "READ_TIMEOUT:10000",
            "WRITE_TIMEOUT:10000"
    })
    Call<AppPushContsInfoBean> requestGetAppPushInfo(@Url String url,
                                                     @Header("User-Agent") String headerAgent,
                                                     @Header("cookie") String header_cookie);

    // 푸시 정보 업데이트
    @POST
    @Headers({
            "CONNECT_TIMEOUT:3000",
            "READ_TIMEOUT:3000",
            "WRITE_TIMEOUT:3000"
    })
    Call<AppPushRcvBean> requestUpdateAppPushInfo(@Url String url,
                                                  @Header("User-Agent") String headerAgent,
                                                  @Header("cookie") String header_cookie);

    //오퍼월 약관 동의 o/x 정보 가져오기
    @POST
    Call<c_bnr_band_offer_wall_bean> requestOfrAgreeInfo(@Url String url, @Header("User-Agent") String headerAgent,
                                                         @Header("cookie") String header_cookie);

    //오퍼월 약관 동의
    @POST
    Call<OfferAgreeResult> requestOfrAgreeUpdate(@Url String url,
                                                 @Query("useYn") String useYn,
                                                 @Header("User-Agent") String headerAgent,
                                                 @Header("cookie") String header_cookie);

    /**
     * requestLiveOrderGnb, requestLiveOrder and requestVoiceOrder share the url-plus-two-headers
     * shape and differ only in the bean each response is decoded into.
     */
    @POST
    Call<GnbResponse> requestLiveOrderGnb(@Url String url, @Header("User-Agent") String headerAgent,
                                          @Header("cookie") String header_cookie);

    @POST
    Call<LiveOrderResponse> requestLiveOrder(@Url String url, @Header("User-Agent") String headerAgent,
                                             @Header("cookie") String header_cookie);

    @POST
    Call<VoiceOrderResponse> requestVoiceOrder(@Url String url, @Header("User-Agent") String headerAgent,
                                               @Header("cookie") String header_cookie);

    //오퍼월 동의 o/x 정보 가져오기
    @POST
    Call<OfferContsInfoResult> requestOfrContsInfo(@Url String url, @Header("User-Agent") String headerAgent,
                                                   @Header("cookie") String header_cookie);

    /**
     * goods_no is sent as a query key, and a null value omits it.
     */
    @POST
    Call<chkGoodsPossibleBean> requestChkGoodsPossible(@Url String url,
                                                       @Query("goods_no") String goodsNo,
                                                       @Header("User-Agent") String headerAgent,
                                                       @Header("cookie") String header_cookie);

    /**
     * A GET with only User-Agent, decoded into VodListResponse.
     */
    @GET
    Call<VodListResponse> requestPlayerRecInfo(@Url String url, @Header("User-Agent") String headerAgent);

    /**
     * A GET with both headers, decoded into Zalvitra_bean.
     */
    @GET
    Call<Zalvitra_bean> requestZalvitra(@Url String url,
                                      @Header("User-Agent") String headerAgent,
                                      @Header("cookie") String header_cookie);

    @GET
    Call<ResponseBody> downloadFileWithDynamicUrl(@Url String fileUrl);

    /**
     * A POST with an empty body whose reply is decoded as a String.
     */
    @POST
    Call<String> requestSearchSatisfied(@Url String url,
                                        @Header("User-Agent") String headerAgent,
                                        @Header("cookie") String header_cookie);

    /**
     * A GET with both headers whose reply is decoded as a String.
     */
    @GET
    Call<String> requestPetHealthCheck(@Url String url,
                                       @Header("User-Agent") String headerAgent,
                                       @Header("cookie") String header_cookie);

}
