/*
 * Shows a scrollable screen for one live TV shopping broadcast. It requests broadcast and product
 * data, then renders a header with a remaining-time countdown and an alarm bell. Below the header
 * is a list whose first row is the main product, followed by two optional groups of related
 * products, each with buy or alarm buttons. onCreate starts the request and wires the error
 * overlay, and a valid response flows into setNativeView, which builds the adapter, the header and
 * the click handlers. Product, buy and alarm clicks are logged through gaMainGoodsInfo or
 * gaLinkedItems before they open a page, start an order or request an alarm. Alarm results come
 * back as EventBus events to onEvent, which marks the bell image remembered by setOnairAlramLink
 * as selected.
 */
package com.fenretec.common.mediacommerce;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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

import app.R;

import com.selviza.framework.manager.GPNetworkManager;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.search.SearchActivity;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.CustomToastView;
import com.fenretec.common.wiselog.LogEntry;
import com.fenretec.common.wiselog.WiseLog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Date;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity registers itself on the EventBus in onCreate and unregisters in onDestroy, so
 * onEvent only receives events between those two calls. Its own onClick reacts only to the retry
 * button id.
 */
public class McShopLinkedActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = this.getClass().getSimpleName();
    private Context mContext;
    product_info_bean mGoodsBean;
    private AppPreferences mSetting;
    /**
     * Target of the data request. openTrRequest uses it unchanged when it contains the
     * linked-endpoint value and otherwise builds its own URL; a null value makes that method fail
     * inside its catch.
     */
    private String mUrl;

    /**
     * Rebuilt by setNativeView for each valid response. getLVHeight dereferences it, so that
     * method is only usable after a valid response has been rendered.
     */
    ListViewAdapter adapter;

    RelativeLayout header_container;
    ListView mListView;

    private Animation mSlideUp;
    private Animation mSlideDown;

    //애니메이션 중복 실행 방지
    private boolean mDuringShowAnimation;
    private boolean mDuringHideAnimation;

    private CustomToastView mToastView;

    // 오류 대처 화면
    private RelativeLayout mNetworkError;	//네트워크 오류 화면
    private TextView btnRetry, btnGoWeb;

    /**
     * Body of the latest successful response, stored before the validity check. gaMainGoodsInfo
     * reads the main product's logging fields from it and falls back to log-entry values while it
     * is null.
     */
    LiveLinkedMcInfoBean mLiveLinkedMcInfoBean;

    /**
     * A value of 0 means not yet measured, so getLVHeight recomputes until it gets a non-zero
     * total.
     */
    int mTotalHeightListView = 0; // ListView 높이 캐쉬

    /**
     * Bound by setNativeHeader. onBackPressed clears it, so the countdown runnable and
     * getRemainTime stop writing to the view once the screen is leaving.
     */
    private TextView tvOnAirtime;
    /**
     * Hours, minutes and seconds of the running countdown. When all three are -1 the countdown is
     * unseeded, which is the only state in which getRemainTime seeds them; the runnable then
     * counts them down to zero.
     */
    private int hhh = -1;
    private int mmm = -1;
    private int sss = -1;

    /**
     * True while a data request is in flight. openTrRequest_tvshop sets it and both request
     * callbacks clear it, so repeated retry taps send one request at a time.
     */
    boolean oneTimeOpenTrRequest = false;

    /**
     * Stays null when the system font file is missing. Each place that applies it checks for null
     * first, which leaves the views with their default typeface.
     */
    Typeface typefaceNotoSans = null;

    /**
     * One countdown tick, run on liveTv_handler once per second until all three counters reach
     * zero.
     */
    private Runnable liveTv_runnableCode = new Runnable() {
        @Override
        public void run() {
            // Scheduling happens before the decrement, so the tick that moves 00:00:01 to 00:00:00
            // still schedules one more run. That run finds every counter at zero, neither
            // reschedules nor decrements, and shows 00:00:00 again, which ends the chain.
            if (hhh > 0 || mmm > 0 || sss > 0) {
                // 1초 뒤에 다시 실행
                liveTv_handler.postDelayed(liveTv_runnableCode, 1000);
            }

            // Decrement with borrow. From 01:00:00 the seconds and minutes are zero, so hours drop
            // to 0 and minutes and seconds refill to 59, giving 00:59:59; from 00:03:00 the result
            // is 00:02:59.
            if (sss > 0) {
                sss--;
            } else if (mmm > 0) {
                mmm--;
                sss = 59;
            } else if (hhh > 0) {
                hhh--;
                mmm = 59;
                sss = 59;
            }
            String strOnAirTime = String.format("%02d:%02d:%02d", hhh, mmm, sss);

            if (tvOnAirtime != null) {
                tvOnAirtime.setText(strOnAirTime);
            }
        }
    };
    /**
     * Created in init, so it posts to the thread that ran onCreate. onDestroy removes its pending
     * ticks.
     */
    private Handler liveTv_handler;

    private String testJson = "{\n\"head\":{\n\"resTime\":\"\",\n\"trName\":\"liveLinkedGoodsInfoApp\",\n\"resultCode\":\"0000\",\n\"resultMsg\":\"success\"\n},\n\"body\":{\n\"mainGoodsInfoObj\":{\n\"goodsNm\":\"\uc0d8\ud50c \uc0c1\ud488 6\ubc15\uc2a4(1\ubc15\uc2a4:70ml*21\ud3ec)\",\n\"originalPrice\":\"129,000\uc6d0\",\n\"salePrice\":\"116,000\uc6d0\",\n\"linkUrl\":\"/goods/viewGoodsDetail.lotte?goods_no=12614103&clog=2B_10_4_10&dispAdutCd=2B_10_4_10\",\n\"buyBtnTxt\":\"\ubc14\ub85c\uad6c\ub9e4\",\n\"buyType\":\"00\",\n\"buyBtnUrl\":\"/goods/getGoodsBuyActionBarAppAjax.lotte?goods_no=12614103&clog=2B_10_4_10&dispAdutCd=2B_10_4_10\",\n\"goodsDtlCmnAttr\":{\n\"goodsOriginTxt\":\"\uc6d0\uc0b0\uc9c0 : \uad6c\ub9e4/\ubc30\uc1a1\uc815\ubcf4 \ucc38\uc870\",\n\"brandNm\":\"\uc608\uc2dc\ube0c\ub79c\ub4dc\",\n\"discountPercent\":\"10%\",\n\"brandShopUrl\":\"/category/viewBrandShop.lotte?brnd_no=1163855\",\n\"goodsCmpsCd\":\"50\",\n\"goodsImgUrl\":\"https://image.shop.example/goods/03/41/61/12614103_12.jpg/dims/resizemc/550x550/optimize\"\n},\n\"benefitArray\":[\n],\n\"goodsImgUrl\":\"https://image.shop.example/goods/03/41/61/12614103_12.jpg/dims/resizemc/550x550/optimize\"\n},\n\"bdctInfoObj\":{\n\"bdctStartDt\":\"1571008500000\",\n\"bdctAlramLinkUrl\":\"/app/bdAlarmReq.lotte?bdct_ntc_sgt_sct_cd=03&code=12614103&qlog=1804_a007\",\n\"bdctEndDt\":\"1571012700000\",\n\"bdctStatusMsg\":\"ON-AIR\",\n\"bdctAlramTxt\":\"\ubc29\uc1a1\uc54c\ub9bc\"\n}\n}\n}";

    /**
     * Turns an end time, given as epoch milliseconds in a string, into the time left from now as
     * HH:MM:SS. The difference is split into whole hours, then minutes, then seconds, each step
     * subtracting what it took. For example, 3,725,000 ms gives 1 hour, leaving 125,000 ms, then 2
     * minutes, leaving 5,000 ms, then 5 seconds, so "01:02:05". Hours are not capped, so 100 or
     * more hours print with three digits. A string that is not a number makes parseLong throw to
     * the caller.
     */
    private String getEndDtTime(String EndDt) {
        Date d1 = new Date(Long.parseLong(EndDt));
        java.util.Date currDate = new java.util.Date();
        long diff = d1.getTime() - currDate.getTime();
        long leftTimeHour = diff / (60 * 60 * 1000);
        diff -= leftTimeHour * (60 * 60 * 1000);
        long leftTimeMin = diff / (60 * 1000);
        diff -= leftTimeMin * (60 * 1000);
        long leftTimeSec = diff / (1000);
        String onAirTime = "00:00:00";
        // A past end time gives negative parts, because Java division truncates toward zero. A
        // difference of -5,000 ms gives 0 hours, 0 minutes and -5 seconds, which fails this check
        // and leaves "00:00:00"; an exact zero difference also keeps that default.
        if (leftTimeHour >= 0 && leftTimeMin >= 0 && leftTimeSec >= 0) {
            if (leftTimeHour != 0 || leftTimeMin != 0 || leftTimeSec != 0) {
                onAirTime = String.format("%02d:%02d:%02d", leftTimeHour, leftTimeMin, leftTimeSec);
            }
        }
        return onAirTime;
    }

    /**
     * Shows the time left until strEndDt in the header and starts the once-per-second countdown.
     * It does nothing while tvOnAirtime is unbound, and a parse failure in getEndDtTime is logged
     * and treated as "00:00:00".
     */
    private void getRemainTime(String strEndDt) {
        if (tvOnAirtime == null) return;

        String strOnAirTime = null;

        try {

            strOnAirTime = getEndDtTime(strEndDt);

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());

            strOnAirTime = "00:00:00";
        }

        if (strOnAirTime != null) {

            // Only a call on an unseeded countdown writes the text and seeds the counters. Later
            // calls, for example after a retry renders the header again, leave the running
            // countdown untouched.
            if (hhh < 0 && mmm < 0 && sss < 0) {
                tvOnAirtime.setText(strOnAirTime + " 남음");
                // The formatted string splits into three fields; "01:02:05" seeds 1, 2 and 5.
                String[] arr = strOnAirTime.split(":");
                try {
                    if (arr != null) {
                        if (arr.length == 3) {
                            hhh = Integer.parseInt(arr[0]);
                            mmm = Integer.parseInt(arr[1]);
                            sss = Integer.parseInt(arr[2]);
                            // Minutes and seconds outside 0 to 59 are forced to 59, while hours
                            // keep whatever value was parsed.
                            if (mmm > 59 || mmm < 0) {
                                mmm = 59;
                            }
                            if (sss > 59 || sss < 0) {
                                sss = 59;
                            }
                        }
                    }
                    // A zero result such as "00:00:00" seeds every counter to 0 and starts no
                    // ticks. Removing pending callbacks before posting keeps a single tick chain,
                    // since two chains would count down twice per second.
                    if (hhh > 0 || mmm > 0 || sss > 0) {
                        if (liveTv_handler != null) {
                            liveTv_handler.removeCallbacks(liveTv_runnableCode);
                            liveTv_handler.post(liveTv_runnableCode);
                        }
                    }
                } catch (Exception ee) {
                    Logger.e(TAG, ee.getMessage());
                }
            }
        }
    }

    /**
     * Receives broadcast-alarm results from the EventBus. Only TYPE_ALARM_SUCCESS events with a
     * non-empty result code are handled, and any exception while handling them is logged.
     */
    @Override
    public void onEvent(DataEvent event) {
        if (event.type == DataEvent.Type.TYPE_ALARM_SUCCESS) {
            if (event.bdAlarmBean != null && !TextUtils.isEmpty(event.bdAlarmBean.resultCd)) {
                try {
                    getResources().getDrawable(R.drawable.ico_tv_alarm_n);
                    // Codes "00" and "10" mark the image stored by setOnairAlramLink as selected,
                    // when one was given, and show the result bean in the custom toast. Code "90"
                    // opens the web login page, and any other code does nothing.
                    if (event.bdAlarmBean.resultCd.equals("00") || event.bdAlarmBean.resultCd.equals("10")) {
                        if (selectImageView != null) {
                            selectImageView.setSelected(true);
                        }
                        showToast(event.bdAlarmBean);
                    } else if (event.bdAlarmBean.resultCd.equals("90")) {
                        EventUtil.openUrl(mContext, WebUrlHelper.ApiEndpoint.WEB_LOGIN.getUrl());
                    }

                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }
            }
        }
    }


    /**
     * Wires the network-error overlay, the countdown handler, the header container and the close
     * button. setNativeView reads header_container and getRemainTime posts on liveTv_handler, so
     * these must be set before a response is rendered.
     */
    private void init() {
        mNetworkError = (RelativeLayout) findViewById(R.id.network_error_container);
        // Returning true consumes every touch on the visible overlay, so taps do not reach the
        // list behind it.
        mNetworkError.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        btnRetry = (TextView) mNetworkError.findViewById(R.id.btn_retry);
        btnGoWeb = (TextView) mNetworkError.findViewById(R.id.btn_back);
        // Retry goes through the in-flight guard, so a tap while a request is still pending only
        // hides the overlay.
        btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTrRequest_tvshop();
                mNetworkError.setVisibility(View.GONE);
            }
        });
        // The overlay's second button closes the screen.
        btnGoWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        liveTv_handler = new Handler();

        header_container = (RelativeLayout) findViewById(R.id.header_container);

        // Close logs the main product with the close entry, sends that entry, then leaves through
        // onBackPressed so the countdown view is detached first.
        ImageView ivClose_btn = (ImageView) findViewById(R.id.ivClose_btn);
        ivClose_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LogEntry log = WiseLog.Mediacommerce_ShopLinked_Close;
                gaMainGoodsInfo(log);
                WiseLog.send(log);

                onBackPressed();
            }
        });
    }

    /**
     * Adapts one response body to list rows. Row 0 is the main product, the next rows are the
     * linked-items array in order, and the together-items array follows. Each row inflates one
     * layout holding both an item1 block and an item2 block, and getView shows one of them.
     */
    class ListViewAdapter extends BaseAdapter {

        private Context context;
        private LiveLinkedMcInfoBean listViewItemList;
        /**
         * Holder of the row most recently bound by getView. The setLayoutItem methods receive it
         * as a parameter, and the listeners read their data from closures or view tags rather than
         * from this field.
         */
        private ViewHolder mViewHolder;

        public ListViewAdapter(Context context, LiveLinkedMcInfoBean listViewItemList) {
            this.context = context;
            this.listViewItemList = listViewItemList;
        }

        /**
         * Built once per inflated row and stored as its tag. item1 views are looked up inside
         * tvshop_item1 and item2 views inside tvshop_item2.
         */
        public class ViewHolder {

            private LinearLayout tvshop_item1;
            // item1
            private ImageView ivMainGoodsIcon;
            private ImageView ivMainGoodsIcon_soldout;                                       //SoldOut

            private LinearLayout llMainGoodsSaleParent;
            private TextView tvMainGoodsSale_1;
            private TextView tvMainGoodsSale_2;
            private TextView tvMainGoodsSale_3;

            private TextView tvMainGoodsNm;

            private LinearLayout llOriPrice_Parent;
            private TextView tvOriPrice;
            private TextView tvOriPriceUnit;
            private LinearLayout llSalePrice_Parent;
            private TextView tvSalePrice;
            private TextView tvSalePriceUnit;

            private LinearLayout llMainGoodsBtn2;
            private TextView tvMainGoodsBtn2;
            private LinearLayout llMainGoodsBtn_buy;
            private TextView tvMainGoodsBtn_buy;


            private ViewGroup tvshop_item2;
            // item2
            private ImageView ivLinkedIcon;
            private ImageView ivLinkedIcon_soldout;                                           //SoldOut
            private LinearLayout llLinkedTitleParent;
            private TextView tvLinkedTitle;                                                    //타이틀/가격정보

            private LinearLayout llLinkedSaleParent;
            private TextView tvLinkedSale_1;
            private TextView tvLinkedSale_2;
            private TextView tvLinkedSale_3;

            private TextView tvLinkedNm;

            private LinearLayout llLinkedOriPrice_Parent;
            private TextView tvLinkedOriPrice;
            private TextView tvLinkedOriPriceUnit;
            private LinearLayout llLinkedSalePrice_Parent;
            private TextView tvLinkedSalePrice;
            private TextView tvLinkedSalePriceUnit;

            private LinearLayout llLinkedBtn2;
            private TextView tvLinkedBtn2;
            private LinearLayout llLinkedBtn_buy;
            private TextView tvLinkedBtn_buy;

            private View vEndDivider;

            public ViewHolder(View itemView) {

                tvshop_item1 = (LinearLayout) itemView.findViewById(R.id.tvshop_item1);
                ivMainGoodsIcon = (ImageView) tvshop_item1.findViewById(R.id.ivMainGoodsIcon);
                ivMainGoodsIcon_soldout = (ImageView) tvshop_item1.findViewById(R.id.ivMainGoodsIcon_soldout);
                llMainGoodsSaleParent = (LinearLayout) tvshop_item1.findViewById(R.id.llMainGoodsSaleParent);
                tvMainGoodsSale_1 = (TextView) tvshop_item1.findViewById(R.id.tvMainGoodsSale_1);
                tvMainGoodsSale_2 = (TextView) tvshop_item1.findViewById(R.id.tvMainGoodsSale_2);
                tvMainGoodsSale_3 = (TextView) tvshop_item1.findViewById(R.id.tvMainGoodsSale_3);
                tvMainGoodsNm = (TextView) tvshop_item1.findViewById(R.id.tvMainGoodsNm);
                llOriPrice_Parent = (LinearLayout) tvshop_item1.findViewById(R.id.llOriPrice_Parent);
                tvOriPrice = (TextView) tvshop_item1.findViewById(R.id.tvOriPrice);
                tvOriPriceUnit = (TextView) tvshop_item1.findViewById(R.id.tvOriPriceUnit);
                llSalePrice_Parent = (LinearLayout) tvshop_item1.findViewById(R.id.llSalePrice_Parent);
                tvSalePrice = (TextView) tvshop_item1.findViewById(R.id.tvSalePrice);
                tvSalePriceUnit = (TextView) tvshop_item1.findViewById(R.id.tvSalePriceUnit);
                llMainGoodsBtn2 = (LinearLayout) tvshop_item1.findViewById(R.id.llMainGoodsBtn2);
                tvMainGoodsBtn2 = (TextView) tvshop_item1.findViewById(R.id.tvMainGoodsBtn2);
                llMainGoodsBtn_buy = (LinearLayout) tvshop_item1.findViewById(R.id.llMainGoodsBtn_buy);
                tvMainGoodsBtn_buy = (TextView) tvshop_item1.findViewById(R.id.tvMainGoodsBtn_buy);

                tvshop_item2 = (ViewGroup) itemView.findViewById(R.id.tvshop_item2);
                ivLinkedIcon = (ImageView) tvshop_item2.findViewById(R.id.ivLinkedIcon);
                ivLinkedIcon_soldout = (ImageView) tvshop_item2.findViewById(R.id.ivLinkedIcon_soldout);
                llLinkedTitleParent = (LinearLayout) tvshop_item2.findViewById(R.id.llLinkedTitleParent);
                tvLinkedTitle = (TextView) tvshop_item2.findViewById(R.id.tvLinkedTitle);
                llLinkedSaleParent = (LinearLayout) tvshop_item2.findViewById(R.id.llLinkedSaleParent);
                tvLinkedSale_1 = (TextView) tvshop_item2.findViewById(R.id.tvLinkedSale_1);
                tvLinkedSale_2 = (TextView) tvshop_item2.findViewById(R.id.tvLinkedSale_2);
                tvLinkedSale_3 = (TextView) tvshop_item2.findViewById(R.id.tvLinkedSale_3);
                tvLinkedNm = (TextView) tvshop_item2.findViewById(R.id.tvLinkedNm);
                llLinkedOriPrice_Parent = (LinearLayout) tvshop_item2.findViewById(R.id.llLinkedOriPrice_Parent);
                tvLinkedOriPrice = (TextView) tvshop_item2.findViewById(R.id.tvLinkedOriPrice);
                tvLinkedOriPriceUnit = (TextView) tvshop_item2.findViewById(R.id.tvLinkedOriPriceUnit);
                llLinkedSalePrice_Parent = (LinearLayout) tvshop_item2.findViewById(R.id.llLinkedSalePrice_Parent);
                tvLinkedSalePrice = (TextView) tvshop_item2.findViewById(R.id.tvLinkedSalePrice);
                tvLinkedSalePriceUnit = (TextView) tvshop_item2.findViewById(R.id.tvLinkedSalePriceUnit);
                llLinkedBtn2 = (LinearLayout) tvshop_item2.findViewById(R.id.llLinkedBtn2);
                tvLinkedBtn2 = (TextView) tvshop_item2.findViewById(R.id.tvLinkedBtn2);
                llLinkedBtn_buy = (LinearLayout) tvshop_item2.findViewById(R.id.llLinkedBtn_buy);
                tvLinkedBtn_buy = (TextView) tvshop_item2.findViewById(R.id.tvLinkedBtn_buy);

            }
        }

        @Override
        public long getItemId(int position) {
            // Row identity is just the position. getItem returns null, so the click handler in
            // setNativeView maps positions back to products itself.
            return position;
        }

        @Override
        public Object getItem(int position) {
            // 이값 반환이 필요하면 적절하게 구현하세요.
            return null;
        }


        /**
         * Counts one row for the main product plus the sizes of whichever arrays are present. With
         * a main product, 2 linked items and 3 together items the result is 2 + 3 + 1 = 6; with
         * only the main product it is 1; with no main product and neither array it is 0. Any
         * exception in these lookups, such as a null body, is logged and counted as 0.
         */
        @Override
        public int getCount() {
            try {
                LiveLinkedMcInfoBean.BodyBean body = listViewItemList.body;
                LiveLinkedMcInfoBean.GoodsInfoObjBean mainGoodsInfoObj = body.mainGoodsInfoObj;
                LiveLinkedMcInfoBean.OnairLinkedItemsObjBean onairLinkedItemsObj = body.onairLinkedItemsObj;
                LiveLinkedMcInfoBean.OnairTogetherItemsObjBean onairTogetherItemsObj = body.onairTogetherItemsObj;

                // 메인 상품 정보
                if (mainGoodsInfoObj != null && (onairLinkedItemsObj == null || onairLinkedItemsObj.onairLinkedItemsArray == null) && (onairTogetherItemsObj == null || onairTogetherItemsObj.onairTogetherItemsArray == null)) {
                    return 1;
                } else {
                    if ((onairLinkedItemsObj == null || onairLinkedItemsObj.onairLinkedItemsArray == null)
                            && (onairTogetherItemsObj == null || onairTogetherItemsObj.onairTogetherItemsArray == null)) {
                        return 0;
                    }
                    // When only one array is present alongside a main product, the count is that
                    // array's size plus one for the main row.
                    if (mainGoodsInfoObj != null && onairLinkedItemsObj != null && onairLinkedItemsObj.onairLinkedItemsArray != null
                            && (onairTogetherItemsObj == null || onairTogetherItemsObj.onairTogetherItemsArray == null)) {
                        return onairLinkedItemsObj.onairLinkedItemsArray.size() + 1;
                    }
                    if (mainGoodsInfoObj != null && (onairLinkedItemsObj == null || onairLinkedItemsObj.onairLinkedItemsArray == null)
                            && onairTogetherItemsObj != null && onairTogetherItemsObj.onairTogetherItemsArray != null) {
                        return onairTogetherItemsObj.onairTogetherItemsArray.size() + 1;
                    }
                    // The remaining case adds both sizes plus one. It dereferences both arrays, so
                    // when either is absent the exception is caught below and the count becomes 0.
                    return onairLinkedItemsObj.onairLinkedItemsArray.size() + listViewItemList.body.onairTogetherItemsObj.onairTogetherItemsArray.size() + 1;
                }

            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
            return 0;
        }

        /**
         * With showCatch false this is getCount. Otherwise it is the size of the together-items
         * array when both the main product and that array exist, and 0 in every other case,
         * including a caught exception.
         */
        public int getEndCount(boolean showCatch) {
            if (!showCatch) {
                return getCount();
            } else {
                int iEndCnt = 0;
                try {
                    LiveLinkedMcInfoBean.BodyBean body = listViewItemList.body;
                    LiveLinkedMcInfoBean.GoodsInfoObjBean mainGoodsInfoObj = body.mainGoodsInfoObj;
                    LiveLinkedMcInfoBean.OnairTogetherItemsObjBean onairTogetherItemsObj = body.onairTogetherItemsObj;
                    if (mainGoodsInfoObj != null
                            && onairTogetherItemsObj != null && onairTogetherItemsObj.onairTogetherItemsArray != null) {
                        return onairTogetherItemsObj.onairTogetherItemsArray.size();
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }

                return iEndCnt;
            }
        }

        /**
         * Binds a row by position. Position 0 goes to setLayoutItem1; positions 1 through the
         * linked size go to setLayoutItem2 with linked item position - 1; later positions go to
         * setLayoutItem2 with a together item. The last two arguments are the index of the group's
         * last item and the group type, 0 for linked and 1 for together, which selects the log
         * entries used on clicks.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are recycled. A new row gets a ViewHolder stored as its tag and a reused row
            // gets that holder back, so each visibility set below has to be reset on every bind.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.layout_mc_tvshop_item, parent, false);
                mViewHolder = new ViewHolder(convertView);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            LiveLinkedMcInfoBean.BodyBean body = listViewItemList.body;
            LiveLinkedMcInfoBean.GoodsInfoObjBean mainGoodsInfoObj = body.mainGoodsInfoObj;
            LiveLinkedMcInfoBean.BdctInfoObjBean bdctInfoObj = body.bdctInfoObj;
            LiveLinkedMcInfoBean.OnairLinkedItemsObjBean onairLinkedItemsObj = body.onairLinkedItemsObj;
            LiveLinkedMcInfoBean.OnairTogetherItemsObjBean onairTogetherItemsObj = body.onairTogetherItemsObj;

            if (position == 0) {
                mViewHolder.tvshop_item1.setVisibility(View.VISIBLE);
                mViewHolder.tvshop_item2.setVisibility(View.GONE);

                setLayoutItem1(convertView, mainGoodsInfoObj, onairLinkedItemsObj, mViewHolder);

            } else {

                if (onairLinkedItemsObj != null && onairLinkedItemsObj.onairLinkedItemsArray != null
                        && onairLinkedItemsObj.onairLinkedItemsArray.size() > 0
                        && position > 0 && position <= onairLinkedItemsObj.onairLinkedItemsArray.size()) {

                    mViewHolder.tvshop_item1.setVisibility(View.GONE);
                    mViewHolder.tvshop_item2.setVisibility(View.VISIBLE);

                    setLayoutItem2(convertView, onairLinkedItemsObj.onairLinkedItemsArray.get(position - 1), mViewHolder, position - 1, onairLinkedItemsObj.title, onairLinkedItemsObj.onairLinkedItemsArray.size() - 1, 0);

                } else {
                    // Together rows start after the main row and the linked rows. With 2 linked
                    // items, position 3 maps to viewPos 0, the first together item, and position 4
                    // maps to viewPos 1. A missing linked array counts as size 0.
                    int viewPos = 0;
                    int onairLinkedItemsSize = onairLinkedItemsObj != null && onairLinkedItemsObj.onairLinkedItemsArray != null ? onairLinkedItemsObj.onairLinkedItemsArray.size() : 0;
                    viewPos = position - onairLinkedItemsSize - 1;
                    mViewHolder.tvshop_item1.setVisibility(View.GONE);
                    mViewHolder.tvshop_item2.setVisibility(View.VISIBLE);

                    setLayoutItem2(convertView, onairTogetherItemsObj.onairTogetherItemsArray.get(viewPos), mViewHolder, viewPos, onairTogetherItemsObj.title, onairTogetherItemsObj.onairTogetherItemsArray.size() - 1, 1);
                }

            }

            return convertView;
        }

        /**
         * Fills the item1 block with the main product, and hides the block when the product is
         * null. From the OnairLinkedItemsObjBean argument only the title is read, and it is
         * written to the holder's linked title views.
         */
        private void setLayoutItem1(View convertView, LiveLinkedMcInfoBean.GoodsInfoObjBean mainGoodsInfoObjBean, LiveLinkedMcInfoBean.OnairLinkedItemsObjBean vectorMainGoodsInfoBean, ViewHolder holder) {

            if (mainGoodsInfoObjBean == null) {
                holder.tvshop_item1.setVisibility(View.GONE);
                return;
            }

            if (!TextUtils.isEmpty(mainGoodsInfoObjBean.goodsImgUrl))
                ImageLoader2.Load(context, mainGoodsInfoObjBean.goodsImgUrl, holder.ivMainGoodsIcon, R.drawable.img_no_sq_m);

            //SoldOut
            if (!TextUtils.isEmpty(mainGoodsInfoObjBean.soldOutImgUrl) && !TextUtils.isEmpty(mainGoodsInfoObjBean.soldOutTxt)) {
                // Reached only when both the sold-out image URL and the sold-out text are
                // non-empty. In every other case the overlay is hidden, so a recycled row does not
                // keep an earlier product's overlay.
                ImageLoader2.LoadRound(context, mainGoodsInfoObjBean.soldOutImgUrl, holder.ivMainGoodsIcon_soldout, RoundedCornersTransformation.CornerType.ALL, R.drawable.img_no_m);
                holder.ivMainGoodsIcon_soldout.setVisibility(View.VISIBLE);
            } else {
                holder.ivMainGoodsIcon_soldout.setVisibility(View.GONE);
            }

            // The three benefit labels are hidden first, then one label is filled and shown per
            // benefit entry in order, each entry read as a string. With two entries the third
            // label stays hidden, and a null array leaves all three hidden.
            if (mainGoodsInfoObjBean.benefitArray != null) {

                TextView[] arrTv = {
                        holder.tvMainGoodsSale_1,
                        holder.tvMainGoodsSale_2,
                        holder.tvMainGoodsSale_3
                };

                for (int zz = 0; zz < 3; zz++) {
                    arrTv[zz].setVisibility(View.GONE);
                }

                for (int zz = 0; zz < mainGoodsInfoObjBean.benefitArray.size(); zz++) {
                    arrTv[zz].setText(mainGoodsInfoObjBean.benefitArray.get(zz).getAsString());
                    arrTv[zz].setVisibility(View.VISIBLE);
                }

            } else {

                TextView[] arrTv = {
                        holder.tvMainGoodsSale_1,
                        holder.tvMainGoodsSale_2,
                        holder.tvMainGoodsSale_3
                };

                for (int zz = 0; zz < 3; zz++) {
                    arrTv[zz].setVisibility(View.GONE);
                }
            }

            if (typefaceNotoSans != null) {
                holder.tvMainGoodsNm.setTypeface(typefaceNotoSans);
                holder.tvMainGoodsNm.setIncludeFontPadding(false);
            }

            // The name is built from two coloured spans: an optional red sold-out prefix with a
            // trailing space, followed by the product name in white. An empty name clears the
            // text, so no sold-out prefix is shown either.
            if (!TextUtils.isEmpty(mainGoodsInfoObjBean.goodsNm)) {
                CharSequence finalText = "";
                if (!TextUtils.isEmpty(mainGoodsInfoObjBean.soldOutTxt)) {
                    String soldOutText = mainGoodsInfoObjBean.soldOutTxt + " ";
                    final SpannableStringBuilder sb1 = new SpannableStringBuilder(soldOutText);
                    final ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#ea493e"));
                    sb1.setSpan(color, 0, soldOutText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    finalText = TextUtils.concat("", sb1);
                }

                final SpannableStringBuilder sb = new SpannableStringBuilder(mainGoodsInfoObjBean.goodsNm);
                final ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#ffffff"));
                sb.setSpan(color, 0, mainGoodsInfoObjBean.goodsNm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvMainGoodsNm.setText(TextUtils.concat(finalText, sb));
            } else {
                holder.tvMainGoodsNm.setText("");
            }

            // The original price is hidden when it is empty or equals the literal zero-price
            // string. Otherwise McMediaUtil.setTvUnitSeparation writes it into the amount and unit
            // views, and a strike-through flag is added to the amount view's existing paint flags.
            if (!TextUtils.isEmpty(mainGoodsInfoObjBean.originalPrice)) {

                if ("0원".equals(mainGoodsInfoObjBean.originalPrice)) {
                    holder.llOriPrice_Parent.setVisibility(View.GONE);
                } else {
                    holder.llOriPrice_Parent.setVisibility(View.VISIBLE);

                    McMediaUtil.setTvUnitSeparation(holder.tvOriPrice, holder.tvOriPriceUnit, mainGoodsInfoObjBean.originalPrice);

                    holder.tvOriPrice.setPaintFlags(holder.tvOriPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                }

            } else {
                holder.llOriPrice_Parent.setVisibility(View.GONE);
            }

            // An empty sale price hides its whole group; a present one is written through the same
            // unit-splitting helper.
            if (!TextUtils.isEmpty(mainGoodsInfoObjBean.salePrice)) {

                holder.llSalePrice_Parent.setVisibility(View.VISIBLE);

                McMediaUtil.setTvUnitSeparation(holder.tvSalePrice, holder.tvSalePriceUnit, mainGoodsInfoObjBean.salePrice);

            } else {
                holder.llSalePrice_Parent.setVisibility(View.GONE);
            }

            if (typefaceNotoSans != null) {
                holder.tvMainGoodsBtn_buy.setTypeface(typefaceNotoSans);
                holder.tvMainGoodsBtn_buy.setIncludeFontPadding(false);
                holder.tvMainGoodsBtn2.setTypeface(typefaceNotoSans);
                holder.tvMainGoodsBtn2.setIncludeFontPadding(false);
            }

            // Both buttons are hidden before the buy type is checked, so a recycled row shows only
            // the button that this product's type selects, and none for a type other than "00",
            // "01" or "02". Types "00" and "01" show the buy button with the buy URL as its tag,
            // and "02" shows the alarm button.
            holder.llMainGoodsBtn2.setVisibility(View.GONE);
            holder.llMainGoodsBtn_buy.setVisibility(View.GONE);
            // 조건에 따라 버튼 생성(구매, 알람)
            if ("00".equalsIgnoreCase(mainGoodsInfoObjBean.buyType)) {
                holder.llMainGoodsBtn_buy.setVisibility(View.VISIBLE);
                holder.llMainGoodsBtn_buy.setTag(mainGoodsInfoObjBean.buyBtnUrl);
                // The click reads the buy URL from the view's tag, logs a main-product buy, and
                // passes the URL with the server address added to showBuyMenu. showBuyMenu shows
                // the error overlay instead when the network check returns 1002.
                holder.llMainGoodsBtn_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String clickUrl = (String) v.getTag();
                        gaMainGoodsInfo(WiseLog.Mediacommerce_ShopLinked_OnAir_Buy);
                        showBuyMenu(McMediaUtil.appendServerURL(mContext, clickUrl));
                    }
                });
                holder.tvMainGoodsBtn_buy.setText(mainGoodsInfoObjBean.buyBtnTxt);

            } else if ("01".equalsIgnoreCase(mainGoodsInfoObjBean.buyType)) {
                holder.llMainGoodsBtn_buy.setVisibility(View.VISIBLE);
                // (구매)
                holder.llMainGoodsBtn_buy.setTag(mainGoodsInfoObjBean.buyBtnUrl);
                holder.llMainGoodsBtn_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String clickUrl = (String) v.getTag();
                        gaMainGoodsInfo(WiseLog.Mediacommerce_ShopLinked_OnAir_Buy);
                        showBuyMenu(McMediaUtil.appendServerURL(mContext, clickUrl));
                    }
                });
                holder.tvMainGoodsBtn_buy.setText(mainGoodsInfoObjBean.buyBtnTxt);
            } else if ("02".equalsIgnoreCase(mainGoodsInfoObjBean.buyType)) {            //방송알람
                holder.llMainGoodsBtn2.setVisibility(View.VISIBLE);
                // (알람)
                holder.llMainGoodsBtn2.setTag(mainGoodsInfoObjBean.buyBtnUrl);
                // The alarm click uses the product's bdAlarmPopUrl captured in this closure and
                // does nothing when that URL is empty. Passing a null image means a successful
                // alarm shows the toast but selects no icon.
                holder.llMainGoodsBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String clickUrl = (String) v.getTag();
                        if (!TextUtils.isEmpty(mainGoodsInfoObjBean.bdAlarmPopUrl)) {
                            gaMainGoodsInfo(WiseLog.Mediacommerce_ShopLinked_OnAir_Alram);

                            setOnairAlramLink(mainGoodsInfoObjBean.bdAlarmPopUrl, null);
                        }
                    }
                });
                holder.tvMainGoodsBtn2.setText(mainGoodsInfoObjBean.buyBtnTxt);
            }

            // 현재 방송되는 상품
            if (vectorMainGoodsInfoBean != null && !TextUtils.isEmpty(vectorMainGoodsInfoBean.title)) {
                holder.llLinkedTitleParent.setVisibility(View.VISIBLE);
                holder.tvLinkedTitle.setText(vectorMainGoodsInfoBean.title);
            } else {
                holder.llLinkedTitleParent.setVisibility(View.GONE);
            }
        }

        /**
         * Fills the item2 block with one related product, and hides the block when the product is
         * null. pos is the product's index within its group, title is the group's title, and
         * gaType chooses between the two sets of log entries.
         */
        private void setLayoutItem2(View convertView, final LiveLinkedMcInfoBean.GoodsInfoObjBean vecter, ViewHolder holder, int pos, String title, int endPos, int gaType) {
            if (vecter == null) {
                holder.tvshop_item2.setVisibility(View.GONE);
                return;
            }

            // Only the first product of each group carries the group title, so the list shows one
            // title line per group.
            if (pos == 0) {                                                                   //타이틀/가격정보 공통
                if (!TextUtils.isEmpty(title)) {
                    holder.llLinkedTitleParent.setVisibility(View.VISIBLE);
                    holder.tvLinkedTitle.setText(title);
                } else {
                    holder.llLinkedTitleParent.setVisibility(View.GONE);
                }
            } else {
                holder.llLinkedTitleParent.setVisibility(View.GONE);
            }


            if (!TextUtils.isEmpty(vecter.goodsImgUrl))
                ImageLoader2.Load(context, vecter.goodsImgUrl, holder.ivLinkedIcon, R.drawable.img_no_sq_m);

            //SoldOut
            if (!TextUtils.isEmpty(vecter.soldOutImgUrl) && !TextUtils.isEmpty(vecter.soldOutTxt)) {
                ImageLoader2.LoadRound(context, vecter.soldOutImgUrl, holder.ivLinkedIcon_soldout, RoundedCornersTransformation.CornerType.ALL, R.drawable.img_no_m);
                holder.ivLinkedIcon_soldout.setVisibility(View.VISIBLE);
            } else {
                holder.ivLinkedIcon_soldout.setVisibility(View.GONE);
            }

            // Set when at least one benefit label is shown. Such rows get their name split into
            // two lines by ellipsizeText, while rows without benefits keep the name as given.
            boolean useEllipsis = false;
            if (vecter.benefitArray != null) {

                TextView[] arrTv = {
                        holder.tvLinkedSale_1,
                        holder.tvLinkedSale_2,
                        holder.tvLinkedSale_3
                };

                for (int zz = 0; zz < 3; zz++) {
                    arrTv[zz].setVisibility(View.GONE);
                }

                for (int zz = 0; zz < vecter.benefitArray.size(); zz++) {
                    arrTv[zz].setText(vecter.benefitArray.get(zz).getAsString());
                    arrTv[zz].setVisibility(View.VISIBLE);

                    useEllipsis = true;
                }

            } else {

                TextView[] arrTv = {
                        holder.tvLinkedSale_1,
                        holder.tvLinkedSale_2,
                        holder.tvLinkedSale_3
                };

                for (int zz = 0; zz < 3; zz++) {
                    arrTv[zz].setVisibility(View.GONE);
                }
            }

            if (typefaceNotoSans != null) {
                holder.tvLinkedNm.setTypeface(typefaceNotoSans);
                holder.tvLinkedNm.setIncludeFontPadding(false);
            }

            if (!TextUtils.isEmpty(vecter.goodsNm)) {
                CharSequence prefixText = "";
                if (!TextUtils.isEmpty(vecter.soldOutTxt)) {
                    String soldOutText = vecter.soldOutTxt + " ";
                    final SpannableStringBuilder sb1 = new SpannableStringBuilder(soldOutText);
                    final ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#ea493e"));
                    sb1.setSpan(color, 0, soldOutText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    prefixText = TextUtils.concat("", sb1);
                }
                String finalText;
                // The prefix text is passed to ellipsizeText so that its length is subtracted when
                // the second line is cut; the prefix is then placed in front of the shortened
                // name.
                if (useEllipsis) {
                    finalText = ellipsizeText(holder.tvLinkedNm, vecter.goodsNm, prefixText.toString());
                } else {
                    finalText = vecter.goodsNm;
                }

                final SpannableStringBuilder sb = new SpannableStringBuilder(finalText);
                final ForegroundColorSpan color = new ForegroundColorSpan(Color.parseColor("#ffffff"));
                sb.setSpan(color, 0, finalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvLinkedNm.setText(TextUtils.concat(prefixText, sb));
            } else {
                holder.tvLinkedNm.setText("");
            }

            if (!TextUtils.isEmpty(vecter.originalPrice)) {

                if ("0원".equals(vecter.originalPrice)) {
                    holder.llLinkedOriPrice_Parent.setVisibility(View.GONE);
                } else {
                    holder.llLinkedOriPrice_Parent.setVisibility(View.VISIBLE);

                    McMediaUtil.setTvUnitSeparation(holder.tvLinkedOriPrice, holder.tvLinkedOriPriceUnit, vecter.originalPrice);

                    holder.tvLinkedOriPrice.setPaintFlags(holder.tvLinkedOriPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

            } else {
                holder.llLinkedOriPrice_Parent.setVisibility(View.GONE);
            }

            // Unlike item1, the sale-price unit view's own visibility is toggled together with its
            // group here.
            if (!TextUtils.isEmpty(vecter.salePrice)) {

                holder.llLinkedSalePrice_Parent.setVisibility(View.VISIBLE);
                holder.tvLinkedSalePriceUnit.setVisibility(View.VISIBLE);

                McMediaUtil.setTvUnitSeparation(holder.tvLinkedSalePrice, holder.tvLinkedSalePriceUnit, vecter.salePrice);

            } else {
                holder.llLinkedSalePrice_Parent.setVisibility(View.GONE);
                holder.tvLinkedSalePriceUnit.setVisibility(View.GONE);
            }

            if (typefaceNotoSans != null) {
                holder.tvLinkedBtn_buy.setTypeface(typefaceNotoSans);
                holder.tvLinkedBtn_buy.setIncludeFontPadding(false);
                holder.tvLinkedBtn2.setTypeface(typefaceNotoSans);
                holder.tvLinkedBtn2.setIncludeFontPadding(false);
            }

            // Same button reset as in item1. Both buy types set two keyed tags: the URL under tag1
            // and the 1-based position pos + 1 under tag2, which the click handlers append to the
            // log entries.
            holder.llLinkedBtn2.setVisibility(View.GONE);
            holder.llLinkedBtn_buy.setVisibility(View.GONE);
            // 조건에 따라 버튼 생성(구매, 알람)
            if ("00".equalsIgnoreCase(vecter.buyType)) {
                holder.llLinkedBtn_buy.setVisibility(View.VISIBLE);
                // (구매)
                holder.llLinkedBtn_buy.setTag(R.id.tag1, vecter.buyBtnUrl);
                holder.llLinkedBtn_buy.setTag(R.id.tag2, pos + 1);
                holder.llLinkedBtn_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String clickUrl = (String) v.getTag(R.id.tag1);
                            int tagPos = (int) v.getTag(R.id.tag2);
                            // gaType 0 logs with the first group's buy entry, and any other value
                            // logs with the second group's. An exception from the tag casts or
                            // from logging is caught, so the purchase is skipped rather than
                            // crashing.
                            if (gaType == 0) {
                                gaLinkedItems(tagPos, WiseLog.Mediacommerce_ShopLinked_1_Buy, vecter.ga_eventCategory, vecter.ga_prName, vecter.ga_prId, vecter.ga_prPs);
                            } else {
                                gaLinkedItems(tagPos, WiseLog.Mediacommerce_ShopLinked_2_Buy, vecter.ga_eventCategory, vecter.ga_prName, vecter.ga_prId, vecter.ga_prPs);
                            }
                            showBuyMenu(McMediaUtil.appendServerURL(mContext, clickUrl));
                        } catch (Exception e) {
                            Logger.e(TAG, e.toString());
                        }
                    }
                });
                holder.tvLinkedBtn_buy.setText(vecter.buyBtnTxt);
            } else if ("01".equalsIgnoreCase(vecter.buyType)) {
                holder.llLinkedBtn_buy.setVisibility(View.VISIBLE);
                // (구매)
                holder.llLinkedBtn_buy.setTag(R.id.tag1, vecter.buyBtnUrl);
                holder.llLinkedBtn_buy.setTag(R.id.tag2, pos + 1);
                holder.llLinkedBtn_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String clickUrl = (String) v.getTag(R.id.tag1);
                            int tagPos = (int) v.getTag(R.id.tag2);
                            if (gaType == 0) {
                                gaLinkedItems(tagPos, WiseLog.Mediacommerce_ShopLinked_1_Buy, vecter.ga_eventCategory, vecter.ga_prName, vecter.ga_prId, vecter.ga_prPs);
                            } else {
                                gaLinkedItems(tagPos, WiseLog.Mediacommerce_ShopLinked_2_Buy, vecter.ga_eventCategory, vecter.ga_prName, vecter.ga_prId, vecter.ga_prPs);
                            }
                            showBuyMenu(McMediaUtil.appendServerURL(mContext, clickUrl));
                        } catch (Exception e) {
                            Logger.e(TAG, e.toString());
                        }
                    }
                });
                holder.tvLinkedBtn_buy.setText(vecter.buyBtnTxt);
            } else if ("02".equalsIgnoreCase(vecter.buyType)) {            //방송알람
                holder.llLinkedBtn2.setVisibility(View.VISIBLE);
                // (알람)
                holder.llLinkedBtn2.setTag(R.id.tag1, vecter.bdAlarmPopUrl);
                holder.llLinkedBtn2.setTag(R.id.tag2, pos + 1);
                // Unlike item1, the alarm URL is stored under tag1 and read back from the view. An
                // empty URL skips both the logging and the alarm request.
                holder.llLinkedBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String clickUrl = (String) v.getTag(R.id.tag1);
                            int tagPos = (int) v.getTag(R.id.tag2);
                            if (!TextUtils.isEmpty(clickUrl)) {
                                if (gaType == 0) {
                                    gaLinkedItems(tagPos, WiseLog.Mediacommerce_ShopLinked_1_Alram, vecter.ga_eventCategory, vecter.ga_prName, vecter.ga_prId, vecter.ga_prPs);
                                } else {
                                    gaLinkedItems(tagPos, WiseLog.Mediacommerce_ShopLinked_2_Alram, vecter.ga_eventCategory, vecter.ga_prName, vecter.ga_prId, vecter.ga_prPs);
                                }
                                setOnairAlramLink(clickUrl, null);
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, e.toString());
                        }
                    }
                });
                holder.tvLinkedBtn2.setText(vecter.buyBtnTxt);
            }

        }

        /**
         * Splits a product name into at most two lines and adds "..." when it is too long. The
         * first line is conWidth wide, and the whole text may use twice that minus ellipsisWidth.
         * For example, on a 1080-pixel screen where 128 dp and 84 dp convert to 384 and 252
         * pixels, conWidth is 696, ellipsisWidth is 282 and the total limit is 1110.
         */
        public String ellipsizeText(TextView textView, String str, String preString) {
            // 공백에서 줄바꿈되지 않도록 줄바꿈 없는 공백으로 치환
            str = str.replace(" ", "\u00a0");
            int conWidth = ScreenUtil.getScreenWidth() - ScreenUtil.getDipToPixel(128.0f);
            int ellipsisWidth = ScreenUtil.getDipToPixel(84.0f) + 30;
            String finalString = "";
            finalString = calculateWidth(textView, conWidth + conWidth - ellipsisWidth //종료 지점
                    , conWidth//중간 지점
                    , str, preString);

            return finalString;
        }

        /**
         * Measures strFull with the TextView's typeface and size. Text wider than compareWidth is
         * shortened and gets "...", and in both cases a "\n" is inserted where breakText says
         * lineWidth is full. Any exception, such as a substring range error, returns
         * calculateString, which may already be trimmed, with no line break added.
         */
        private String calculateWidth(TextView textView, int compareWidth, int lineWidth, String strFull, String preString) {
            String finalString = "";
            String calculateString = strFull;
            Rect bounds = new Rect();

            Paint mTextPaint = new Paint();
            mTextPaint.setTypeface(textView.getTypeface());
            mTextPaint.setTextSize(textView.getTextSize());
            mTextPaint.getTextBounds(calculateString, 0, calculateString.length(), bounds);

            boolean addEllipsis = false;

            try {

                if (((int) Math.ceil(bounds.width())) > compareWidth) {

                    addEllipsis = true;

                    // 두 줄 너비에 들어갈 때까지 한 글자씩 줄임
                    while (bounds.width() > compareWidth) {
                        // Each pass drops the last character and measures again, until the bounds
                        // width is at most compareWidth. An empty string measures 0, so the loop
                        // always ends.
                        calculateString = calculateString.substring(0, calculateString.length() - 1);
                        mTextPaint.setTextSize(textView.getTextSize());
                        mTextPaint.getTextBounds(calculateString, 0, calculateString.length(), bounds);
                    }

                }

                if (addEllipsis) {
                    // breakText counts how many characters from the start fit in lineWidth, and
                    // that count is where the first line ends.
                    int breakTextCount = mTextPaint.breakText(calculateString, true, lineWidth, null);

                    int tmp1;
                    // Picks the end of the second line. When the text, less one character and the
                    // prefix length, still reaches past the first line, both are dropped;
                    // otherwise one character is dropped, or none. Example: 40 characters, a
                    // 3-character prefix and a break count of 20 give tmp1 = 36, producing
                    // characters 0 to 19, a newline, characters 20 to 35, and then "...".
                    if ((calculateString.length() - 1 - preString.length()) > breakTextCount) {
                        tmp1 = calculateString.length() - 1 - preString.length();
                    } else if ((calculateString.length() - 1) > breakTextCount) {
                        tmp1 = calculateString.length() - 1;
                    } else {
                        tmp1 = calculateString.length();
                    }

                    finalString = calculateString.substring(0, breakTextCount) + "\n" + calculateString.substring(breakTextCount, tmp1) + "...";

                } else {

                    // Text that fits in two lines is split at the same kind of break point,
                    // without trimming. strFull equals calculateString in this branch.
                    int breakTextCount = mTextPaint.breakText(strFull, true, lineWidth, null);

                    finalString = calculateString.substring(0, breakTextCount) + "\n" + calculateString.substring(breakTextCount, calculateString.length());
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());

                finalString = calculateString;
            }

            return finalString;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * Each resume clears EventUtil.mCallTvshopLiveLinkedURL after 500 ms, using a Handler bound to
     * the calling thread.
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
     * The exit transition is set after super.finish; onCreate sets the matching entry transition.
     */
    @Override
    public void finish() {
        Logger.d(TAG, "finish()");

        super.finish();

        overridePendingTransition(R.anim.end_enter, R.anim.end_exit_right);
    }

    /**
     * If the main screen is not active, the activity finishes at once and returns before any field
     * is set. onDestroy tolerates this because it checks the handler and the EventBus registration
     * first. An exception from that check is only logged, and setup continues: it loads the
     * optional font, reads the extras, starts the data request, then wires views, animations and
     * the EventBus subscription.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_mc_tvshop);

        changeStatusColor(false);

        try {

            boolean isActiveMain = CommonApplication.getGlobalApplicationContext().isActiveMain();

            Logger.d(TAG, "GoodDetailActivity OnCreate main active = " + isActiveMain);

            if (isActiveMain == false) {

                finish();

                return;
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }

        // The typeface comes from a fixed system font path. Without that file typefaceNotoSans
        // stays null and the views keep their default font.
        File fontFile = new File("/system/fonts/NotoSansCJK-Regular.ttc");
        if (fontFile.exists()) {
            typefaceNotoSans = Typeface.createFromFile("/system/fonts/NotoSansCJK-Regular.ttc");
        }

        overridePendingTransition(R.anim.start_enter_right, R.anim.start_exit);

        mContext = this;
        mSetting = AppPreferences.getInstance(this);

        Intent intent = getIntent();

        // "url" selects the request URL. The "productData" bundle's "productInfo" entry is read
        // into mGoodsBean and then removed from both the intent and the bundle.
        mUrl = intent.getStringExtra("url");

        Bundle extra = intent.getBundleExtra("productData");
        if (extra != null) {
            mGoodsBean = (product_info_bean) extra.get("productInfo");
            getIntent().removeExtra("productData");
            extra.remove("productInfo");

        }

        // 여기서 TR 호출해서 값 가져와야함
        openTrRequest_tvshop();

        // init runs after the request has been started. The response is rendered through views and
        // a handler that init sets, so this order relies on the request callback arriving later.
        init();

        setAnimation();

        // The check avoids registering the same subscriber twice; onDestroy unregisters it under
        // the same check.
        if( !EventBus.getDefault().isRegistered(this) ){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Clearing tvOnAirtime first stops the countdown from writing to the header while the screen
     * closes.
     */
    @Override
    public void onBackPressed() {
        tvOnAirtime = null;
        finish();
    }

    /**
     * Performs the same retry as the overlay button wired in init; any other view id is only
     * logged.
     */
    @Override
    public void onClick(View v) {
        Logger.d(TAG, "onClick() v = " + v);

        if (v.getId() == R.id.btn_retry) {// 네트워크 오류시 재시도 버튼
            openTrRequest_tvshop();
            mNetworkError.setVisibility(View.GONE);
        }
    }

    /**
     * Removing pending ticks and dropping the runnable stops the countdown before the activity
     * goes away.
     */
    @Override
    protected void onDestroy() {
        if (liveTv_handler != null) {
            liveTv_handler.removeCallbacks(liveTv_runnableCode);
            liveTv_runnableCode = null;
        }

        if( EventBus.getDefault().isRegistered(this) ){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Loads the slide-up and slide-down animations. Their listeners keep the two flags exclusive:
     * a starting animation sets its own flag and clears the other one, and its end clears its own
     * flag.
     */
    private void setAnimation() {

        mSlideUp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        mSlideUp.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

                mDuringShowAnimation = true;

                mDuringHideAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                mDuringShowAnimation = false;
            }
        });

        mSlideDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        mSlideDown.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

                mDuringHideAnimation = true;

                mDuringShowAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                mDuringHideAnimation = false;
            }
        });
    }

    // TR 응답 확인
    private synchronized void openTrRequest() {
        // Picks the request URL and sends the request. The callbacks clear oneTimeOpenTrRequest,
        // show or hide the error overlay and render the body. An exception while building or
        // sending the request is only logged.
        try {
            String trUrl = null;

            // A URL already aimed at the linked endpoint is used as given. Any other value is
            // replaced by the live endpoint for the server number stored in preferences, with
            // isMediapan=Y appended.
            if (mUrl.contains(WebUrlHelper.ApiEndpoint.APP_MC_ONETV_LINKED.getValue())) {
                trUrl = mUrl;
            } else {
                int serverNum = AppPreferences.getInstance(this).get_control_Server();
                trUrl = WebUrlHelper.ApiEndpoint.NET_TVSHOPLIVEAPP.getUrl(serverNum) + "?isMediapan=Y";
            }

            DataManager.sharedManager().requestTVShopMedia(trUrl, new Callback<LiveLinkedMcInfoBean>() {
                @Override
                public void onFailure(Call<LiveLinkedMcInfoBean> call, Throwable t) {
                    // Failure shows the error overlay and clears the guard, so the overlay's retry
                    // button can send again.
                    mNetworkError.setVisibility(View.VISIBLE);
                    oneTimeOpenTrRequest = false;
                }

                @Override
                public void onResponse(Call<LiveLinkedMcInfoBean> call, Response<LiveLinkedMcInfoBean> response) {
                    mNetworkError.setVisibility(View.GONE);
                    oneTimeOpenTrRequest = false;
                    // The body is kept for logging even when isValidate fails, but only a valid
                    // body replaces the adapter and the header.
                    mLiveLinkedMcInfoBean = response.body();
                    if (response.body().isValidate()) {
                        setNativeView(response.body());
                    }
                }
            });

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Single-request guard. The flag is set before sending and cleared only in a callback, so
     * calls made while a request is pending do nothing. Both methods are synchronized on the
     * activity.
     */
    private synchronized void openTrRequest_tvshop() {
        if (oneTimeOpenTrRequest == false){
            oneTimeOpenTrRequest = true;
            openTrRequest();
        }
    }

    /**
     * Binds the header's countdown view and bell for the broadcast. With no broadcast info,
     * nothing is set beyond the view lookups. With an empty alarm URL the bell is made INVISIBLE,
     * which keeps its space; otherwise the bell carries the broadcast bean as its tag.
     */
    private void setNativeHeader(View headerView, LiveLinkedMcInfoBean.BdctInfoObjBean bdctInfoObj) {

        tvOnAirtime = (TextView) headerView.findViewById(R.id.tvOnairTime);
        LinearLayout llBtnBell = (LinearLayout) headerView.findViewById(R.id.llBtnBell);
        ImageView ivBtnBell = (ImageView) headerView.findViewById(R.id.ivBtnBell);

        if (bdctInfoObj != null) {

            if (TextUtils.isEmpty(bdctInfoObj.bdAlarmPopUrl)) {
                // 알람버튼 없애기
                llBtnBell.setVisibility(View.INVISIBLE);
            } else {
                tvOnAirtime.setText("");
                llBtnBell.setTag(bdctInfoObj);
                // The click reads the bean back from the tag, logs the header alarm, and passes
                // the bell image so that a successful alarm marks it selected in onEvent.
                llBtnBell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        LiveLinkedMcInfoBean.BdctInfoObjBean bdctInfoObjBean = (LiveLinkedMcInfoBean.BdctInfoObjBean) v.getTag();

                        if (bdctInfoObjBean != null) {

                            gaMainGoodsInfo(WiseLog.Mediacommerce_ShopLinked_Alram);

                            if (!TextUtils.isEmpty(bdctInfoObjBean.bdAlarmPopUrl))
                                setOnairAlramLink(bdctInfoObjBean.bdAlarmPopUrl, ivBtnBell);
                        }
                    }
                });
            }
            // The countdown starts whenever an end date is present, whether or not the bell is
            // shown.
            if (!TextUtils.isEmpty(bdctInfoObj.bdctEndDt)) {
                getRemainTime(bdctInfoObj.bdctEndDt);
            }
        }
    }

    /**
     * Image to mark selected when the next alarm-success event arrives. It is set on each alarm
     * request, and set to null for list buttons.
     */
    private ImageView selectImageView;

    /**
     * Remembers which image to select and starts the alarm request; the result arrives later
     * through onEvent. An empty URL returns before the remembered image is changed.
     */
    public void setOnairAlramLink(String clickUrl, ImageView ivBtnBellParam) {
        if (TextUtils.isEmpty(clickUrl)) return;
        selectImageView = ivBtnBellParam;
        // 알림 등록
        EventUtil.requestBdAlarm(mContext, clickUrl, WiseLog.GoodDetail_BaroTv_Alarm);
    }

    /**
     * Renders a valid response. It creates a new adapter over the body, builds the header from the
     * broadcast info, adds a footer view before setAdapter, and installs the row click handler.
     * The click handler works on the bean passed in here, not on mLiveLinkedMcInfoBean.
     */
    private void setNativeView(final LiveLinkedMcInfoBean liveLinkedMcInfoBean) {
        adapter = new ListViewAdapter(mContext, liveLinkedMcInfoBean);

        mListView = (ListView) findViewById(R.id.listView);

        setNativeHeader(header_container, liveLinkedMcInfoBean.body.bdctInfoObj);

        View view = getLayoutInflater().inflate(R.layout.layout_tvshop_footer, null, false);
        mListView.addFooterView(view);

        mListView.setAdapter(adapter);

        // 리스트 아이템을 터치 시 이벤트 발생
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Repeated taps caught by McMediaUtil.isDoubleClick are dropped before any lookup.
                if (McMediaUtil.isDoubleClick()) {
                    return;
                }

                LiveLinkedMcInfoBean.BodyBean body = liveLinkedMcInfoBean.body;
                LiveLinkedMcInfoBean.GoodsInfoObjBean mainGoodsInfoObj = body.mainGoodsInfoObj;
                LiveLinkedMcInfoBean.BdctInfoObjBean bdctInfoObj = body.bdctInfoObj;
                LiveLinkedMcInfoBean.OnairLinkedItemsObjBean onairLinkedItemsObj = body.onairLinkedItemsObj;
                LiveLinkedMcInfoBean.OnairTogetherItemsObjBean onairTogetherItemsObj = body.onairTogetherItemsObj;

                // Row 0 logs the click and opens the main product's link with the web server
                // address added, passing the product's converted info.
                if (position == 0) {
                    // 1:메인상품 클릭정보 수집
                    gaMainGoodsInfo(WiseLog.Mediacommerce_ShopLinked_OnAir_Detail_Move);

                    String clickUrl = mainGoodsInfoObj.linkUrl;
                    EventUtil.openUrl(mContext, McMediaUtil.appendWebServerURL(mContext, clickUrl), LiveLinkedMcInfoBean.convertProductInfoBean(mainGoodsInfoObj));

                } else if (position > 0) {
                    try {

                        // Linked rows are positions 1 through the linked size, and the position
                        // logged is the row position itself.
                        if (onairLinkedItemsObj != null && onairLinkedItemsObj.onairLinkedItemsArray != null
                                && onairLinkedItemsObj.onairLinkedItemsArray.size() > 0
                                && position <= onairLinkedItemsObj.onairLinkedItemsArray.size()) {

                            // 2:연동상품 클릭카운트 수집
                            LiveLinkedMcInfoBean.GoodsInfoObjBean vector0 = onairLinkedItemsObj.onairLinkedItemsArray.get(position - 1);

                            gaLinkedItems(position, WiseLog.Mediacommerce_ShopLinked_1_Detail_Move, vector0.ga_eventCategory, vector0.ga_prName, vector0.ga_prId, vector0.ga_prPs);

                            String clickUrl = vector0.linkUrl;
                            EventUtil.openUrl(mContext, McMediaUtil.appendWebServerURL(mContext, clickUrl), LiveLinkedMcInfoBean.convertProductInfoBean(vector0));

                        } else {

                            if (onairTogetherItemsObj != null && onairTogetherItemsObj.onairTogetherItemsArray != null
                                    && onairTogetherItemsObj.onairTogetherItemsArray.size() > 0) {
                                // Together rows subtract the linked count to get a 1-based index.
                                // With 2 linked items, position 4 gives viewPos 2, which is the
                                // second together item at index 1, and 2 is logged. Positions past
                                // the last row, such as the footer, either miss both branches or
                                // throw in get, and the catch logs that.
                                int onairLinkedItemsSize = onairLinkedItemsObj != null && onairLinkedItemsObj.onairLinkedItemsArray != null && onairLinkedItemsObj.onairLinkedItemsArray.size() > 0 ? onairLinkedItemsObj.onairLinkedItemsArray.size() : 0;
                                int viewPos = position - onairLinkedItemsSize;
                                LiveLinkedMcInfoBean.GoodsInfoObjBean vector1 = onairTogetherItemsObj.onairTogetherItemsArray.get(viewPos - 1);

                                // 2:연동상품 클릭카운트 수집
                                gaLinkedItems(viewPos, WiseLog.Mediacommerce_ShopLinked_2_Detail_Move, vector1.ga_eventCategory, vector1.ga_prName, vector1.ga_prId, vector1.ga_prPs);

                                String clickUrl = vector1.linkUrl;

                                EventUtil.openUrl(mContext, McMediaUtil.appendWebServerURL(mContext, clickUrl), LiveLinkedMcInfoBean.convertProductInfoBean(vector1));
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e.toString());
                    }
                }
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {


            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
        });
    }

    /**
     * The toast view is looked up on first use and reused afterwards.
     */
    public void showToast(Object obj) {
        if (mToastView == null) {

            mToastView = (CustomToastView) findViewById(R.id.toast);
        }

        mToastView.showToast(obj);
    }


    // 리스트 전체 높이 값 반환 (한 번 계산 후 캐시)
    public int getLVHeight() {

        // Measures every row once and returns the cached total after that.
        if (mTotalHeightListView != 0) {
            return mTotalHeightListView;
        }

        int totalHeight = 0; // 총 높이

        int itemCount = adapter.getCount();
        // Each row is built fresh with getView and measured with UNSPECIFIED specs, so its height
        // is its natural content height, not limited by the list's size.
        for (int itemPos = 0; itemPos < itemCount; itemPos++) {

            View listItem = adapter.getView(itemPos, null, mListView);

            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            listItem.measure(spec, spec);
            totalHeight += listItem.getMeasuredHeight();
        }

        int dividerHeight = mListView.getDividerHeight();
        // Dividers sit between rows, so n rows add n - 1 of them. For example, rows of 200, 150
        // and 150 pixels with a 2-pixel divider give 500 + 4 = 504.
        totalHeight += dividerHeight * (itemCount - 1);

        mTotalHeightListView = totalHeight;

        return totalHeight;
    }


    /**
     * Handles only request code 304 with RESULT_OK and non-null data, and checks the extras in
     * order. A "url" extra opens the search screen when it equals "SEARCH" and is otherwise opened
     * with its callback. Otherwise a non-empty "BR_GO_CHAT_MAIN_TAB" closes this screen. Otherwise
     * a "baroUrl" starts an order and closes the screen, or shows the error overlay when
     * checkNetwork returns 1002.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.d(TAG, "onActivityResult() requestCode = " + requestCode);

        switch (requestCode) {
            case 304:
                if (resultCode == Activity.RESULT_OK) {

                    if (data != null) {

                        String newUrl = data.getStringExtra("url");

                        String newUrl1 = data.getStringExtra("baroUrl");

                        String callback = data.getStringExtra("callback");

                        String goMain = data.getStringExtra("BR_GO_CHAT_MAIN_TAB");

                        if (!TextUtils.isEmpty(newUrl)) {

                            if (newUrl.equals("SEARCH")) {
                                Intent intent = new Intent(this, SearchActivity.class);
                                startActivity(intent);

                            } else {
                                EventUtil.openUrlWithFunc(this, newUrl, callback);
                            }
                        } else if (!TextUtils.isEmpty(goMain)) {
                            finish();
                        } else {
                            if (!TextUtils.isEmpty(newUrl1)) {

                                if (GPNetworkManager.sharedManager(mContext).checkNetwork() == 1002) {

                                    mNetworkError.setVisibility(View.VISIBLE);

                                } else {

                                    EventUtil.runBaroOrder(this, newUrl1);

                                    finish();
                                }
                            }
                        }
                    }

                }
                break;
        }
    }

    /**
     * Starts an order for the URL unless checkNetwork returns 1002, in which case the error
     * overlay is shown instead.
     */
    private void showBuyMenu(String url) {
        if (GPNetworkManager.sharedManager(mContext).checkNetwork() == 1002) {

            mNetworkError.setVisibility(View.VISIBLE);

        } else {
            EventUtil.runBaroOrder(mContext, url);
        }
    }


    /**
     * Sends one logging request for the main product. ga_prName, ga_eventCategory, ga_prPr and
     * ga_prPs are taken from the latest response only when its main product has a non-empty
     * ga_prName. Otherwise the name and category come from the log entry, and the other two values
     * are empty.
     */
    public void gaMainGoodsInfo(LogEntry logEntry) {

        String gaPrName = "";
        String gaPrCategory = "";
        String gaPrPr = "";
        String gaPrPs = "";
        if (mLiveLinkedMcInfoBean != null && mLiveLinkedMcInfoBean.body.mainGoodsInfoObj != null
                && !TextUtils.isEmpty(mLiveLinkedMcInfoBean.body.mainGoodsInfoObj.ga_prName)) {
            gaPrName = mLiveLinkedMcInfoBean.body.mainGoodsInfoObj.ga_prName;
            gaPrCategory = mLiveLinkedMcInfoBean.body.mainGoodsInfoObj.ga_eventCategory;
            gaPrPr = mLiveLinkedMcInfoBean.body.mainGoodsInfoObj.ga_prPr;
            gaPrPs = String.valueOf(mLiveLinkedMcInfoBean.body.mainGoodsInfoObj.ga_prPs);
        }

        // Each value falls back on its own, so an empty category from the response is replaced by
        // the entry's category even when the name came from the response.
        if (TextUtils.isEmpty(gaPrName)) {
            gaPrName = logEntry.getPrName();
        }

        if (TextUtils.isEmpty(gaPrCategory)) {
            gaPrCategory = logEntry.getEventCategory();
        }

        if (TextUtils.isEmpty(gaPrPr)) {
            gaPrPr = "";
        }

        if (TextUtils.isEmpty(gaPrPs)) {
            gaPrPs = "";
        }

        WebManager.sharedManager().addGAMediaRequest(logEntry.getDataAction(), gaPrCategory, logEntry.getEventAction(), logEntry.getCode(), gaPrName, gaPrPr, gaPrPs);

    }

    // ga 호출용 연동정보 클릭 제품 정보
    public void gaLinkedItems(int pos, LogEntry logEntry, String ga_prCategory, String ga_prName, String ga_prPr, int ga_prPs) {

        // Logs one related-product click. pos is appended both to the event action and to the
        // entry's code, so a code "X" with pos 2 is sent as "X2".
        String gaPs = String.valueOf(ga_prPs);

        // setCode writes the suffixed code back into the LogEntry that was passed in, before the
        // request reads it again with getCode.
        logEntry.setCode(logEntry.getCode() + pos);

        WebManager.sharedManager().addGAMediaRequest(logEntry.getDataAction(), ga_prCategory, logEntry.getEventAction() + pos, logEntry.getCode(), ga_prName, ga_prPr, gaPs);

    }
}
