package com.fenretec.common.goodsdetail;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.biometric.BiometricPopupListener;
import com.fenretec.common.listener.OnWebScrollListener;
import com.fenretec.common.lottewebview.AppConfig;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.player.ExoVideoPlayerView;
import com.fenretec.common.player.ParentVideoPlayer;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.player.VodPlayerListener;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.WebEventListener;
import com.fenretec.common.web.WebScrollListener;
import com.fenretec.common.wiselog.WiseLog;
import java.util.ArrayList;
import java.util.List;

import res.R;

/**
 * Goods detail screen. It implements touch, click, web-event, web-scroll, biometric-popup and
 * orientation listener interfaces, and holds the header, floating, bottom and video views that the
 * inner BundleViewHolder drives.
 */
public class GoodDetailActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, WebEventListener, OnWebScrollListener, WebScrollListener, BiometricPopupListener, OrientationTracker.OrientationChangedListener {
    private final String logTag;
    private GoodsDetailResponse.CsHpclItem bdRelationListener;
    private GoodDetailScrollView scrollView;
    private Context context;
    private String goodsUrl;
    private CustomWebView webView;
    private boolean cartCountVisible;
    private boolean isFirstLoad;
    private Animation arAnimation;
    private int currentPosition;
    private int containerOffset;
    private int scrollOffset;
    private int lastProgress;

    private TextView cartCountView;
    private ProgressBar progressBar;
    private ImageView cartButton;
    private RelativeLayout headerDetailLayout;
    private RelativeLayout headerLayout2;
    private RelativeLayout bottomLayout2;
    private RelativeLayout backsLayout;
    private RelativeLayout videoContainer;
    private RelativeLayout bottomBannerLayout;
    private LinearLayout bottomBannerLayout2;
    private LinearLayout extraInfoLayout;
    private boolean hasStapInfo;
    public boolean isSetHideNative;
    private boolean isWebReady;

    private long lastClickTime2;
    private RelativeLayout bottomContainer;
    private com.fenretec.common.util.sms.SmsOtpRetriever smsHelper;
    private ParentVideoPlayer videoPlayer;
    private ImageView alarmIconOn;
    private TextView alarmLabel;
    private RelativeLayout floatingErrorView;
    private RelativeLayout floatingNetworkView;
    LinearLayout detailTopView;
    boolean hasPendingRefresh;
    private Animation fadeAnimation;
    private boolean isBundleMode;
    private ImageView alarmIconOff;
    private TextView floatingStopButton;
    private final int displayLimit;

    private int currentIndex;

    private int playerHeight;
    private boolean arBannerShown;
    BaroOrderFragment baroOrderFragment;
    private int currentIndex2;
    private com.fenretec.common.def.WebUrlHelper.ActionBarMode headerType;
    private boolean autoRotateBlocked;
    private boolean isHeightLocked;
    RelativeLayout floatingContainer;
    private TextView floatingGoodsName;


    /**
     * Inner, non-static holder. It reads and writes outer fields (detailTopView, videoPlayer,
     * webView, context, logTag) and calls the outer findViewById, so it is only usable while its
     * activity exists. The countdown fields start at -1.
     */
    class BundleViewHolder {
        RelativeLayout bannerLayout;
        private GoodDetailViewPager bannerViewPager;
        LinearLayout infoLayout;
        private GoodDetailRecyclerView bundleRecyclerView;
        GoodsDetailResponse goodsResponse;
        LottieAnimationView likeAnimation;
        ImageView likeIcon;
        LottieAnimationView likeAnimationBundle;
        ViewGroup messageParent;
        private TextSwitcher messageSwitcher;
        private ArrayList<GoodsDetailResponse.CustomInsight> messages;
        LinearLayout reviewLayout;
        TextView ratingText;
        RatingBar ratingBar;
        private TextView expiryDdayText;
        private TextView fundDdayText;
        TextView benefitText;
        int pageIndex = 0;
        private TextView timerText;
        private Handler mainHandler;
        private Handler delayHandler;
        private Handler backgroundHandler;
        private String saleDeadline; 
        private String expiryDeadline;
        private int countdownHours = -1;
        private int countdownMinutes = -1;
        private int countdownSeconds = -1;
        private ImageView floatBottomButton;
        private ImageView floatTopButton;
        String defaultBuyType = "00";

        // 상품 상단 영역을 화면에 바인딩
        private void bindGoodsTop(GoodsDetailResponse data, GoodsDetailResponse.BroadcastInfo broadcastInfo, GoodsDetailResponse.GoodsNameInfo goodsNameInfo) {
            if (data == null) return;

            try {
                if (broadcastInfo != null) {
                    if("01".equalsIgnoreCase(broadcastInfo.bdctType)) {
                        defaultBuyType = "01";
                    }else if("02".equalsIgnoreCase(broadcastInfo.bdctType)) {
                        defaultBuyType = "02";
                    }else if("03".equalsIgnoreCase(broadcastInfo.bdctType)) {
                        defaultBuyType = "03";
                    }else if("04".equalsIgnoreCase(broadcastInfo.bdctType)) {
                        defaultBuyType = "04";
                    }
                }
                // This check runs after the broadcast-type checks, so a non-empty logo with logo
                // type "01" yields "05" whatever bdctType was. Unmatched values keep the previous
                // defaultBuyType, which is initially "00".
                if(goodsNameInfo != null &&
                        !TextUtils.isEmpty(goodsNameInfo.srcgProdLogo) &&
                        !TextUtils.isEmpty(goodsNameInfo.srcgProdLogoType) &&
                        "01".equalsIgnoreCase(goodsNameInfo.srcgProdLogoType)) {
                    defaultBuyType = "05";
                }

                if(bannerViewPager == null) {
                    bannerViewPager = (GoodDetailViewPager) findViewById(R.id.viewPager);
                }

                ArrayList<GoodsDetailResponse.GoodsContsItem> goodsArray = new ArrayList<GoodsDetailResponse.GoodsContsItem>();
                // The list is copied item by item, so a null body or goodsContsArray throws here.
                // The catch then skips every later step, including the badge request and the
                // bubble.
                for (GoodsDetailResponse.GoodsContsItem goods_conts : data.body.goodsContsArray) {
                    goodsArray.add(goods_conts);
                }

                initTopImage(goodsArray, detailTopView, data.body.goodsNameObj);

                ImageView img_icon_left1 =  detailTopView.findViewById(R.id.imIconTopLeftOne);
                ImageView img_icon_left2 =  detailTopView.findViewById(R.id.imIconTopLeftTwo);
                MyTextView  txt_stap = detailTopView.findViewById(R.id.txt_stap);

                // All three badge views are hidden first, so they stay hidden when csHpclArray is
                // null, empty or has no usable entry.
                txt_stap.setVisibility(View.GONE);
                img_icon_left1.setVisibility(View.GONE);
                img_icon_left2.setVisibility(View.GONE);

                List<GoodsDetailResponse.CsHpclItem> hpclItemArrayList = data.body.csHpclArray;
                if(hpclItemArrayList != null && hpclItemArrayList.size() > 0) {
                    // This is set for any non-empty list, even when no entry ends up displayed.
                    hasStapInfo = true;
                    for(int i = 0; i < data.body.csHpclArray.size(); i++) {
                        // The loop does not stop early. The last "N" entry decides the text badge
                        // and bdRelationListener. Each icon slot shows the last image for its
                        // type: "02" goes to the second slot and any other imgType goes to the
                        // first.
                        if ("N".equals(data.body.csHpclArray.get(i).stapImgYN)) {
                            // 텍스트색, 배경색, 텍스트 순으로 표시
                            txt_stap.setVisibility(View.VISIBLE);
                            // Color.parseColor throws on an unparsable color string. That
                            // exception lands in the catch at the end, so the remaining items and
                            // steps are not processed.
                            txt_stap.setTextColor(Color.parseColor(data.body.csHpclArray.get(i).stapTxtFontColor));
                            txt_stap.setBackgroundColor(Color.parseColor(data.body.csHpclArray.get(i).stapTxtBgColor));
                            txt_stap.setText(data.body.csHpclArray.get(i).stapText);

                            bdRelationListener = data.body.csHpclArray.get(i);
                        }else {
                            if (!TextUtils.isEmpty(data.body.csHpclArray.get(i).imgUrl)) {
                                if(data.body.csHpclArray.get(i).imgType.equals("02")) {
                                    img_icon_left2.setVisibility(View.VISIBLE);
                                    ImageLoader2.Load(context, data.body.csHpclArray.get(i).imgUrl, img_icon_left2, 0);
                                }else {
                                    img_icon_left1.setVisibility(View.VISIBLE);
                                    ImageLoader2.Load(context, data.body.csHpclArray.get(i).imgUrl, img_icon_left1, 0);
                                }
                            }
                        }
                    }
                }

                RelativeLayout arRotateLayoutRelativeLayout = (RelativeLayout)detailTopView.findViewById(R.id.rlArRotateLayout);
                arRotateLayoutRelativeLayout.setVisibility(View.GONE);

                requestBadgeDetail();

                if(broadcastInfo != null) {
                    String isbaroTvShow = broadcastInfo.baroTvTalkTooltip;
                    // The tooltip is shown for any non-empty value other than "N", not only for
                    // "Y".
                    if(!TextUtils.isEmpty(isbaroTvShow) && !"N".equals(isbaroTvShow)) {
                        final String url = broadcastInfo.baroTvTalkUrl;
                        findViewById(R.id.barotv_onair_bubble).setVisibility(View.VISIBLE);

                        // With an empty URL, the bubble stays visible but gets no click listener.
                        if(TextUtils.isEmpty(url)) {return;}

                        findViewById(R.id.barotv_onair_bubble).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if(!TextUtils.isEmpty(broadcastInfo.gaStr)) {
                                    WebManager.sharedManager().addUnitGaWebLogTracking(broadcastInfo.gaStr);
                                }
                                EventUtil.openUrl(GoodDetailActivity.this, url);
                            }
                        });
                    }else {
                        findViewById(R.id.barotv_onair_bubble).setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }
        }

        /**
         * isFund false drives the sale countdown on mainHandler, guarded by fundDdayText. isFund
         * true drives the expiry countdown on delayHandler, guarded by expiryDdayText. The
         * deadline is stored before the check so the runnable can read it.
         */
        private void updateTimeText(String deadline, boolean isFund) {
            if (!isFund) {
                if (fundDdayText == null) return;
                this.saleDeadline = deadline;
                String initialText;
                try {
                    // A formatting failure is treated as "00:00:00", and no countdown is started
                    // for an expired or unreadable deadline.
                    initialText = formatRemainTime(deadline, true);
                } catch (Exception e) {
                    Logger.e(logTag, e.getMessage());
                    initialText = "00:00:00";
                }
                if (!initialText.equals("00:00:00")) {
                    if (mainHandler != null) {
                        // Removing before posting keeps at most one queued instance of the
                        // runnable, even when this method is called repeatedly.
                        mainHandler.removeCallbacks(saleCountdownRunnable);
                        mainHandler.post(saleCountdownRunnable);
                    }
                }
            } else {
                if (expiryDdayText == null) return;
                this.expiryDeadline = deadline;
                String initialText;
                try {
                    initialText = formatRemainTime(deadline, true);
                } catch (Exception e) {
                    Logger.e(logTag, e.getMessage());
                    initialText = "00:00:00";
                }
                if (!initialText.equals("00:00:00")) {
                    if (delayHandler != null) {
                        delayHandler.removeCallbacks(expiryCountdownRunnable);
                        delayHandler.post(expiryCountdownRunnable);
                    }
                }
            }
        }

        private void showVideo(VideoInfo vodInfo) {
            try {
                // A portrait video is as tall as the top view is wide, with width at 2/3 of that.
                // For example, 1080 wide gives 720x1080. A landscape video uses 16:9 with integer
                // division: 1080 wide gives 1080x607.
                if(vodInfo.isPortraitVod()) {
                    playerHeight = detailTopView.getWidth();
                    currentIndex = playerHeight * 2 / 3;
                }else {
                    currentIndex = detailTopView.getWidth();
                    playerHeight = currentIndex * 9 / 16;
                }

                scrollOffset = headerDetailLayout.getHeight();
                final RelativeLayout.LayoutParams vodLayoutParams = new RelativeLayout.LayoutParams(currentIndex, playerHeight);
                // -1 is RelativeLayout.TRUE, which centers the player inside the square container.
                vodLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                videoContainer.removeAllViews();
                videoContainer.setVisibility(View.VISIBLE);

                try{
                    // 플레이어 체크
                    if(videoPlayer != null){
                        // Only a playing player is stopped. Otherwise the old reference is simply
                        // replaced by the new instance below.
                        if(videoPlayer.isPlaying()){
                            videoPlayer.stopVod();
                            videoPlayer = null;
                        }
                    }
                }
                catch(Exception e){
                    Logger.e(logTag, e.getMessage());
                }

                videoContainer.setOnTouchListener((view, event) -> BundleViewHolder.this.onScrollTouch(view, event));

                videoPlayer = new ExoVideoPlayerView(context);
                videoPlayer.setFloatingPb(progressBar);
                videoPlayer.setIsGoodDetail(true);
                videoPlayer.setLayoutParams(vodLayoutParams);
                videoPlayer.setParams(currentIndex, playerHeight);
                videoPlayer.setGoodsBack(backsLayout);
                videoPlayer.setWebView(webView);
                videoPlayer.setBackgroundColor(Color.parseColor("#ff0000"));
                if("STR".equals(vodInfo.playType)) {
                    videoPlayer.setShowCheckNetwork(false);
                }

                // goods_no from the page URL overrides vodInfo.goodsNo. Uri.getQueryParameter
                // gives null when the parameter is absent.
                if(!TextUtils.isEmpty(goodsUrl)){
                    Uri uri = Uri.parse(goodsUrl);
                    vodInfo.goodsNo = uri.getQueryParameter("goods_no");
                }

                videoPlayer.setScrollListener(scrollView);
                videoPlayer.setData(vodInfo);
                // Player touch handling is enabled only while auto-rotate is not blocked.
                videoPlayer.setIsTouch(!autoRotateBlocked);

                videoPlayer.tvshopStopVod(new VodPlayerListener() {
                    @Override
                    public void after() {
                        Logger.d(logTag, "afterafter");
                        if(videoPlayer != null){
                            videoPlayer = null;

                            if(messageParent != null && messageParent.getVisibility() == View.VISIBLE) {
                                messageParent.clearAnimation();
                            }

                            videoContainer.removeAllViews();
                        }

                        isFirstLoad = false;
                        videoContainer.setVisibility(View.GONE);
                        bottomContainer.setVisibility(View.GONE);
                        bottomLayout2.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void detailVideoError() {
                        Logger.d(logTag, "detailVideoError");
                        isFirstLoad = true;

                        // isFirstLoad was just set to true, so this depends only on
                        // autoRotateBlocked. The 50 ms postDelayed defers showFloatingVod until
                        // after this callback returns.
                        if(autoRotateBlocked && isFirstLoad){
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showFloatingVod();
                                }
                            }, 50);
                        }
                    }

                    @Override
                    public void detailVideoNetwork(boolean flag) {
                        Logger.d(logTag, "detailVideoNetwork flag : " + flag);
                        isFirstLoad = false;

                        floatingErrorView.setVisibility(View.GONE);

                        isWebReady = flag;

                        if(autoRotateBlocked && flag) {
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showFloatingVod();
                                }
                            }, 50);
                        }

                        if(!flag) {
                            floatingNetworkView.setVisibility(View.GONE);}
                    }

                    @Override
                    public void retryVideo() {
                        BundleViewHolder.this.showPlayer(vodInfo);
                    }

                    @Override
                    public void videofull(boolean flag) {
                        // The fullscreen state is recorded before the isSetHideNative early
                        // return, so it stays current even when native views are hidden.
                        isHeightLocked = flag;
                        Logger.d(logTag, "videofull flag : " + flag);
                        if (isSetHideNative) return;

                        if (flag) {
                            headerDetailLayout.setVisibility(View.GONE);
                            floatingContainer.setVisibility(View.GONE);
                            cartCountView.setVisibility(View.GONE);
                        } else {
                            if(!autoRotateBlocked) {
                                RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
                                params.height = detailTopView.getWidth();
                                params.width = detailTopView.getWidth();
                                videoContainer.setLayoutParams(params);

                                // The container follows the web content: its offset is the
                                // container offset plus the header height minus the web scroll,
                                // clamped at 0. For example, 300 + 150 with a scroll of 100 gives
                                // 350; the same offsets with a scroll of 500 give 0.
                                if (((containerOffset + scrollOffset) - webView.getScrollY()) < 0) {
                                    videoContainer.setTranslationY(0);
                                } else {
                                    videoContainer.setTranslationY((containerOffset + scrollOffset) - webView.getScrollY());
                                }
                            }

                            headerDetailLayout.setVisibility(View.VISIBLE);
                            floatingContainer.setVisibility(View.VISIBLE);
                            if(cartCountVisible) { cartCountView.setVisibility(View.VISIBLE);}
                            bottomBannerLayout.setVisibility(View.VISIBLE);
                            extraInfoLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // The container is made square at the top view's width, for example 1080x1080. The
                // player inside keeps its own computed size and stays centered.
                if(!autoRotateBlocked) {
                    RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) videoContainer.getLayoutParams();
                    params.height = detailTopView.getWidth();
                    params.width = detailTopView.getWidth();
                    videoContainer.setLayoutParams(params);
                }

                // This sets the same clamped offset as on leaving fullscreen, so the container
                // starts aligned with the current web scroll.
                if (((containerOffset + scrollOffset) - webView.getScrollY()) < 0) {
                    videoContainer.setTranslationY(0);
                } else {
                    videoContainer.setTranslationY((containerOffset + scrollOffset) - webView.getScrollY());
                }

                videoPlayer.setAlwaysController(true);

                videoContainer.addView(videoPlayer);

                // The network info popup is shown only for "STR" playback while
                // AppConfig.showInfoPopup is false.
                if("STR".equals(vodInfo.playType) && !AppConfig.showInfoPopup) {
                    showNetworkInfoPopup(videoContainer);
                }

                // The web view receives the container, the player and the combined offset, so its
                // scrolling can move the player.
                webView.setPlayer(videoContainer, videoPlayer, null, (containerOffset + scrollOffset), currentPosition);
                webView.setHeaderView(headerLayout2, 0);

                videoPlayer.setVolumeUI(false);

                // The network check runs only when there is a play URL.
                if(!TextUtils.isEmpty(vodInfo.playUrl)) {
                    videoPlayer.checkNetwork(false);
                }

            } catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }
        }

        private void initFloatingButtons() {
            FrameLayout menuContainer = (FrameLayout) findViewById(R.id.menuContainer);
            LinearLayout floatTopLinearLayout = (LinearLayout) findViewById(R.id.floatTopBtn);
            floatBottomButton = (ImageView)findViewById(R.id.floatBottomImgBtn);
            floatTopButton = (ImageView)findViewById(R.id.floatTopImgBtn);
            extraInfoLayout = (LinearLayout)findViewById(R.id.floating_btn_whole_layout);

            ImageButton backBtn = (ImageButton) findViewById(R.id.ivFloatReturnImgBtn);
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // timerText is cleared before finish so that countdown code holding this
                    // holder no longer updates it.
                    timerText = null;
                    WiseLog.send(WiseLog.GoodDetail_History_Back);
                    finish();
                }
            });

            floatTopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWebViewScrollTo(0, 0);
                    floatTopButton.setVisibility(View.GONE);
                    WiseLog.send(WiseLog.floating_top);
                }
            });

            floatBottomButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A y of 1,000,000,000 (still within int range) is passed to reach the end of
                    // the page. The bottom button then hides itself and shows the top button.
                    setWebViewScrollTo(0, 1000000000);
                    floatBottomButton.setVisibility(View.GONE);
                    floatTopButton.setVisibility(View.VISIBLE);
                }
            });
        }

        private void showBaroOrder(final String postCnNo) {
            try{
                // One fragment instance is reused across calls. If it is already added, the call
                // returns before setData, so the open sheet keeps its earlier postCnNo.
                if(baroOrderFragment == null) {
                    baroOrderFragment = new BaroOrderFragment();
                }
                if(baroOrderFragment.isAdded()) {
                    return;
                }
                baroOrderFragment.setData(postCnNo, new BaroOrderFragment.FinishListener() {
                    @Override
                    public void finish() {
                        BundleViewHolder.this.hideBaroOrderContainer();
                    }
                });
            }catch(Exception e){
                // If creating the fragment or calling setData fails, the transaction is skipped
                // entirely.
                Logger.i(logTag, e.toString());
                return;
            }
            try{
                // commitAllowingStateLoss lets the replace go through even after the activity
                // state is saved, at the cost of that change being lost on restore. Failures here
                // are swallowed without logging.
                getFragmentManager().beginTransaction().replace(R.id.fragmentBaro, baroOrderFragment).commitAllowingStateLoss();
                return;
            }catch(Exception e){
                return;
            }
        }

    }
}
