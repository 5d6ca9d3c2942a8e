/*
 * Shows one live TV-shopping item together with its related broadcast products in a list, fetched
 * from a server endpoint when the screen opens. onCreate reads the incoming url and starts
 * openTrRequest_tvshop, which calls openTrRequest; that request's callback stores the response in
 * liveInfo and hands it to bindLiveData, which builds the header countdown and the
 * LiveItemAdapter. The countdown is kept in the remainHours, remainMinutes and remainSeconds
 * fields and ticks once per second through countdownTask on the shared handler. Buy buttons go
 * through showBuyMenu, and alarm buttons send a request whose result returns later through onEvent
 * as a DataEvent. Analytics calls are made by gaMainGoodsInfo or directly through WebManager at
 * each click.
 */
package com.fenretec.common.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selviza.framework.manager.GPNetworkManager;
import com.google.gson.JsonArray;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.goodsdetail.GoodsDetailResponse2.BdctInfo;
import com.fenretec.common.goodsdetail.GoodsDetailResponse2.GoodsInfo;
import com.fenretec.common.goodsdetail.GoodsDetailResponse2.OnairLinkedItems;
import com.fenretec.common.goodsdetail.GoodsDetailResponse2.OnairTogetherItems;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;
import com.fenretec.common.search.SearchActivity;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.CustomToastView;
import com.fenretec.common.wiselog.LogEntry;
import com.fenretec.common.wiselog.WiseLog;

import de.greenrobot.event.EventBus;

import java.util.Date;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity that owns the list, the header countdown and the network error overlay, and is also
 * registered on the default EventBus between onCreate and onDestroy so that onEvent receives alarm
 * results.
 */
public class TvshopLiveLinkedActivity extends BaseActivity implements OnClickListener {
    /**
     * Tag used by every Logger call in this class and its inner adapter, taken from the runtime
     * class name.
     */
    private final String logTag = getClass().getSimpleName();

    private Context context;

    /**
     * Product bean handed in through the "productData" bundle extra in onCreate; it is read and
     * then removed from the intent.
     */
    product_info_bean productInfo;
    /**
     * Last response body from the live request; set in onResponse before validation, so
     * gaMainGoodsInfo can read it even when the body did not validate.
     */
    GoodsDetailResponse2 liveInfo;
    private String url;
    ListView listView;
    LiveItemAdapter adapter;

    /**
     * Cached list height from getLVHeight; zero means not yet measured, so a measured height of
     * zero is recomputed on every call.
     */
    int lvHeight = 0;

    private RelativeLayout networkErrorContainer;
    private TextView retryButton;
    private TextView backButton;
    /**
     * Guard so that only one live request runs at a time; set in openTrRequest_tvshop and cleared
     * in both request callbacks.
     */
    boolean requestPending = false;
    private AppPreferences serverSettings;

    private TextView onairTimeView;
    private RelativeLayout headerContainer;
    private Handler handler;
    /**
     * Countdown parts; all three start at -1, which getRemainTime treats as not started, so it
     * parses the end time only once. After parsing, minutes and seconds stay within 0 to 59.
     */
    private int remainHours = -1;
    private int remainMinutes = -1;
    private int remainSeconds = -1;
    /**
     * Slide animations loaded in setAnimation; their listeners keep the two running flags below in
     * step.
     */
    private Animation slideUpAnimation;
    private Animation slideDownAnimation;
    private boolean slideUpRunning;
    private boolean slideDownRunning;
    private CustomToastView toastView;
    /**
     * Bell image that the next successful alarm result marks as selected; set by
     * setOnairAlramLink, which stores null for list-row alarm buttons.
     */
    private ImageView alarmButton;
    /**
     * Ticks the header countdown once per second on handler. It re-posts itself before
     * decrementing, but only while some part is above zero, so it stops after it shows 00:00:00.
     * onDestroy removes it and sets it to null.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Re-post first, based on the value before this tick. At 00:00:01 it re-posts and then
            // shows 00:00:00; the next run sees all zeros, does not re-post and shows 00:00:00
            // again.
            if (remainHours > 0 || remainMinutes > 0 || remainSeconds > 0) {
                handler.postDelayed(countdownTask, 1000);
            }

            // Borrow like a clock: 01:00:00 becomes 00:59:59, and 00:01:00 becomes 00:00:59. When
            // all parts are zero nothing changes.
            if (remainSeconds > 0) {
                remainSeconds--;
            } else {
                if (remainMinutes > 0) {
                    remainMinutes--;
                    remainSeconds = 59;
                } else {
                    if (remainHours > 0) {
                        remainHours--;
                        remainMinutes = 59;
                        remainSeconds = 59;
                    }
                }
            }

            // The time is written without the suffix that getRemainTime adds for its first
            // display, and nothing is written once onBackPressed has set onairTimeView to null.
            String result = String.format("%02d:%02d:%02d", remainHours, remainMinutes, remainSeconds);
            if (onairTimeView != null) {
                onairTimeView.setText(result);
            }
        }
    };

    /**
     * Builds the list from a validated response: it creates a new adapter over liveInfo, binds the
     * broadcast header, adds the footer and sets the adapter, then wires row clicks. Row 0 is the
     * main product, rows 1 to n are the linked items, and later rows are the together items.
     */
    private void bindLiveData(final GoodsDetailResponse2 liveInfo) {
        adapter = new LiveItemAdapter(context, liveInfo);
        listView = (ListView) findViewById(ResourceIds.IdGroup.DetailIds.listView);

        bindOnairHeader(headerContainer, liveInfo.body.bdctInfoObj);
        // The footer is added before setAdapter, which older platform versions require for
        // ListView headers and footers.
        View footerView = getLayoutInflater().inflate(ResourceIds.IdGroup.LayoutIds.layout_tvshop_footer, null, false);
        listView.addFooterView(footerView);
        listView.setAdapter(adapter);

        // Row clicks mirror getView's layout: position 0 opens the main product, positions within
        // the linked array open a linked item, and any higher position is mapped into the together
        // array.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Drops a click that follows the previous one too quickly, so a double tap does
                // not open two pages.
                if (GoodsDetailUtil.isRapidRepeat()) {
                    return;
                }
                String link = "";

                GoodsInfo mainGoodsInfoObj = liveInfo.body.mainGoodsInfoObj;
                BdctInfo bdctInfoObj = liveInfo.body.bdctInfoObj;
                OnairLinkedItems onairLinkedItemsObj = liveInfo.body.onairLinkedItemsObj;
                OnairTogetherItems onairTogetherItemsObj = liveInfo.body.onairTogetherItemsObj;

                // The main product's page is opened with a product bean built from the same goods
                // info, after logging the main-goods analytics event.
                if (position == 0) {
                    gaMainGoodsInfo(WiseLog.MC_ShopLinked_OnAir_Detail_Move);

                    link = mainGoodsInfoObj.linkUrl;
                    EventUtil.openUrl(context, GoodsDetailUtil.buildWebUrl(context, link),  GoodsDetailResponse2.convertProductInfoBean(mainGoodsInfoObj));
                } else if (position > 0) {
                    // Any exception from an index lookup or a null field in this block is logged,
                    // and the click then has no further effect.
                    try {
                        if (onairLinkedItemsObj != null) {
                            // The linked array takes positions 1 to size, so with 2 linked items
                            // positions 1 and 2 map to indexes 0 and 1, and the label and code get
                            // the position appended.
                            if (onairLinkedItemsObj.onairLinkedItemsArray != null
                                    && onairLinkedItemsObj.onairLinkedItemsArray.size() > 0
                                    && (position <= onairLinkedItemsObj.onairLinkedItemsArray.size())) {
                                GoodsInfo onairLinkedItem = onairLinkedItemsObj.onairLinkedItemsArray.get(position - 1);
                                link = onairLinkedItem.linkUrl;

                                WebManager.sharedManager().addGAMediaRequest(WiseLog.MC_ShopLinked_1_Detail_Move.getDataAction(),
                                        onairLinkedItem.ga_eventCategory,
                                        "함께방송상품" + position,
                                        WiseLog.MC_ShopLinked_1_Detail_Move.getCode() + position,
                                        onairLinkedItem.ga_prName, onairLinkedItem.ga_prPr, onairLinkedItem.ga_prPs);

                                EventUtil.openUrl(context, GoodsDetailUtil.buildWebUrl(context, link), GoodsDetailResponse2.convertProductInfoBean(onairLinkedItem));
                                return;
                            }
                        }

                        // Reached when the position is past the linked items or there are no
                        // linked items; return above keeps a linked click from also opening a
                        // together item.
                        if (onairTogetherItemsObj != null) {
                            if (onairTogetherItemsObj.onairTogetherItemsArray != null
                                    && onairTogetherItemsObj.onairTogetherItemsArray.size() > 0) {
                                // fixedPosition is the number of linked rows in front of the
                                // together rows; it stays 0 when the linked array is missing or
                                // empty.
                                int fixedPosition = 0;
                                if (onairLinkedItemsObj != null) {
                                    if (onairLinkedItemsObj.onairLinkedItemsArray != null
                                            && onairLinkedItemsObj.onairLinkedItemsArray.size() > 0) {
                                        fixedPosition = onairLinkedItemsObj.onairLinkedItemsArray.size();
                                    }
                                }

                                // Example with 2 linked and 3 together items: position 4 gives
                                // index 4 - 2 - 1 = 1, the second together item.
                                GoodsInfo onairTogetherItem = onairTogetherItemsObj.onairTogetherItemsArray
                                        .get(position - fixedPosition - 1);
                                link = onairTogetherItem.linkUrl;

                                // The action label numbers together items from 1 within their own
                                // section (position 4 above gives 2), while the code suffix uses
                                // the raw list position.
                                String eventAction = "함께사면상품" + (position - fixedPosition);
                                WebManager.sharedManager().addGAMediaRequest(WiseLog.MC_ShopLinked_2_Detail_Move.getDataAction(),
                                        onairTogetherItem.ga_eventCategory,
                                        eventAction,
                                        WiseLog.MC_ShopLinked_2_Detail_Move.getCode() + position,
                                        onairTogetherItem.ga_prName, onairTogetherItem.ga_prPr, onairTogetherItem.ga_prPs);

                                EventUtil.openUrl(context, GoodsDetailUtil.buildWebUrl(context, link), GoodsDetailResponse2.convertProductInfoBean(onairTogetherItem));
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(logTag, e.toString());
                    }
                }
            }
        });

        // Scroll listener with empty callbacks; scrolling triggers nothing here.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * Turns an end time given as epoch milliseconds in a string into the remaining "HH:MM:SS" from
     * now. Empty input, a past end or an exact zero gives "00:00:00". A non-numeric string throws
     * NumberFormatException, which getRemainTime catches.
     */
    private String getEndDtTime(String endDt) {
        if (TextUtils.isEmpty(endDt)) {
            return "00:00:00";
        }

        long diffSeconds = 0;
        long diffMinutes = 0;
        long diffHours = 0;

        // The string must hold a base-10 long of milliseconds since the epoch.
        long milli = Long.parseLong(endDt);
        Date endDate = new Date(milli);
        Date currentDate = new Date();

        // Example: a difference of 3,725,000 ms gives 1 hour, then (3,725,000 - 3,600,000) /
        // 60,000 = 2 minutes, then 125,000 - 120,000 = 5,000 ms, so 5 seconds, and the result is
        // "01:02:05".
        long diff = endDate.getTime() - currentDate.getTime();
        // Hours are not capped at 23 or 99; a difference of 100 hours or more prints three or more
        // hour digits, which getRemainTime still splits on the colons.
        diffHours = diff / (60 * 60 * 1000);
        diffMinutes = (diff - diffHours * 60 * 60 * 1000) / (60 * 1000);
        diffSeconds = (diff - (diffHours * 60 * 60 * 1000) - (diffMinutes * 60 * 1000)) / 1000;

        // Integer division truncates toward zero, so a past end within the last hour gives 0 hours
        // but negative minutes or seconds; any negative part, or all zeros, gives the zero string.
        if (diffHours < 0 || diffMinutes < 0 || diffSeconds < 0 || (diffHours == 0 && diffMinutes == 0 && diffSeconds == 0)) {
            return "00:00:00";
        }

        return String.format("%02d:%02d:%02d", diffHours, diffMinutes, diffSeconds);
    }

    /**
     * Starts the header countdown from an end time. It writes the first value with a suffix,
     * parses it into the three remain fields and starts countdownTask. It does nothing once the
     * fields hold a parsed value, and nothing when onairTimeView has not been bound.
     */
    private void getRemainTime(String endDt) {
        if (onairTimeView == null) {
            return;
        }

        String time = "00:00:00";
        try {
            time = getEndDtTime(endDt);
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        }

        // All three fields are still at their -1 start only before the first successful parse, so
        // a repeated bindOnairHeader call does not restart or reset a running countdown.
        if (time != null && remainHours < 0 && remainMinutes < 0 && remainSeconds < 0) {
            onairTimeView.setText(time + " 남음");
            String[] result = time.split(":");
            try {
                if (result != null && result.length == 3) {
                    remainHours = Integer.parseInt(result[0]);
                    remainMinutes = Integer.parseInt(result[1]);
                    remainSeconds = Integer.parseInt(result[2]);

                    // Clamps stray minutes or seconds to 59 so countdownTask's borrowing logic
                    // stays within clock ranges.
                    if (remainMinutes > 59 || remainMinutes < 0) {
                        remainMinutes = 59;
                    }

                    if (remainSeconds > 59 || remainSeconds < 0) {
                        remainSeconds = 59;
                    }
                }

                // With "00:00:00" the task is never started and the header keeps the suffixed zero
                // text. Otherwise any pending tick is removed first, so only one chain of
                // one-second posts runs.
                if (remainHours > 0 || remainMinutes > 0 || remainSeconds > 0) {
                    if (handler != null) {
                        handler.removeCallbacks(countdownTask);
                        handler.post(countdownTask);
                    }
                }
            } catch (Exception e) {
                Logger.error(logTag, e.getMessage());
            }
        }
    }

    /**
     * Looks up the error overlay, the retry and back buttons, the header and the close button, and
     * creates the handler. It must run before the request callbacks or the header binding, since
     * both use the views found here.
     */
    private void init() {
        networkErrorContainer = (RelativeLayout) findViewById(ResourceIds.IdGroup.DetailIds.network_error_container);
        // Returning true consumes every touch on the overlay, so rows under it do not react while
        // it is shown.
        networkErrorContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        retryButton = (TextView) networkErrorContainer.findViewById(ResourceIds.IdGroup.DetailIds.btn_retry);
        backButton = (TextView) networkErrorContainer.findViewById(ResourceIds.IdGroup.DetailIds.btn_back);
        // Retry sends a new request through the pending guard and hides the overlay right away; a
        // failure shows it again from onFailure.
        retryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openTrRequest_tvshop();
                networkErrorContainer.setVisibility(View.GONE);
            }
        });

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Handler created on the thread running onCreate; countdownTask is posted to it and
        // removed from it in onDestroy.
        handler = new Handler();
        headerContainer = (RelativeLayout) findViewById(ResourceIds.IdGroup.DetailIds.header_container);

        View closeButton = (android.widget.ImageView) findViewById(ResourceIds.IdGroup.DetailIds.ivClose_btn);
        // Close logs the event twice, once through gaMainGoodsInfo and once through WiseLog.send,
        // then goes through onBackPressed so the countdown text view is detached before finish.
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                gaMainGoodsInfo(WiseLog.MC_ShopLinked_Close);
                WiseLog.send(WiseLog.MC_ShopLinked_Close);
                onBackPressed();
            }
        });
    }

    /**
     * JSON text in the response shape: a head with trName, resultCode and resultMsg, and a body
     * with a main goods object and a broadcast info object whose start and end times are
     * epoch-millisecond strings. No method shown here reads this field.
     */
    private String liveResponseJson = "{\n" +
            "\"head\":{\n" +
            "\"resTime\":\"\",\n" +
            "\"trName\":\"liveLinkedGoodsInfoApp\",\n" +
            "\"resultCode\":\"0000\",\n" +
            "\"resultMsg\":\"success\"\n" +
            "},\n" +
            "\"body\":{\n" +
            "\"mainGoodsInfoObj\":{\n" +
            "\"goodsNm\":\"미녀들의 시크릿 빨강석류 6박스(1박스:70ml*21포)\",\n" +
            "\"originalPrice\":\"129,000원\",\n" +
            "\"salePrice\":\"116,000원\",\n" +
            "\"linkUrl\":\"/goods/viewGoodsDetail.lotte?goods_no=12614103&clog=2B_10_4_10&dispAdutCd=2B_10_4_10\",\n" +
            "\"buyBtnTxt\":\"바로구매\",\n" +
            "\"buyType\":\"00\",\n" +
            "\"buyBtnUrl\":\"/goods/getGoodsBuyActionBarAppAjax.lotte?goods_no=12614103&clog=2B_10_4_10&dispAdutCd=2B_10_4_10\",\n" +
            "\"goodsDtlCmnAttr\":{\n" +
            "\"goodsOriginTxt\":\"원산지 : 구매/배송정보 참조\",\n" +
            "\"brandNm\":\"샘플브랜드\",\n" +
            "\"discountPercent\":\"10%\",\n" +
            "\"brandShopUrl\":\"/category/viewBrandShop.lotte?brnd_no=1163855\",\n" +
            "\"goodsCmpsCd\":\"50\",\n" +
            "\"goodsImgUrl\":\"https://image.shop.example/goods/03/41/61/12614103_12.jpg/dims/resizemc/550x550/optimize\"\n" +
            "},\n" +
            "\"benefitArray\":[\n" +
            "],\n" +
            "\"goodsImgUrl\":\"https://image.shop.example/goods/03/41/61/12614103_12.jpg/dims/resizemc/550x550/optimize\"\n" +
            "},\n" +
            "\"bdctInfoObj\":{\n" +
            "\"bdctStartDt\":\"1571008500000\",\n" +
            "\"bdctAlramLinkUrl\":\"/app/bdAlarmReq.lotte?bdct_ntc_sgt_sct_cd=03&code=12614103&qlog=1804_a007\",\n" +
            "\"bdctEndDt\":\"1571012700000\",\n" +
            "\"bdctStatusMsg\":\"ON-AIR\",\n" +
            "\"bdctAlramTxt\":\"방송알림\"\n" +
            "}\n" +
            "}\n" +
            "}";

    /**
     * Chooses the endpoint and sends the live request; the Retrofit-style callbacks clear
     * requestPending, toggle the error overlay and, on a valid body, call bindLiveData.
     */
    synchronized private void openTrRequest() {
        try {
            Uri.parse(url).getQueryParameter("goods_no");
            String apiUrl = "";

            // The stored server setting picks which host variant getUrl builds for the fixed
            // endpoint below.
            int flag = AppPreferences.getInstance(TvshopLiveLinkedActivity.this).get_control_Server();

            // An incoming url that already contains either linked-goods endpoint path is requested
            // as given; any other url is replaced by the fixed endpoint.
            if (url.contains(WebUrlHelper.ApiEndpoint.APP_MC_ONETV_LINKED.getValue())
                    || url.contains(WebUrlHelper.ApiEndpoint.TOGETHER_BDCT_GOODS_INFO.getValue())) {
                apiUrl = url;
            } else {
                apiUrl = WebUrlHelper.ApiEndpoint.NET_TVSHOPLIVEAPP.getUrl(flag);
            }

            DataManager.sharedManager().requestTVShopLive(apiUrl, new Callback<GoodsDetailResponse2>() {
                @Override
                public void onFailure(Call<GoodsDetailResponse2> call, Throwable throwable) {
                    try {
                        networkErrorContainer.setVisibility(View.VISIBLE);
                        requestPending = false;
                        Logger.debug(logTag, "onErrorResponse() error = " + throwable);
                    } catch (Exception e) {
                        Logger.error(logTag, e.getMessage());
                    }
                }

                @Override
                public void onResponse(Call<GoodsDetailResponse2> call, Response<GoodsDetailResponse2> response) {
                    try {
                        networkErrorContainer.setVisibility(View.GONE);
                        requestPending = false;
                        // A null body makes the isValidate call below throw; the catch logs it,
                        // leaving the list unbound.
                        liveInfo = response.body();

                        // Only a body that passes isValidate is bound; an invalid one still hides
                        // the overlay and is kept in liveInfo.
                        if (response.body().isValidate()) {
                            bindLiveData(response.body());
                        }
                    } catch (Exception e) {
                        Logger.error(logTag, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        }
    }

    /**
     * Drops calls while a request is in flight; both this and openTrRequest are synchronized on
     * the activity.
     */
    synchronized private void openTrRequest_tvshop() {
        if (!requestPending) {
            requestPending = true;
            openTrRequest();
        }
    }

    /**
     * Loads both slide animations and sets listeners that make the running flags mutually
     * exclusive: starting one clears the other's flag, and each end clears its own.
     */
    private void setAnimation() {
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), ResourceIds.IdGroup.Anim.slide_up);
        slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                slideUpRunning = true;
                slideDownRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                slideUpRunning = false;
            }
        });

        slideDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), ResourceIds.IdGroup.Anim.slide_down);
        slideDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                slideDownRunning = true;
                slideUpRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                slideDownRunning = false;
            }
        });
    }

    /**
     * Starts the direct-order flow for a buy URL unless checkNetwork returns 1002, in which case
     * the error overlay is shown and nothing is started.
     */
    private void showBuyMenu(String url) {
        if (GPNetworkManager.sharedManager(context).checkNetwork() == 1002) {
            networkErrorContainer.setVisibility(View.VISIBLE);
        } else {
            EventUtil.runBaroOrder(context, url);
        }
    }

    /**
     * Binds the header from the broadcast info: it clears the time text, shows the bell only when
     * an alarm URL exists, and starts the countdown from the end time. A null bdctInfo leaves the
     * header as laid out.
     */
    private void bindOnairHeader(View view, final BdctInfo bdctInfo) {
        onairTimeView = (TextView) view.findViewById(ResourceIds.IdGroup.DetailIds.tvOnairTime);
        LinearLayout llBtnBell = (LinearLayout) view.findViewById(ResourceIds.IdGroup.DetailIds.llBtnBell);
        final ImageView ivBtnBell = (ImageView) view.findViewById(ResourceIds.IdGroup.DetailIds.ivBtnBell);

        if (bdctInfo != null) {
            onairTimeView.setText("");

            // INVISIBLE rather than GONE keeps the bell's space in the header.
            if (TextUtils.isEmpty(bdctInfo.bdAlarmPopUrl)) {
                llBtnBell.setVisibility(View.INVISIBLE);
            } else {
                // The broadcast info is carried on the view's tag and read back in onClick. The
                // bell image is passed on so that a successful alarm result can mark it selected.
                llBtnBell.setTag(bdctInfo);
                llBtnBell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BdctInfo info = (BdctInfo) v.getTag();
                        if (info != null) {
                            gaMainGoodsInfo(WiseLog.MC_ShopLinked_Alram);
                            Logger.debug(logTag, "onClick" + info.bdAlarmPopUrl);

                            setOnairAlramLink(info.bdAlarmPopUrl, ivBtnBell);
                        }
                    }
                });
            }

            // The countdown starts only when an end time is present; without one, the time text
            // stays empty.
            if (!TextUtils.isEmpty(bdctInfo.bdctEndDt)) {
                getRemainTime(bdctInfo.bdctEndDt);
            }
        }
    }

    /**
     * Every close path plays the exit transition, since the override is applied after
     * super.finish.
     */
    @Override
    public void finish() {
        Logger.debug(logTag, "finish()");
        super.finish();
        overridePendingTransition(ResourceIds.IdGroup.Anim.end_enter, ResourceIds.IdGroup.Anim.end_exit_right);
    }

    /**
     * Sends one analytics event for the main product. The main goods analytics fields are used
     * only when its ga_prName is non-empty; otherwise the log entry's own name and category are
     * used, with empty action and label.
     */
    public void gaMainGoodsInfo(LogEntry logEntry) {
        String ga_prName = "";
        String ga_eventCategory = "";
        String ga_prPr = "";
        String ga_prPs = "";

        // ga_prPs goes through String.valueOf, so the label is a string whatever the field's type.
        if (liveInfo != null && (liveInfo.body.mainGoodsInfoObj != null) && !TextUtils.isEmpty(liveInfo.body.mainGoodsInfoObj.ga_prName)) {
            ga_prName = liveInfo.body.mainGoodsInfoObj.ga_prName;
            ga_eventCategory = liveInfo.body.mainGoodsInfoObj.ga_eventCategory;
            ga_prPr = liveInfo.body.mainGoodsInfoObj.ga_prPr;
            ga_prPs = String.valueOf(liveInfo.body.mainGoodsInfoObj.ga_prPs);
        }

        // Fallback example: with no liveInfo yet, prName and category come from the log entry, and
        // both ga_prPr and ga_prPs are sent as empty strings.
        String prName = TextUtils.isEmpty(ga_prName) ? logEntry.getPrName() : ga_prName;
        String evtCategory = TextUtils.isEmpty(ga_eventCategory) ? logEntry.getEventCategory() : ga_eventCategory;
        String evtAction = TextUtils.isEmpty(ga_prPr) ? "" : ga_prPr;
        String evtLabel = TextUtils.isEmpty(ga_prPs) ? "" : ga_prPs;

        WebManager.sharedManager().addGAMediaRequest(logEntry.getDataAction(), evtCategory, logEntry.getEventAction(),
                logEntry.getCode(), prName, evtAction, evtLabel);
    }

    /**
     * Returns the total height of all adapter rows plus the dividers between them, measured once
     * and cached in lvHeight. The adapter and listView must already be set by bindLiveData.
     */
    public int getLVHeight() {
        if (lvHeight != 0) {
            return lvHeight;
        }

        int totalHeight = 0;
        int count = adapter.getCount();

        for (int i = 0; i < count; i++) {
            View listItem = adapter.getView(i, null, listView);
            // Each row is inflated fresh and measured with UNSPECIFIED in both directions, so it
            // reports its natural size without the list's width.
            listItem.measure(android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED),
                    android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }

        // Dividers lie only between rows: 3 rows of 100 px with a 2 px divider give 300 + 2 * 2 =
        // 304.
        totalHeight += listView.getDividerHeight() * (count - 1);

        lvHeight = totalHeight;
        return totalHeight;
    }

    /**
     * Handles request code 304 with RESULT_OK. A non-empty "url" extra wins: "SEARCH" opens
     * SearchActivity, a voice-order URL shows a message, and any other URL opens with the callback
     * argument. Otherwise a non-empty tab extra closes this screen, or a non-empty "baroUrl"
     * starts a direct order.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.debug(logTag, "onActivityResult() requestCode = " + requestCode);
        // Other request codes and canceled results only reach the super call and the debug log.
        if (requestCode == 304 && resultCode == RESULT_OK) {
            String url = "";
            String baroUrl = "";
            String args = "";
            String tab = "";

            if (data != null) {
                url = data.getStringExtra("url");
                baroUrl = data.getStringExtra("baroUrl");
                args = data.getStringExtra("callback");
                tab = data.getStringExtra("BR_GO_CHAT_MAIN_TAB");
            }

            // The "url" extra is checked before the tab and "baroUrl" extras, so when several are
            // present only the url branch runs.
            if (!TextUtils.isEmpty(url)) {
                if (url.equals("SEARCH")) {
                    Intent intent = new Intent(this, SearchActivity.class);
                    startActivity(intent);
                } else {
                    if (url.contains(WebUrlHelper.ApiEndpoint.NET_VOICEORDER.getValue())) {
                        GoodsDetailUtil.showMessage(context, url);
                    } else {
                        EventUtil.openUrlWithFunc(this, url, args);
                    }
                }
            } else {
                // A non-empty chat-main tab extra just closes this screen, leaving that tab to
                // whichever screen takes over.
                if (!TextUtils.isEmpty(tab)) {
                    finish();
                } else {
                    // The same 1002 network check as showBuyMenu; on success the order starts and
                    // this screen closes, while on 1002 the screen stays open with the error
                    // overlay.
                    if (!TextUtils.isEmpty(baroUrl)) {
                        if (GPNetworkManager.sharedManager(context).checkNetwork() == 1002) {
                            networkErrorContainer.setVisibility(View.VISIBLE);
                        } else {
                            EventUtil.runBaroOrder(this, baroUrl);
                            finish();
                        }
                    }
                }
            }
        }
    }

    /**
     * Nulling onairTimeView before finish makes later countdown ticks skip their setText and makes
     * getRemainTime return early.
     */
    @Override
    public void onBackPressed() {
        onairTimeView = null;
        finish();
    }

    /**
     * Only the retry button id is acted on; any other view is just logged.
     */
    @Override
    public void onClick(View v) {
        Logger.debug(logTag, "onClick() v = " + v);

        if (v.getId() == ResourceIds.IdGroup.DetailIds.btn_retry) {
            openTrRequest_tvshop();
            networkErrorContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Setup order: layout, then an early finish if the main screen is not active, then the
     * transition, the incoming url and product extras, the request, the view lookup in init, the
     * animations and the EventBus registration.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIds.IdGroup.LayoutIds.activity_detail_tvshop);
        changeStatusColor(false);

        try {
            boolean mainActive = CommonApplication.getGlobalApplicationContext().isActiveMain();
            Logger.debug(logTag, "GoodDetailActivity OnCreate main active = " + mainActive);

            // When main is not active the method returns before init, so handler stays null;
            // onDestroy checks for that.
            if (!mainActive) {
                finish();
                return;
            }
        } catch (Exception e) {
            Logger.error(logTag, e.getMessage());
        }

        overridePendingTransition(ResourceIds.IdGroup.Anim.start_enter_right, ResourceIds.IdGroup.Anim.start_exit);
        context = this;
        serverSettings = AppPreferences.getInstance(this);
        url = getIntent().getStringExtra("url");

        // The product bean is removed from both the intent and the bundle after reading, so it is
        // not kept there for later reads of the intent.
        Bundle bundle = getIntent().getBundleExtra("productData");
        if (bundle != null) {
            productInfo = (product_info_bean) bundle.get("productInfo");
            getIntent().removeExtra("productData");
            bundle.remove("productInfo");
        }

        // The request is sent before init; its callbacks use networkErrorContainer and the header
        // container, which init looks up right after.
        openTrRequest_tvshop();

        init();
        setAnimation();

        // The check avoids registering twice with the default EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Stops the countdown chain and unregisters from the EventBus before the super call.
     */
    @Override
    protected void onDestroy() {
        // 카운트 다운 종료
        if (handler != null) {
            handler.removeCallbacks(countdownTask);
            // countdownTask is set to null after its callbacks are removed, so it cannot be posted
            // again after destruction.
            countdownTask = null;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    /**
     * Receives the alarm result for requests made in setOnairAlramLink. Only TYPE_ALARM_SUCCESS
     * with a non-empty result code is handled; codes "00" and "10" mark the stored bell selected
     * and show a toast, "90" opens the web login page, and others do nothing.
     */
    @Override
    public void onEvent(DataEvent event) {
        if (event.type == DataEvent.Type.TYPE_ALARM_SUCCESS) {
            try {
                BdAlarmBean bdAlarm = event.bdAlarmBean;

                if (bdAlarm != null) {
                    if (TextUtils.isEmpty(bdAlarm.resultCd)) {
                        return;
                    }

                    try {
                        this.getResources().getDrawable(ResourceIds.IdGroup.DrawableIds.ico_tv_alarm_n);

                        // The bell is selected only when the request came from the header bell;
                        // list-row alarm requests store null in alarmButton, so only the toast
                        // appears.
                        if (bdAlarm.resultCd.equals("00") || bdAlarm.resultCd.equals("10")) {
                            if (alarmButton != null) {
                                alarmButton.setSelected(true);
                            }
                            showToast(bdAlarm);
                        } else if (bdAlarm.resultCd.equals("90")) {
                            EventUtil.openUrl(context, WebUrlHelper.ApiEndpoint.WEB_LOGIN.getUrl());
                        }
                    } catch (Exception e) {
                        Logger.error(logTag, e.getMessage());
                    }
                }
            } catch (Exception e) {
                Logger.error(logTag, e.getMessage());
            }
        }
    }

    @Override
    protected void onNewIntent(Intent i) {
        super.onNewIntent(i);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Half a second after each resume, the shared static EventUtil.mCallTvshopLiveLinkedURL is
     * reset to empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EventUtil.mCallTvshopLiveLinkedURL = "";
            }
        }, 500);
    }

    /**
     * Sends an alarm request for the URL and remembers the bell view to update; an empty URL
     * returns before alarmButton is changed. The result arrives asynchronously in onEvent.
     */
    public void setOnairAlramLink(String alarmUrl, ImageView alam) {
        if (TextUtils.isEmpty(alarmUrl)) {
            return;
        }
        alarmButton = alam;
        EventUtil.requestBdAlarm(context, alarmUrl, null);
    }

    /**
     * Looks up the toast view on first use and reuses it for later toasts.
     */
    public void showToast(Object object) {
        if (toastView == null)
            this.toastView = (CustomToastView) this.findViewById(ResourceIds.IdGroup.DetailIds.toast);
        toastView.showToast(object);
    }

    /**
     * Adapter over one response. Every row inflates the same layout, holding a main part and a
     * linked part, and getView shows one of the two: row 0 is the main product, then the linked
     * array, then the together array.
     */
    class LiveItemAdapter extends BaseAdapter {
        private Context context;
        private GoodsDetailResponse2 liveInfo;
        private ItemHolder holder;

        public LiveItemAdapter(Context context, GoodsDetailResponse2 info) {
            this.context = context;
            this.liveInfo = info;
        }

        /**
         * Row count from the three sections. Main with both arrays null gives 1; no main and both
         * null gives 0; main with only linked gives 1 + linked; main with only together gives 1 +
         * together; all other cases use 1 + linked + together.
         */
        @Override
        public int getCount() {
            try {
                GoodsInfo mainGoodsInfoObj = liveInfo.body.mainGoodsInfoObj;
                OnairLinkedItems onairLinkedItemsObj = liveInfo.body.onairLinkedItemsObj;
                OnairTogetherItems onairTogetherItemsObj = liveInfo.body.onairTogetherItemsObj;

                // Example: main present, linked null and together with 3 items skips this and the
                // next two checks and returns 1 + 3 = 4.
                if (mainGoodsInfoObj != null
                        && ((onairLinkedItemsObj == null || onairLinkedItemsObj.onairLinkedItemsArray == null)
                        && (onairTogetherItemsObj == null || onairTogetherItemsObj.onairTogetherItemsArray == null))) {
                    return 1;
                }

                // Reached only when the main product is null and both arrays are null, so the list
                // is empty.
                if (((onairLinkedItemsObj == null || onairLinkedItemsObj.onairLinkedItemsArray == null))
                        && (onairTogetherItemsObj == null || onairTogetherItemsObj.onairTogetherItemsArray == null)) {
                    return 0;
                }

                // Example: main present, 2 linked items and no together object returns 1 + 2 = 3.
                if (mainGoodsInfoObj != null && onairLinkedItemsObj != null) {
                    if (onairLinkedItemsObj.onairLinkedItemsArray != null && (onairTogetherItemsObj == null
                            || onairTogetherItemsObj.onairTogetherItemsArray == null)) {
                        return 1 + onairLinkedItemsObj.onairLinkedItemsArray.size();
                    }
                }

                if (mainGoodsInfoObj != null) {
                    if ((onairLinkedItemsObj == null || onairLinkedItemsObj.onairLinkedItemsArray == null)) {
                        if (onairTogetherItemsObj != null && onairTogetherItemsObj.onairTogetherItemsArray != null) {
                            return 1 + onairTogetherItemsObj.onairTogetherItemsArray.size();
                        }
                    }
                }

                // The count always reserves row 0, even when the main product is null, and in that
                // case bindMainGoods hides the main part. A null reached in this sum is caught
                // below and the count becomes 0.
                return 1 + liveInfo.body.onairLinkedItemsObj.onairLinkedItemsArray.size()
                        + liveInfo.body.onairTogetherItemsObj.onairTogetherItemsArray.size();
            } catch (Exception e) {
                Logger.error(logTag, e.getMessage());
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The holder is stored in an adapter field rather than a local, so it always refers to the
         * row currently being bound.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows get a holder stored in their tag; recycled rows reuse it, so every bind
            // must reset each view it may have changed.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(ResourceIds.IdGroup.LayoutIds.layout_detailview_tvshop_item, parent, false);
                holder = new ItemHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            GoodsInfo mainGoodsInfoObj = liveInfo.body.mainGoodsInfoObj;
            BdctInfo bdctInfoObj = liveInfo.body.bdctInfoObj;
            OnairLinkedItems onairLinkedItemsObj = liveInfo.body.onairLinkedItemsObj;
            OnairTogetherItems onairTogetherItemsObj = liveInfo.body.onairTogetherItemsObj;

            // Which section a row belongs to is decided here with the same ranges the activity's
            // click listener uses, so changing one requires changing the other.
            if (position == 0) {
                holder.mainItemContainer.setVisibility(View.VISIBLE);
                holder.linkedItemContainer.setVisibility(View.GONE);
                bindMainGoods(convertView, mainGoodsInfoObj, onairLinkedItemsObj, holder);
            } else {
                // Linked rows take positions 1 to size; the index passed on is zero-based, so its
                // first row gets the section title.
                if (onairLinkedItemsObj != null && onairLinkedItemsObj.onairLinkedItemsArray != null
                        && onairLinkedItemsObj.onairLinkedItemsArray.size() > 0 && (position > 0
                        && position <= onairLinkedItemsObj.onairLinkedItemsArray.size())) {
                    holder.mainItemContainer.setVisibility(View.GONE);
                    holder.linkedItemContainer.setVisibility(View.VISIBLE);

                    GoodsInfo onairLinked = onairLinkedItemsObj.onairLinkedItemsArray.get(position - 1);
                    int maxSide = onairLinkedItemsObj.onairLinkedItemsArray.size() - 1;
                    bindLinkedGoods(convertView, onairLinked, holder, position - 1, onairLinkedItemsObj.title, maxSide, 0);
                } else {
                    // Rows past the linked section map into the together array, offset by the
                    // linked count; example with 2 linked items: position 3 is together index 0.
                    int fixedPosition = 0;
                    if (onairLinkedItemsObj != null && onairLinkedItemsObj.onairLinkedItemsArray != null) {
                        fixedPosition = onairLinkedItemsObj.onairLinkedItemsArray.size();
                    }

                    holder.mainItemContainer.setVisibility(View.GONE);
                    holder.linkedItemContainer.setVisibility(View.VISIBLE);
                    GoodsInfo onairTogether = onairTogetherItemsObj.onairTogetherItemsArray.get(position - fixedPosition - 1);
                    int maxSide = onairTogetherItemsObj.onairTogetherItemsArray.size() - 1;
                    bindLinkedGoods(convertView, onairTogether, holder, position - fixedPosition - 1, onairTogetherItemsObj.title, maxSide, 1);
                }
            }

            return convertView;
        }

        /**
         * Fills the main part of a row. It loads the image, sold-out badge, up to three benefit
         * labels, the name with an optional red sold-out prefix, the prices and a button chosen by
         * buyType. A null product hides the whole main part.
         */
        private void bindMainGoods(final View convertView, final GoodsInfo mainGoodsInfoObj, OnairLinkedItems onairLinkedItemsObj, final ItemHolder holder) {
            if (mainGoodsInfoObj == null) {
                holder.mainItemContainer.setVisibility(View.GONE);
                return;
            }

            if (!TextUtils.isEmpty(mainGoodsInfoObj.goodsImgUrl)) {
                ImageLoader2.Load(context, mainGoodsInfoObj.goodsImgUrl,
                        holder.mainGoodsIcon, ResourceIds.IdGroup.DrawableIds.img_no_m);
            }

            // The sold-out badge needs both an image URL and text; otherwise it is hidden so a
            // recycled row does not keep an old badge.
            if (!TextUtils.isEmpty(mainGoodsInfoObj.soldOutImgUrl) && !TextUtils.isEmpty(mainGoodsInfoObj.soldOutTxt)) {
                ImageLoader2.LoadRound(context, mainGoodsInfoObj.soldOutImgUrl, holder.mainGoodsSoldOutIcon,
                        RoundedCornersTransformation.CornerType.ALL, ResourceIds.IdGroup.DrawableIds.img_no_m);
                holder.mainGoodsSoldOutIcon.setVisibility(View.VISIBLE);
            } else {
                holder.mainGoodsSoldOutIcon.setVisibility(View.GONE);
            }

            // All three labels are hidden first and then one is shown per benefit entry, so two
            // entries leave the third hidden. The layout has exactly three label slots.
            if (mainGoodsInfoObj.benefitArray != null && mainGoodsInfoObj.benefitArray.size() != 0) {
                JsonArray benefitArray = mainGoodsInfoObj.benefitArray;
                TextView[] textArray = new TextView[]{holder.mainGoodsSale1, holder.mainGoodsSale2, holder.mainGoodsSale3};

                for (int i = 0; i < 3; i++) {
                    textArray[i].setVisibility(View.GONE);
                }

                for (int i = 0; i < benefitArray.size(); i++) {
                    textArray[i].setText(benefitArray.get(i).getAsString());
                    textArray[i].setVisibility(View.VISIBLE);
                }

                holder.mainGoodsSaleParent.setVisibility(View.VISIBLE);
            } else {
                holder.mainGoodsSaleParent.setVisibility(View.GONE);
            }

            // The name text is the sold-out text plus one space colored #ea493e, followed by the
            // goods name colored #000000, joined with TextUtils.concat so both spans are kept.
            if (!TextUtils.isEmpty(mainGoodsInfoObj.goodsNm)) {
                String soldOutTxtValue = "";
                CharSequence vChars1 = "";

                if (!TextUtils.isEmpty(mainGoodsInfoObj.soldOutTxt)) {
                    soldOutTxtValue = mainGoodsInfoObj.soldOutTxt + " ";
                    SpannableStringBuilder ssb = new SpannableStringBuilder(soldOutTxtValue);

                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ea493e"));
                    ssb.setSpan(foregroundColorSpan, 0, soldOutTxtValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    vChars1 = TextUtils.concat(vChars1, ssb);
                }

                String goodsNmValue = mainGoodsInfoObj.goodsNm;
                SpannableStringBuilder ssb1 = new SpannableStringBuilder(goodsNmValue);

                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
                ssb1.setSpan(foregroundColorSpan, 0, goodsNmValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                vChars1 = TextUtils.concat(vChars1, ssb1);

                holder.mainGoodsName.setText(vChars1);
            } else {
                holder.mainGoodsName.setText("");
            }

            // The original price is hidden when empty or exactly the string "0원"; when shown it is
            // split into number and unit views and struck through.
            if (!TextUtils.isEmpty(mainGoodsInfoObj.originalPrice) && !"0원".equals(mainGoodsInfoObj.originalPrice)) {
                holder.oriPriceParent.setVisibility(View.VISIBLE);
                GoodsDetailUtil.splitPriceText(holder.oriPrice, holder.oriPriceUnit, mainGoodsInfoObj.originalPrice);

                // The strike-through flag is added to the existing paint flags and never cleared
                // in this method.
                holder.oriPrice.setPaintFlags(holder.oriPrice.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.oriPriceParent.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mainGoodsInfoObj.salePrice)) {
                holder.salePriceParent.setVisibility(View.VISIBLE);
                GoodsDetailUtil.splitPriceText(holder.salePrice, holder.salePriceUnit, mainGoodsInfoObj.salePrice);
            } else {
                holder.salePriceParent.setVisibility(View.GONE);
            }

            // Both button containers are hidden first, so an unknown buyType shows no button and a
            // recycled row does not keep an earlier button.
            holder.mainBtn2Container.setVisibility(View.GONE);
            holder.mainBuyBtnContainer.setVisibility(View.GONE);

            // Types "00" and "01" both show the buy button, carrying buyBtnUrl on the tag; a click
            // logs the buy event and passes the server-built URL to showBuyMenu.
            if ("00".equalsIgnoreCase(mainGoodsInfoObj.buyType)) {
                holder.mainBuyBtnContainer.setVisibility(View.VISIBLE);
                holder.mainBuyBtnContainer.setTag(mainGoodsInfoObj.buyBtnUrl);

                holder.mainBuyBtnContainer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = (String) v.getTag();
                        gaMainGoodsInfo(WiseLog.MC_ShopLinked_OnAir_Buy);

                        showBuyMenu(GoodsDetailUtil.buildServerUrl(context, url));
                    }
                });

                holder.mainBuyBtn.setText(mainGoodsInfoObj.buyBtnTxt);
            } else if ("01".equalsIgnoreCase(mainGoodsInfoObj.buyType)) {
                holder.mainBuyBtnContainer.setVisibility(View.VISIBLE);
                holder.mainBuyBtnContainer.setTag(mainGoodsInfoObj.buyBtnUrl);

                holder.mainBuyBtnContainer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = (String) v.getTag();
                        gaMainGoodsInfo(WiseLog.MC_ShopLinked_OnAir_Buy);

                        showBuyMenu(GoodsDetailUtil.buildServerUrl(context, url));
                    }
                });

                holder.mainBuyBtn.setText(mainGoodsInfoObj.buyBtnTxt);
            } else if ("02".equalsIgnoreCase(mainGoodsInfoObj.buyType)) {
                holder.mainBtn2Container.setVisibility(View.VISIBLE);
                holder.mainBtn2Container.setTag(mainGoodsInfoObj.buyBtnUrl);

                holder.mainBtn2Container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = (String) v.getTag();
                        if (!TextUtils.isEmpty(mainGoodsInfoObj.bdAlarmPopUrl)) {
                            gaMainGoodsInfo(WiseLog.MC_ShopLinked_OnAir_Alram);
                            setOnairAlramLink(mainGoodsInfoObj.bdAlarmPopUrl, null);
                        }
                    }
                });

                holder.mainBtn2.setText(mainGoodsInfoObj.buyBtnTxt);
            }
        }

        /**
         * Fills the linked part of a row for either section; type 0 selects the linked section's
         * analytics events and 1 the together section's. The section title is shown only on index
         * 0, and button tags carry the URL and a one-based index for the analytics labels.
         */
        private void bindLinkedGoods(final View convertView, final GoodsInfo linkedItem,
                                     ItemHolder holder, final int index, String title, final int maxIdx, final int type) {
            if (linkedItem == null) {
                holder.linkedItemContainer.setVisibility(View.GONE);
                return;
            }

            // Only the first row of each section shows the section title; later rows hide it so
            // recycled views do not repeat it.
            if (index == 0) {
                if (!TextUtils.isEmpty(title)) {
                    holder.linkedTitleParent.setVisibility(View.VISIBLE);
                    holder.linkedTitle.setText(title);
                } else {
                    holder.linkedTitleParent.setVisibility(View.GONE);
                }
            } else {
                holder.linkedTitleParent.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(linkedItem.goodsImgUrl)) {
                ImageLoader2.Load(context, linkedItem.goodsImgUrl,
                        holder.linkedIcon, ResourceIds.IdGroup.DrawableIds.img_no_m);
            }

            if (!TextUtils.isEmpty(linkedItem.soldOutImgUrl) && !TextUtils.isEmpty(linkedItem.soldOutTxt)) {
                ImageLoader2.LoadRound(context, linkedItem.soldOutImgUrl, holder.linkedSoldOutIcon,
                        RoundedCornersTransformation.CornerType.ALL, ResourceIds.IdGroup.DrawableIds.img_no_m);
                holder.linkedSoldOutIcon.setVisibility(View.VISIBLE);
            } else {
                holder.linkedSoldOutIcon.setVisibility(View.GONE);
            }

            if (linkedItem.benefitArray != null && linkedItem.benefitArray.size() != 0) {
                JsonArray benefitArray = linkedItem.benefitArray;
                TextView[] textArray = new TextView[]{holder.linkedSale1, holder.linkedSale2, holder.linkedSale3};

                for (int i = 0; i < 3; i++) {
                    textArray[i].setVisibility(View.GONE);
                }

                for (int i = 0; i < benefitArray.size(); i++) {
                    textArray[i].setText(benefitArray.get(i).getAsString());
                    textArray[i].setVisibility(View.VISIBLE);
                }

                holder.linkedSaleParent.setVisibility(View.VISIBLE);
            } else {
                holder.linkedSaleParent.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(linkedItem.goodsNm)) {
                String goodsNmValue;
                CharSequence vChars1 = "";

                if (!TextUtils.isEmpty(linkedItem.soldOutTxt)) {
                    goodsNmValue = linkedItem.soldOutTxt + " ";
                    SpannableStringBuilder ssb = new SpannableStringBuilder(goodsNmValue);

                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ea493e"));
                    ssb.setSpan(foregroundColorSpan, 0, goodsNmValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    vChars1 = TextUtils.concat(vChars1, ssb);
                }

                goodsNmValue = linkedItem.goodsNm;
                SpannableStringBuilder ssb1 = new SpannableStringBuilder(goodsNmValue);

                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
                ssb1.setSpan(foregroundColorSpan, 0, goodsNmValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                vChars1 = TextUtils.concat(vChars1, ssb1);

                holder.linkedName.setText(vChars1);
            } else {
                holder.linkedName.setText("");
            }

            // Same rules as the main product: empty or "0원" hides the original price, and a shown
            // one is struck through.
            if (!TextUtils.isEmpty(linkedItem.originalPrice) && !"0원".equals(linkedItem.originalPrice)) {
                holder.linkedOriPriceParent.setVisibility(View.VISIBLE);
                GoodsDetailUtil.splitPriceText(holder.linkedOriPrice, holder.linkedOriPriceUnit, linkedItem.originalPrice);
                holder.linkedOriPrice.setPaintFlags(holder.linkedOriPrice.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.linkedOriPriceParent.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(linkedItem.salePrice)) {
                holder.linkedSalePriceParent.setVisibility(View.VISIBLE);
                // The sale unit view is toggled together with its parent, here and in the else
                // branch.
                holder.linkedSalePriceUnit.setVisibility(View.VISIBLE);

                GoodsDetailUtil.splitPriceText(holder.linkedSalePrice, holder.linkedSalePriceUnit, linkedItem.salePrice);
            } else {
                holder.linkedSalePriceParent.setVisibility(View.GONE);
                holder.linkedSalePriceUnit.setVisibility(View.GONE);
            }

            // Both button containers are reset before buyType picks one, for the same recycling
            // reason as in bindMainGoods.
            holder.linkedBtn2Container.setVisibility(View.GONE);
            holder.linkedBuyBtnContainer.setVisibility(View.GONE);

            if ("00".equalsIgnoreCase(linkedItem.buyType)) {
                holder.linkedBuyBtnContainer.setVisibility(View.VISIBLE);
                holder.linkedBuyBtnContainer.setTag(ResourceIds.IdGroup.DetailIds.tag1, linkedItem.buyBtnUrl);
                // Keyed tags hold the buy URL and the one-based position within the section;
                // example: index 2 stores 3, so the label ends in 3 followed by the buy suffix and
                // the code gets 3 appended.
                holder.linkedBuyBtnContainer.setTag(ResourceIds.IdGroup.DetailIds.tag2, Integer.valueOf(index + 1));

                holder.linkedBuyBtnContainer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String url = (String) v.getTag(ResourceIds.IdGroup.DetailIds.tag1);
                            int idx = (Integer) v.getTag(ResourceIds.IdGroup.DetailIds.tag2);

                            // The type chosen in getView (0 for linked, 1 for together) picks the
                            // event constants and the label prefix; the click then starts the
                            // order through showBuyMenu.
                            if (type == 0) {
                                WebManager.sharedManager().addGAMediaRequest(WiseLog.MC_ShopLinked_1_Detail_Buy.getDataAction(),
                                        linkedItem.ga_eventCategory,
                                        "함께방송상품" + idx + "_" + "바로구매",
                                        WiseLog.MC_ShopLinked_1_Detail_Buy.getCode() + idx,
                                        linkedItem.ga_prName, linkedItem.ga_prPr, linkedItem.ga_prPs);

                            } else {
                                WebManager.sharedManager().addGAMediaRequest(WiseLog.MC_ShopLinked_2_Detail_Buy.getDataAction(),
                                        linkedItem.ga_eventCategory,
                                        "함께사면상품" + idx + "_" + "바로구매",
                                        WiseLog.MC_ShopLinked_2_Detail_Buy.getCode() + idx,
                                        linkedItem.ga_prName, linkedItem.ga_prPr, linkedItem.ga_prPs);
                            }

                            showBuyMenu(GoodsDetailUtil.buildServerUrl(context, url));
                        } catch (Exception e) {
                            Logger.error(logTag, e.toString());
                        }

                    }
                });

                holder.linkedBuyBtn.setText(linkedItem.buyBtnTxt);
            } else if ("01".equalsIgnoreCase(linkedItem.buyType)) {
                holder.linkedBuyBtnContainer.setVisibility(View.VISIBLE);
                holder.linkedBuyBtnContainer.setTag(ResourceIds.IdGroup.DetailIds.tag1, linkedItem.buyBtnUrl);
                holder.linkedBuyBtnContainer.setTag(ResourceIds.IdGroup.DetailIds.tag2, Integer.valueOf(index + 1));
                holder.linkedBuyBtnContainer.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String url = (String) v.getTag(ResourceIds.IdGroup.DetailIds.tag1);
                            int idx = (Integer) v.getTag(ResourceIds.IdGroup.DetailIds.tag2);

                            if (type == 0) {
                                WebManager.sharedManager().addGAMediaRequest(WiseLog.MC_ShopLinked_1_Detail_Buy.getDataAction(),
                                        linkedItem.ga_eventCategory,
                                        "함께방송상품" + idx + "_" + "바로구매",
                                        WiseLog.MC_ShopLinked_1_Detail_Buy.getCode() + idx,
                                        linkedItem.ga_prName, linkedItem.ga_prPr, linkedItem.ga_prPs);

                            } else {
                                WebManager.sharedManager().addGAMediaRequest(WiseLog.MC_ShopLinked_2_Detail_Buy.getDataAction(),
                                        linkedItem.ga_eventCategory,
                                        "함께사면상품" + idx + "_" + "바로구매",
                                        WiseLog.MC_ShopLinked_2_Detail_Buy.getCode() + idx,
                                        linkedItem.ga_prName, linkedItem.ga_prPr, linkedItem.ga_prPs);
                            }

                            showBuyMenu(GoodsDetailUtil.buildServerUrl(context, url));
                        } catch (Exception e) {
                            Logger.error(logTag, e.toString());
                        }
                    }
                });

                holder.linkedBuyBtn.setText(linkedItem.buyBtnTxt);
            } else if ("02".equalsIgnoreCase(linkedItem.buyType)) {
                holder.linkedBtn2Container.setVisibility(View.VISIBLE);
                holder.linkedBtn2Container.setTag(ResourceIds.IdGroup.DetailIds.tag1, linkedItem.buyBtnUrl);
                holder.linkedBtn2Container.setTag(ResourceIds.IdGroup.DetailIds.tag2, Integer.valueOf(index + 1));

                holder.linkedBtn2Container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = (String) v.getTag(ResourceIds.IdGroup.DetailIds.tag1);
                        int idx = (Integer) v.getTag(ResourceIds.IdGroup.DetailIds.tag2);

                        // The alarm is requested with a null bell view, which clears alarmButton,
                        // so a later success result shows only the toast.
                        if (!TextUtils.isEmpty(linkedItem.bdAlarmPopUrl)) {
                            if (type == 0) {
                                WebManager.sharedManager().addGAMediaRequest(WiseLog.MC_ShopLinked_1_Detail_Alarm.getDataAction(),
                                        linkedItem.ga_eventCategory,
                                        "함께방송상품" + idx + "_" + "방송알림",
                                        WiseLog.MC_ShopLinked_1_Detail_Alarm.getCode() + idx,
                                        linkedItem.ga_prName, linkedItem.ga_prPr, linkedItem.ga_prPs);

                            } else {
                                WebManager.sharedManager().addGAMediaRequest(WiseLog.MC_ShopLinked_2_Detail_Alarm.getDataAction(),
                                        linkedItem.ga_eventCategory,
                                        "함께사면상품" + idx + "_" + "방송알림",
                                        WiseLog.MC_ShopLinked_2_Detail_Alarm.getCode() + idx,
                                        linkedItem.ga_prName, linkedItem.ga_prPr, linkedItem.ga_prPs);
                            }

                            setOnairAlramLink(linkedItem.bdAlarmPopUrl, null);
                        }
                    }
                });

                holder.linkedBtn2.setText(linkedItem.buyBtnTxt);
            }
        }

        /**
         * Holds every view of one row; a row has a main part and a linked part, and getView shows
         * exactly one of the two.
         */
        public class ItemHolder {
            private LinearLayout mainItemContainer;
            private ImageView mainGoodsIcon;
            private ImageView mainGoodsSoldOutIcon;
            private LinearLayout mainGoodsSaleParent;
            private TextView mainGoodsSale1;
            private TextView mainGoodsSale2;
            private TextView mainGoodsSale3;
            private TextView mainGoodsName;
            private LinearLayout oriPriceParent;
            private TextView oriPrice;
            private TextView oriPriceUnit;
            private LinearLayout salePriceParent;
            private TextView salePrice;
            private TextView salePriceUnit;
            private LinearLayout mainBtn2Container;
            private TextView mainBtn2;
            private LinearLayout mainBuyBtnContainer;
            private TextView mainBuyBtn;

            private LinearLayout linkedItemContainer;
            private ImageView linkedIcon;
            private ImageView linkedSoldOutIcon;
            private LinearLayout linkedTitleParent;
            private TextView linkedTitle;
            private LinearLayout linkedSaleParent;
            private TextView linkedSale1;
            private TextView linkedSale2;
            private TextView linkedSale3;
            private TextView linkedName;
            private LinearLayout linkedOriPriceParent;
            private TextView linkedOriPrice;
            private TextView linkedOriPriceUnit;
            private LinearLayout linkedSalePriceParent;
            private TextView linkedSalePrice;
            private TextView linkedSalePriceUnit;
            private LinearLayout linkedBtn2Container;
            private TextView linkedBtn2;
            private LinearLayout linkedBuyBtnContainer;
            private TextView linkedBuyBtn;

            /**
             * Finds the two part containers from the row view, then each part's child views inside
             * its own container; the layout must contain all of these ids, or the later casts and
             * calls fail.
             */
            public ItemHolder(View convertView) {
                mainItemContainer = (LinearLayout) convertView.findViewById(ResourceIds.IdGroup.DetailIds.tvshop_item1);
                mainGoodsIcon = (ImageView) mainItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.ivMainGoodsIcon);
                mainGoodsSoldOutIcon = (ImageView) mainItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.ivMainGoodsIcon_soldout);
                mainGoodsSaleParent = (LinearLayout) mainItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.llMainGoodsSaleParent);
                mainGoodsSale1 = (TextView) mainItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.tvMainGoodsSale_1);
                mainGoodsSale2 = (TextView) mainItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.tvMainGoodsSale_2);
                mainGoodsSale3 = (TextView) mainItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.tvMainGoodsSale_3);
                mainGoodsName = (TextView) mainItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.tvMainGoodsNm);
                oriPriceParent = (LinearLayout) mainItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.llOriPrice_Parent);
                oriPrice = (TextView) mainItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.tvOriPrice);
                oriPriceUnit = (TextView) mainItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.tvOriPriceUnit);
                salePriceParent = (LinearLayout) mainItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.llSalePrice_Parent);
                salePrice = (TextView) mainItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.tvSalePrice);
                salePriceUnit = (TextView) mainItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.tvSalePriceUnit);
                mainBtn2Container = (LinearLayout) mainItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.llMainGoodsBtn2);
                mainBtn2 = (TextView) mainItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.tvMainGoodsBtn2);
                mainBuyBtnContainer = (LinearLayout) mainItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.llMainGoodsBtn_buy);
                mainBuyBtn = (TextView) mainItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.tvMainGoodsBtn_buy);

                linkedItemContainer = (LinearLayout) convertView.findViewById(ResourceIds.IdGroup.DetailIds.tvshop_item2);
                linkedIcon = (ImageView) linkedItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.ivLinkedIcon);
                linkedSoldOutIcon = (ImageView) linkedItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.ivLinkedIcon_soldout);
                linkedTitleParent = (LinearLayout) linkedItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.llLinkedTitleParent);
                linkedTitle = (TextView) linkedItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.tvLinkedTitle);
                linkedSaleParent = (LinearLayout) linkedItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.llLinkedSaleParent);
                linkedSale1 = (TextView) linkedItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.tvLinkedSale_1);
                linkedSale2 = (TextView) linkedItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.tvLinkedSale_2);
                linkedSale3 = (TextView) linkedItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.tvLinkedSale_3);
                linkedName = (TextView) linkedItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.tvLinkedNm);
                linkedOriPriceParent = (LinearLayout) linkedItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.llLinkedOriPrice_Parent);
                linkedOriPrice = (TextView) linkedItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.tvLinkedOriPrice);
                linkedOriPriceUnit = (TextView) linkedItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.tvLinkedOriPriceUnit);
                linkedSalePriceParent = (LinearLayout) linkedItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.llLinkedSalePrice_Parent);
                linkedSalePrice = (TextView) linkedItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.tvLinkedSalePrice);
                linkedSalePriceUnit = (TextView) linkedItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.tvLinkedSalePriceUnit);
                linkedBtn2Container = (LinearLayout) linkedItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.llLinkedBtn2);
                linkedBtn2 = (TextView) linkedItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.tvLinkedBtn2);
                linkedBuyBtnContainer = (LinearLayout) linkedItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.llLinkedBtn_buy);
                linkedBuyBtn = (TextView) linkedItemContainer.findViewById(ResourceIds.IdGroup.DetailIds.tvLinkedBtn_buy);
            }
        }
    }
}
