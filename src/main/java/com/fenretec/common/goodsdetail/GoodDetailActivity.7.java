package com.fenretec.common.goodsdetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.upload.PopupChooser;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.web.CustomWebView;
import com.fenretec.common.web.WebScrollListener;
import com.fenretec.common.wiselog.WiseLog;
import java.util.ArrayList;
import java.util.List;

/**
 * Detail screen activity. It receives touch, click, web event, web scroll, biometric popup and
 * orientation callbacks through the interfaces listed here.
 */
public class GoodDetailActivity extends com.fenretec.common.base.BaseActivity implements View.OnTouchListener, View.OnClickListener
        , com.fenretec.common.web.WebEventListener
        , com.fenretec.common.listener.OnWebScrollListener, WebScrollListener, com.fenretec.common.biometric.BiometricPopupListener
        , OrientationTracker.OrientationChangedListener
{
    private final boolean isLoggedIn;

    private final String logTag;

    private Context context;

    private boolean floatingBlocked;

    private boolean cartCountVisible;
    private final int TYPE_A;
    private final int TYPE_B;
    private final int TYPE_C;

    private EditText searchInput;
    private ImageView addressSearchButton;
    private RelativeLayout addressContainer;
    private FrameLayout contentFrame;

    private CustomWebView webView;
    private String goodsUrl;
    private String gaScreenName;

    private PopupChooser uploadManager;

    private int currentIndex2;

    LinearLayout detailTopView;

    // 배송정보, 상품평, 결합상품 영역 바인딩
    class BundleViewHolder {
        private ThumbnailAdapter bundleAdapter;
        RelativeLayout bannerLayout;
        LinearLayout infoLayout;
        LinearLayout reviewLayout;
        LinearLayout detailLayout;
        RatingBar ratingBar;
        TextView ratingText;
        private GoodDetailRecyclerView bundleRecyclerView;

        /**
         * The same primary colour is used for the progress arc and its dot so they match. Progress
         * is set equal to its maximum, so the ring always draws full and never reflects real
         * progress.
         */
        private void setupProgressIndicator(CircularProgressIndicator circularProgressIndicator) {
            circularProgressIndicator.setAnimationEnabled(true);
            int primaryColor = Color.parseColor("#FF9896");
            circularProgressIndicator.setProgressColor(primaryColor);
            circularProgressIndicator.setDotColor(primaryColor);
            circularProgressIndicator.setGradient(1, Color.parseColor("#ea493e"));
            // 완주 이미지로 Max Progress로 설정
            circularProgressIndicator.setProgress(1000.0, 1000.0);
            circularProgressIndicator.setProgressStrokeCap(1);
        }

        /**
         * The delivery container is looked up before the null check. A null benefit info returns
         * early and leaves whatever the container already shows.
         */
        private void bindDeliveryInfo(GoodsDetailData.GoodsBenefitInfo goodsBenefitInfo) {
            detailTopView = findViewById(ResourceIds.IdGroup.DetailIds.detailTopview);
            LinearLayout llDelivery = detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.deliveryContainer);

            if(goodsBenefitInfo == null) return;

            try {
                GoodsDetailData.DeliveryInfo mDeliveryInfo = goodsBenefitInfo.deliveryObj;
                GoodsDetailData.SmartPickInfo mSmartPickInfo = goodsBenefitInfo.smartPickObj;
                GoodsDetailData.MorningDeliveryInfo mMorningInfo = goodsBenefitInfo.morningDeliveryObj;
                GoodsDetailData.OndemandDeliveryInfo mOndemandInfo = goodsBenefitInfo.ondemandDeliveryObj;

                ArrayList<List<GoodsDetailData.DeliveryContsItem>> listDeliveryContsArray = new ArrayList<>();

                // The order of these adds is the order of the grey boxes on screen: regular
                // delivery, on-demand, morning, then smart pick, convenience pick and quick. A
                // null array adds no box, but an empty non-null array still produces an empty
                // padded box.
                if(mDeliveryInfo!=null && mDeliveryInfo.deliveryContsArray!=null) listDeliveryContsArray.add(mDeliveryInfo.deliveryContsArray);
                if(mOndemandInfo!=null && mOndemandInfo.ondemandDeliveryArray!=null) listDeliveryContsArray.add(mOndemandInfo.ondemandDeliveryArray);
                if(mMorningInfo!=null && mMorningInfo.morningDeliveryArray!=null) listDeliveryContsArray.add(mMorningInfo.morningDeliveryArray);

                if(mSmartPickInfo!=null){
                        if (mSmartPickInfo.smartPickContsArray != null)
                            listDeliveryContsArray.add(mSmartPickInfo.smartPickContsArray);

                        if (mSmartPickInfo.convPickContsArray != null)
                            listDeliveryContsArray.add(mSmartPickInfo.convPickContsArray);

                        if (mSmartPickInfo.quickContsArray != null)
                            listDeliveryContsArray.add(mSmartPickInfo.quickContsArray);
                }
                // The delivery box info is passed separately because it fills the header, not the
                // item boxes, and it may be null.
                addDeliveryViews(listDeliveryContsArray, goodsBenefitInfo.deliveryBoxObj, llDelivery);

            }catch (Exception e){
                // Any exception inside the section is only logged, and the section keeps its
                // previous content.
                Logger.e(logTag, e.getMessage());
            }
        }

        /**
         * Builds a fresh delivery view and swaps it into targetLayout only after every box is
         * built. A failure midway therefore leaves the old content in place. A null list does
         * nothing at all.
         */
        private void addDeliveryViews(ArrayList<List<GoodsDetailData.DeliveryContsItem>> listDeliveryConts, GoodsDetailData.DeliveryBoxInfo mDeliveryBoxInfo, LinearLayout targetLayout){
            if(listDeliveryConts != null) {
                try {
                    View layout_delivery_view = LayoutInflater.from(context).inflate(ResourceIds.IdGroup.LayoutIds.layout_detailview_delivery, null, false);

                    RelativeLayout rlDeliveryDownBtn = layout_delivery_view.findViewById(ResourceIds.IdGroup.DetailIds.rlDeliveryDownBtn);
                    RelativeLayout rlDeliveryUpBtn = layout_delivery_view.findViewById(ResourceIds.IdGroup.DetailIds.rlDeliveryUpBtn);
                    ConstraintLayout rlDeliveryParent = layout_delivery_view.findViewById(ResourceIds.IdGroup.DetailIds.rlDeliveryParent);
                    final LinearLayout deliveryItemContainer = layout_delivery_view.findViewById(ResourceIds.IdGroup.DetailIds.llDeliveryItemContainer);

                    // Only the expand button is forced visible here. The collapse button and item
                    // container keep their layout defaults until the first tap.
                    rlDeliveryDownBtn.setVisibility(View.VISIBLE);
                    // Expanding and collapsing each send their own GA event. gaScreenName is read
                    // at click time, not when the view is built.
                    rlDeliveryDownBtn.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {
                        rlDeliveryDownBtn.setVisibility(View.GONE);
                        rlDeliveryUpBtn.setVisibility(View.VISIBLE);
                        deliveryItemContainer.setVisibility(View.VISIBLE);
                        WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(일반)_공통", "배송정보 더보기버튼_클릭", "", gaScreenName, "", "");
                    }});
                    rlDeliveryUpBtn.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {
                        rlDeliveryDownBtn.setVisibility(View.VISIBLE);
                        rlDeliveryUpBtn.setVisibility(View.GONE);
                        deliveryItemContainer.setVisibility(View.GONE);
                        WebManager.sharedManager().addGAMediaRequest("제품이벤트", "상품상세(일반)_공통", "배송정보 더보기버튼_접기", "", gaScreenName, "", "");
                    }});

                    if (mDeliveryBoxInfo != null) {
                        TextView titleType = layout_delivery_view.findViewById(ResourceIds.IdGroup.DetailIds.tvDeliveryTitle);
                        TextView detailText = layout_delivery_view.findViewById(ResourceIds.IdGroup.DetailIds.tvDeliveryDetail);
                        ImageView ivIcon = layout_delivery_view.findViewById(ResourceIds.IdGroup.DetailIds.ivIcon);

                        // Icon types 00 to 03 pick the truck, e-coupon, morning and global icons.
                        // Any other value, including null, leaves the icon in its layout default
                        // state.
                        if ("00".equals(mDeliveryBoxInfo.boxIconTp)) {
                            ivIcon.setImageResource(ResourceIds.IdGroup.DrawableIds.detail_truck);
                            ivIcon.setVisibility(View.VISIBLE);
                        } else if ("01".equals(mDeliveryBoxInfo.boxIconTp)) {
                            ivIcon.setImageResource(ResourceIds.IdGroup.DrawableIds.detail_e_coupon);
                            ivIcon.setVisibility(View.VISIBLE);
                        } else if ("02".equals(mDeliveryBoxInfo.boxIconTp)) {
                            ivIcon.setImageResource(ResourceIds.IdGroup.DrawableIds.detail_morning);
                            ivIcon.setVisibility(View.VISIBLE);
                        } else if ("03".equals(mDeliveryBoxInfo.boxIconTp)) {
                            ivIcon.setImageResource(ResourceIds.IdGroup.DrawableIds.detail_global);
                            ivIcon.setVisibility(View.VISIBLE);
                        }

                        rlDeliveryParent.setVisibility(View.VISIBLE);
                        titleType.setVisibility(View.VISIBLE);

                        if (!TextUtils.isEmpty(mDeliveryBoxInfo.boxTxt)) {
                            SpannableStringBuilder message = new SpannableStringBuilder(mDeliveryBoxInfo.boxTxt);
                            String boxText = mDeliveryBoxInfo.boxTxt;

                            // Only the first occurrence of boxTxtBold is bolded. The contains
                            // check guarantees indexOf is not -1. For "무료배송 | 내일도착" with bold
                            // "무료배송", the span is 0 to 4.
                            if (!TextUtils.isEmpty(mDeliveryBoxInfo.boxTxtBold) && boxText.contains(mDeliveryBoxInfo.boxTxtBold)) {
                                String boxBoldTxt = mDeliveryBoxInfo.boxTxtBold;

                                message.setSpan(
                                        new StyleSpan(Typeface.BOLD),
                                        boxText.indexOf(boxBoldTxt),
                                        boxText.indexOf(boxBoldTxt) + boxBoldTxt.length(),
                                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                );
                            }
                            // Only the first "|" is greyed as a separator. In the example above it
                            // sits at index 5, so the span is 5 to 6.
                            if (boxText.contains("|")) {
                                message.setSpan(
                                        new ForegroundColorSpan(Color.parseColor("#dddddd")),
                                        boxText.indexOf("|"),
                                        boxText.indexOf("|") + 1,
                                        0
                                );
                            }
                            titleType.setText(message);
                        }

                        // An empty delivery detail text hides the line instead of leaving a blank
                        // row.
                        if (!TextUtils.isEmpty(mDeliveryBoxInfo.boxDeliTxt)) {
                            detailText.setText(mDeliveryBoxInfo.boxDeliTxt);
                            detailText.setVisibility(View.VISIBLE);
                        } else detailText.setVisibility(View.GONE);
                        // The colour is applied only when one is given. An unparsable colour
                        // string throws, so the catch below logs it and targetLayout keeps its old
                        // content.
                        if (!TextUtils.isEmpty(mDeliveryBoxInfo.boxTxtColor))
                            detailText.setTextColor(Color.parseColor(mDeliveryBoxInfo.boxTxtColor));
                    }

                    // 공통 조건 (딜리버리-스마트픽 영역 뿌리는 부분)
                    for (int i = 0; i < listDeliveryConts.size(); i++) {
                        // One grey box per delivery list, with an 8dp bottom margin and 12dp
                        // padding on every side.
                        final LinearLayout container_parent = new LinearLayout(context);
                        final LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                        );
                        parentParams.bottomMargin = ScreenUtil.getDipToPixel(8);
                        container_parent.setPadding(
                                ScreenUtil.getDipToPixel(12),
                                ScreenUtil.getDipToPixel(12),
                                ScreenUtil.getDipToPixel(12),
                                ScreenUtil.getDipToPixel(12)
                        );
                        container_parent.setOrientation(LinearLayout.VERTICAL);
                        container_parent.setBackgroundColor(Color.parseColor("#fafafa"));
                        container_parent.setLayoutParams(parentParams);

                        for (int j = 0; j < listDeliveryConts.get(i).size(); j++) {
                            final GoodsDetailData.DeliveryContsItem item = listDeliveryConts.get(i).get(j);
                            // Items with a null contsType are skipped. Types other than 00 to 03
                            // add nothing to the box.
                            if (item.contsType != null) {
                                if ("00".equals(item.contsType)) {
                                    View deliveryItem_1 = LayoutInflater.from(context).inflate(ResourceIds.IdGroup.LayoutIds.layout_detailview_delivery_item1, null, false);

                                    ConstraintLayout container = deliveryItem_1.findViewById(ResourceIds.IdGroup.DetailIds.container);
                                    TextView tvDeliveryItem = deliveryItem_1.findViewById(ResourceIds.IdGroup.DetailIds.tvDeliveryItem);
                                    View vDelivery = deliveryItem_1.findViewById(ResourceIds.IdGroup.DetailIds.vDelivery);
                                    TextView btnDelivery = deliveryItem_1.findViewById(ResourceIds.IdGroup.DetailIds.btnDelivery);

                                    tvDeliveryItem.setVisibility(View.VISIBLE); // visible
                                    tvDeliveryItem.setText(item.contsTxt);

                                    // constraintlayout set width
                                    ConstraintSet set = new ConstraintSet();
                                    set.clone(container);

                                    // Sets the minimum width of the button column. It is 0 with
                                    // neither a button nor an i-icon, 92dp whenever button text
                                    // exists (even with an i-icon), and 15dp for an i-icon alone.
                                    if (TextUtils.isEmpty(item.btnTxt) && TextUtils.isEmpty(item.iIconPopUpLinkUrl)) {
                                        // no button && no iicon
                                        set.constrainMinWidth(ResourceIds.IdGroup.DetailIds.btnContainer, 0);
                                    }
                                    else if (!TextUtils.isEmpty(item.btnTxt)) {
                                        // btn exist
                                        set.constrainMinWidth(ResourceIds.IdGroup.DetailIds.btnContainer, ScreenUtil.getDipToPixel(92));
                                    }
                                    else if (!TextUtils.isEmpty(item.iIconPopUpLinkUrl)) {
                                        // i-icon exist
                                        set.constrainMinWidth(ResourceIds.IdGroup.DetailIds.btnContainer, ScreenUtil.getDipToPixel(15));
                                    }
                                    set.applyTo(container);

                                    // Visibility here tests for null, while the width rule above
                                    // tests for emptiness. An empty-string btnTxt therefore shows
                                    // a button with a zero minimum width.
                                    if(item.btnTxt!=null) {
                                        btnDelivery.setVisibility(View.VISIBLE);
                                        btnDelivery.setText(item.btnTxt);
                                        // With btnLinkTp set, "POP" plus a popup URL opens the
                                        // bottom-up popup; otherwise btnLinkUrl is opened. The GA
                                        // tracking call is sent only on the branch where btnLinkTp
                                        // is empty.
                                        btnDelivery.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
                                            if (!TextUtils.isEmpty(item.btnLinkTp)) {
                                                if ("POP".equals(item.btnLinkTp) && !TextUtils.isEmpty(item.popUpLinkUrl)) { // Bottom-Up Popup
                                                    openPopupIfIdle(item.popUpLinkUrl, item.popUpLinkUrlParam);
                                                } else if (!TextUtils.isEmpty(item.btnLinkUrl)) { // Web-View 페이지 호출
                                                    EventUtil.openUrl(context, item.btnLinkUrl);
                                                }
                                            } else if (!TextUtils.isEmpty(item.btnLinkUrl)) { // Web-View 페이지 호출
                                                WebManager.sharedManager().addUnitGaWebLogTracking(item.gaStr);
                                                EventUtil.openUrl(context, item.btnLinkUrl);
                                            }
                                        }});
                                    } else btnDelivery.setVisibility(View.GONE);

                                    // The i-icon opens its own popup URL and parameters,
                                    // independent of the button's link type.
                                    if(item.iIconPopUpLinkUrl!=null) {
                                        vDelivery.setVisibility(View.VISIBLE);
                                        vDelivery.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
                                            openPopupIfIdle(item.iIconPopUpLinkUrl, item.iIconPopUpLinkUrlParam);
                                        }});
                                    } else vDelivery.setVisibility(View.GONE);

                                    container_parent.addView(deliveryItem_1);

                                } else if ("01".equals(item.contsType)) {
                                    // A type 01 item needs both button text and a link type;
                                    // otherwise no view is added for it.
                                    if (TextUtils.isEmpty(item.btnTxt) || TextUtils.isEmpty(item.btnLinkTp))
                                        continue;

                                    View deliveryItem_3 = LayoutInflater.from(context).inflate(ResourceIds.IdGroup.LayoutIds.layout_detailview_delivery_item3, null, false);
                                    final TextView btnSmartPickItem = deliveryItem_3.findViewById(ResourceIds.IdGroup.DetailIds.btnSmartPickItem);

                                    btnSmartPickItem.setText(item.btnTxt);
                                    btnSmartPickItem.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Type 01 popups use btnPopUpLinkUrl, not the
                                            // popUpLinkUrl used by type 00. Only the popup branch
                                            // sends GA tracking.
                                            if (!TextUtils.isEmpty(item.btnLinkTp) && "POP".equals(item.btnLinkTp)) { // Bottom-Up Popup
                                                openPopupIfIdle(item.btnPopUpLinkUrl, item.btnPopUpLinkUrlParam);

                                                WebManager.sharedManager().addUnitGaWebLogTracking(item.gaStr);
                                            } else { // Web-View 페이지 호출
                                                if (!TextUtils.isEmpty(item.btnLinkUrl))
                                                    EventUtil.openUrl(context, item.btnLinkUrl);
                                            }
                                        }
                                    });
                                    container_parent.addView(deliveryItem_3);

                                } else if ("02".equals(item.contsType)) {
                                    View deliveryItem_2 = LayoutInflater.from(context).inflate(ResourceIds.IdGroup.LayoutIds.layout_detailview_delivery_item2, null, false);

                                    TextView tvDeliveryItemText = deliveryItem_2.findViewById(ResourceIds.IdGroup.DetailIds.tvDeliveryItemText);

                                    // A type 02 item with empty text adds no view.
                                    if(!TextUtils.isEmpty(item.contsTxt)) {
                                        tvDeliveryItemText.setVisibility(View.VISIBLE);

                                        // 특정 글자 폰트두께 추가
                                        if(item.contsTxt.contains("추가배송비")){
                                            SpannableStringBuilder message = new SpannableStringBuilder(item.contsTxt);

                                            // 5 is the length of "추가배송비". Only its first
                                            // occurrence is bolded.
                                            message.setSpan(
                                                    new StyleSpan(Typeface.BOLD),
                                                    item.contsTxt.indexOf("추가배송비"),
                                                    item.contsTxt.indexOf("추가배송비") + 5,
                                                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                                            );

                                            tvDeliveryItemText.setText(message);
                                        } else
                                            tvDeliveryItemText.setText(item.contsTxt);

                                        container_parent.addView(deliveryItem_2);
                                    }

                                } else if ("03".equals(item.contsType)) {
                                    // Type 03 reuses the type 02 layout and additionally shows the
                                    // leading mark.
                                    View deliveryItem_2 = LayoutInflater.from(context).inflate(ResourceIds.IdGroup.LayoutIds.layout_detailview_delivery_item2, null, false);

                                    TextView tvDeliveryItemMark = deliveryItem_2.findViewById(ResourceIds.IdGroup.DetailIds.tvDeliveryItemMark);
                                    TextView tvDeliveryItemText = deliveryItem_2.findViewById(ResourceIds.IdGroup.DetailIds.tvDeliveryItemText);

                                    if(!TextUtils.isEmpty(item.contsTxt)){
                                        tvDeliveryItemText.setVisibility(View.VISIBLE);
                                        tvDeliveryItemMark.setVisibility(View.VISIBLE);
                                        tvDeliveryItemText.setText(item.contsTxt);
                                        container_parent.addView(deliveryItem_2);
                                    }

                                }
                            }
                        }
                        // The box is added even when none of its items produced a view.
                        deliveryItemContainer.addView(container_parent);
                    }

                    // Replacing the old content happens last, so an exception earlier keeps the
                    // previous delivery view on screen.
                    targetLayout.removeAllViews();
                    targetLayout.addView(layout_delivery_view);
                }catch (Exception e){
                    Logger.e(logTag, e.getMessage());
                }
            }
        }

        /**
         * Waits 1s, then fades curImg in over 300ms. When the fade-in ends, curImg starts fading
         * out and nextImg is shown at once at whatever alpha it already has.
         */
        private void fadeInView(final ImageView curImg, final ImageView nextImg) {
            curImg.setAlpha(0f);
            curImg.setVisibility(View.VISIBLE);

            // This animation is an example of fadeIn and fadeOut by using animate()
            curImg.animate()
                    .alphaBy(0f)
                    .alpha(1f)
                    .setDuration(300)
                    .setStartDelay(1000)
                    .withEndAction(() -> {
                        fadeOutView(curImg);
                        nextImg.setVisibility(View.VISIBLE);
                    })
                    .start();
        }

        /**
         * The translationY(0) step changes nothing when the view is already at 0, so it serves as
         * a 500ms hold. After that comes a 50ms delay and a 300ms fade, so the image disappears
         * about 850ms after this call. setListener(null) clears any listener left on the view's
         * shared animator.
         */
        final void fadeOutView(final ImageView curImg) {
            curImg.animate().translationY(0).setInterpolator(new LinearInterpolator()).setDuration(500)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            curImg.animate()
                                    .alphaBy(1f)
                                    .alpha(0f)
                                    .setDuration(300)
                                    .setStartDelay(50)
                                    .withEndAction(new Runnable() {@Override public void run() {
                                        curImg.setVisibility(View.GONE);
                                        curImg.animate().cancel();
                                    }})
                                    .setListener(null)
                                    .start();
                        }
                    })
                    .setListener(null)
                    .start();
        }

        /**
         * Hides the review area when the info is null, the count is empty, or the count is "0".
         * Any exception also hides it.
         */
        private void bindGdasReview(GoodsDetailData.GdasInfo gdasInfo) {
            try {
                if (gdasInfo == null || TextUtils.isEmpty(gdasInfo.gdasCnt) || "0".equals(gdasInfo.gdasCnt))
                    findViewById(ResourceIds.IdGroup.DetailIds.gdasContainer).setVisibility(View.GONE);
                else {
                    findViewById(ResourceIds.IdGroup.DetailIds.gdasContainer).setVisibility(View.VISIBLE);
                    RatingBar gdasStarPoint = findViewById(ResourceIds.IdGroup.DetailIds.star_point);
                    TextView gdasSP = findViewById(ResourceIds.IdGroup.DetailIds.gdasStarPoint);
                    TextView gdasTV = findViewById(ResourceIds.IdGroup.DetailIds.customer_review_count_textview);

                    // gdes view
                    float starPoint = TextUtils.isEmpty(gdasInfo.gdasStarPoint) ? 0f : Float.parseFloat(gdasInfo.gdasStarPoint);
                    float rate_point = 0f;

                    // Converts to a 0 to 5 rating, so 90 gives 4.5 and 85 gives 4.25. A zero or
                    // negative point hides the area even when reviews exist.
                    if(starPoint>0f) rate_point = (float) (5 * starPoint / 100);
                    if(rate_point==0f) {
                        findViewById(ResourceIds.IdGroup.DetailIds.gdasContainer).setVisibility(View.GONE);
                        return;
                    }

                    // Shown as the float's string form, for example "4.5" or "4.25", without
                    // rounding.
                    gdasSP.setText("" + rate_point);
                    gdasStarPoint.setRating(rate_point);
                    // The count is shown with the 건 suffix and underlined to mark it as tappable.
                    gdasTV.setText(gdasInfo.gdasCnt + "건");
                    gdasTV.setPaintFlags(gdasTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                    // Tapping logs the WiseLog event, then runs goGdasFnc in the web view.
                    findViewById(ResourceIds.IdGroup.DetailIds.customer_review_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WiseLog.send(WiseLog.GoodDetail_GoGdas);
                            evaluateScript(gdasInfo.goGdasFnc);
                        }
                    });
                }
            }catch (Exception e){
                Logger.e(logTag, e.toString());
                // Null-checked because the catch can run when the container is not in the current
                // layout.
                if(findViewById(ResourceIds.IdGroup.DetailIds.gdasContainer)!=null)
                    findViewById(ResourceIds.IdGroup.DetailIds.gdasContainer).setVisibility(View.GONE);
            }
        }

        /* 결합상품 */
        private void bindBundleGoods(GoodsDetailData.BroadcastListObj broadcastListObj) {
            // A null object hides the bundle section and leaves the recycler untouched.
            detailTopView = findViewById(ResourceIds.IdGroup.DetailIds.detailTopview);
            LinearLayout gll = detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.llBundleContainer);

            if(broadcastListObj == null){
                gll.setVisibility(View.GONE);
                return;
            }
            gll.setVisibility(View.VISIBLE);

            List<GoodsDetailData.BroadcastItem> bundleArrayList = GoodsDetailData.convertGoodsBdctandSPgmArray(broadcastListObj);

            bundleRecyclerView = detailTopView.findViewById(ResourceIds.IdGroup.DetailIds.goodsBdctRecyclerView);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            bundleRecyclerView.setLayoutManager(layoutManager);

            try {
                // The adapter, web view link and paging flag are set only on the first bind. Later
                // binds just swap items, so paging still reflects the first list's size being over
                // 2.
                if (bundleAdapter == null) {
                    bundleAdapter = new ThumbnailAdapter(context, bundleArrayList);
                    bundleRecyclerView.setWebView(context, webView);
                    bundleRecyclerView.setAdapter(bundleAdapter);
                    bundleRecyclerView.setPagingEnabled(bundleArrayList.size() > 2);
                } else {
                    bundleAdapter.setItems(bundleArrayList);
                }
                // Notifies through getAdapter(), so it also covers the first bind, where the
                // adapter was just attached.
                bundleRecyclerView.getAdapter().notifyDataSetChanged();
            }catch (Exception e){
                Logger.e(logTag, e.getMessage());
            }
            gll.setVisibility(View.VISIBLE);
        }

    }

}
