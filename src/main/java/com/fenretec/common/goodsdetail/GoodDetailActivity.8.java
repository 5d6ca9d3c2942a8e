package com.fenretec.common.goodsdetail;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.biometric.BiometricPopupListener;
import com.fenretec.common.listener.OnWebScrollListener;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.CustomToastView;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.WebEventListener;
import com.fenretec.common.web.WebScrollListener;

import java.lang.ref.WeakReference;

import com.fenretec.common.goodsdetail.IdGroup;

public class GoodDetailActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, WebEventListener, OnWebScrollListener,
                                                                 WebScrollListener, BiometricPopupListener, OrientationTracker.OrientationChangedListener {
    private boolean containerAnimating;
    private boolean scrollLocked;
    private BdAlarmBean alarmBean;
    private LinearLayout alarmButtonLayout; //상단 알림설정
    private ImageView alarmIconOff;
    private ImageView alarmIconOn;
    private EditText searchInput;
    private GoodDetailScrollView scrollView;
    private TextView alarmLabel; //상단 알림설정 텍스트
    private ImageView addressSearchButton;
    private RelativeLayout loadingLayout;
    private TextView recentCountText;
    private TextView cartCountText;
    private ActivityBroadcastReceiver activityReceiver;
    private double priceValue;
    private String currentUrl;
    LinearLayout detailTopView; //상단 방송 정보, 상품명 영역
    private RelativeLayout bottomBannerLayout;
    private LinearLayout bottomLayout;
    private CustomToastView toastView;
    CustomVideoPlayerView mRddView;
    private LinearLayout extraInfoLayout;
    private Context context;
    private String goodsUrl;
    private ImageView headerIcon;
    private Animation arAnimation;
    private LinearLayout arBannerLayout;
    private CustomWebView webView;
    private FrameLayout contentFrame;
    private Animation fadeAnimation;
    private ImageView footerIcon;
    private TextView backButton;
    private boolean videoMuted;
    private int rddImageWidth;
    private final String logTag;
    private boolean alarmRegistered;
    private final int displayLimit;
    private boolean isBundleMode;
    private final int displayAlarmLimit;
    private String lastUrl;
    BundleViewHolder baroOrderController;
    private String gaScreenName;
    private boolean isBroadcastGoods;

    /**
     * Holds the activity weakly so pending messages do not keep a finished activity in memory.
     * Messages that arrive after it is collected are dropped.
     */
    public static class ActivityHandler extends Handler {
        private final WeakReference<GoodDetailActivity> activityRef;

        ActivityHandler(GoodDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            GoodDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleUploadMessage(msg);
            }
        }
    }

    /**
     * Uses the same weak reference as ActivityHandler. Broadcasts received after the activity is
     * collected are ignored.
     */
    private static class ActivityBroadcastReceiver extends BroadcastReceiver {
        private final WeakReference<GoodDetailActivity> activityRef;

        public ActivityBroadcastReceiver(GoodDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("GoodDetailActivity", "onReceive() intent = " + intent);
            GoodDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleBroadcastMessage(intent);
            }
        }
    }

    /**
     * Non-static inner class. It reads and writes the activity's fields (detailTopView,
     * gaScreenName, context) directly.
     */
    class BundleViewHolder {

        DetailPagerAdapter detailPagerAdapter;
        BannerPagerAdapter pagerAdapter;
        ItemListAdapter itemListAdapter;
        private GoodDetailRecyclerView goodsRecyclerView;
        LinearLayout infoLayout;
        LinearLayout reviewLayout;
        String defaultBuyType = "00";
        private ImageView firstImage;
        private ImageView secondImage;
        RelativeLayout bannerLayout;
        private TextView timerText;
        RatingBar ratingBar;
        TextView ratingText;
        private PopupWindow popupWindow;

        /**
         * 상품 타이틀 데이터 바인딩
         */
        private void bindGoodsInfo(GoodsDetailResponse.GoodsNameInfo goodsName) {
            //상품명 view 선언
            detailTopView = (LinearLayout) findViewById(IdGroup.DetailIds.detailTopview);

            // These lookups and the setVisibility below run before the try, so an exception here
            // is not caught in this method. When called through bindGoodsDetailSafely, it is
            // logged there.
            ConstraintLayout prNameCl = (ConstraintLayout) detailTopView.findViewById(IdGroup.DetailIds.prTxtNmContainer);
            TextView prNmText = (TextView) detailTopView.findViewById(IdGroup.DetailIds.tvPrTxtNm);
            FrameLayout goodsNmContainer = (FrameLayout) detailTopView.findViewById(IdGroup.DetailIds.flGoodsNmContainer);
            LinearLayout goodsNmParent = (LinearLayout) detailTopView.findViewById(IdGroup.DetailIds.llGoodsNmParent);
            MyTextView goodsNmText= (MyTextView) detailTopView.findViewById(IdGroup.DetailIds.tvGoodsNm);
            View viewBottomNative = (View) detailTopView.findViewById(IdGroup.DetailIds.viewBottomNative);
            viewBottomNative.setVisibility(View.VISIBLE);
            TextView tvOriginView = (TextView) detailTopView.findViewById(IdGroup.DetailIds.tvOriginView);

            try {
                // A null goodsName hides the whole name block and leaves the inner views as they
                // were.
                if (goodsName == null) {
                    goodsNmContainer.setVisibility(View.GONE);
                    return;
                }

                goodsNmContainer.setVisibility(View.VISIBLE);

                // 대표 마케팅 텍스트
                if (!TextUtils.isEmpty(goodsName.prTxtNm)) {
                    prNameCl.setVisibility(View.VISIBLE);
                    prNmText.setText(goodsName.prTxtNm);
                }else { prNameCl.setVisibility(View.GONE); }

                // 상품명
                if (!TextUtils.isEmpty(goodsName.goodsNm)) {
                    goodsNmParent.setVisibility(View.VISIBLE);
                    goodsNmText.setText(goodsName.goodsNm);
                }else { goodsNmParent.setVisibility(View.GONE); }

                // 원산지 텍스트
                if (!TextUtils.isEmpty(goodsName.goodsOriginTxt)) {
                    tvOriginView.setVisibility(View.VISIBLE);
                    tvOriginView.setText(goodsName.goodsOriginTxt);
                } else {
                    tvOriginView.setVisibility(View.GONE);
                }

                // 브랜드명
                ConstraintLayout brandCl = (ConstraintLayout) detailTopView.findViewById(IdGroup.DetailIds.llBrandParent);
                TextView brandTxt = (TextView) detailTopView.findViewById(IdGroup.DetailIds.tvBrand);
                View llBrand_ShopParent_line = (View) detailTopView.findViewById(IdGroup.DetailIds.llBrand_ShopParent_line);
                // Hidden first so it stays hidden unless the check further down shows it. brandCl
                // itself is always visible once goodsName is non-null.
                llBrand_ShopParent_line.setVisibility(View.GONE);
                brandCl.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(goodsName.srcgProdLogo) && !TextUtils.isEmpty(goodsName.srcgProdLogoType)) {
                    if ("00".equalsIgnoreCase(goodsName.srcgProdLogoType) || "01".equalsIgnoreCase(goodsName.srcgProdLogoType)
                            || "02".equalsIgnoreCase(goodsName.srcgProdLogoType) || "03".equalsIgnoreCase(goodsName.srcgProdLogoType)) {
                        brandTxt.setVisibility(View.VISIBLE);
                        brandTxt.setText(goodsName.srcgProdLogo);
                    } else {
                        brandTxt.setVisibility(View.GONE);
                    }
                } else {
                    brandTxt.setVisibility(View.GONE);
                }

                // 브랜드샵명
                final LinearLayout brandParent = (LinearLayout) detailTopView.findViewById(IdGroup.DetailIds.llBrand_ShopParent);
                TextView shopTxt  = (TextView) detailTopView.findViewById(IdGroup.DetailIds.llBrand_ShopParent_tv);

                if (TextUtils.isEmpty(goodsName.brandShopUrl) || TextUtils.isEmpty(goodsName.brandNm)) {
                    brandParent.setVisibility(View.GONE);
                } else {
                    brandParent.setVisibility(View.VISIBLE);
                    shopTxt.setText(goodsName.brandNm);
                }

                // The listener is attached even when the row is hidden, so the URL is checked
                // again on click.
                brandParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (goodsName != null) {

                            if (!TextUtils.isEmpty(goodsName.brandShopUrl)) {
                                WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(일반)_공통", "브랜드명버튼_클릭", "", gaScreenName, "", "");
                                openUrlOnce(GoodDetailActivity.this.context, GoodsDetailUtil.buildWebUrl(context, goodsName.brandShopUrl));
                            }
                        }
                    }
                });

                // The divider between brand text and brand shop is shown only when both are
                // visible. That needs the logo type rule from above plus a non-empty brandShopUrl
                // and brandNm.
                if (!TextUtils.isEmpty(goodsName.srcgProdLogo) && !TextUtils.isEmpty(goodsName.srcgProdLogoType)) {
                    if ("00".equalsIgnoreCase(goodsName.srcgProdLogoType) || "01".equalsIgnoreCase(goodsName.srcgProdLogoType)
                            || "02".equalsIgnoreCase(goodsName.srcgProdLogoType) || "03".equalsIgnoreCase(goodsName.srcgProdLogoType)) {
                        if (!TextUtils.isEmpty(goodsName.brandShopUrl) && !TextUtils.isEmpty(goodsName.brandNm)) {
                            llBrand_ShopParent_line.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // VR샵 URL
                final LinearLayout brandVrParent = (LinearLayout) detailTopView.findViewById(IdGroup.DetailIds.llBrand_VrParent);

                if (TextUtils.isEmpty(goodsName.brandVrShopUrl)) {
                    brandVrParent.setVisibility(View.GONE);
                } else {
                    brandVrParent.setVisibility(View.VISIBLE);
                }

                brandVrParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (goodsName != null) {
                            if (!TextUtils.isEmpty(goodsName.brandVrShopUrl)) {
                                openUrlOnce(GoodDetailActivity.this.context, GoodsDetailUtil.buildWebUrl(context, goodsName.brandVrShopUrl));
                            }
                        }
                    }
                });

            } catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }
        }

        /**
         * 상단 카테고리 정보 shared에 저장
         */
        private void saveLCategoryInfo(GoodsDetailResponse.CategoryTitleInfo l_category_info) {
            if (l_category_info == null) {
                return;
            }

            Logger.d(logTag, "setLCategoryInfo : " + l_category_info.gnbDispNm);
            Context context = CommonApplication.getGlobalApplicationContext();

            String SHARED_NAME = "PREF_L_CATEGORY"; // SharedPreferences Key
            SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_NAME, android.content.Context.MODE_PRIVATE).edit();

            editor.putString("dispNm", !TextUtils.isEmpty(l_category_info.gnbDispNm) ? l_category_info.gnbDispNm : l_category_info.dispNm);
            editor.putString("linkUrl", l_category_info.linkUrl);
            editor.putString("dispNo", l_category_info.dispNo);
            // commit() writes synchronously on the calling thread. Its boolean result is ignored.
            editor.commit();
        }

        /**
         * 상세 팝업 링크가 있으면 팝업 노출
         */
        private void showPopupNotice(GoodsDetailResponse.DetailPopupInfo popupInfo) {
            // Nothing opens when the popup info is null or its link is empty.
            if (popupInfo != null && !TextUtils.isEmpty(popupInfo.popUpLinkUrl)) {
                openPopupIfIdle(popupInfo.popUpLinkUrl, popupInfo.popUpLinkUrlParam);
            }
        }

        /**
         * 요청 결과 코드 예외처리
         * @param resultCd
         * @param resultMsg
         * @param forwardUrl
         */
        private boolean handleResultCode(String resultCd, String resultMsg, String forwardUrl) {
            // 요청 결과 예외처리 UI
            if (!TextUtils.isEmpty(resultCd) && "0001".equalsIgnoreCase(resultCd)) {
                AlertDialog.Builder alert = new AlertDialog.Builder(context);
                alert.setTitle(IdGroup.StringIds.app_name);
                alert.setMessage(resultMsg);
                alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishing happens only when the user taps OK, not when the alert is
                        // shown.
                        finish();
                    }
                });
                alert.show();
                return true;
            } else if (!TextUtils.isEmpty(resultCd) && ("0002".equalsIgnoreCase(resultCd) || "0003".equalsIgnoreCase(resultCd))) {
                if (!TextUtils.isEmpty(forwardUrl)) {
                    openUrlOnce(context, forwardUrl);
                    finish();
                }
                return true;
            }
            return false;
        }

        /**
         * 상품 상세 데이터 응답 후 바인딩
         */
        private void bindDetailResponse(final GoodsDetailResponse data) {
            //예외처리
            GoodsDetailResponse.ResponseHead head = data.head;
            // The result code is checked before anything else, so error responses never trigger
            // the notice popup or touch the views.
            if (handleResultCode(head.resultCode, head.resultMsg, head.forwardUrl)) {
                return;
            }

            showPopupNotice(data.body.detailPopupObj);

            scrollView = (GoodDetailScrollView)findViewById(IdGroup.DetailIds.detailScrollView);
            scrollView.setWebView(context, webView);
            saveLCategoryInfo(data.body.l_category_title_info);

            // GA screen Name
            if (data.body != null && data.body.goodsNameObj != null) {

                // The screen name joins the goods_no query value and the goods name, e.g.
                // goods_no=123 and "Shoes" give "123_Shoes". Without a goods_no parameter,
                // getQueryParameter returns null and the name starts with "null_". The click
                // listeners read this field at click time, so they send whatever value was set
                // last.
                Uri parseUri = Uri.parse(goodsUrl);
                String queryGoodsNo = parseUri.getQueryParameter("goods_no");
                String goodsName = data.body.goodsNameObj.goodsNm;
                gaScreenName = queryGoodsNo + "_" + goodsName;

            }
            // Only goodsType "02" takes the broadcast path. That path binds the detail body and
            // buy buttons and skips every section of the other branch. Any other value, or a
            // missing goodsTypeObj, takes the general path.
            if(data.body.goodsTypeObj != null && data.body.goodsTypeObj.goodsType != null && data.body.goodsTypeObj.goodsType.equals("02")){
                isBroadcastGoods = true;
                isBundleMode = false;
                // This is a static field on the application class, so the value stays in effect
                // for the rest of the process. The general branch never resets it.
                CommonApplication.mProgressSpeed = 70;
                bindGoodsDetail(data.body);
                bindBuyButtons(data.body.goodsBuyActionBtnArray, data.body.goodsBuyActionGiftBtnArray);
            }else{
                isBroadcastGoods = false;
                bindBuyButtons(data.body.goodsBuyActionBtnArray, data.body.goodsBuyActionGiftBtnArray);
                bindGoodsTop(data, data.body.bdctInfoObj, data.body.goodsNameObj);
                bindOnAirInfo(data.body.bdctInfoObj);
                bindGoodsInfo(data.body.goodsNameObj); // 상품명
                updateStapDeal(data.body.thkdealStapDealObj);
                bindCardBenefits(data.body.cardBenefitObj, data.body.benefitAlramObj, data.body.payBenefitObj);
                bindCardInstallment(data.body.goodsBenefitInfoObj);
                bindDeliveryInfo(data.body.goodsBenefitInfoObj);
                bindPriceInfo(data.body.priceInfoObj, data.body.wishGoodsObj, data.body.snsSharerObj); //가격정보
                bindCoupon(data.body.promotionCouponLayerObj); // 쿠폰
                updateTotalBenefit(data.body.goodsBenefitInfoObj);
                bindGdasReview(data.body.gdasInfoObj); // 상품평
                bindBundleGoods(data.body.goodsBdctListObj);
                bindRelVod(data.body.goodsRelVodArray, data.body.goodsBdctListObj);
            }

            // Runs after either branch.
            restoreVideoPlayback();

            // When benefit info exists, custom_insight goes with the coupon popup. Otherwise it is
            // shown as a toast.
            if(data.body.goodsBenefitInfoObj!=null) {
                showCouponPopup(data.body.goodsBenefitInfoObj.algnBenefitObj,data.body.custom_insight);
            }else {
                showToast2(data.body.custom_insight);
            }
        }

        /**
         * Any exception during binding is logged and swallowed, so views bound before the failure
         * keep their new state.
         */
        private void bindGoodsDetailSafely(final GoodsDetailResponse data) {
            try {
                bindDetailResponse(data);
            } catch (final Exception error) {
                Logger.e(logTag, error.getMessage());
            }
        }

        /**
         * 방송 정보 데이터 바인딩
         */
        private void bindOnAirInfo(GoodsDetailResponse.BroadcastInfo onIronfo) {
            // The alarm views and timerText are kept in fields so they can be used after this
            // method returns.
            detailTopView = (LinearLayout) findViewById(IdGroup.DetailIds.detailTopview);

            RelativeLayout bdctContainer = (RelativeLayout) detailTopView.findViewById(IdGroup.DetailIds.rlOnairContainer);
            FrameLayout iconParent = (FrameLayout) detailTopView.findViewById(IdGroup.DetailIds.flIconParent);
            TextView onDate = (TextView) detailTopView.findViewById(IdGroup.DetailIds.bdctTypeText);
            timerText = (TextView) detailTopView.findViewById(IdGroup.DetailIds.tvOnairTime);
            TextView onTimeExtra = (TextView) detailTopView.findViewById(IdGroup.DetailIds.tvOnairTimeExtra);
            LinearLayout miniOnAirBtnCont = (LinearLayout) detailTopView.findViewById(IdGroup.DetailIds.llBtn1);
            alarmButtonLayout = (LinearLayout) detailTopView.findViewById(IdGroup.DetailIds.llBtn2);
            alarmIconOff = (ImageView) detailTopView.findViewById(IdGroup.DetailIds.ivBtn2_white);
            alarmIconOn = (ImageView) detailTopView.findViewById(IdGroup.DetailIds.ivBtn2_red);
            alarmLabel = (TextView) detailTopView.findViewById(IdGroup.DetailIds.tvBtn2);

            try {
                if (onIronfo == null) {
                    bdctContainer.setVisibility(View.GONE);
                    return;
                }

                onTimeExtra.setVisibility(View.GONE);
                bdctContainer.setVisibility(View.VISIBLE);
                iconParent.setVisibility(View.VISIBLE);
                miniOnAirBtnCont.setVisibility(View.VISIBLE);

                // Sets the default alarm state, off icon and dark label, before the response may
                // change it.
                alarmButtonLayout.setVisibility(View.VISIBLE);
                alarmIconOff.setVisibility(View.VISIBLE);
                alarmIconOn.setVisibility(View.GONE);
                alarmLabel.setTextColor(Color.parseColor("#111111"));

                // "01" counts down to sdEndDtTime in red bold and shows the extra time view. "02"
                // and "03" show day and time in grey or dark text. "04" hides the icon and
                // schedule button and shows bdctStatusMsg. Any other type keeps the defaults above
                // and leaves timerText as it was.
                if (onIronfo.bdctType.equalsIgnoreCase("01")) {

                    startCountdown(onIronfo.sdEndDtTime);

                    onDate.setTextColor(Color.parseColor("#FF383B"));
                    timerText.setTextColor(Color.parseColor("#FF383B"));
                    timerText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                    onTimeExtra.setVisibility(View.VISIBLE);

                }else if (onIronfo.bdctType.equalsIgnoreCase("02")) {

                    onDate.setTextColor(Color.parseColor("#777777"));
                    timerText.setText(onIronfo.bdctDay + " " + onIronfo.bdctTime);
                    timerText.setTextColor(Color.parseColor("#777777"));
                } else if (onIronfo.bdctType.equalsIgnoreCase("03")) {

                    onDate.setTextColor(Color.parseColor("#111111"));
                    timerText.setText(onIronfo.bdctDay + " " + onIronfo.bdctTime);
                    timerText.setTextColor(Color.parseColor("#111111"));
                } else if (onIronfo.bdctType.equalsIgnoreCase("04")) {

                    iconParent.setVisibility(View.GONE);
                    timerText.setText(onIronfo.bdctStatusMsg);
                    miniOnAirBtnCont.setVisibility(View.GONE);
                    timerText.setTextColor(Color.parseColor("#777777"));
                    onDate.setTextColor(Color.parseColor("#777777"));
                }

                if ("L".equals(onIronfo.bdctTypeText)) {
                    onDate.setText("라이브TV");
                }else if("O".equals(onIronfo.bdctTypeText)) {
                    onDate.setText("원TV");
                }else{
                    // Cleared so a label from an earlier binding does not remain.
                    onDate.setText("");
                }

                miniOnAirBtnCont.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(일반)_공통", "편성표버튼_클릭", "", gaScreenName, "", "");
                        String bdctScheduleUrl = onIronfo.bdctScheduleUrl;
                        // A URL containing "isAlone" opens on top of this screen. Any other URL
                        // goes to the main tab, and this screen is finished.
                        if (bdctScheduleUrl.contains("isAlone")) {
                            EventUtil.openUrl(context, bdctScheduleUrl);
                        } else {
                            EventUtil.goMainTab(context, null, GoodsDetailUtil.buildWebUrl(context, onIronfo.bdctScheduleUrl));
                            finish();
                        }
                    }
                });

                String eventUrl = onIronfo.bdAlarmPopUrl;
                // The button is shown only with a popup URL, which overrides the VISIBLE set
                // above. The initial on/off state comes from classNm when present.
                if (!TextUtils.isEmpty(eventUrl)) {
                    alarmButtonLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(onIronfo.classNm)) {
                        updateAlarmState(onIronfo.classNm, false);
                    }
                } else {
                    alarmButtonLayout.setVisibility(View.GONE);
                }

                alarmButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(일반)_공통", "방송알림신청버튼_클릭", "", gaScreenName, "", "");
                        // Reads alarmRegistered and alarmBean at click time. With a registered
                        // alarm and a sequence number, the tap removes it; otherwise it opens the
                        // registration popup.
                        if (alarmRegistered && alarmBean != null && !TextUtils.isEmpty(alarmBean.bdctNtcSgtSeq)) {
                            deleteAlarm(alarmBean.bdctNtcSgtSeq, false);
                        } else {
                            String eventUrl = onIronfo.bdAlarmPopUrl;
                            showEventUtilRequestBdAlarm(eventUrl);
                        }
                    }
                });
            } catch (final Exception error) {
                Logger.e(logTag, error.getMessage());
            }
        }
    }

}
