package com.fenretec.common.goodsdetail;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.biometric.BiometricPopupListener;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.listener.OnWebScrollListener;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.DisplayUtil;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.player.ParentVideoPlayer;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.WebEventListener;
import com.fenretec.common.web.WebScrollListener;
import com.fenretec.common.wiselog.WiseLog;

import com.fenretec.common.goodsdetail.IdGroup;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Goods detail screen. It hosts the detail web view, the top product area, the floating video and
 * the AR banner, and receives web, scroll, biometric and orientation callbacks.
 */
public class GoodDetailActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, WebEventListener, OnWebScrollListener, WebScrollListener, BiometricPopupListener, OrientationWatcher.OrientationChangedListener {

    private CustomWebView webView;
    private String currentUrl2;
    LinearLayout detailTopView;
    private RelativeLayout contentLayout;
    private RelativeLayout loadingLayout;

    BaroOrderFragment baroOrderFragment;

    private boolean isAnimating;
    private ImageView closeButton;
    private TextView bannerText;
    private ImageView closeImage;

    private ImageView iconF;

    private RelativeLayout headerLayout2;

    private FrameLayout animContainer;
    private Animation arAnimation;

    private ParentVideoPlayer videoPlayer;

    private String currentVideoUrl;
    private boolean hasLoaded;
    private boolean isPageReady;
    private boolean isLoggedIn;

    private String gaScreenName;
    private String lastTitle;

    private WebUrlHelper.ActionBarMode headerType;

    private RelativeLayout headerDefaultLayout;
    RelativeLayout floatingContainer;
    private RelativeLayout videoContainer;
    private final boolean initialized;
    private String goodsUrl;
    private GoodDetailScrollView scrollView;
    /**
     * Set by openUrlOnce and cleared when the badge detail response arrives.
     */
    boolean hasPendingRefresh;
    private int retryCount;
    private ImageView cartButton;
    private LinearLayout bottomLayout;
    private View dividerView;

    private boolean arBannerShown;

    private int scrollOffset;
    private int containerOffset;

    private boolean isBannerLocked;

    private LinearLayout arBannerLayout;

    private RelativeLayout backsLayout;

    private final String logTag;
    private ImageView floatingPauseButton;
    private RelativeLayout floatingNetworkView;
    private RelativeLayout floatingErrorView;
    private TextView floatingStopButton;
    product_info_bean productInfo;
    private ImageView headerIcon;
    private ProgressBar progressBar;
    private TextView alarmLabel;
    private Context context;
    private LottieAnimationView giftTooltipView;
    private boolean isDetailLoaded;

    // Binds the goods, benefit and promotion views of the detail screen.
    class BundleViewHolder{
        private ImageView alarmIconOn;
        private ImageView alarmIconOff;
        RelativeLayout bannerLayout;
        ViewGroup messageParent;
        GoodDetailData goodsResponse;
        private PopupWindow popupWindow;
        View spacer;
        View divider;
        private LinearLayout altDotLayout;
        private LinearLayout bundleLayout;
        LinearLayout infoLayout;
        TextView ratingText;
        LinearLayout detailLayout;
        /**
         * The last url opened by openUrlOnce. It is compared case-insensitively.
         */
        String alarmKey = "";
        LinearLayout reviewLayout;
        ImageView previewImage;
        ImageView leftIcon;
        private GoodDetailViewPager bannerViewPager;
        private Handler backgroundHandler;
        private Handler delayHandler;
        private Handler mainHandler;
        private int countdownHours = -1;
        private int countdownMinutes = -1;
        private int countdownSeconds = -1;

        /**
         * Binds the top area views and fills either the bundle or the normal product layout from
         * productInfo. Nothing is filled when productInfo is null.
         */
        private void bindTopView() {
            webView.setFloatingController(alarmIconOff, alarmIconOn, DisplayUtil.getHeight(context));
            detailTopView = (LinearLayout) findViewById(IdGroup.DetailIds.detailTopview);
            backsLayout = (RelativeLayout) detailTopView.findViewById(IdGroup.DetailIds.goods_backs);
            bannerViewPager = (GoodDetailViewPager) detailTopView.findViewById(IdGroup.DetailIds.viewPager);
            divider = detailTopView.findViewById(IdGroup.DetailIds.videoBackView);
            spacer = detailTopView.findViewById(IdGroup.DetailIds.videoBackTopView);
            leftIcon = (ImageView) detailTopView.findViewById(IdGroup.DetailIds.ivPreVpager);
            previewImage = (ImageView) detailTopView.findViewById(IdGroup.DetailIds.b_preview_iv);
            altDotLayout = (LinearLayout) detailTopView.findViewById(IdGroup.DetailIds.detail_normal);
            bundleLayout = (LinearLayout) detailTopView.findViewById(IdGroup.DetailIds.detail_bundle);
            bottomLayout = (LinearLayout) detailTopView.findViewById(IdGroup.DetailIds.detail_translate);
            if (productInfo != null) {
                // A non-empty prcSwungDash selects the bundle layout. Otherwise the normal layout
                // is shown with image and name.
                if (!TextUtils.isEmpty(productInfo.prcSwungDash)) {
                    altDotLayout.setVisibility(View.GONE);
                    bundleLayout.setVisibility(View.VISIBLE);
                    bindProductInfo(productInfo);
                } else {
                    bundleLayout.setVisibility(View.GONE);
                    altDotLayout.setVisibility(View.VISIBLE);
                    String imageUrl;
                    // If the resolution check passes and common attributes exist, their image is
                    // used. Otherwise goodsImgUrl is used, falling back to the attribute image
                    // when it is empty.
                    if (EventUtil.changeImgResolution(productInfo.goodsImgUrl) && productInfo.goodsDtlCmnAttr != null) {
                        imageUrl = productInfo.goodsDtlCmnAttr.goodsImgUrl;
                    } else {
                        imageUrl = productInfo.goodsImgUrl;
                        if (TextUtils.isEmpty(imageUrl)) {
                            if (productInfo.goodsDtlCmnAttr != null) {
                                imageUrl = productInfo.goodsDtlCmnAttr.goodsImgUrl;
                            }
                        }
                    }
                    ImageLoader2.Load(context, imageUrl, leftIcon, 0);
                    bindGoodsName(productInfo);
                }
            }
        }

        private void showArBanner() {
            // Nothing happens until the web view has a url.
            if (webView == null || webView.getUrl() == null) {

            } else {
                // The slide-in is skipped when the banner is already shown or locked. The script
                // call below still runs either way.
                if (arBannerLayout.isShown() || isBannerLocked) {
                } else {
                    // A running slide is cancelled first so startAnimation restarts it from the
                    // beginning.
                    if (isAnimating) {
                        arBannerLayout.clearAnimation();
                        arAnimation.cancel();
                    }
                    animContainer.setVisibility(View.VISIBLE);
                    arBannerLayout.startAnimation(arAnimation);
                    arBannerLayout.setVisibility(View.VISIBLE);
                    arBannerShown = true;
                    // A playing video is stopped while the banner covers the screen.
                    if (videoPlayer != null && videoPlayer.isPlaying()) {
                        videoPlayer.stopVod();
                    }
                }
                if (null != baroOrderFragment) {
                    baroOrderFragment.callScript("javascript:common.actionbar.arBannerView()");
                }
            }
        }

        private static void playLottie(LottieAnimationView lottieView) {
            lottieView.playAnimation();
        }


        /**
         * Fills the recommended goods bar and slides it in. Any failure is logged and leaves the
         * bar as it was.
         */
        private void bindEtvInfo(RecomGoodsData.RecomGoodsItem item) {
            try {
                dividerView = findViewById(IdGroup.DetailIds.detail_etv);
                View detailEtvContainer = findViewById(IdGroup.DetailIds.detail_etv_container);
                TextView goodsNameView = (MyTextView) findViewById(IdGroup.DetailIds.etv_goodsNm);
                MyTextView benefitLabelView = (MyTextView) findViewById(IdGroup.DetailIds.etv_benefitTxt);
                TextView benefitPriceView = (MyTextView) findViewById(IdGroup.DetailIds.etv_benefitPrc);
                View benefitUnitView = (MyTextView) findViewById(IdGroup.DetailIds.etv_benefitPrcUnit);
                MyTextView benefitView1 = (MyTextView) findViewById(IdGroup.DetailIds.benefit1);
                MyTextView benefitView2 = (MyTextView) findViewById(IdGroup.DetailIds.benefit2);
                ImageView goodsImageView = (ImageView) findViewById(IdGroup.DetailIds.etv_goodsImgUrl);

                // At most two benefits are shown. A missing or empty entry hides its view.
                if (item.benefitList != null && item.benefitList.size()>0) {
                    if (!TextUtils.isEmpty(item.benefitList.get(0).benefitTxt)) {
                        benefitView1.setVisibility(View.VISIBLE);
                        benefitView1.setText(new SpannableStringBuilder(item.benefitList.get(0).benefitTxt));
                    } else {
                        benefitView1.setVisibility(View.GONE);
                    }
                    if (item.benefitList.size() > 1) {
                        if (!TextUtils.isEmpty(item.benefitList.get(1).benefitTxt)) {
                            benefitView2.setVisibility(View.VISIBLE);
                            benefitView2.setText(new SpannableStringBuilder(item.benefitList.get(1).benefitTxt));
                        } else {
                            benefitView2.setVisibility(View.GONE);
                        }
                    } else {
                        benefitView2.setVisibility(View.GONE);
                    }
                } else {
                    benefitView1.setVisibility(View.GONE);
                    benefitView2.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(item.goodsImgUrl)) {
                    ImageLoader2.Load(context,item.goodsImgUrl, goodsImageView, 0);
                }

                if (!TextUtils.isEmpty(item.goodsNm)) {
                    goodsNameView.setText(item.goodsNm);
                }

                if (benefitLabelView != null) {
                	if (!TextUtils.isEmpty(item.benefitTxt)) {
                		benefitLabelView.setVisibility(View.VISIBLE);
                		
                		try {
                			if (!TextUtils.isEmpty(item.benefitTxt) && item.benefitTxt.contains("%")) {
                				benefitLabelView.setTypeface(null, Typeface.NORMAL);
                				SpannableStringBuilder str = new SpannableStringBuilder(item.benefitTxt);
                				// Only the text before the first '%' is bold: "10% off" bolds
                				// "10". A leading '%' gives an empty span. Any failure falls back
                				// to the whole text in bold.
                				str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, item.benefitTxt.indexOf("%"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                				benefitLabelView.setText(str);
                			} else {
                                benefitLabelView.setTypeface(null, Typeface.BOLD);
                				benefitLabelView.setText(item.benefitTxt);
                			}
                        }catch (Exception e){
                            Logger.e(logTag, e.getMessage());
                            benefitLabelView.setTypeface(null, Typeface.BOLD);
                            benefitLabelView.setText(item.benefitTxt);
                        }
                	} else {
                		benefitLabelView.setVisibility(View.GONE);
                	}
                }

                // Without a price, the text is blanked and the unit is hidden so no bare unit is
                // shown.
                if (!TextUtils.isEmpty(item.benefitPrc)) {
                    benefitPriceView.setText(item.benefitPrc);
                    benefitUnitView.setVisibility(View.VISIBLE);
                } else {
                    benefitPriceView.setText("");
                    benefitUnitView.setVisibility(View.GONE);
                }

                containerOffset = DisplayUtil.getDipToPixel(82);
                // The same 82 dp is stored in containerOffset so the end handler places the video
                // below the bar. The bar slides down from -82 dp to 0 over 500 ms. Fill-after
                // keeps it at the final position.
                Animation bottomAnim = new TranslateAnimation(0, 0, -DisplayUtil.getDipToPixel(82), 0);
                bottomAnim.setFillAfter(true);
                bottomAnim.setDuration(500);

                detailEtvContainer.setVisibility(View.VISIBLE);
                bottomLayout.setAnimation(bottomAnim);

                bottomAnim.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                        // The container becomes visible when the slide starts, not when it ends.
                        dividerView.setVisibility(View.VISIBLE);
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        if (videoContainer != null && videoPlayer != null) {
                            // The offset is clamped at 0 so the video never moves above its slot.
                            // With containerOffset 246, scrollOffset 100 and scrollY 300 it moves
                            // down 46. At scrollY 400 the sum is -54 and it stays at 0.
                            if((containerOffset + scrollOffset - (int) webView.getScrollY()) < 0) {
                                videoContainer.setTranslationY(0);
                            } else {
                                videoContainer.setTranslationY((float) (containerOffset + scrollOffset - (int) webView.getScrollY()));
                            }
                        }
                    }
                });

                // A click logs the item's GA string before opening its goods url.
                dividerView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        WebManager.sharedManager().addUnitGaWebLogTracking(item.gaStr);
                        EventUtil.openUrl(context,item.goodsUrl);
                    }
                });
            } catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }
        }

        private void showLottieAnimation(LottieAnimationView lottieView) {
            GoodDetailActivity.this.giftTooltipView.setVisibility(View.VISIBLE);
            GoodDetailActivity.this.giftTooltipView.playAnimation();
            // The tooltip plays at once. The given view starts 300 ms later.
            lottieView.postDelayed(() -> playLottie(lottieView), 300);
        }
        // Opens the url unless the same one was already opened and is still pending.
        private void openUrlOnce(Context context, String url) {
            // Opens when nothing is pending or the url differs, ignoring case, from the last one
            // opened here. A repeat of the same url is dropped until a badge detail response
            // clears hasPendingRefresh.
            if ((!GoodDetailActivity.this.hasPendingRefresh || !this.alarmKey.equalsIgnoreCase(url))) {
                GoodDetailActivity.this.hasPendingRefresh = true;
                // Any playing video is stopped and its view is removed before leaving. The player
                // reference is dropped, so a later showArBanner finds no player to stop.
                if (videoPlayer != null) {
                    videoPlayer.stopVod();
                    videoPlayer = null;
                    videoContainer.removeAllViews();
                }
                this.alarmKey = url;
                EventUtil.openUrl(context, url);
            }
        }
        private void showPopUpDialog(GoodDetailData.PromotionCouponLayer obj, View view) {
            // Nothing opens without a link url. The dialog is titled with the goods name from the
            // current response.
            if (!TextUtils.isEmpty(obj.popUpLinkUrl)) {
                String url = GoodsDetailUtil.buildServerUrl(context, obj.popUpLinkUrl);
                new WebviewDialog(context, url, goodsResponse.body.goodsNameObj.goodsNm, GoodsDetailUtil.toStringMap(obj.popUpLinkUrlParam), new WebPageFinishCallback(this)).show();
            }
        }


        private void handleButtonClick(View view, int buttonType) {
            if (view.getTag(IdGroup.DetailIds.tag1) != null) {
                String flag = (String) view.getTag(IdGroup.DetailIds.tag1);
                if (GoodDetailActivity.this.giftTooltipView != null && GoodDetailActivity.this.giftTooltipView.getVisibility() == View.VISIBLE){
                    GoodDetailActivity.this.giftTooltipView.setVisibility(View.GONE);
                }
                // The popup's animation is switched off first. It is then dismissed 100 ms later
                // on the main looper, together with its message rotation, so it closes without an
                // exit animation.
                if (this.popupWindow != null && this.popupWindow.isShowing()) {
                    this.popupWindow.setAnimationStyle(IdGroup.Style.toastPopupWindowNoAnim);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            if (backgroundHandler != null) {
                                backgroundHandler.removeCallbacks(messageRotateRunnable);
                            }
                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    }, 100L);
                }
                // tag1 holds the action: "00" is buy or gift, "01" is restock alert. Any tagged
                // click also hides the gift tooltip.
                if ("00".equalsIgnoreCase(flag)) {
                    if (view.getTag(IdGroup.DetailIds.tag2) != null) {
                        String referrer = (String) view.getTag(IdGroup.DetailIds.tag2);

                        try {
                            // Reloads the order fragment only if the referrer and current url are
                            // non-empty, the built url differs from the current one, and the
                            // current page is not the order sheet list. A failure here is logged
                            // and the banner is still shown.
                            if (!TextUtils.isEmpty(referrer) && !TextUtils.isEmpty(baroOrderFragment.getWebViewUrl()) && !baroOrderFragment.getWebViewUrl().equals(GoodsDetailUtil.buildServerUrl(context, referrer)) && !baroOrderFragment.getWebViewUrl().contains("/order/searchOrderSheetListOneNew.lotte")) {
                                baroOrderFragment.loadUrl(GoodsDetailUtil.buildServerUrl(context, referrer));
                            }
                        } catch (Exception e) {
                            Logger.e(logTag, e.getMessage());
                        }

                        showArBanner();

                        // buttonType 0 logs a buy, 1 logs a gift. Other values log nothing.
                        if (buttonType == 0) {
                            //wiseLog
                            WiseLog.send(WiseLog.GoodDetail_Buy_Btn);
                            WebManager.sharedManager().addGAMediaRequest("순이벤트","상품상세_하단","구매하기 버튼_클릭","",gaScreenName,"","");
                        } else if (buttonType == 1) {
                            WiseLog.send(WiseLog.GoodDetail_Gift_Btn);
                            WebManager.sharedManager().addGAMediaRequest("순이벤트","상품상세_하단","선물하기버튼_클릭","",gaScreenName,"","");
                        }
                    }
                } else if ("01".equalsIgnoreCase(flag)) {
                    if (view.getTag(IdGroup.DetailIds.tag2) != null) {
                        String uri = (String) view.getTag(IdGroup.DetailIds.tag2);
                        // Logged-out users are sent to the login page instead, through the same
                        // repeat guard. The restock log is sent either way.
                        if (CommonApplication.getGlobalApplicationContext().gLogin) {
                            openUrlOnce(context, uri);

                        } else {
                            WebUrlHelper.ApiEndpoint namedEndpoint = WebUrlHelper.ApiEndpoint.WEB_LOGIN;
                            openUrlOnce(context, namedEndpoint.getUrl());

                        }
                        WiseLog.send(WiseLog.GoodDetail_Restock_Btn);
                        WebManager.sharedManager().addGAMediaRequest("순이벤트","상품상세_하단","재입고알림버튼_클릭","",gaScreenName,"","");
                    }
                }
            }
        }

        private boolean onScrollTouch(View view, MotionEvent event) {
            return scrollView.onTouchEvent(event);
        }

        /**
         * Uses the same flags as handleButtonClick without logging. "00" only shows the banner,
         * and a null type or url does nothing.
         */
        private void handleTagAction(String type, String url) {
            if (type != null) {
                if ("00".equalsIgnoreCase(type)) {
                    if (url != null) {
                        showArBanner();
                    }
                } else if ("01".equalsIgnoreCase(type)) {
                    if (url != null) {
                        if (CommonApplication.getGlobalApplicationContext().gLogin) {
                            openUrlOnce(context, url);

                        } else {
                            WebUrlHelper.ApiEndpoint namedEndpoint = WebUrlHelper.ApiEndpoint.WEB_LOGIN;
                            openUrlOnce(context, namedEndpoint.getUrl());

                        }
                    }
                }
            }
        }

        /**
         * The layout is handed to both the animation end listener and the close button listener.
         * The fade runs on messageParent.
         */
        private void showInfoPopup(RelativeLayout layout) {
            Animation animation = AnimationUtils.loadAnimation(context, IdGroup.Anim.fade_inout_3000);
            this.messageParent.setAnimation(animation);
            animation.setAnimationListener(new AnimationEndRemover(this, layout));
            this.messageParent.findViewById(IdGroup.DetailIds.info_popup_close).setOnClickListener(new CloseClickListener(this, layout));
        }

        private void requestBadgeDetail(){
            try {
                Logger.e(logTag, "openTrRequest() ----------");
                // getQueryParameter returns null when goods_no is absent. The endpoint is chosen
                // by the control server setting.
                String goodsNo = Uri.parse(goodsUrl).getQueryParameter("goods_no");
                int env = AppPreferences.getInstance(context).get_control_Server();
                String endpoint = WebUrlHelper.ApiEndpoint.NET_GOODSDETAIL_BADGE.getUrl(env);
                DataManager.sharedManager().requestGoodsBadgeDetail(endpoint, goodsNo, new Callback<GoodDetailResponse>() {
                    @Override
                    public void onResponse(Call<GoodDetailResponse> call, Response<GoodDetailResponse> response) {
                        try {

                            // Looked up lazily because the field may not be bound yet when the
                            // response arrives.
                            if (floatingContainer == null) {
                                floatingContainer = (RelativeLayout) findViewById(IdGroup.DetailIds.floating_container);
                            }
                            floatingContainer.setVisibility(View.VISIBLE);
                            loadingLayout.setVisibility(View.GONE);

                            // Clearing this lets openUrlOnce open the same url again.
                            hasPendingRefresh = false;

                            // Retrofit gives a null body for an unsuccessful response. Exceptions
                            // from binding are only logged.
                            bindArSection(response.body());
                        } catch(Exception e){
                            Logger.e(logTag, e.getMessage());
                        }
                    }
                    @Override
                    public void onFailure(Call<GoodDetailResponse> call, Throwable t) {
                    }

                });
            } catch (Exception e){
                Logger.e(logTag,e.getMessage());
            }
        }
    }


}
