package com.fenretec.common.goodsdetail;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.biometric.BiometricPopupListener;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.util.GoodsUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.sms.SmsOtpRetriever;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.ProgressImage;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.WebEventListener;
import com.fenretec.common.web.WebScriptUtil;
import com.fenretec.common.web.WebScrollListener;
import com.fenretec.common.listener.OnWebScrollListener;
import java.util.ArrayList;

import res.R;

public class GoodDetailActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener, WebEventListener, OnWebScrollListener, WebScrollListener, BiometricPopupListener, OrientationTracker.OrientationChangedListener {

    //메인 캔버스
    private CustomWebView webView;
    private ViewGroup container;
    LinearLayout detailTopView;               //상세
    private int currentIndex;
    private int currentIndex2;
    private RelativeLayout contentLayout;
    private RelativeLayout headerLayout;
    private RelativeLayout bottomLayout;
    private ImageView detailImage;

    //묶음형
    class BundleViewHolder {

        //share button
        RelativeLayout bannerLayout;
        GoodDetailViewPager detailViewPager;
        private LinearLayout bundleLayout;
        private LinearLayout altDotLayout;
        private Handler backgroundHandler;
        BundleImagePagerAdapter detailPagerAdapter;

        String defaultBuyType = "00";

        /* detail product */
        LinearLayout infoLayout;
        LinearLayout reviewLayout;
        ImageView previewImage;
        MyTextView titleView;
        RatingBar ratingBar;
        TextView ratingText;
        LottieAnimationView likeAnimationBundle;
        RelativeLayout heartLayout;
        ImageView heartIcon;
        TextView recentCountText;
        LinearLayout benefitParent;
        TextView benefitText;

        private TextView dealTimeText;

        /**
         * Binds one goods detail response to the bundle-type views in this order: image pager,
         * title, stap, order count, benefit, like, share, then the deal banner. It does nothing
         * when the body is null.
         */
        private void bindGoodsDetail(final GoodsDetailResponse.GoodsDetailBody goodsDetail)
        {
            if(null == goodsDetail) return;

            previewImage = (ImageView) findViewById(R.id.b_preview_iv);

            detailViewPager = (GoodDetailViewPager) findViewById(R.id.b_viewpager);



            // Without a content array the method returns here. Title, stap, benefit, like, share
            // and deal are then left as they were, not only the pager.
            if(goodsDetail.goodsContsArray == null){
                return;
            }

            // Copies the content array into a list the page listener can capture. The listener
            // reads its size to wrap positions.
            final ArrayList<GoodsDetailResponse.GoodsContsItem> items = new ArrayList<>();

            for (GoodsDetailResponse.GoodsContsItem item : goodsDetail.goodsContsArray) {
                items.add(item);
            }

            LinearLayout llImagelocation = null;
            final TextView curLocationText2;
            TextView totalLocationText2;
            // Any exception while setting up the pager is logged, and binding goes on with the
            // product information below.
            try {
                // Bundle mode shows the alternate dot layout in place of the bundle layout. The
                // two are never visible together.
                if(isBundleMode) {
                    bundleLayout.setVisibility(View.GONE);
                    altDotLayout.setVisibility(View.VISIBLE);
                } else {
                    bundleLayout.setVisibility(View.VISIBLE);
                    altDotLayout.setVisibility(View.GONE);
                }

                llImagelocation = (LinearLayout) findViewById(R.id.b_llImagelocation);
                curLocationText2 = (TextView) findViewById(R.id.b_tvCurlocation);
                totalLocationText2 = (TextView) findViewById(R.id.b_tvTotalocation);

                // The "current / total" indicator is shown only when there is at least one image.
                if(items.size() > 0) {
                    llImagelocation.setVisibility(View.VISIBLE);
                } else {
                    llImagelocation.setVisibility(View.GONE);
                }

                if(detailViewPager == null) detailViewPager = (GoodDetailViewPager) findViewById(R.id.b_viewpager);

                // The adapter, its first page and the page listener are set up only on the first
                // bind. Later binds only swap the items, so listeners do not pile up on the pager.
                if(detailPagerAdapter == null) {
                    detailPagerAdapter = new BundleImagePagerAdapter(context, items);
                    detailPagerAdapter.setInfinity(true);
                    detailViewPager.setAdapter(detailPagerAdapter);
                    // Starts the infinite pager on image 0 near the middle of its range, so the
                    // user can swipe left straight away.
                    detailViewPager.setCenterCrurrentItem(0, items.size());
                    detailViewPager.setWebView(context, webView);
                    // "%02d" pads to two digits: 5 becomes "05", 12 stays "12", and 100 prints as
                    // "100".
                    totalLocationText2.setText(String.format("%02d", items.size()));
                    curLocationText2.setText(String.format("%02d", 1));

                    // Passes the pager's current height to the web view. Before the first layout
                    // pass, getHeight() returns 0.
                    webView.setViewPagerHeight(detailViewPager.getHeight());
                    detailViewPager.setPagingEnabled(true);
                    WebScriptUtil.callScript(webView, "goods.main.setMiniPlayH(0)");

                    // 페이지 리스너
                    detailViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {

                            // Maps the pager's virtual position back to a real image. With 5
                            // images, position 12 gives index 2, which is shown as "03".
                            int index = position % items.size();
                            curLocationText2.setText(String.format("%02d", index + 1));

                            // 무한 스크롤 양 끝에 닿으면 가운데로 되돌림
                            if (detailPagerAdapter.getInfinity()) {

                                // At either end of the virtual range the pager jumps back to the
                                // middle while keeping the same index. The visible image stays the
                                // same, and swiping can continue in both directions.
                                if(position == 0 || position == detailPagerAdapter.getMaxCount() - 1) {
                                    detailViewPager.setCenterCrurrentItem(index, items.size());
                                }
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                } else {
                    detailPagerAdapter.setItems(items);
                }

            } catch (Exception exception) {
                Logger.e(logTag, exception.getMessage());
            }

            infoLayout = (LinearLayout) findViewById(R.id.b_itemContainer_ll);
            reviewLayout = (LinearLayout) findViewById(R.id.b_itemParent_ll);

            //start Product information
            if(goodsDetail != null && goodsDetail.goodsMainObj != null) {
                reviewLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.VISIBLE);

                //start Product title
                titleView = (MyTextView) findViewById(R.id.b_itemTitle_tv);

                if(goodsDetail.goodsNameObj != null && !TextUtils.isEmpty(goodsDetail.goodsNameObj.goodsNm)) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setText(goodsDetail.goodsNameObj.goodsNm);
                } else {
                    titleView.setVisibility(View.GONE);
                }
                //end Product title

                // stap
                MyTextView stap = (MyTextView) findViewById(R.id.b_txt_stap);
                ImageView stapImage1 = (ImageView) findViewById(R.id.b_imIconTopLeftOne);
                ImageView stapImage2 = (ImageView) findViewById(R.id.b_imIconTopLeftTwo);
                // All stap views are hidden first, so icons or text from a previous bind do not
                // stay on screen. The loop below turns on only what this response carries.
                stap.setVisibility(View.GONE);
                stapImage1.setVisibility(View.GONE);
                stapImage2.setVisibility(View.GONE);
                // Color.parseColor needs a "#RRGGBB" or "#AARRGGBB" string and throws otherwise.
                // This loop is not inside a try block, so a bad color ends the whole bind.
                if( goodsDetail.csHpclArray != null && goodsDetail.csHpclArray.size() > 0)
                {

                    hasStapInfo = true;
                    // Later entries overwrite earlier ones in the same view. stapItem ends up as
                    // the last entry whose stapImgYN is "N". hasStapInfo is set for any non-empty
                    // array, even one holding only images.
                    for( int i = 0; i < goodsDetail.csHpclArray.size(); i++) {
                        if( "N".equals(goodsDetail.csHpclArray.get(i).stapImgYN)) {
                            stap.setVisibility(View.VISIBLE);
                            stap.setTextColor(Color.parseColor(goodsDetail.csHpclArray.get(i).stapTxtFontColor));
                            stap.setBackgroundColor(Color.parseColor(goodsDetail.csHpclArray.get(i).stapTxtBgColor));
                            stap.setText(goodsDetail.csHpclArray.get(i).stapText);
                            stapItem = goodsDetail.csHpclArray.get(i);
                        } else {
                            if(!TextUtils.isEmpty(goodsDetail.csHpclArray.get(i).imgUrl)) {
                                // Image type "02" goes to the second icon. Every other type goes
                                // to the first.
                                if (goodsDetail.csHpclArray.get(i).imgType.equals("02")) {
                                    stapImage2.setVisibility(View.VISIBLE);
                                    ImageLoader2.Load(context, goodsDetail.csHpclArray.get(i).imgUrl, stapImage2, 0);
                                } else {
                                    stapImage1.setVisibility(View.VISIBLE);
                                    ImageLoader2.Load(context, goodsDetail.csHpclArray.get(i).imgUrl, stapImage1, 0);
                                }
                            }
                        }
                    }
                }
                //start below icon - recent product
                recentCountText = (TextView) findViewById(R.id.b_goodsOrdCnt_tv);

                if(goodsDetail.goodsMainObj.selGoodsOrdQtyObj != null && !TextUtils.isEmpty(goodsDetail.goodsMainObj.selGoodsOrdQtyObj.labelTxt)) {
                    recentCountText.setVisibility(View.VISIBLE);
                    recentCountText.setText(goodsDetail.goodsMainObj.selGoodsOrdQtyObj.labelTxt);
                } else {
                    recentCountText.setVisibility(View.GONE);
                }
                //end below icon - recent product

                //start benefit
                benefitParent = (LinearLayout) findViewById(R.id.b_benefitParent_ll);
                benefitText = (TextView) findViewById(R.id.b_benefit_tv);

                GoodsDetailResponse.PayBenefitInfo payBenefitObj = goodsDetail.payBenefitObj;
                // The benefit row is shown if either a card benefit or a pay benefit exists. Its
                // text is set only when the card label is non-empty.
                if(goodsDetail.goodsMainObj.cardBenefitObj == null && payBenefitObj == null){
                    benefitParent.setVisibility(View.GONE);
                    benefitText.setVisibility(View.GONE);
                } else {
                    benefitParent.setVisibility(View.VISIBLE);
                    benefitText.setVisibility(View.VISIBLE);

                    if(goodsDetail.goodsMainObj.cardBenefitObj != null && !TextUtils.isEmpty(goodsDetail.goodsMainObj.cardBenefitObj.labelTxt)) {
                        benefitText.setText(goodsDetail.goodsMainObj.cardBenefitObj.labelTxt);
                    }
                }
                final LinearLayout benefitCardParent = (LinearLayout) benefitParent.findViewById(R.id.benefitCardParentBundle);
                // The pay-benefit card area starts hidden on every bind. Only bindBenefitCard,
                // which is called when a pay benefit exists, is given it.
                benefitCardParent.setVisibility(View.GONE);

                if(payBenefitObj != null) {
                    // The divider and the card-benefit block are shown only when both a card
                    // benefit and a pay benefit exist.
                    if (goodsDetail.goodsMainObj.cardBenefitObj != null) {
                        findViewById(R.id.beneficCardDividerBundle).setVisibility(View.VISIBLE);
                        findViewById(R.id.b_benfit_ll).setVisibility(View.VISIBLE);

                    } else {
                        findViewById(R.id.beneficCardDividerBundle).setVisibility(View.GONE);
                        findViewById(R.id.b_benfit_ll).setVisibility(View.GONE);
                    }
                    bindBenefitCard(benefitParent, benefitCardParent, payBenefitObj, true);
                }
                // end benefit

                //start like
                heartLayout = (RelativeLayout) findViewById(R.id.b_heart_rl);
                heartIcon = (ImageView) findViewById(R.id.b_heart_iv);
                // The heart is selected only when wishYn is exactly "Y". A null, empty or other
                // value leaves it unselected.
                if(goodsDetail.wishGoodsObj != null && !TextUtils.isEmpty(goodsDetail.wishGoodsObj.wishYn) && "Y".equals(goodsDetail.wishGoodsObj.wishYn)) {
                    heartIcon.setSelected(true);
                } else {
                    heartIcon.setSelected(false);
                }

                likeAnimationBundle = findViewById(R.id.detail_bundle_zzim);

                //heart click event
                heartLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //ga 공통 - 번들용
                        WebManager.sharedManager().addGAMediaRequest(
                                "제품이벤트",
                                "상품상세(기획전형)_공통",
                                "찜버튼_클릭",
                                "",
                                gaScreenName,
                                "",
                                "");

                        setLikeBundle();
                    }
                });

                //start share
                bannerLayout = (RelativeLayout) findViewById(R.id.b_share_rl);
                bannerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //ga 공통 - 번들용
                        WebManager.sharedManager().addGAMediaRequest(
                                "제품이벤트",
                                "상품상세(기획전형)_공통",
                                "공유하기버튼_클릭",
                                "",
                                gaScreenName,
                                "",
                                "");

                        setSnsShare(goodsDetail.snsSharerObj);
                    }
                });

                // Top View :: 번들용
                RelativeLayout rlBundleStapDealContainer = (RelativeLayout) findViewById(R.id.rlBundleStapDealContainer);
                ImageView ivBundleStapDealBg = (ImageView) findViewById(R.id.ivBundleStapDealBg);


                LinearLayout llBundleStapDealTimeParent = (LinearLayout) findViewById(R.id.llBundleStapDealTimeParent);
                dealTimeText = (TextView) findViewById(R.id.tvBundleStapDealTime);

                try {

                    // Without a deal object the container is hidden and the method ends. Nothing
                    // else follows this block.
                    if(goodsDetail.thkdealStapDealObj == null) {
                        rlBundleStapDealContainer.setVisibility(View.GONE);
                        return;
                    }
                    else {
                        rlBundleStapDealContainer.setVisibility(View.VISIBLE);
                    }

                    if (!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.imgUrl))
                        ImageLoader2.Load(context, goodsDetail.thkdealStapDealObj.imgUrl, ivBundleStapDealBg, 0);

                    // 펀딩 진행률
                    LinearLayout llBundleSimParent = (LinearLayout) findViewById(R.id.llBundleSimParent);
                    TextView tvBundleSim = (TextView) findViewById(R.id.tvBundleSim);
                    View div_sim = (View) findViewById(R.id.div_sim);

                    // Dday
                    TextView tvBundleStapDealTimeEnd = (TextView) findViewById(R.id.tvBundleStapDealTimeEnd);

                    // lclub
                    LinearLayout llBundleLclubContainer = (LinearLayout) findViewById(R.id.llBundleLclubContainer);
                    ImageView ivBundleLclub = (ImageView) findViewById(R.id.ivBundleLclub);
                    ImageView ivBundleYclub = (ImageView) findViewById(R.id.ivBundleYclub);
                    TextView ivBundleTxt = (TextView) findViewById(R.id.ivBundleTxt);
                    TextView tvBundleLclub1 = (TextView) findViewById(R.id.tvBundleLclub1);
                    TextView tvBundleYclub = (TextView) findViewById(R.id.tvBundleYclub);
                    TextView tvBundleLclub2 = (TextView) findViewById(R.id.tvBundleLclub2);

                    // An empty type, or a type other than "01", "02" or "03", hides the time row.
                    if (!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.type)) {

                        // Type "03" fills the banner with the lclub color. Each lclub or yclub
                        // image and text is shown only when its field is non-empty.
                        if (goodsDetail.thkdealStapDealObj.type.equals("03")) // full lclub
                        {
                            ivBundleStapDealBg.setBackgroundColor(Color.parseColor(goodsDetail.thkdealStapDealObj.lclubBgColor));

                            llBundleStapDealTimeParent.setVisibility(View.GONE);
                            llBundleLclubContainer.setVisibility(View.VISIBLE);
                            ivBundleTxt.setVisibility(View.GONE);
                            ivBundleLclub.setVisibility(View.GONE);
                            ivBundleYclub.setVisibility(View.GONE);
                            if(!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.lclubImgUrl)) {
                                ivBundleLclub.setVisibility(View.VISIBLE);
                                ImageLoader2.LoadNoCache(context, goodsDetail.thkdealStapDealObj.lclubImgUrl, ivBundleLclub, false, new ImageLoader2.ImageLoadListener() {
                                    @Override
                                    public void onImageLoadResult(boolean isSuccess) {

                                    }
                                }, 0);
                            }
                            if(!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.lclubTxt1)) {
                                tvBundleLclub1.setVisibility(View.VISIBLE);
                                tvBundleLclub1.setText(goodsDetail.thkdealStapDealObj.lclubTxt1);
                                if(!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.lclubTxtColor))
                                    tvBundleLclub1.setTextColor(Color.parseColor(goodsDetail.thkdealStapDealObj.lclubTxtColor));
                            }
                            if(!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.lclubTxt2)) {
                                tvBundleLclub2.setVisibility(View.VISIBLE);
                                tvBundleLclub2.setText(goodsDetail.thkdealStapDealObj.lclubTxt2);
                            }
                            if(!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.yclubImgUrl))
                            {
                                ivBundleYclub.setVisibility(View.VISIBLE);
                                ImageLoader2.LoadNoCache(context, goodsDetail.thkdealStapDealObj.yclubImgUrl, ivBundleYclub, false, new ImageLoader2.ImageLoadListener() {
                                    @Override
                                    public void onImageLoadResult(boolean isSuccess) {

                                    }
                                }, 0);
                            }
                            if(!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.yclubTxt))
                            {
                                tvBundleYclub.setVisibility(View.VISIBLE);
                                tvBundleYclub.setText(goodsDetail.thkdealStapDealObj.yclubTxt);
                                if(!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.yclubTxtColor))
                                    tvBundleYclub.setTextColor(Color.parseColor(goodsDetail.thkdealStapDealObj.yclubTxtColor));
                            }
                            if(!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.txtDelimeter)) {
                                ivBundleTxt.setVisibility(View.VISIBLE);
                                ivBundleTxt.setText(goodsDetail.thkdealStapDealObj.txtDelimeter);
                            }
                        }
                        else if(goodsDetail.thkdealStapDealObj.type.equals("02"))
                        {
                            // Type "02" colors come from stapItem, which the stap loop above sets.
                            // That loop must run first, or the fixed fallback color is used.
                            llBundleStapDealTimeParent.setVisibility(View.VISIBLE);
                            if(stapItem != null)
                                ivBundleStapDealBg.setBackgroundColor(Color.parseColor(stapItem.stapTxtBgColor));
                            else
                                ivBundleStapDealBg.setBackgroundColor(Color.parseColor("#e2f2ff"));

                            // 펀딩 진행률

                            if (!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.fundAcvmRt)) {
                                tvBundleSim.setVisibility(View.VISIBLE);
                                tvBundleSim.setText(goodsDetail.thkdealStapDealObj.fundAcvmRt);
                                if(stapItem != null) {
                                    tvBundleSim.setTextColor(Color.parseColor(stapItem.stapTxtFontColor));
                                    div_sim.setBackgroundColor(Color.parseColor(stapItem.stapTxtFontColor));
                                }
                            }
                            else
                            {
                                tvBundleSim.setVisibility(View.GONE);
                            }
                            llBundleSimParent.setVisibility(View.VISIBLE);

                            // With no D-day text, the end time is passed to updateTimeText.
                            // Otherwise the D-day text goes into dealTimeText, and the end-time
                            // label is hidden.
                            if (TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.fundDday)) {
                                tvBundleStapDealTimeEnd.setVisibility(View.VISIBLE);
                                updateTimeText(goodsDetail.thkdealStapDealObj.fundEndDtTime, true);
                                if(stapItem != null)
                                    tvBundleStapDealTimeEnd.setTextColor(Color.parseColor(stapItem.stapTxtFontColor));
                            }
                            else
                            {
                                tvBundleStapDealTimeEnd.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.fundDday))
                                    dealTimeText.setText(goodsDetail.thkdealStapDealObj.fundDday);
                            }

                        }
                        else if(goodsDetail.thkdealStapDealObj.type.equals("01"))
                        {
                            // Type "01" takes its background and text colors from stapItem when
                            // one exists. Otherwise it uses fixed colors.
                            if(stapItem != null) {
                                ivBundleStapDealBg.setBackgroundColor(Color.parseColor(stapItem.stapTxtBgColor));
                                dealTimeText.setTextColor(Color.parseColor(stapItem.stapTxtFontColor));
                                tvBundleStapDealTimeEnd.setTextColor(Color.parseColor(stapItem.stapTxtFontColor));
                            }
                            else {
                                ivBundleStapDealBg.setBackgroundColor(Color.parseColor("#664FF0"));
                                dealTimeText.setTextColor(Color.parseColor("#FFFFFF"));
                                tvBundleStapDealTimeEnd.setTextColor(Color.parseColor("#FFFFFF"));
                            }

                            llBundleSimParent.setVisibility(View.GONE);

                            // Without an end time, type "01" hides the time row.
                            if ( !TextUtils.isEmpty(goodsDetail.thkdealStapDealObj.sdEndDtTime)) {
                                updateTimeText(goodsDetail.thkdealStapDealObj.sdEndDtTime, true);
                            }
                            else
                                llBundleStapDealTimeParent.setVisibility(View.GONE);

                        }
                        else
                        {
                            llBundleStapDealTimeParent.setVisibility(View.GONE);
                        }
                    }
                    else
                        llBundleStapDealTimeParent.setVisibility(View.GONE);

                } catch (Exception e) {
                    Logger.e(logTag, e.getMessage());
                }

                // End
            } else {
                // Without a main object the whole info and review area is hidden. The pager above
                // has already been bound.
                reviewLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
            }
        }
    }

    //묶음형
    private boolean isBundleMode;

    //유틸
    private SmsOtpRetriever smsHelper;      	    //문자인증
    private GoodsUtil dataHelper;

    private Context context;
    private final String logTag;

    private String goodsUrl;
    private String goodsNo;

    private boolean videoView;
    private String lastTitle;

    private ProgressBar progressBar;
    private ProgressImage progressImage;

    private TextView menuText;

    private boolean hasStapInfo;

    //공유변수
    private GoodsDetailResponse.CsHpclItem stapItem; // 아이콘스태프 관련
    private String gaScreenName;

    //핸들러
    private final ActivityHandler handler;

}
