/*
 * Static helpers that build and fill one page of the rolling content carousel: a banner image,
 * title and text above a row of goods slots. init only inflates the page. onBind looks up each
 * child in the given view group, fills it from the item bean and installs click handlers. The
 * banner container and the title area both go to the item's link, through the fragment listener
 * or, if none is given, through EventBus events. They differ only in which tracking string they
 * log. Each goods slot opens its own goods URL.
 */
package com.fenretec.common.unit.view.bnpr;

import resources.AppResources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.MainActionListener;
import com.fenretec.common.unit.bean.bnpr.c_bnpr_content_3row_bean;
import com.fenretec.common.unit.view.bnr.c_bnr_main;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.MyTextView;

import de.greenrobot.event.EventBus;

/*
 * [브랜드] - 119 컨텐츠 3line 롤링 상품
 */
public class c_bnpr_content_3row_item {

    public static String TAG = c_bnr_main.class.getSimpleName();

    @SuppressLint("InflateParams")
    public static ViewGroup init(LayoutInflater inflater) {
        // Inflated with no parent, so the caller must add the returned group itself. The lint
        // suppression covers that null root.
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(AppResources.LayoutIds.c_bnpr_content_3row_item, null);

        return viewGroup;
    }

    public static void onBind(Context context, ViewGroup viewGroup, Object obj, MainActionListener fragmentListener) {
        if (obj == null) {
            return;
        }

        try {
            c_bnpr_content_3row_bean.itemBean bean = (c_bnpr_content_3row_bean.itemBean) obj;

            ConstraintLayout bannerContainer = (ConstraintLayout) viewGroup.findViewById(AppResources.ViewIds.bannerContainer);
            ImageView bannerImgUrl = (ImageView) viewGroup.findViewById(AppResources.ViewIds.bannerImgUrl);
            MyTextView bannerTit = (MyTextView) viewGroup.findViewById(AppResources.ViewIds.bannerTit);
            MyTextView bannerTxt = (MyTextView) viewGroup.findViewById(AppResources.ViewIds.bannerTxt);

            ConstraintLayout bannerTitArea = (ConstraintLayout) viewGroup.findViewById(AppResources.ViewIds.bannerTitArea);

            ImageView moreArrow = (ImageView) viewGroup.findViewById(AppResources.ViewIds.moreArrow);

            View space = (View) viewGroup.findViewById(AppResources.ViewIds.space);
            // The spacer is always hidden on these pages.
            space.setVisibility(View.GONE);

            LinearLayout goodsContainer = (LinearLayout) viewGroup.findViewById(AppResources.ViewIds.goodsContainer);

            if (bannerImgUrl != null) {
                // Falls back to the large square placeholder. The banner title doubles as the
                // image's content description.
                ImageLoader2.Load(viewGroup.getContext(), bean.bannerImgUrl, bannerImgUrl, AppResources.DrawableIds.img_no_sq_l);
                bannerImgUrl.setContentDescription(!TextUtils.isEmpty(bean.bannerTit) ? bean.bannerTit : "");
            }

            if (bannerTit != null) {
                bannerTit.setText(!TextUtils.isEmpty(bean.bannerTit) ? bean.bannerTit : "");
            }

            if (bannerTxt != null) {
                bannerTxt.setText(!TextUtils.isEmpty(bean.bannerTxt) ? bean.bannerTxt : "");
            }

            // The more-arrow appears only when the item has a link to follow.
            if (TextUtils.isEmpty(bean.linkUrl)) {
                moreArrow.setVisibility(View.GONE);
            } else {
                moreArrow.setVisibility(View.VISIBLE);
            }

            // Title-area taps log gaStr1 and, like the container handler below, do nothing when
            // there is no link.
            bannerTitArea.setOnClickListener((View v) -> {
                if (bean != null && TextUtils.isEmpty(bean.linkUrl)) {
                    return;
                }

                if (bean != null && !TextUtils.isEmpty(bean.gaStr1)) {
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr1);
                }

                if (fragmentListener != null) {
                    fragmentListener.moveTabPositionFrom("", bean.linkUrl, false);
                } else {
                    DataEvent item = new DataEvent(DataEvent.Type.TYPE_MOVE_TAB);
                    item.moveTabMenuId = "";
                    item.moveTabLinkUrl = bean.linkUrl;
                    item.moveTabIsHome = false;

                    EventBus.getDefault().post(item);
                    EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_BANNER_LIST_FINISH));
                }
            });


            // Container taps log gaStr instead of gaStr1 but go to the link the same way.
            bannerContainer.setOnClickListener((View v) -> {
                if (bean != null && TextUtils.isEmpty(bean.linkUrl)) {
                    return;
                }

                if (bean != null && !TextUtils.isEmpty(bean.gaStr)) {
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
                }

                if (fragmentListener != null) {
                    fragmentListener.moveTabPositionFrom("", bean.linkUrl, false);
                } else {
                    DataEvent item = new DataEvent(DataEvent.Type.TYPE_MOVE_TAB);
                    item.moveTabMenuId = "";
                    item.moveTabLinkUrl = bean.linkUrl;
                    item.moveTabIsHome = false;

                    EventBus.getDefault().post(item);
                    EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_BANNER_LIST_FINISH));
                }
            });

            // The layout's children fix the number of goods slots. With 3 slots and 2 goods, slots
            // 0 and 1 are filled and slot 2 is made invisible. Goods beyond the slot count are
            // never shown.
            for (int i = 0; i < goodsContainer.getChildCount(); i++) {
                View goodsItem = goodsContainer.getChildAt(i);

                if (bean.goodsList != null && bean.goodsList.size() > i) {
                    goodsItem.setVisibility(View.VISIBLE);

                    ImageView goodsImgUrl = (ImageView) goodsItem.findViewById(AppResources.ViewIds.goodsImgUrl);
                    MyTextView goodsNm = (MyTextView) goodsItem.findViewById(AppResources.ViewIds.goodsNm);

                    LinearLayout goodsPrcArea = (LinearLayout) goodsItem.findViewById(AppResources.ViewIds.goodsPrcArea);
                    MyTextView benefitPrc = (MyTextView) goodsItem.findViewById(AppResources.ViewIds.benefitPrc);
                    MyTextView benefitPrcUnit = (MyTextView) goodsItem.findViewById(AppResources.ViewIds.benefitPrcUnit);

                    if (!TextUtils.isEmpty(bean.goodsList.get(i).goodsImgUrl)) {
                        ImageLoader2.Load(context, bean.goodsList.get(i).goodsImgUrl, goodsImgUrl, AppResources.DrawableIds.img_no_sq_m);
                    }

                    goodsImgUrl.setContentDescription(!TextUtils.isEmpty(bean.goodsList.get(i).goodsNm) ? bean.goodsList.get(i).goodsNm : "");

                    goodsNm.setText(!TextUtils.isEmpty(bean.goodsList.get(i).goodsNm) ? bean.goodsList.get(i).goodsNm : "");

                    // The price area shows only when a benefit price exists. The unit text is set
                    // only for product-type goods and is hidden otherwise.
                    if (!ViewUtil.isEmpty(bean.goodsList.get(i).benefitPrc)) {
                        benefitPrc.setText(bean.goodsList.get(i).benefitPrc);
                        goodsPrcArea.setVisibility(View.VISIBLE);

                        if (ViewUtil.isProcuct(bean.goodsList.get(i).goodsType)) {
                            ViewUtil.setUnitNoSpace(benefitPrcUnit, bean.goodsList.get(i).prcSwungDash);
                        } else {
                            benefitPrcUnit.setVisibility(View.GONE);
                        }
                    } else {
                        // INVISIBLE keeps the price row's space in the slot.
                        goodsPrcArea.setVisibility(View.INVISIBLE);
                    }

                    // The lambda needs an effectively final copy of the loop index, since i keeps
                    // changing.
                    final int finalI = i;
                    goodsItem.setOnClickListener((View v) -> {
                        if (bean != null && !TextUtils.isEmpty(bean.goodsList.get(finalI).gaStr)) {
                            WebManager.sharedManager().addUnitGaWebLogTracking(bean.goodsList.get(finalI).gaStr);
                        }
                        // Opens the goods URL with the context the caller passed in.
                        EventUtil.openUrl(context, bean.goodsList.get(finalI).goodsUrl);
                    });

                } else {
                    // INVISIBLE : 아무것도 보이지 않지만 내용을 채우는 만큼 자리를 차지 함
                    goodsItem.setVisibility(View.INVISIBLE);
                }
            }

        } catch (Exception e) {

        }
    }
}
