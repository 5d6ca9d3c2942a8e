package com.fenretec.common.goodsdetail;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.common.api.Status;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.biometric.BiometricPopupListener;
import com.fenretec.common.biometric.BiometricResult;
import com.fenretec.common.listener.OnWebScrollListener;
import com.fenretec.common.lottewebview.manager.PermissionManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.player.ParentVideoPlayer;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.upload.UploadResultListener;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.sms.OtpListener;
import com.fenretec.common.util.sms.SmsOtpRetriever;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.WebEventListener;
import com.fenretec.common.web.WebScriptUtil;
import com.fenretec.common.web.WebScrollListener;
import com.fenretec.common.wiselog.LogEntry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GoodDetailActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, WebEventListener, OnWebScrollListener, WebScrollListener, BiometricPopupListener, OrientationTracker.OrientationChangedListener {
    private boolean isBuyButtonEnabled;
    private boolean isUpbitProduct;
    private InputMethodManager inputMethodManager;
    private RelativeLayout rootLayout;
    private ParentVideoPlayer videoPlayer;
    private RelativeLayout videoContainer;
    /**
     * This is package-visible and is reassigned by each benefit binder on every call.
     */
    LinearLayout detailTopView;
    private int qnaImageWidth;
    private int qnaImageHeight;
    private VideoInfo mainPlayer;
    private Context context;
    private LinearLayout productNewLayout;
    private String productCode;
    private ImageView focusImage;
    private ProgressBar progressBar;
    private TextView bottomTiming;
    private TextView bannerText;
    // 웹뷰와 네이티브 간 OTP 연동을 위한 SMS 리트리버
    private SmsOtpRetriever smsHelper;
    private ImageView detailImage;
    private ImageView reviewImage;
    private LinearLayout pipButtonLayout;
    private ImageView qnaImage;
    private CustomWebView webView;
    private FrameLayout frameContainer;
    private boolean isDerbyReady;
    private final boolean directView;
    private int count;
    private final String logTag;
    private int productTitleHeightPx;
    private int additionalInfoHeightPx;
    private final int scrollOffset;
    private int lastScrollY;
    private int lastProgress;
    private String gaScreenName;
    private final UploadResultListener uploadResultListener;

    /**
     * webView can still be null here, and the scroll is then skipped.
     */
    public void setWebViewScrollTo(int i, int i2) {
        View view = this.webView;
        if (view != null) {
            view.scrollTo(i, i2);
        }
    }

    /**
     * 웹뷰와 네이티브 간 OTP 연동을 위한 문자 자동입력을 시작한다.
     */
    public void startSmsOTP(){

        Logger.debug(logTag, "startSmsOTP()");

        // sms 리트리버를 시작하기 전에 전화번호를 웹으로 전달한다.
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // Without READ_PHONE_STATE this returns before the phone number is sent and before any
        // retriever starts, so no OTP is filled in.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // api 30 이상에서는 READ_PHONE_NUMBERS 권한도 확인한다.
        if(  Build.VERSION.SDK_INT >= 30 ){
            // From API 30, getLine1Number also needs READ_PHONE_NUMBERS. Without it the whole OTP
            // flow is skipped, just as above.
            if( ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_NUMBERS") != PackageManager.PERMISSION_GRANTED ) return;
        }

        String helperPhoneNumber = null;
        if(telephonyManager != null ) helperPhoneNumber = telephonyManager.getLine1Number();
        // 앞에 +82의 국가번호를 날려준다.
        if( helperPhoneNumber!= null && helperPhoneNumber.startsWith("+82") ) helperPhoneNumber = helperPhoneNumber.replace("+82", "0");
        else if( helperPhoneNumber != null && helperPhoneNumber.startsWith("10") ) helperPhoneNumber = helperPhoneNumber.replaceFirst("10", "010");
        // Worked example of the normalization: "+821012345678" becomes "01012345678", and
        // "1012345678" becomes "01012345678". replace() swaps every "+82" in the string, not only
        // the leading one. A null or empty number skips the web call, but the retriever below
        // still starts.
        if(!TextUtils.isEmpty(helperPhoneNumber)) {
            // The number is passed as a single-quoted string argument, e.g.
            // javascript:fn('01012345678').
            String functionName = "javascript:" + PermissionManager.APP_PHONE_INPUT_FUNCTION + "('" + helperPhoneNumber + "')";
            WebScriptUtil.callScript(webView, functionName);
        }

        // 이전 리트리버가 남아 있으면 정리한다.
        if( smsHelper != null ) {
            // Only one retriever may listen at a time, so any earlier one is destroyed before a
            // new one is created.
            smsHelper.onDestroy();
            smsHelper = null;
        }
        // Both callbacks destroy and clear the helper. Each start therefore serves at most one
        // OTP, and another code needs another call to startSmsOTP.
        smsHelper = new SmsOtpRetriever(this, new OtpListener() {
            @Override
            public void OnOTPReceiveFailed(Status status) {
                Logger.debug(logTag, "OnOTPReceiveFailed() statusCode = " + status);
                if( smsHelper != null ) {
                    smsHelper.onDestroy();
                    smsHelper = null;
                }
            }

            @Override
            public void OnOTPReceived(String OTPCode) {
                Logger.debug(logTag, "OnOTPReceived()");
                // An empty code is only logged and never sent to the web page. The retriever is
                // still released below.
                if(!TextUtils.isEmpty(OTPCode)) {
                    String functionName = "javascript:" + PermissionManager.APP_SMS_INPUT_FUNCTION + "('" + OTPCode + "')";
                    WebScriptUtil.callScript(webView, functionName);
                } else {
                    Logger.error(logTag, "OTPCode is invalid");
                }

                if( smsHelper != null ) {
                    smsHelper.onDestroy();
                    smsHelper = null;
                }
            }
        });
    }

    @Override
    public void bioOpenPopup(String targetScriptFunction, BiometricResult biometricResult) {
    }

    public void requestZalvitraApi() {
    }

    /**
     * The activity is held weakly so that queued upload messages do not keep it alive. Messages
     * that arrive after it is collected are dropped.
     */
    public static class ActivityHandler extends Handler {
        private final WeakReference<GoodDetailActivity> activityRef;

        ActivityHandler(GoodDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            GoodDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleUploadMessage(message);
            }
        }
    }

    /**
     * This is a non-static inner class. It relies on the activity's findViewById, logTag, context
     * and gaScreenName, and it assigns the activity's detailTopView.
     */
    class BundleViewHolder {
        private GoodDetailRecyclerView itemRecyclerView;
        private ItemListAdapter itemListAdapter;
        private GoodDetailRecyclerView thumbnailRecyclerView;
        ThumbnailAdapter thumbnailAdapter;
        DetailPagerAdapter detailPagerAdapter;
        BannerPagerAdapter bannerPagerAdapter;
        private ImageView alarmIconOn;
        private ImageView alarmIconOff;
        private Handler mainHandler;
        private Handler delayHandler;
        private TextView timerText;
        private TextView fundDdayText;
        private TextView closeTimerText;
        private String buyCloseDate; // 구매하기 일 때
        private String funCloseDate;
        WebViewDialog couponPopup;
        OptionDialog optionDialog;
        WebViewDialog.DialogListener dialogListener;
        private LinearLayout bundleLayout;
        LinearLayout detailLayout;
        private LinearLayout altDotLayout;
        RatingBar ratingBar;
        TextView ratingText;
        private View anchorView;
        LinearLayout infoLayout;
        private TextSwitcher messageSwitcher;
        LinearLayout benefitParent;
        private PopupWindow popupWindow;
        MyTextView titleText;
        private Handler bacHandler;
        TextView countText;
        private ArrayList<GoodsDetailData.CustomInsight> messageList;
        LinearLayout bottomInfoLayout;
        TextView priceText;
        TextView discountText;
        GoodDetailViewPager detailViewPager;
        RelativeLayout bannerLayout;
        ImageView bannerImage;
        ViewGroup messageParent;
        RelativeLayout bottomLayout;
        private GoodDetailViewPager bannerViewPager;
        View divider;
        View spacer;
        GoodsDetailData goodsResponse;
        ImageView likeIcon;
        ImageView previewImage;
        ImageView closeIcon;
        LottieAnimationView likeAnimation;
        LottieAnimationView likeAnimationBundle;
        ImageView leftIcon;
        TextView deliveryLabel;
        int itemCount;
        int tabIndex = 0;
        int selectedIndex = 0;
        /**
         * -1 means no countdown has been set. With every field at or below zero, the countdown
         * runnables show the values but never post again.
         */
        private int countCurrentHours = -1;
        private int countCurrentMinutes = -1;
        private int countCurrentSeconds = -1;
        String alarmKey = "";
        String defaultBuyType = "00";
        private int pageIndex = 0;

        private Runnable countdownRunnable = new Runnable() {
            @Override
            public void run() {// 알람용 타이머
                // The reschedule check runs before the decrement. At 00:00:01 it posts once more,
                // then shows 00:00:00. That last run finds every field at zero, so it shows
                // 00:00:00 again without posting. Borrowing example: 01:00:00 becomes 00:59:59.
                if (countCurrentHours > 0 || countCurrentMinutes > 0 || countCurrentSeconds > 0) {
                    mainHandler.postDelayed(countdownRunnable, 1000);
                }
                if (countCurrentSeconds > 0) { // 초
                    countCurrentSeconds--;
                } else {
                    if (countCurrentMinutes > 0) { // 분
                        countCurrentMinutes--;
                        countCurrentSeconds = 59;
                    } else {
                        if (countCurrentHours > 0) { // 시간
                            countCurrentHours--;
                            countCurrentMinutes = 59;
                            countCurrentSeconds = 59;
                        }
                    }

                }
                String remainTime = String.format("%02d:%02d:%02d", countCurrentHours, countCurrentMinutes, countCurrentSeconds);
                if (timerText != null) timerText.setText(remainTime);
                if (fundDdayText != null) fundDdayText.setText(remainTime);
            }
        };

        /**
         * This uses the same hour, minute and second fields as countdownRunnable. If both are
         * posted at once, each of them decrements the same counters every second.
         */
        private Runnable secondCountdownRunnable = new Runnable() {
            @Override
            public void run() {
                if (countCurrentHours > 0 || countCurrentMinutes > 0 || countCurrentSeconds > 0) {
                    delayHandler.postDelayed(secondCountdownRunnable, 1000);
                }
                if (countCurrentSeconds > 0) { // 초
                    countCurrentSeconds--;
                } else {
                    if (countCurrentMinutes > 0) { // 분
                        countCurrentMinutes--;
                        countCurrentSeconds = 59;
                    } else {
                        if (countCurrentHours > 0) { // 시간
                            countCurrentHours--;
                            countCurrentMinutes = 59;
                            countCurrentSeconds = 59;
                        }
                    }

                }
                String remainTime = String.format("%02d:%02d:%02d", countCurrentHours, countCurrentMinutes, countCurrentSeconds);
                if (closeTimerText != null) closeTimerText.setText(remainTime);
            }
        };

        /**
         * The remaining time is recomputed from buyCloseDate on every run. It stops posting only
         * when formatRemainTime returns exactly "00:00:00", and that final text is still shown. An
         * empty buyCloseDate posts and shows nothing.
         */
        private final Runnable saleCountdownRunnable = () -> {
            if (TextUtils.isEmpty(buyCloseDate)) return;
            String remainTime = formatRemainTime(buyCloseDate, true);
            if (!remainTime.equals("00:00:00")) {
                mainHandler.postDelayed(this.saleCountdownRunnable, 1000);
            }
            if (fundDdayText != null) fundDdayText.setText(remainTime);
        };

        /**
         * Same rule as saleCountdownRunnable, but driven by funCloseDate on delayHandler and shown
         * in closeTimerText.
         */
        private final Runnable expiryCountdownRunnable = () -> {
            if (TextUtils.isEmpty(funCloseDate)) return;
            String remainTime = formatRemainTime(funCloseDate, true);
            if (!remainTime.equals("00:00:00")) {
                delayHandler.postDelayed(this.expiryCountdownRunnable, 1000);
            }
            if (closeTimerText != null) closeTimerText.setText(remainTime);
        };

        private final Runnable messageRotateRunnable = new Runnable() {
            @Override
            public void run() {
                // pageIndex is incremented before it is read, so the first run shows item 1. Once
                // the list is used up, the popup is dismissed and nothing is posted again, so the
                // messages do not wrap around.
                pageIndex++;
                if (messageList != null && messageList.size() > pageIndex) {
                    messageSwitcher.setText(ViewUtil.getSpanTextColor(messageList.get(pageIndex).msg, messageList.get(pageIndex).color_txt, messageList.get(pageIndex).color));
                    bacHandler.postDelayed(this, 3000);
                } else {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }
        };

        /**
         * Binds pay and card benefits into detailTopView. The section is hidden when both are
         * null, and the pay benefit is bound before the card list.
         */
        private void bindCardBenefits(GoodsDetailData.CardBenefitInfo cardBenefitObj, final GoodsDetailData.BenefitAlarmInfo benefitAlarmObj, GoodsDetailData.PayBenefitInfo payBenefitObj) {
            detailTopView = (LinearLayout) findViewById(ResourceIds.IdGroup.DetailIds.detailTopview);
            LinearLayout cardParent = (LinearLayout) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.llCardParent);
            TextView cardBenefit = (TextView) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.tvCardBenefit);
            LinearLayout cardBenefitList = (LinearLayout) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.llCardBenefitList);
            TextView cardBenefitBtn = (TextView) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.llCardBenefitBtn);
            TextView cardBenefitBtnNotice = (TextView) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.llCardBenefitBtnNotice);
            RelativeLayout cardBenefitDownBtn = (RelativeLayout) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.rlCardBenefitDownBtn);
            RelativeLayout cardBenefitUpBtn = (RelativeLayout) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.rlCardBenefitUpBtn);
            LinearLayout cardBenefitNoticeParent = (LinearLayout) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.llCardBenefitNoticeParent);
            try {
                // Views are looked up before this check, so detailTopView must already be inflated
                // or the lookups above will fail.
                if (cardBenefitObj == null && payBenefitObj == null) {
                    cardParent.setVisibility(View.GONE);
                    return;
                }
                cardParent.setVisibility(View.VISIBLE);
               LinearLayout benefitCardParent = (LinearLayout) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.benefitCardParent);
                benefitCardParent.setVisibility(View.GONE);
                findViewById(ResourceIds.IdGroup.DetailIds.beneficCardDivider).setVisibility(View.GONE);

                if (payBenefitObj != null){ // 페이 혜택
                    bindBenefitCard( detailTopView, benefitCardParent, payBenefitObj, true);

                    // The divider is needed only when a card benefit follows the pay benefit.
                    if(cardBenefitObj == null) findViewById(ResourceIds.IdGroup.DetailIds.ll_card_divider).setVisibility(View.GONE);
                }
                // The list is cleared first so that binding again does not append duplicate lines.
                cardBenefitList.removeAllViews();
                if (cardBenefitObj != null) {
                    findViewById(ResourceIds.IdGroup.DetailIds.cardBenefitParent).setVisibility(View.VISIBLE);
                    findViewById(ResourceIds.IdGroup.DetailIds.ll_card_divider).setVisibility(View.VISIBLE);
                    int count = 0;
                    boolean exCheck = false;
                    int size = 0;
                    // This stays the String "" until the first non-empty benefit text replaces it.
                    // That first text goes into cardBenefit, and every later text becomes an extra
                    // line in cardBenefitList.
                    CharSequence spannableStringBuilder = "";
                    if(cardBenefitObj.cardBenefitInArray != null){
                        size = cardBenefitObj.cardBenefitInArray.size();
                        count += size;
                        for(int i=0; i<cardBenefitObj.cardBenefitInArray.size(); i++){
                            GoodsDetailData.CardBenefitInItem cardBenefitInItem = cardBenefitObj.cardBenefitInArray.get(i);
                            if(!TextUtils.isEmpty(cardBenefitInItem.cardBenefitInTxt)){
                                SpannableStringBuilder cardBanefitStr = new SpannableStringBuilder(cardBenefitInItem.cardBenefitInTxt);
                                String cardNm = cardBenefitInItem.card_prc;
                                String cardBenefitInTxt = cardBenefitInItem.cardBenefitInTxt;
                                // Only the first occurrence of card_prc is bolded. Example: text
                                // "A카드 5%" with card_prc "A카드" bolds characters 0 to 3.
                                if(!TextUtils.isEmpty(cardNm) && cardBenefitInTxt.contains(cardNm))
                                    cardBanefitStr.setSpan(new StyleSpan(Typeface.BOLD), cardBenefitInTxt.indexOf(cardNm),cardBenefitInTxt.indexOf(cardNm)+cardNm.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                if(spannableStringBuilder.equals("")) spannableStringBuilder = cardBanefitStr;
                                else addTextLine(cardBenefitList, cardBanefitStr);
                            }
                            exCheck = true;
                        }
                    }
                    if(cardBenefitObj.cardBenefitOutArray != null) {
                        size = cardBenefitObj.cardBenefitOutArray.size();
                        count += size;
                        for(int i=0; i<cardBenefitObj.cardBenefitOutArray.size(); i++){
                            GoodsDetailData.CardBenefitOutItem cardBenefitOutItem = cardBenefitObj.cardBenefitOutArray.get(i);
                            if(!TextUtils.isEmpty(cardBenefitOutItem.cardBenefitOutTxt)) {
                                SpannableStringBuilder cardBanefitStr = new SpannableStringBuilder(cardBenefitOutItem.cardBenefitOutTxt);
                                // 볼드 로직 추가
                                String cardNmS = cardBenefitOutItem.card_knd_nm;
                                String cardBenefitOutS = cardBenefitOutItem.cardBenefitOutTxt;
                                // Same bolding rule as the in-array items, keyed on card_knd_nm.
                                if(!TextUtils.isEmpty(cardNmS) && cardBenefitOutS.contains(cardNmS))
                                    cardBanefitStr.setSpan(new StyleSpan(Typeface.BOLD), cardBenefitOutS.indexOf(cardNmS),cardBenefitOutS.indexOf(cardNmS)+cardNmS.length(),Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                if(spannableStringBuilder.equals("")) spannableStringBuilder = cardBanefitStr;
                                else addTextLine(cardBenefitList, cardBanefitStr);
                            }
                            exCheck = true;
                        }
                    }

                    cardBenefit.setVisibility(View.VISIBLE);
                    // count includes items whose text is empty. Example: one in-item and one
                    // out-item give 2, so the expand toggle replaces the link button even if only
                    // one line has text.
                    if (count > 1) {
                        cardBenefitBtn.setVisibility(View.GONE);
                        cardBenefitDownBtn.setVisibility(View.VISIBLE);
                    } else {
                        cardBenefitBtn.setVisibility(View.VISIBLE);
                        cardBenefitDownBtn.setVisibility(View.GONE);
                    }
                    cardBenefitUpBtn.setVisibility(View.GONE);

                    cardBenefit.setText(spannableStringBuilder);

                    // exCheck is false only when both arrays are null or empty. It then hides the
                    // whole cardParent, including a pay benefit bound above. The text and buttons
                    // set just before stay set but are not visible.
                    if(!exCheck) {
                        cardParent.setVisibility(View.GONE);
                        return;
                    }

                    // The link opens only when benefitAlarmObj has a non-empty linkUrl. Otherwise
                    // the tap does nothing.
                    cardBenefitBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(benefitAlarmObj != null && !TextUtils.isEmpty(benefitAlarmObj.linkUrl)) {
                                openUrlOnce(getActivity().context, GoodsDetailUtil.buildWebUrl( GoodDetailActivity.this.context, benefitAlarmObj.linkUrl));
                            }
                        }
                    });
                    cardBenefitBtnNotice.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(benefitAlarmObj != null && !TextUtils.isEmpty(benefitAlarmObj.linkUrl)) {
                                openUrlOnce(getActivity().context, GoodsDetailUtil.buildWebUrl(GoodDetailActivity.this.context, benefitAlarmObj.linkUrl));
                            }
                        }
                    });
                    // The expand and collapse buttons swap visibility with each other and log the
                    // matching GA string from cardBenefitObj.
                    cardBenefitDownBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cardBenefitDownBtn.setVisibility(View.GONE);
                            cardBenefitUpBtn.setVisibility(View.VISIBLE);
                            cardBenefitNoticeParent.setVisibility(View.VISIBLE);

                            WebManager.sharedManager().addUnitGaWebLogTracking(cardBenefitObj.gaStrOn);
                        }
                    });
                    cardBenefitUpBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cardBenefitDownBtn.setVisibility(View.VISIBLE);
                            cardBenefitUpBtn.setVisibility(View.GONE);
                            cardBenefitNoticeParent.setVisibility(View.GONE);

                            WebManager.sharedManager().addUnitGaWebLogTracking(cardBenefitObj.gaStrOff);
                        }
                    });

                } else{
                    findViewById(ResourceIds.IdGroup.DetailIds.cardBenefitParent).setVisibility(View.GONE);
                    findViewById(ResourceIds.IdGroup.DetailIds.ll_card_divider).setVisibility(View.GONE);
                }
            }  catch (Exception ex) {
                Logger.error(logTag, ex.getMessage());
            }
        }

        /**
         * 무이자 혜택 정보를 만든다.
         * @param goodsBenefitObj 무이자 혜택 정보
         */
        private void bindCardInstallment(GoodsDetailData.GoodsBenefitInfo goodsBenefitObj) {
            // 카드혜택 컨테이너
            detailTopView = (LinearLayout) findViewById(ResourceIds.IdGroup.DetailIds.detailTopview);
            // detailTopView is looked up again here, so this method does not depend on
            // bindCardBenefits having run first.
            LinearLayout cardInstallmentContainer = (LinearLayout) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.llCardInstallmentContainer);
            try {
                if (goodsBenefitObj == null) {
                    cardInstallmentContainer.setVisibility(View.GONE);
                    return;
                }

                final GoodsDetailData.CardInstallmentInfo cardInstallmentObj = goodsBenefitObj.cardInstallmentObj;
                final GoodsDetailData.AdditionalBenefitInfo additionalbenefitObj = goodsBenefitObj.additionalbenefitObj;

                // The container stays visible if either object exists. Each item is still hidden
                // below when its own text is empty.
                if (cardInstallmentObj == null && additionalbenefitObj == null) {
                    cardInstallmentContainer.setVisibility(View.GONE);
                    return;
                } else {
                    cardInstallmentContainer.setVisibility(View.VISIBLE);
                }

                // 무이자 혜택
                LinearLayout installmentItemContainer = (LinearLayout) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.llCardItemContainer);
                TextView  installmentBtnItemTxtView = (TextView) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.tvCardItem);
                // 추가혜택
                LinearLayout additionalItemContainer = (LinearLayout) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.llAdditionalItemContainer);
                TextView additionalBtnItemTxtView = (TextView) detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.tvAdditionalItem);

                // 무이자 혜택 정보
                if (cardInstallmentObj != null && !TextUtils.isEmpty(cardInstallmentObj.contsTxt)) {
                    // 무이자 혜택 정보가 있을 때만 컨테이너를 보여준다.
                    installmentItemContainer.setVisibility(View.VISIBLE);
                    installmentBtnItemTxtView.setText(cardInstallmentObj.contsTxt);
                    installmentItemContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The URL is checked at tap time. GA is logged only when a popup is
                            // actually requested.
                            if(!TextUtils.isEmpty(cardInstallmentObj.popUpLinkUrl)) {
                                openPopupIfIdle(cardInstallmentObj.popUpLinkUrl, cardInstallmentObj.popUpLinkUrlParam);
                                WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(일반)_공통", "무이자혜택더보기버튼_클릭", "", gaScreenName, "", "");
                            }
                        }
                    });
                } else {
                    // 무이자 혜택 정보가 없으면 보이지 않는다.
                    installmentItemContainer.setVisibility(View.GONE);
                }


                // 추가 혜택 정보
                if (additionalbenefitObj != null && !TextUtils.isEmpty(additionalbenefitObj.btnTxt)) {
                    // 추가 혜택 정보가 있을 때만 보여준다.
                    additionalItemContainer.setVisibility(View.VISIBLE);
                    additionalBtnItemTxtView.setText(additionalbenefitObj.btnTxt);
                    additionalItemContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same rule as the installment item: an empty popUpLinkUrl makes the
                            // tap a no-op and logs nothing.
                            if(!TextUtils.isEmpty(additionalbenefitObj.popUpLinkUrl)) {
                                openPopupIfIdle(additionalbenefitObj.popUpLinkUrl, additionalbenefitObj.popUpLinkUrlParam);
                                WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(일반)_공통", "추가혜택신청하기버튼_클릭", "", gaScreenName, "", "");
                            }
                        }
                    });

                } else {
                    // 추가 혜택 정보가 없으면 보이지 않는다.
                    additionalItemContainer.setVisibility(View.GONE);
                }

            }  catch (Exception ex) {
                Logger.error(logTag, ex.getMessage());
            }

        }

        private void handleUnusedSection(String opt1, RelativeLayout bottomButtonParent, RelativeLayout bottomButtonParent2, Class type, LogEntry detailEntry, GoodDetailResponse.ArGoods arGoods) {

        }

    }

}
