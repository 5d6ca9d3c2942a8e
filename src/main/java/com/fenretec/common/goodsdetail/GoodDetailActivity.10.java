package com.fenretec.common.goodsdetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.biometric.BiometricPopupListener;
import com.fenretec.common.listener.OnWebScrollListener;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.sms.SmsOtpRetriever;
import com.fenretec.common.view.CustomToastView;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.web.WebEventListener;
import com.fenretec.common.web.WebScrollListener;
import io.zalvitra.message.a_2;
import app.model.Goods;
import res.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

public class GoodDetailActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, WebEventListener, OnWebScrollListener, WebScrollListener, BiometricPopupListener, OrientationTracker.OrientationChangedListener {
    private FrameLayout animContainer;
    private ImageView closeButton;
    private final String logTag;
    private RelativeLayout floatingNetworkView;
    boolean hasPendingRefresh;
    private GoodsDetailResponse.CsHpclItem bdRelationListener;
    LinearLayout detailTopView;
    private final boolean isLoggedIn;
    private LinearLayout bottomBannerLayout2;
    private Context context;
    private RelativeLayout backsLayout;
    private RelativeLayout videoContainer;
    private int scrollOffset;
    private int containerOffset;
    private LinearLayout bottomLayoutA;
    private String goodsUrl;
    private final int displayLimit;
    private CustomToastView toastView;
    private int currentIndex;
    private TextView bannerText;
    private TextView floatingGoodsName;
    private RelativeLayout bannerLayout;
    product_info_bean productInfo;
    private ProgressBar progressBar;
    private VideoInfo mainPlayer;
    BaroOrderFragment baroOrderFragment;
    private LinearLayout arBannerLayout;
    private SmsOtpRetriever smsHelper;
    public static class ActivityHandler extends Handler {
        /**
         * A weak reference lets a queued message outlive the activity without keeping it in
         * memory. Messages that arrive after it is collected are dropped.
         */
        private final WeakReference<GoodDetailActivity> activityRef;
        ActivityHandler(GoodDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            GoodDetailActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleUploadMessage(msg);
            }
        }
    }

    class BundleViewHolder {
        TextView benefitText;
        private View anchorView;
        private PopupWindow popupWindow;
        private ArrayList<GoodsDetailResponse.CustomInsight> messages;
        private TextView timerText;
        GoodsDetailResponse goodsResponse;
        private TextView fundDdayText;
        /**
         * -1 in all three means no countdown has been seeded yet. See startCountdown.
         */
        private int countdownHours = -1;
        private int countdownMinutes = -1;
        private int countdownSeconds = -1;
        LinearLayout infoLayout;
        LinearLayout detailLayout;
        LinearLayout reviewLayout;
        private Handler backgroundHandler;
        TextView ratingText;
        private TextSwitcher messageSwitcher;
        private int currentIndex = 0;
        private Handler mainHandler;
        private void updateStapDeal(GoodsDetailResponse.ThinkDealStapDeal stapDeal) {
            detailTopView = (LinearLayout) findViewById(R.id.detailTopview);
            RelativeLayout rlContainer = detailTopView.findViewById(R.id.rlStapDealContainer);
            ImageView ivBg = detailTopView.findViewById(R.id.ivStapDealBg);
            LinearLayout llTimeParent = detailTopView.findViewById(R.id.llStapDealTimeParent);
            fundDdayText = detailTopView.findViewById(R.id.tvStapDealTime);

            try {
                if (stapDeal == null) {
                    rlContainer.setVisibility(View.GONE);
                } else {
                    rlContainer.setVisibility(View.VISIBLE);

                    if (!TextUtils.isEmpty(stapDeal.imgUrl)) {
                        ImageLoader2.Load(context, stapDeal.imgUrl, ivBg, 0);
                    }

                    LinearLayout llSimParent = detailTopView.findViewById(R.id.llSimParent);
                    TextView tvSim = detailTopView.findViewById(R.id.tvSim);
                    View divSim = detailTopView.findViewById(R.id.div_sim);

                    TextView tvStapDealTimeEnd = detailTopView.findViewById(R.id.tvStapDealTimeEnd);

                    LinearLayout llLclubContainer = detailTopView.findViewById(R.id.llLclubContainer);
                    ImageView ivLclub = detailTopView.findViewById(R.id.ivLclub);
                    TextView tvLclub1 = detailTopView.findViewById(R.id.tvLclub1);
                    TextView tvLclub2 = detailTopView.findViewById(R.id.tvLclub2);
                    ImageView ivYclub = detailTopView.findViewById(R.id.ivYclub);
                    TextView tvYclub1 = detailTopView.findViewById(R.id.tvYclub1);
                    TextView tvBundleTxt = detailTopView.findViewById(R.id.ivBundleTxt);


                    // These views are reused across updates, so each club element is hidden first.
                    // Only those with data are shown again.
                    ivLclub.setVisibility(View.GONE);
                    tvLclub1.setVisibility(View.GONE);
                    tvLclub2.setVisibility(View.GONE);
                    ivYclub.setVisibility(View.GONE);
                    tvYclub1.setVisibility(View.GONE);
                    tvBundleTxt.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(stapDeal.type)) {
                        // Type "03" is the club layout, "02" shows the funding rate and end time
                        // or d-day, and "01" shows only the deal end time. Any other or empty type
                        // hides the time row.
                        if (stapDeal.type.equals("03")) {

                            // Uses dark grey when the server gives no club background colour.
                            ivBg.setBackgroundColor(Color.parseColor(TextUtils.isEmpty(stapDeal.lclubBgColor) ? "#222222" : stapDeal.lclubBgColor));

                            llTimeParent.setVisibility(View.GONE);
                            llLclubContainer.setVisibility(View.VISIBLE);

                            if (!TextUtils.isEmpty(stapDeal.lclubImgUrl)) {
                                ivLclub.setVisibility(View.VISIBLE);
                                ImageLoader2.LoadNoCache(context, stapDeal.lclubImgUrl, ivLclub, false, isSuccess -> {

                                }, 0);
                            }
                            if (!TextUtils.isEmpty(stapDeal.yclubImgUrl)) {
                                ivYclub.setVisibility(View.VISIBLE);
                                ImageLoader2.LoadNoCache(context, stapDeal.yclubImgUrl, ivYclub, false, isSuccess -> {

                                }, 0);
                            }
                            if (!TextUtils.isEmpty(stapDeal.lclubTxt1)) {
                                tvLclub1.setVisibility(View.VISIBLE);
                                tvLclub1.setText(stapDeal.lclubTxt1);
                                if (!TextUtils.isEmpty(stapDeal.lclubTxtColor)) {
                                    // Color.parseColor takes only #RRGGBB, #AARRGGBB or a colour
                                    // name, so three-digit "#fff" is widened first. The value is
                                    // also rewritten in stapDeal itself.
                                    if ("#fff".equals(stapDeal.lclubTxtColor)) {
                                        stapDeal.lclubTxtColor = "#ffffff";
                                    }
                                    tvLclub1.setTextColor(Color.parseColor(stapDeal.lclubTxtColor));
                                }
                            }

                            if (!TextUtils.isEmpty(stapDeal.yclubTxt)) {
                                tvYclub1.setVisibility(View.VISIBLE);
                                tvYclub1.setText(stapDeal.yclubTxt);
                                if (!TextUtils.isEmpty(stapDeal.yclubTxtColor)) {
                                    if ("#fff".equals(stapDeal.yclubTxtColor)) {
                                        stapDeal.yclubTxtColor = "#ffffff";
                                    }
                                    tvYclub1.setTextColor(Color.parseColor(stapDeal.yclubTxtColor));
                                }
                            }

                            if (!TextUtils.isEmpty(stapDeal.txtDelimeter)) {
                                tvBundleTxt.setVisibility(View.VISIBLE);
                                tvBundleTxt.setText(stapDeal.txtDelimeter);
                            }

                            if (!TextUtils.isEmpty(stapDeal.lclubTxt2)) {
                                tvLclub2.setVisibility(View.VISIBLE);
                                tvLclub2.setText(stapDeal.lclubTxt2);
                            }

                        } else if (stapDeal.type.equals("02")) {
                            llTimeParent.setVisibility(View.VISIBLE);

                            // Server colours from bdRelationListener win over the built-in
                            // defaults. An unparsable value throws, and the catch below leaves the
                            // views partly updated.
                            if (bdRelationListener != null) {
                                ivBg.setBackgroundColor(Color.parseColor(bdRelationListener.stapTxtBgColor));
                            } else {
                                ivBg.setBackgroundColor(Color.parseColor("#e2f2ff"));
                            }

                            if (!TextUtils.isEmpty(stapDeal.fundAcvmRt)) {
                                tvSim.setVisibility(View.VISIBLE);
                                tvSim.setText(stapDeal.fundAcvmRt);
                                if (bdRelationListener != null) {
                                    tvSim.setTextColor(Color.parseColor(bdRelationListener.stapTxtFontColor));
                                    divSim.setBackgroundColor(Color.parseColor(bdRelationListener.stapTxtFontColor));
                                }
                            } else {
                                tvSim.setVisibility(View.GONE);
                            }
                            llSimParent.setVisibility(View.VISIBLE);


                            // With no d-day text, the end time is shown instead. Otherwise the
                            // d-day text replaces it.
                            if (TextUtils.isEmpty(stapDeal.fundDday)) {
                                tvStapDealTimeEnd.setVisibility(View.VISIBLE);
                                updateTimeText(stapDeal.fundEndDtTime, false);
                                if (bdRelationListener != null) {
                                    tvStapDealTimeEnd.setTextColor(Color.parseColor(bdRelationListener.stapTxtFontColor));
                                }
                            } else {
                                tvStapDealTimeEnd.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(stapDeal.fundDday)) {
                                    fundDdayText.setText(stapDeal.fundDday);
                                }
                            }
                        } else if (stapDeal.type.equals("01")) {


                            if (bdRelationListener != null) {
                                ivBg.setBackgroundColor(Color.parseColor(bdRelationListener.stapTxtBgColor));
                                fundDdayText.setTextColor(Color.parseColor(bdRelationListener.stapTxtFontColor));
                                tvStapDealTimeEnd.setTextColor(Color.parseColor(bdRelationListener.stapTxtFontColor));
                            } else {
                                ivBg.setBackgroundColor(Color.parseColor("#664FF0"));
                                fundDdayText.setTextColor(Color.parseColor("#FFFFFF"));
                                tvStapDealTimeEnd.setTextColor(Color.parseColor("#FFFFFF"));
                            }
                            llSimParent.setVisibility(View.GONE);

                            // Without an end time there is nothing to count, so the whole time row
                            // is hidden.
                            if (!TextUtils.isEmpty(stapDeal.sdEndDtTime)) {
                                updateTimeText(stapDeal.sdEndDtTime, false);
                            } else {
                                llTimeParent.setVisibility(View.GONE);
                            }
                        } else {
                            llTimeParent.setVisibility(View.GONE);
                        }
                    } else {
                        llTimeParent.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a bad colour string, is only logged. Views already changed
                // keep their new state.
                Logger.e(GoodDetailActivity.this.logTag, e.getMessage());
            }
        }
        final void showToast2(ArrayList<GoodsDetailResponse.CustomInsight> messages) {
            // Null or empty lists show nothing. The loop below reads messages.get(0) without
            // checking first.
            if (messages == null || messages.size() == 0) {
                return;
            }
            try {
                this.messages = messages;
                this.currentIndex = 0;

                this.anchorView = findViewById(R.id.toastAnchor);
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.layout_detailview_toast, null);

                this.popupWindow = new PopupWindow(popupView);

                this.messageSwitcher = popupView.findViewById(R.id.textSwitcher);

                ImageView btnClose = popupView.findViewById(R.id.toastClose);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops the pending rotation before dismissing, so no more switches are
                        // queued for a closed popup.
                        if (backgroundHandler != null) {
                            backgroundHandler.removeCallbacks(messageRotateRunnable);
                        }
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                });

                // The factory must be set before setText, since TextSwitcher draws its text views
                // from it.
                this.messageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                    @Override
                    public View makeView() {
                        TextView tv = new TextView(context);
                        tv.setTextColor(Color.parseColor("#ffffff"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
                        tv.setGravity(Gravity.CENTER);
                        tv.setMaxLines(1);
                        tv.setEllipsize(TextUtils.TruncateAt.END);
                        return tv;
                    }
                });

                // Shows the first message right away. Rotation to the next one starts 3000 ms
                // later on the main looper.
                this.messageSwitcher.setText(ViewUtil.getSpanTextColor(this.messages.get(this.currentIndex).msg, this.messages.get(this.currentIndex).color_txt, this.messages.get(this.currentIndex).color));
                Animation inAnimation = AnimationUtils.loadAnimation(context, R.anim.activity_move_up_in);
                this.messageSwitcher.setInAnimation(inAnimation);
                this.messageSwitcher.setOutAnimation(context, R.anim.activity_move_up_out);

                this.backgroundHandler = new Handler(Looper.getMainLooper());
                this.backgroundHandler.postDelayed(messageRotateRunnable, 3000L);

                this.popupWindow.setContentView(popupView);
                // Full width, height fitted to the text, dropped below the anchor view.
                this.popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                this.popupWindow.setAnimationStyle(R.style.toastPopupWindow);
                this.popupWindow.showAsDropDown(anchorView);
            } catch (Exception e) {
                Logger.e(GoodDetailActivity.this.logTag, e.getMessage());
            }
        }
        /**
         * Synchronised on this holder, so two removals through it don't overlap.
         */
        private synchronized void removeFragment() {
            try {
                // commitAllowingStateLoss does not throw when called after the state has been
                // saved. Other failures are logged and the fragment stays.
                getFragmentManager().beginTransaction().remove(baroOrderFragment).commitAllowingStateLoss();
            } catch (Exception e) {
                Logger.e(GoodDetailActivity.this.logTag, e.getMessage());
            }
        }
        private void updateTotalBenefit(GoodsDetailResponse.GoodsBenefitInfo benefitInfo) {
            detailTopView = (LinearLayout) findViewById(R.id.detailTopview);
            ConstraintLayout containerLayout = detailTopView.findViewById(R.id.totalBenefitParent);
            MyTextView benefitText = detailTopView.findViewById(R.id.tvTotalBenefit);
            // Hidden first, so any failure below, such as a null benefitInfo, leaves the banner
            // hidden.
            containerLayout.setVisibility(View.GONE);

            try {
                final GoodsDetailResponse.TotalBenefitInfo totalBenefit = benefitInfo.totalBenefitObj;
                if (totalBenefit != null) {
                    // Plain text unless the bold part really occurs in the title. That keeps
                    // indexOf non-negative for the span.
                    if (TextUtils.isEmpty(totalBenefit.benefitTtPriceBold) || TextUtils.isEmpty(totalBenefit.benefitsTitTxt) || !totalBenefit.benefitsTitTxt.contains(totalBenefit.benefitTtPriceBold)) {
                        benefitText.setText(totalBenefit.benefitsTitTxt);
                    } else {
                        // Bolds the first occurrence only. Example: title "Save 5,000 won", bold
                        // part "5,000", span covers indexes 5..10.
                        SpannableStringBuilder spannable = new SpannableStringBuilder(totalBenefit.benefitsTitTxt);
                        spannable.setSpan(new StyleSpan(Typeface.BOLD), totalBenefit.benefitsTitTxt.indexOf(totalBenefit.benefitTtPriceBold), totalBenefit.benefitsTitTxt.indexOf(totalBenefit.benefitTtPriceBold) + totalBenefit.benefitTtPriceBold.length(), 18);
                        benefitText.setText(spannable);
                    }
                    containerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A click does nothing without a popup link. The GA log is sent only
                            // when the dialog is opened.
                            if (!TextUtils.isEmpty(totalBenefit.popUpLinkUrl)) {
                                String url = GoodsDetailUtil.buildServerUrl(context, totalBenefit.popUpLinkUrl);
                                new WebviewDialog(context, url, goodsResponse.body.goodsNameObj.goodsNm, GoodsDetailUtil.toStringMap(totalBenefit.popUpLinkUrlParam), new WebviewDialog.WebviewDialogListener() {
                                    @Override
                                    public void finish(String script) {
                                        // Clears the pending-refresh flag when the dialog closes.
                                        // Any script it returns runs on this page.
                                        hasPendingRefresh = false;
                                        if (!TextUtils.isEmpty(script)) {
                                            evaluateScript(script);
                                        }
                                    }

                                    @Override
                                    public void onPageFinished() {
                                    }
                                }).show();
                                WebManager.sharedManager().addUnitGaWebLogTracking(totalBenefit.gaStr);
                            }
                        }
                    });
                    containerLayout.setVisibility(View.VISIBLE);
                } else {
                    containerLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logger.e(GoodDetailActivity.this.logTag, e.getMessage());
            }
        }

        // Time left until the given epoch millis as HH:mm:ss, with a day count in front when asked for
        private String formatRemainTime(String timeStr, boolean includeDays) {
            if (TextUtils.isEmpty(timeStr)) {
                return "00:00:00";
            }
            // Throws NumberFormatException for non-numeric input; startCountdown catches it and
            // keeps its "00:00:00" default.
            Date endDate = new Date(Long.parseLong(timeStr));
            Date now = new Date();
            long remaining = endDate.getTime() - now.getTime();

            // Splits the remaining millis into whole hours, then minutes, then seconds. Example:
            // 90,061,000 ms gives 25 h, 1 min, 1 s, shown as "25:01:01", or "1일 01:01:01" when
            // includeDays is set. Hours are not capped, so 100 or more prints three digits.
            long hours = remaining / 3600000;
            remaining -= hours * 60 * 60 * 1000;
            long min = remaining / 60000;
            remaining -= 60 * min * 1000;
            long sec = remaining / 1000;

            String formatted = "00:00:00";
            // Past end times give negative parts, and anything under a second truncates to zero.
            // Both cases keep "00:00:00".
            if (hours >= 0 && min >= 0 && sec >= 0) {
                if (hours != 0 || min != 0 || sec != 0) {
                    if (includeDays) {
                        if (hours < 24) {
                            formatted = String.format("%02d:%02d:%02d", hours, min, sec);
                        } else {
                            long days = hours / 24;
                            long dayHours = hours % 24;
                            formatted = String.format("%d일 %02d:%02d:%02d", days, dayHours, min, sec);
                        }
                    } else {
                        formatted = String.format("%02d:%02d:%02d", hours, min, sec);
                    }
                }
            }
            return formatted;
        }

        private void sendGoodsViewLog(GoodsDetailResponse goodsResponse) {
            String goodsName = "";
            // Missing or unparsable values are sent as 0 or "". If originalPrice fails to parse,
            // salePrice is skipped too and stays 0.
            long originalPrice = 0;
            long salePrice = 0;
            String goodsImage = "";
            String category1 = "";
            String category2 = "";

            if (goodsResponse != null && goodsResponse.body != null) {
                GoodsDetailResponse.GoodsDetailBody body = goodsResponse.body;
                if (body.priceInfoObj != null) {
                    try {
                        originalPrice = TextUtils.isEmpty(goodsResponse.body.priceInfoObj.originalPrice) ? 0L : Long.parseLong(goodsResponse.body.priceInfoObj.originalPrice);

                        if (!TextUtils.isEmpty(goodsResponse.body.priceInfoObj.salePrice)) {
                            salePrice = Long.parseLong(goodsResponse.body.priceInfoObj.salePrice);
                        }
                    } catch (Exception e) {
                        Logger.i(logTag, e.toString());
                    }
                }

                if (body.goodsNameObj != null && !TextUtils.isEmpty(goodsResponse.body.goodsNameObj.goodsNm)) {
                    goodsName = goodsResponse.body.goodsNameObj.goodsNm;
                }

                if (goodsResponse.body.l_category_title_info != null) {
                    category1 = TextUtils.isEmpty(goodsResponse.body.l_category_title_info.dispNo) ? "" : goodsResponse.body.l_category_title_info.dispNo;
                    category2 = TextUtils.isEmpty(goodsResponse.body.l_category_title_info.dispNm) ? "" : goodsResponse.body.l_category_title_info.dispNm;
                }

                // The first content entry's image stands for the goods image.
                if (goodsResponse.body.goodsContsArray != null && goodsResponse.body.goodsContsArray.size() > 0 && !TextUtils.isEmpty(goodsResponse.body.goodsContsArray.get(0).playInfo.imgUrl)) {
                    goodsImage = goodsResponse.body.goodsContsArray.get(0).playInfo.imgUrl;
                }
            }

            try {
                // One view event with a quantity of 1. A null productInfo or a builder failure is
                // only logged, and no event is sent.
                Goods goods = Goods.builder()
                        .goodsNm(goodsName)
                        .goodsCd(productInfo.goodsNo)
                        .goodsCate(category1)
                        .goodsCateNm(category2)
                        .goodsPrc(originalPrice)
                        .goodsSalePrc(salePrice)
                        .goodsImg(goodsImage)
                        .goodsCnt(1)
                        .build();

                a_2.getInstance().setViewGoods(GoodDetailActivity.this, goods, "APP_GOODS");
            } catch (Exception e) {
                Logger.i(logTag, e.toString());
            }
        }

        private void startCountdown(String timeStr) {
            if (timerText == null) {
                return;
            }

            String formatted = "00:00:00";
            try {
                formatted = formatRemainTime(timeStr, false);
            } catch (Exception e) {
                Logger.e(GoodDetailActivity.this.logTag, e.getMessage());
            }

            // The counters start at -1, meaning "not seeded". Once this block has seeded them,
            // even with 0, later calls skip it, because this method never sets them negative
            // again.
            if (formatted != null && countdownHours < 0 && countdownMinutes < 0 && countdownSeconds < 0) {
                timerText.setText(formatted);
                // Always three parts here, because includeDays is false above. A day-prefixed
                // string would not split into three.
                String[] parts = formatted.split(":");
                try {
                    if (parts != null && parts.length == 3) {
                        countdownHours = Integer.parseInt(parts[0]);
                        countdownMinutes = Integer.parseInt(parts[1]);
                        countdownSeconds = Integer.parseInt(parts[2]);

                        // Hours are left as they are. Only minutes and seconds are forced into
                        // 0..59 before the countdown runs.
                        if (countdownMinutes > 59 || countdownMinutes < 0) {
                            countdownMinutes = 59;
                        }
                        if (countdownSeconds > 59 || countdownSeconds < 0) {
                            countdownSeconds = 59;
                        }
                    }

                    // An expired or empty end time seeds 0:0:0, and no countdown is posted.
                    if (countdownHours > 0 || countdownMinutes > 0 || countdownSeconds > 0) {
                        if (mainHandler != null) {
                            // Removing before posting keeps a single countdownRunnable in the
                            // queue if this is reached again.
                            mainHandler.removeCallbacks(countdownRunnable);
                            mainHandler.post(countdownRunnable);
                        }
                    }
                } catch (Exception e2) {
                    Logger.e(GoodDetailActivity.this.logTag, e2.getMessage());
                }
            }
        }
    }
}
