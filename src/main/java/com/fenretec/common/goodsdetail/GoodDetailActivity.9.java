package com.fenretec.common.goodsdetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonArray;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.biometric.BiometricPopupListener;
import com.fenretec.common.listener.OnWebScrollListener;
import com.fenretec.common.lottewebview.DisplayUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.bean.wish_alarm.BdAlarmBean;
import com.fenretec.common.player.VideoInfo;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.sms.SmsOtpRetriever;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.WebEventListener;
import com.fenretec.common.web.WebScrollListener;

import java.lang.ref.WeakReference;
import java.util.List;

import com.fenretec.common.goodsdetail.IdGroup;

public class GoodDetailActivity extends BaseActivity implements View.OnTouchListener,
        View.OnClickListener,
        WebEventListener,
        OnWebScrollListener,
        WebScrollListener,
        BiometricPopupListener,
        OrientationTracker.OrientationChangedListener {

    private final boolean isLoggedIn;
    private final String logTag;
    LinearLayout detailTopView;
    product_info_bean productInfo;
    BundleViewHolder baroOrderController;
    VideoInfo currentPlayer;

    boolean hasPendingRefresh;

    private BdAlarmBean alarmBean;
    private boolean hasLoaded;

    private CustomWebView webView;
    private RelativeLayout headerDetailLayout;
    private RelativeLayout backsLayout;
    private RelativeLayout videoContainer;
    private ImageView cartButton;
    private RelativeLayout bottomContainer;
    private boolean autoHideEnabled;
    private int currentIndex2;

    private boolean alarmRegistered;
    RelativeLayout floatingContainer;
    private LinearLayout detailContentTopLayout;
    private RelativeLayout bottomBannerLayout;

    private Context context;
    private String goodsUrl;

    private Animation fadeAnimation;
    private SmsOtpRetriever smsHelper;
    private boolean requireAuthTokenListener = false;
    private String gaScreenName;

    /**
     * Inner (non-static) holder: it reads the activity's fields (logTag, context, webView,
     * videoContainer) and calls the activity's findViewById, so it must only be used while the
     * activity's views exist.
     */
    class BundleViewHolder {

        MyTextView titleView;


        TextView ratingText;
        TextView infoText;
        RatingBar ratingBar;
        LinearLayout detailLayout;
        LinearLayout benefitInfoLayout;
        LinearLayout infoLayout;

        RelativeLayout bannerLayout;
        ImageView likeIcon;
        LottieAnimationView likeAnimation;

        private Handler mainHandler;
        private int countdownHours = -1;

        ItemListAdapter itemListAdapter;

        private GoodDetailRecyclerView goodsRecyclerView;
        /**
         * Shows the first pay benefit as a one-line summary and puts the rest in a collapsible
         * list below it. The layout is made visible first so a rebind with data undoes an earlier
         * GONE.
         */
        private void bindBenefitCard(ViewGroup parent, LinearLayout benefitLayout, GoodsDetailResponse.PayBenefitInfo payBenefit, boolean isTop) {
            try {
                benefitLayout.setVisibility(View.VISIBLE);

                if (payBenefit == null || payBenefit.payBenefitArray.size() < 1) {
                    benefitLayout.setVisibility(View.GONE);
                    return;
                }

                // 첫번째 혜택 정보만 노출
                TextView benefitTxt = parent.findViewById(IdGroup.DetailIds.benefitCardTxt);
                ImageView arrowBtn = parent.findViewById(IdGroup.DetailIds.payBenefitArrowBtn);
                // The full count is passed so the summary's arrow only appears when there is more
                // than one benefit to expand.
                bindBenefitText(payBenefit.payBenefitArray.get(0), benefitTxt, arrowBtn, payBenefit.payBenefitArray.size());

                LinearLayout benefitCardListContainer = parent.findViewById(IdGroup.DetailIds.benefitCardListContainer);
                LinearLayout benefitList = parent.findViewById(IdGroup.DetailIds.benefitCardList);
                // The extra list always starts collapsed on bind, whatever state the user left it
                // in.
                benefitCardListContainer.setVisibility(View.GONE);
                bindBenefitList(benefitList, payBenefit);
                // Looked up on the activity rather than on parent; the divider shows only for the
                // top instance.
                findViewById(IdGroup.DetailIds.beneficCardDivider).setVisibility(isTop ? View.VISIBLE : View.GONE);
                // With a single benefit there is nothing to expand, so no toggle listener is
                // attached.
                if(payBenefit.payBenefitArray.size() > 1) {
                    parent.findViewById(IdGroup.DetailIds.benefitCardItem).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Logger.i(logTag, " TAG >> : " + view.getTag());
                            // The view tag holds the expand state. A null tag counts as collapsed,
                            // so the first tap expands. Each direction sends its own tracking
                            // string: gaStrOn when opening, gaStrOff when closing.
                            if (view.getTag() == null || "DOWN".equals(view.getTag())) {
                                view.setTag("UP");
                                benefitCardListContainer.setVisibility(View.VISIBLE);
                                arrowBtn.setBackgroundResource(IdGroup.DrawableIds.detail_arrow_5_9);
                                WebManager.sharedManager().addUnitGaWebLogTracking(payBenefit.gaStrOn);
                            } else { // 기존에 펼쳐져 있는 상태
                                view.setTag("DOWN");
                                benefitCardListContainer.setVisibility(View.GONE);
                                arrowBtn.setBackgroundResource(IdGroup.DrawableIds.detail_down_arrow_5_9);
                                WebManager.sharedManager().addUnitGaWebLogTracking(payBenefit.gaStrOff);
                            }
                        }
                    });
                }
            }
            catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }
        }
        /**
         * Returns without touching the view when there is no text, so the previous text and arrow
         * state stay as they were.
         */
        private void bindBenefitText(GoodsDetailResponse.PayBenefitItem item, TextView txt, ImageView arrowBtn, int size) {
            if (item == null || TextUtils.isEmpty(item.payBenefitTxt))
                return;
            String moreTxt = item.payBenefitTxt;
            SpannableStringBuilder ssb = new SpannableStringBuilder(moreTxt);
            String prc = item.pay_prc;
            // Only the first occurrence of the price is bolded. Example: text "Save 3,000 with
            // card" with pay_prc "3,000" gives a bold span over indices 5 to 10.
            if (!TextUtils.isEmpty(prc) && moreTxt.contains(prc)) {
                ssb.setSpan(
                        new StyleSpan(Typeface.BOLD)
                        , moreTxt.indexOf(prc)
                        , moreTxt.indexOf(prc) + prc.length()
                        , Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            txt.setText(ssb);

            if (size > 1) {
                arrowBtn.setVisibility(View.VISIBLE);
            } else {
                arrowBtn.setVisibility(View.GONE);
            }
        }
        private void bindBenefitList(ViewGroup parent, GoodsDetailResponse.PayBenefitInfo payBenefit) {
            if (payBenefit == null)
                return;
            try {
                if (payBenefit.payBenefitArray != null && payBenefit.payBenefitArray.size() > 1) {
                    // Starts at index 1 because item 0 is already shown in the summary line.
                    // Entries with empty text are skipped, and an empty pay_prc just leaves the
                    // line unbolded.
                    for (int i = 1; i < payBenefit.payBenefitArray.size(); i++) {
                        if (TextUtils.isEmpty(payBenefit.payBenefitArray.get(i).payBenefitTxt)) {
                            continue;
                        }

                        String moreTxt = payBenefit.payBenefitArray.get(i).payBenefitTxt;
                        SpannableStringBuilder ssb = new SpannableStringBuilder(moreTxt);
                        String prc = payBenefit.payBenefitArray.get(i).pay_prc;

                        if (!TextUtils.isEmpty(prc) && moreTxt.contains(prc)) {
                            ssb.setSpan(
                                    new StyleSpan(Typeface.BOLD)
                                    , moreTxt.indexOf(prc)
                                    , moreTxt.indexOf(prc) + prc.length()
                                    , Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }
                        addTextLine(parent, ssb);
                    }
                }
            } catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }
        }
        private void showPlayer(VideoInfo player) {
            showVideo(player);

            videoContainer.setVisibility(View.VISIBLE);
            backsLayout.setVisibility(View.VISIBLE);
        }

        /**
         * Views are looked up again on every call, so this can be re-run with new data. A null
         * price hides the whole price block and returns before the like state and the like/share
         * listeners are set.
         */
        private void bindPriceInfo(GoodsDetailResponse.PriceInfo price,
                                   GoodsDetailResponse.WishGoodsInfo wishGoods,
                                   GoodsDetailResponse.SnsSharerInfo snsSharer){
            LinearLayout priceContainer;

            LinearLayout llPrice_discount_layout;
            TextView tvPrice_discount;
            LinearLayout llPrice_Oriprice_layout;
            TextView tvPrice_Oriprice;
            TextView tvPrice_Oriprice_Unit;
            LinearLayout llPrice_price_layout;
            TextView tvPrice_price;
            TextView tvPrice_price_Unit;
            TextView llRentalPriceInfoParent;
            LinearLayout llButtonLikeParent;
            LinearLayout llButtonSnsShareParent;
            ImageView ivSnsShare;

            LinearLayout llNotice_Parent;
            TextView tvNotice;

            detailTopView = findViewById(IdGroup.DetailIds.detailTopview);
            priceContainer = detailTopView.findViewById(IdGroup.DetailIds.price_container);
            llPrice_discount_layout = detailTopView.findViewById(IdGroup.DetailIds.llPrice_discount_layout);
            tvPrice_discount = detailTopView.findViewById(IdGroup.DetailIds.llPrice_discount_tv);
            llPrice_Oriprice_layout = detailTopView.findViewById(IdGroup.DetailIds.llPrice_oriPrice_layout);
            tvPrice_Oriprice = detailTopView.findViewById(IdGroup.DetailIds.llPrice_oriPrice_tv);
            tvPrice_Oriprice_Unit = detailTopView.findViewById(IdGroup.DetailIds.llPrice_oriPrice_unit_tv);
            llPrice_price_layout = detailTopView.findViewById(IdGroup.DetailIds.llPrice_price_layout);
            tvPrice_price = detailTopView.findViewById(IdGroup.DetailIds.llPrice_price_tv);
            tvPrice_price_Unit = detailTopView.findViewById(IdGroup.DetailIds.llPrice_price_unit_tv);
            //rental 예외처리
            llRentalPriceInfoParent = detailTopView.findViewById(IdGroup.DetailIds.tvRentalPriceInfo);
            // Rental info is hidden up front so a rebind to a non-rental type never leaves an old
            // rental line visible.
            llRentalPriceInfoParent.setVisibility(View.GONE);

            llButtonSnsShareParent = detailTopView.findViewById(IdGroup.DetailIds.llButtonSnsShareParent);
            llButtonLikeParent = detailTopView.findViewById(IdGroup.DetailIds.llButtonLikeParent);
            likeIcon = detailTopView.findViewById(IdGroup.DetailIds.ivLike);
            likeAnimation = detailTopView.findViewById(IdGroup.DetailIds.detail_zzim);

            ivSnsShare = detailTopView.findViewById(IdGroup.DetailIds.ivSnsShare);

            llNotice_Parent = detailTopView.findViewById(IdGroup.DetailIds.llNotice_Parent);
            tvNotice = detailTopView.findViewById(IdGroup.DetailIds.tvNotice);


            if (price == null) {
                priceContainer.setVisibility(View.GONE);
                return;
            } else {
                priceContainer.setVisibility(View.VISIBLE);
            }

            // "00" and "02" use the dark price color. "01" uses red and may show the rental line.
            // An empty or unknown type leaves the current color unchanged.
            if (!TextUtils.isEmpty(price.priceInfoType)) {
                if ("00".equalsIgnoreCase(price.priceInfoType)) {
                    tvPrice_price.setTextColor(Color.parseColor("#111111"));
                } else if ("01".equalsIgnoreCase(price.priceInfoType)) {
                    if (!TextUtils.isEmpty(price.rentalPriceInfo)){
                        llRentalPriceInfoParent.setVisibility(View.VISIBLE);
                        llRentalPriceInfoParent.setText(price.rentalPriceInfo);
                    } else {
                        llRentalPriceInfoParent.setVisibility(View.GONE);
                    }
                    tvPrice_price.setTextColor(Color.parseColor("#ff383b"));
                } else if ("02".equalsIgnoreCase(price.priceInfoType)) {
                    tvPrice_price.setTextColor(Color.parseColor("#111111"));
                }
            }

            if (!TextUtils.isEmpty(price.discountPercent)) {
                llPrice_discount_layout.setVisibility(View.VISIBLE);
                tvPrice_discount.setText(price.discountPercent);
            } else {
                llPrice_discount_layout.setVisibility(View.GONE);
            }

            // OR-ing the strike-through flag is idempotent, so repeated binds do not stack or
            // toggle it.
            tvPrice_Oriprice.setPaintFlags(tvPrice_Oriprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvPrice_Oriprice_Unit.setPaintFlags(tvPrice_Oriprice_Unit.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            if (!TextUtils.isEmpty(price.originalPrice)) {
                llPrice_Oriprice_layout.setVisibility(View.VISIBLE);
                PriceViewUtil.setPriceText(tvPrice_Oriprice, tvPrice_Oriprice_Unit, price.originalPrice);
            } else {
                llPrice_Oriprice_layout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(price.salePrice)) {
                llPrice_price_layout.setVisibility(View.VISIBLE);
                PriceViewUtil.setPriceText(tvPrice_price, tvPrice_price_Unit, price.salePrice);
            } else {
                llPrice_price_layout.setVisibility(View.GONE);
            }

            // Notices are joined with "\n" in array order and rendered as HTML, so entries may
            // carry markup.
            if(price.productNoticeArray != null && price.productNoticeArray.size() > 0) {
                llNotice_Parent.setVisibility(View.VISIBLE);
                JsonArray notice = price.productNoticeArray;
                StringBuilder sb = new StringBuilder();
                sb.append(notice.get(0).getAsString());
                for (int i = 1; i < notice.size(); i++) {
                    sb.append("\n");
                    sb.append(notice.get(i).getAsString());
                }
                tvNotice.setText(Html.fromHtml(sb.toString()));
            } else {
                llNotice_Parent.setVisibility(View.GONE);
            }

            // Liked only when wishYn is exactly "Y"; a missing wish object, null or any other
            // value shows not liked.
            boolean isLike = wishGoods != null && TextUtils.isEmpty(wishGoods.wishYn) == false && "Y".equals(wishGoods.wishYn);
            likeIcon.setSelected(isLike);

            ConstraintLayout llButtonContainer = detailTopView.findViewById(IdGroup.DetailIds.llButtonContainer);
            llButtonContainer.setVisibility(View.VISIBLE);

            // Listeners are replaced on every bind. The tracking event is sent before the action
            // runs.
            llButtonLikeParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebManager.sharedManager().addGAMediaRequest("제품이벤트","상품상세(일반)_공통","찜버튼_클릭","",gaScreenName, "", "");

                    setLike();
                }
            });

            llButtonSnsShareParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(일반)_공통", "공유하기버튼_클릭","",gaScreenName, "", "");
                    setSnsShare(snsSharer);
                }
            });

        }
        /**
         * product must be non-null; its fields are read without a check.
         */
        private void bindGoodsName(final product_info_bean product) {


            detailTopView = findViewById(IdGroup.DetailIds.detailTopview);
            FrameLayout flGoodsNmContainer = detailTopView.findViewById(IdGroup.DetailIds.flGoodsNmContainer);
            flGoodsNmContainer.setVisibility(View.VISIBLE);
            LinearLayout llGoodsNmParent = detailTopView.findViewById(IdGroup.DetailIds.llGoodsNmParent);
            TextView tvGoodsNm = detailTopView.findViewById(IdGroup.DetailIds.tvGoodsNm);

            TextView tvOriginView = detailTopView.findViewById(IdGroup.DetailIds.tvOriginView);

            if (!TextUtils.isEmpty(product.goodsNm)) {
                String tempTxt = "";
                String goodsNm = product.goodsNm;
                SpannableStringBuilder ssb = new SpannableStringBuilder(goodsNm);
                //상품명
                ssb.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#111111")),
                        0,
                        goodsNm.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                CharSequence retTxt = TextUtils.concat(tempTxt, ssb);
                int widthpx = DisplayUtil.getScreenWidth() - DisplayUtil.getDipToPixel(24.0f);

                llGoodsNmParent.setVisibility(View.VISIBLE);
                tvGoodsNm.setText(retTxt);
            }

            // Without goodsDtlCmnAttr, the origin, brand, brand shop and price rows keep whatever
            // state they already had.
            if(product.goodsDtlCmnAttr == null)
                return;


            //원산지
            if (!TextUtils.isEmpty(product.goodsDtlCmnAttr.goodsOriginTxt)) {
                tvOriginView.setVisibility(View.VISIBLE);
                tvOriginView.setText(product.goodsDtlCmnAttr.goodsOriginTxt);
            } else {
                tvOriginView.setVisibility(View.GONE);
            }

            //브랜드명
            ConstraintLayout llBrandParent = detailTopView.findViewById(IdGroup.DetailIds.llBrandParent);
            TextView tvBrand = detailTopView.findViewById(IdGroup.DetailIds.tvBrand);

            if (!TextUtils.isEmpty(product.goodsDtlCmnAttr.brandNm)) {
                llBrandParent.setVisibility(View.VISIBLE);
                tvBrand.setVisibility(View.VISIBLE);
                tvBrand.setText(product.goodsDtlCmnAttr.brandNm);
            } else {
                llBrandParent.setVisibility(View.GONE);
                tvBrand.setVisibility(View.GONE);
            }

            //브랜드관 바로가기
            LinearLayout llBrand_ShopParent = detailTopView.findViewById(IdGroup.DetailIds.llBrand_ShopParent);

            if (!TextUtils.isEmpty(product.goodsDtlCmnAttr.brandShopUrl)) {
                llBrand_ShopParent.setVisibility(View.VISIBLE);
            } else {
                llBrand_ShopParent.setVisibility(View.GONE);
            }

            //가격정보
            try {
                LinearLayout price_container = detailTopView.findViewById(IdGroup.DetailIds.price_container);
                LinearLayout llPrice_discount_layout = detailTopView.findViewById(IdGroup.DetailIds.llPrice_discount_layout);
                TextView tvPrice_discount = detailTopView.findViewById(IdGroup.DetailIds.llPrice_discount_tv);
                LinearLayout llPrice_Oriprice_layout = detailTopView.findViewById(IdGroup.DetailIds.llPrice_oriPrice_layout);
                TextView tvPrice_Oriprice = detailTopView.findViewById(IdGroup.DetailIds.llPrice_oriPrice_tv);
                TextView tvPrice_Oriprice_Unit = detailTopView.findViewById(IdGroup.DetailIds.llPrice_oriPrice_unit_tv);
                LinearLayout llPrice_price_layout = detailTopView.findViewById(IdGroup.DetailIds.llPrice_price_layout);
                TextView tvPrice_price = detailTopView.findViewById(IdGroup.DetailIds.llPrice_price_tv);
                TextView tvPrice_price_Unit = detailTopView.findViewById(IdGroup.DetailIds.llPrice_price_unit_tv);
                price_container.setVisibility(View.VISIBLE);
                tvPrice_Oriprice.setPaintFlags(tvPrice_Oriprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The struck-through original price appears only when it is present, not "0", and
                // differs from the benefit price. For example, normalPrc "10,000" with benefitPrc
                // "10,000" hides it, since there is no reduction to show.
                if (!TextUtils.isEmpty(product.normalPrc) && !"0".equals(product.normalPrc)
                        && !product.normalPrc.equals(product.benefitPrc)) {
                    llPrice_Oriprice_layout.setVisibility(View.VISIBLE);
                    tvPrice_Oriprice.setText(product.normalPrc);
                    ViewUtil.setUnit(tvPrice_Oriprice_Unit, product.prcSwungDash);
                } else {
                    llPrice_Oriprice_layout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(product.benefitPrc)) {
                    llPrice_price_layout.setVisibility(View.VISIBLE);
                    tvPrice_price.setText(product.benefitPrc);
                    ViewUtil.setUnit(tvPrice_price_Unit, product.prcSwungDash);
                } else {
                    // A missing benefit price hides the whole price container, which also hides
                    // the original price and discount rows even if they were set visible.
                    llPrice_price_layout.setVisibility(View.GONE);
                    price_container.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(product.goodsDtlCmnAttr.discountPercent)) {
                    llPrice_discount_layout.setVisibility(View.VISIBLE);
                    // The percent sign is stripped here, so "15%" is shown as "15".
                    tvPrice_discount.setText(product.goodsDtlCmnAttr.discountPercent.replace("%", ""));
                } else {
                    llPrice_discount_layout.setVisibility(View.GONE);
                }
            }catch (Exception e) {
                // A failure part way through leaves the remaining price rows in their earlier
                // state; it is only logged.
                Logger.i(logTag, e.toString());
            }
        }
        private void bindEmptyCoupon(GoodsDetailResponse.PromotionCouponLayer coupon) {


        }
        /**
         * The coupon block is hidden only for a null promotion or btnEnableYn "N"; any other
         * value, including null, shows it. Exceptions here are dropped without logging.
         */
        private void bindCoupon(GoodsDetailResponse.PromotionCouponLayer promotion) {
            detailTopView = findViewById(IdGroup.DetailIds.detailTopview);

            LinearLayout promotionCouponObj = detailTopView.findViewById(IdGroup.DetailIds.promotionCouponObj);
            TextView couponBtn = detailTopView.findViewById(IdGroup.DetailIds.couponBtn);
            ConstraintLayout coupon_layout = detailTopView.findViewById(IdGroup.DetailIds.coupon_layout);

            try {
                if (promotion == null || "N".equals(promotion.btnEnableYn)) {
                    promotionCouponObj.setVisibility(View.GONE);
                    return;
                }

                promotionCouponObj.setVisibility(View.VISIBLE);
                couponBtn.setText(promotion.promotionTxt);

                // The clicked view is passed along with the promotion to the popup.
                coupon_layout.setOnClickListener(view -> showPopUpDialog(promotion, view));

            } catch (Exception ignored) {

            }
        }


        /**
         * Related Vod
         *
         * @param vod Vod Data
         * @param tvGuide TV Guide Data
         */
        private void bindRelVod(List<GoodsDetailResponse.RelatedVodItem> vod, GoodsDetailResponse.BroadcastListObj tvGuide) {
            // A null list hides the section, but an empty list still shows the container.
            // linePadding1 is used when a TV guide exists, otherwise linePadding10.
            detailTopView = findViewById(IdGroup.DetailIds.detailTopview);

            LinearLayout llRelvodContainer = detailTopView.findViewById(IdGroup.DetailIds.llRelvodContainer);
            View linePadding10 = detailTopView.findViewById(IdGroup.DetailIds.vRelvodLine10);
            View linePadding1 = detailTopView.findViewById(IdGroup.DetailIds.vRelvodLine1);

            if (vod == null) {
                llRelvodContainer.setVisibility(View.GONE);
                return;
            }

            llRelvodContainer.setVisibility(View.VISIBLE);
            if (tvGuide != null){
                linePadding1.setVisibility(View.VISIBLE);
                linePadding10.setVisibility(View.GONE);
            } else {
                linePadding10.setVisibility(View.VISIBLE);
                linePadding1.setVisibility(View.GONE);
            }
            //리사이클러뷰
            goodsRecyclerView = detailTopView.findViewById(IdGroup.DetailIds.relVodRecyclerView);
            goodsRecyclerView.setVisibility(View.VISIBLE);
            // A new horizontal layout manager is attached on every bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            goodsRecyclerView.setLayoutManager(layoutManager);

            try {
                // The adapter is created once per holder and reused afterwards with setItems.
                // Paging is decided only at creation, from whether there is more than one item.
                if (itemListAdapter == null) {
                    itemListAdapter = new ItemListAdapter(context, vod, webView);
                    goodsRecyclerView.setWebView(context, webView);
                    goodsRecyclerView.setAdapter(itemListAdapter);
                    goodsRecyclerView.setPagingEnabled(vod.size() > 1);
                } else {
                    goodsRecyclerView.setAdapter(itemListAdapter);
                    itemListAdapter.setItems(vod);
                }

                // Covers both paths so the list redraws after the first bind as well as after an
                // item swap.
                goodsRecyclerView.getAdapter().notifyDataSetChanged();
            } catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }
        }



    }

    /**
     * Static with a weak reference so queued messages do not keep the activity alive. Messages
     * that arrive after it has been collected are dropped.
     */
    public static class ActivityHandler extends Handler {
        private final WeakReference<GoodDetailActivity> activityRef;

        ActivityHandler(GoodDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            GoodDetailActivity activity = this.activityRef.get();
            if (activity != null) {
                activity.handleUploadMessage(msg);
            }
        }
    }
}
