package com.fenretec.common.goodsdetail;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.biometric.BiometricPopupListener;
import com.fenretec.common.def.Define;
import com.fenretec.common.listener.RequestListener;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.DisplayUtil;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.player.ParentVideoPlayer;
import com.fenretec.common.player.PlayInfo;
import com.fenretec.common.util.CommonUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.sms.SmsReceiverHelper;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.WebEventListener;
import com.fenretec.common.web.WebScrollListener;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;

import resources.R;

public class GoodDetailActivity extends BaseActivity implements View.OnTouchListener,
        View.OnClickListener, WebEventListener, RequestListener, WebScrollListener,
        BiometricPopupListener, BaroOrderLayer.Listener {

    /*==============================================================
     *  인스턴스 필드
     *==============================================================*/
    private LinearLayout contentLayout;
    private LottieAnimationView giftIntroLottie;
    private RelativeLayout videoContainer;
    private ParentVideoPlayer videoPlayer;
    product_info_bean productInfo;
    private int scrollOffset;
    RelativeLayout floatingContainer;
    private RelativeLayout buyBtnParent;
    private PlayInfo mainPlayer;
    BaroOrderFragment baroOrderFragment;
    private LinearLayout bottomLayoutA;
    private LinearLayout arBannerLayout;
    private Context context;
    private String goodsNo;
    private ImageView closeButton;
    private Animation arAnimation;
    private boolean isLoading;
    private ProgressBar progressBar;
    private Animation fadeAnimation;
    private TextView floatingGoodsName;
    private boolean arBannerShown;
    private TextView subTitleText;
    private boolean isBannerLocked;
    private SmsReceiverHelper smsHelper;
    private ImageView playButton;
    private boolean isAnimating;
    private ImageView muteButton;
    private LinearLayout optionLayout;
    private View dimView;
    CustomWebView webView;
    private RelativeLayout playerLayout;
    private TextView titleText;
    private RelativeLayout rootLayout;
    private RelativeLayout headerLayout;
    private ImageView topButton;
    private boolean isScrolled;
    private boolean isTopHidden;
    private boolean isVideoFullscreen;
    private final boolean isNativeMode;
    private int requestCount;
    private final String logTag;
    private final ActivityHandler handler;
    private Define.GoodsType goodsType;
    private boolean isBundleModeFlag;
    private boolean isVideoReady;
    private boolean isBundleMode;
    private String currentVideoUrl;
    private String lastTitle;
    boolean isDialogOpen;

    /**
     * Holds the bundle-layout views and helpers. It reads and writes the outer activity's fields
     * and uses its findViewById.
     */
    class BundleViewHolder {
        BannerPagerAdapter pagerAdapter;
        private Handler mainHandler;
        private Handler delayHandler;
        WebViewDialog couponPopup;
        OptionDialog optionDialog;
        WebViewDialog.WebviewDialogListener dialogListener;
        private LinearLayout altDotLayout;
        LinearLayout infoLayout;
        private LinearLayout bundleLayout;
        RatingBar ratingBar;
        TextView ratingText;
        private View anchorView;
        LinearLayout detailLayout;
        LinearLayout reviewLayout;
        private PopupWindow popupWindow;
        MyTextView titleView;
        private Handler backgroundHandler;
        private ArrayList<GoodsDetailData.CustomInsight> messages;
        TextView deliveryLabel;
        TextView benefitText;
        RelativeLayout bannerLayout;
        private GoodDetailViewPager bannerViewPager;
        GoodsDetailData goodsResponse;
        ImageView previewImage;
        String defaultBuyType = "00"; // 기본 바로 구매 타입
        private int currentIndex = 0;

        /**
         * The image comes from the common attribute when changeImgResolution accepts the product
         * URL and the attribute exists. Otherwise the product image is used, falling back to the
         * attribute image when it is empty. The image reads the productInfo field while the title
         * reads the parameter. Any exception is only logged, so the title may stay unset.
         */
        private void bindPreviewInfo(product_info_bean productInfoBean) {
            try {
                previewImage = (ImageView) findViewById(R.id.b_preview_iv);
                product_info_bean.goodsDtlCmnAttr_bean goodsDtlCmnAttr;
                String goodsImgUrl;
                // 고해상도 이미지가 필요하면 공통 속성의 이미지 사용
                if (CommonUtil.changeImgResolution(productInfo.goodsImgUrl)
                        && (goodsDtlCmnAttr = productInfo.goodsDtlCmnAttr) != null) {
                    goodsImgUrl = goodsDtlCmnAttr.goodsImgUrl;
                } else {
                    goodsImgUrl = productInfo.goodsImgUrl;
                    if (TextUtils.isEmpty(goodsImgUrl)) {
                        product_info_bean.goodsDtlCmnAttr_bean fallbackAttr = productInfo.goodsDtlCmnAttr;
                        if (fallbackAttr != null) {
                            goodsImgUrl = fallbackAttr.goodsImgUrl;
                        }
                    }
                }
                ImageLoader2.Load(context, goodsImgUrl, previewImage, 0);
                titleView = (MyTextView) findViewById(R.id.b_itemTitle_tv);
                // With an empty goodsNm the title view keeps whatever visibility the layout gave
                // it.
                if (!TextUtils.isEmpty(productInfoBean.goodsNm)) {
                    String goodsNm = productInfoBean.goodsNm;
                    // The whole name is coloured #111111 by a span, and concat keeps that span on
                    // the returned CharSequence.
                    SpannableStringBuilder builder = new SpannableStringBuilder(goodsNm);
                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#111111")), 0, goodsNm.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    CharSequence title = TextUtils.concat("", builder);
                    DisplayUtil.getScreenWidth();
                    DisplayUtil.getDipToPixel(24.0F);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(title);
                }
            } catch (Exception e) {
                Logger.i(logTag, e.toString());
            }
        }

        /**
         * 번들 레이아웃의 바로구매 / 선물하기 버튼을 설정한다.
         *
         * @param buyButtons  바로구매 버튼 데이터 (최대 2개)
         * @param giftButtons 선물하기 버튼 데이터
         */
        private void initBuyButtons(List<GoodsDetailData.BuyButton> buyButtons, List<GoodsDetailData.BuyButton> giftButtons) {
            // selectedLinkUrl is a one-element array so the gift click listener can write to it.
            // The delayed buy runnable reads it only when it runs, so it sees the latest value.
            floatingContainer = (RelativeLayout) findViewById(R.id.floating_container);
            buyBtnParent = (RelativeLayout) findViewById(R.id.rlBuyBtnParent);
            // 선물 버튼 클릭 시 선택된 링크 (바로구매 예약 실행 시 우선 사용)
            String[] selectedLinkUrl = {""};
            LinearLayout buyBtnContainer = (LinearLayout) findViewById(R.id.buyBtnContainer);
            LinearLayout llBuyLBtn = (LinearLayout) findViewById(R.id.llBuyLBtn);
            TextView tvBuyLBtn = (TextView) llBuyLBtn.findViewById(R.id.tvBuyLBtn);
            LinearLayout llBuyRBtn = (LinearLayout) findViewById(R.id.llBuyRBtn);
            TextView tvBuyRBtn = (TextView) llBuyRBtn.findViewById(R.id.tvBuyRBtn);
            ConstraintLayout buyGiftBtnContainer = (ConstraintLayout) findViewById(R.id.buyGiftBtnContainer);
            LinearLayout llBuyBtn = (LinearLayout) findViewById(R.id.llBuyBtn);
            TextView tvBuyBtn = (TextView) findViewById(R.id.tvBuyBtn);
            LinearLayout llGiftBtn = (LinearLayout) findViewById(R.id.llGiftBtn);
            LottieAnimationView giftBtnLottie = (LottieAnimationView) findViewById(R.id.giftBtnLottie);
            // This is hidden up front, so an early return or an exception leaves it hidden.
            floatingContainer.setVisibility(View.GONE);
            try {
                // With no buy buttons the whole bar is hidden and the gift setup is skipped as
                // well.
                if (buyButtons == null || buyButtons.size() == 0) {
                    buyBtnParent.setVisibility(View.GONE);
                    return;
                }
                new RelativeLayout.LayoutParams(buyBtnParent.getWidth(), buyBtnParent.getHeight())
                        .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                buyBtnParent.setVisibility(View.VISIBLE);
                floatingContainer.setVisibility(View.VISIBLE);
                int size = buyButtons.size();
                TextView[] textViews;
                LinearLayout[] layouts;
                // With gift buttons only the tvBuyBtn slot exists, so only the first buy button is
                // bound. Without them up to two go to the left and right slots. The loop guard
                // ignores any further entries.
                if (giftButtons != null && giftButtons.size() != 0) {
                    // 선물하기 버튼이 있으면 구매 + 선물 레이아웃 사용
                    buyBtnContainer.setVisibility(View.GONE);
                    buyGiftBtnContainer.setVisibility(View.VISIBLE);
                    textViews = new TextView[]{tvBuyBtn};
                    layouts = new LinearLayout[]{llBuyBtn};
                    giftIntroLottie.setVisibility(View.INVISIBLE);
                    llGiftBtn.setVisibility(View.VISIBLE);
                    giftBtnLottie.setVisibility(View.VISIBLE);
                    if (giftIntroLottie.getVisibility() != View.GONE) {
                        // The button animation starts 300 ms later, and the listener hides the
                        // intro animation once it ends.
                        giftIntroLottie.postDelayed(() -> showLottieAnimation(giftBtnLottie), 300L);
                        giftIntroLottie.addAnimatorListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationEnd(@NonNull Animator animator) {
                                giftIntroLottie.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(@NonNull Animator animator) {}

                            @Override
                            public void onAnimationRepeat(@NonNull Animator animator) {}

                            @Override
                            public void onAnimationStart(@NonNull Animator animator) {}
                        });
                    }
                    if (giftButtons.size() != 0) {
                        // Only the first gift button is used. Its type and link ride on view tags.
                        llGiftBtn.setTag(R.id.tag1, giftButtons.get(0).buyBtnType);
                        llGiftBtn.setTag(R.id.tag2, giftButtons.get(0).buyBtnLinkUrl);
                        llGiftBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View clicked) {
                                // The link is recorded before dispatch, so a pending automatic buy
                                // opens the gift link instead.
                                selectedLinkUrl[0] = (String) clicked.getTag(R.id.tag2);
                                onBuyButtonClick(clicked, 1);
                            }
                        });
                    }
                } else {
                    buyBtnContainer.setVisibility(View.VISIBLE);
                    buyGiftBtnContainer.setVisibility(View.GONE);
                    // Both slots are hidden first, so only slots with data become visible.
                    llBuyLBtn.setVisibility(View.GONE);
                    llBuyRBtn.setVisibility(View.GONE);
                    textViews = new TextView[]{tvBuyLBtn, tvBuyRBtn};
                    layouts = new LinearLayout[]{llBuyLBtn, llBuyRBtn};
                }
                for (int i = 0; i < size; i++) {
                    if ((i == 0 || i == 1) && i < layouts.length && i < textViews.length) {
                        layouts[i].setVisibility(View.VISIBLE);
                        GoodsDetailData.BuyButton button = buyButtons.get(i);
                        if (!TextUtils.isEmpty(button.buyBtnTxt)) {
                            textViews[i].setText(button.buyBtnTxt);
                        }
                        // A button is enabled only for "Y" in any case. Null, empty or other
                        // values disable it, but it still gets its click listener.
                        if (!TextUtils.isEmpty(button.buyBtnEnableYn) && "Y".equalsIgnoreCase(button.buyBtnEnableYn)) {
                            layouts[i].setEnabled(true);
                            textViews[i].setEnabled(true);
                        } else {
                            layouts[i].setEnabled(false);
                            textViews[i].setEnabled(false);
                        }
                        // 바로구매 타입("00")이면 링크를 자동으로 연다
                        if (!TextUtils.isEmpty(button.buyBtnType) && "00".equalsIgnoreCase(button.buyBtnType)
                                && !TextUtils.isEmpty(button.buyBtnLinkUrl)) {
                            // The URL is picked when this fires 500 ms later, not now. A gift
                            // click inside that window therefore makes the gift link the one
                            // opened.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    openBuyUrl(BuyUrlBuilder.build(context,
                                            !TextUtils.isEmpty(selectedLinkUrl[0]) ? selectedLinkUrl[0] : button.buyBtnLinkUrl));
                                }
                            }, 500L);
                        }
                        // Tags carry type and link to onBuyButtonClick, which gets 0 for buy
                        // buttons and 1 for the gift button.
                        layouts[i].setTag(R.id.tag1, button.buyBtnType);
                        layouts[i].setTag(R.id.tag2, button.buyBtnLinkUrl);
                        layouts[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View clicked) {
                                onBuyButtonClick(clicked, 0);
                            }
                        });
                    }
                }
            } catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }
        }

        private void addTextLine(ViewGroup parent, SpannableStringBuilder cs) {
            try{
                TextView tv = new TextView(context);
                tv.setText(cs);
                tv.setTextColor(Color.parseColor("#111111"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                // Long text is cut to three lines with an ellipsis, and an 8 dp bottom margin
                // separates stacked lines.
                tv.setMaxLines(3);
                tv.setEllipsize(TextUtils.TruncateAt.END);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.bottomMargin = DisplayUtil.getDipToPixel(8);
                tv.setLayoutParams(lp);

                parent.addView(tv);
            }catch (Exception e){
                Logger.e(logTag, e.getMessage());
            }
        }

        void showWebViewDialog(String url, String dialogType, String dialogOption) {
            // The listener is built once and reused by every later dialog.
            if (dialogListener == null) {
                dialogListener = new WebViewDialog.WebviewDialogListener() {
                    @Override
                    public void finish(String result) {
                        // Closing clears isDialogOpen, and only a non-empty result is passed on.
                        isDialogOpen = false;
                        if (!TextUtils.isEmpty(result)) {
                            handleDialogResult(result);
                        }
                    }

                    @Override
                    public void onPageFinished() {
                        setLoadingVisible(false);
                    }
                };
            }
            if (!CommonUtil.isActive(GoodDetailActivity.this)) {
                return;
            }
            // One popup instance is kept. The first call creates and shows it, and later calls
            // reload it with the new URL and options. goodsResponse.body.goodsNameObj must be
            // non-null here, since nothing catches a failure.
            WebViewDialog dialog = couponPopup;
            if (dialog == null) {
                (couponPopup = new WebViewDialog(context, url, goodsResponse.body.goodsNameObj.goodsNm,
                        dialogType, dialogOption, dialogListener)).show();
            } else {
                dialog.reload(context, url, goodsResponse.body.goodsNameObj.goodsNm, dialogType, dialogOption, dialogListener);
                couponPopup.show();
            }
        }

        /**
         * Returns the height the text takes at the given sp size when wrapped to at most
         * deviceWidth pixels, with no height limit. The TextView is never attached to a window.
         */
        public int getHeight(Context context, CharSequence text, int textSize, int deviceWidth, Typeface typeface) {
            TextView textView = new TextView(context);
            textView.setTypeface(typeface);
            textView.setText(text, TextView.BufferType.SPANNABLE);

            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

            textView.measure(
                    View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            );

            return textView.getMeasuredHeight();
        }

        public void hideBaroOrderContainer() {
            boolean isBaroVisible = arBannerLayout.isShown();

            // Nothing happens while the layer is off screen or mid-animation, so repeated calls
            // start no second fade.
            if (isBaroVisible && !isAnimating) {
                // A locked banner may still be running arAnimation, so it is cancelled first and
                // cannot override the fade.
                if (isBannerLocked) {
                    arBannerLayout.clearAnimation();
                    arAnimation.cancel();
                }

                if (baroOrderFragment != null) {
                    baroOrderFragment.callScript("hideOnepassPlusLayer()");
                }

                // The fade starts before the view goes INVISIBLE. A parent still draws a child
                // that has a running animation, so the fade plays out and the layer then stays
                // hidden.
                arBannerLayout.startAnimation(fadeAnimation);
                arBannerLayout.setVisibility(View.INVISIBLE);
                arBannerShown = false;
            }
        }

        public void initTopImage(ArrayList<GoodsDetailData.ImageItem> items,
                                 LinearLayout container, GoodsDetailData.GoodsNameInfo goodsNameInfo) {

            LinearLayout llImagelocation = container.findViewById(R.id.llImagelocation);
            TextView tvCurlocation = container.findViewById(R.id.tvCurlocation);
            TextView tvTotalocation = container.findViewById(R.id.tvTotalocation);

            if (items != null && items.size() > 0) {

                llImagelocation.setVisibility(View.VISIBLE);
                final int totalPage = items.size();

                // Counters are zero-padded to two digits: 3 items gives "01"/"03", and 12 gives
                // "12".
                tvTotalocation.setText(String.format("%02d", totalPage));
                tvCurlocation.setText(String.format("%02d", 1));

                try{
                    // Adapter, page listener and initial video setup run only on the first call.
                    // Later calls just swap items, and the listener keeps the list and
                    // goodsNameInfo captured on that first call.
                    if (pagerAdapter == null) {
                        pagerAdapter = new BannerPagerAdapter(context, items);
                        pagerAdapter.setInfinity(true);
                        bannerViewPager.setAdapter(pagerAdapter);

                        bannerViewPager.setCenterCrurrentItem(0, items.size());

                        int heightInPx = bannerViewPager.getHeight(); // 뷰페이저의 높이를 가져옵니다.

                        webView.setViewPagerHeight(heightInPx);

                        // 71 dp goes to setVideoHeight together with the pager height. At density
                        // 3 it becomes 213 px.
                        int progressbarHeight = DisplayUtil.getDipToPixel(71);

                        webView.setVideoHeight(heightInPx, progressbarHeight);

                        bannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageSelected(int position) {
                                // The pager is infinite, so positions run past the item count and
                                // are folded back. For example, 3 items at position 7 give index
                                // 1, shown as "02".
                                int idx = position % items.size();
                                tvCurlocation.setText(String.format("%02d", idx + 1));

                                // Any playing video belongs to the previous page, so it is stopped
                                // and dropped and the container emptied before the new page is
                                // examined.
                                if (videoPlayer != null) {
                                    videoPlayer.stopVod();
                                    videoPlayer = null;
                                    videoContainer.removeAllViews();
                                }

                                if (items.get(idx).playInfo != null
                                        && !TextUtils.isEmpty(items.get(idx).playInfo.playUrl)) {
                                    isBundleModeFlag = true;
                                    mainPlayer = items.get(idx).playInfo;
                                    currentVideoUrl = items.get(idx).playInfo.playUrl;
                                    lastTitle = items.get(idx).playInfo.playType;
                                    ImageLoader2.Load(context, items.get(idx).playInfo.wideImgUrl, closeButton,0);
                                    if(goodsNameInfo != null){
                                        String goodsNameText = goodsNameInfo.goodsNm;
                                        if(goodsNameText != null && !TextUtils.isEmpty(goodsNameText)){
                                            floatingGoodsName.setText(goodsNameInfo.goodsNm);
                                        }
                                    }

                                } else if (items.get(0).playInfo != null
                                        && !TextUtils.isEmpty(items.get(0).playInfo.playUrl)) {
                                    // The selected page has no video, so the first item's video
                                    // stays the one the bottom bar uses. Only when neither has one
                                    // is the bottom bar hidden.
                                    isBundleModeFlag = true;
                                    mainPlayer = items.get(0).playInfo;
                                    currentVideoUrl = items.get(0).playInfo.playUrl;
                                    lastTitle = items.get(0).playInfo.playType;
                                    ImageLoader2.Load(context, items.get(0).playInfo.wideImgUrl, closeButton,0);
                                    if(goodsNameInfo != null){
                                        String goodsNameText = goodsNameInfo.goodsNm;
                                        if(goodsNameText != null && !TextUtils.isEmpty(goodsNameText)){
                                            floatingGoodsName.setText(goodsNameInfo.goodsNm);
                                        }
                                    }
                                }else{
                                    isBundleModeFlag = false;
                                    bottomLayoutA.setVisibility(View.GONE);
                                }

                                // 무한 스크롤 양 끝에 닿으면 가운데로 재배치
                                if (pagerAdapter.getInfinity()) {
                                    // At either end of the virtual range the pager is re-centred
                                    // on the same item, so scrolling can continue in both
                                    // directions.
                                    if (position == 0 || position == pagerAdapter.getMaxCount() - 1) {
                                        bannerViewPager.setCenterCrurrentItem(idx, items.size());
                                    }
                                }
                            }

                            @Override
                            public void onPageScrolled(int p, float f, int o) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int s) {
                            }
                        });
                        // This is the same choice the listener makes for page 0, applied once so
                        // the first page is set up before any swipe.
                        if(items.get(0).playInfo != null && items.get(0).playInfo.playUrl!=null &&!TextUtils.isEmpty(items.get(0).playInfo.playUrl)){
                            isBundleModeFlag = true;
                            mainPlayer = items.get(0).playInfo;
                            currentVideoUrl = items.get(0).playInfo.playUrl;
                            lastTitle = items.get(0).playInfo.playType;
                            ImageLoader2.Load(context, items.get(0).playInfo.wideImgUrl, closeButton,0);
                        if(goodsNameInfo != null){
                            String goodsNameText = goodsNameInfo.goodsNm;
                            if(goodsNameText != null && !TextUtils.isEmpty(goodsNameText)){
                                floatingGoodsName.setText(goodsNameInfo.goodsNm);
                            }

                        }
                        }else{
                            isBundleModeFlag = false;
                            bottomLayoutA.setVisibility(View.GONE);
                        }

                    } else {
                        pagerAdapter.setItems(items);
                    }
                }catch (Exception e){
                    Logger.e(logTag, e.getMessage());
                }
            } else {
                // For a null or empty list there is no counter, and isBundleMode picks which
                // layout shows in place of the pager.
                llImagelocation.setVisibility(View.GONE);
                if (isBundleMode) {
                    bundleLayout.setVisibility(View.GONE);
                    altDotLayout.setVisibility(View.VISIBLE);
                } else {
                    bundleLayout.setVisibility(View.VISIBLE);
                    altDotLayout.setVisibility(View.GONE);
                }
            }
        }

        // ── 라이프사이클 ──────────────────────────────────────────

        public void onCreateNative() {

            // 성인 인증이 안 된 상태에서 리다이렉트 URL이 있으면 이동 후 종료
            if (productInfo != null
                    && productInfo.goodsDtlCmnAttr != null
                    && !TextUtils.isEmpty(productInfo.goodsDtlCmnAttr.redirectUrl)
                    && !CommonApplication.getGlobalApplicationContext().gAdultCert) {
                // A set redirectUrl without adult certification sends the user there and closes.
                // This return comes before the handlers and EventBus registration, which is why
                // onDestroy checks each of them for null.
                openUrlOnce(context, productInfo.goodsDtlCmnAttr.redirectUrl);
                finish();
                return;
            }

            mainHandler = new Handler();
            delayHandler = new Handler();

            requestGoodsDetail2();
            initFloatingButtons();
            bindTopView();
            initAnimations();

            // This is guarded because greenrobot EventBus rejects registering the same subscriber
            // twice.
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }
        }

        public void onDestroy() {

            if (mainHandler != null) {

                // Countdown runnables are removed and nulled, so none fires after destruction.
                mainHandler.removeCallbacks(countdownRunnable);
                countdownRunnable = null;
            }
            if (delayHandler != null) {

                delayHandler.removeCallbacks(secondCountdownRunnable);
                secondCountdownRunnable = null;
            }
            if (backgroundHandler != null) {

                // messageRotateRunnable is removed but the field is left set.
                backgroundHandler.removeCallbacks(messageRotateRunnable);
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }
}
