/*
 * Builds and fills the view for a single goods card inside the deal banner, through two static
 * methods. init inflates the card layout, and onBind looks up each child view, then fills the
 * product image, name, benefit text, prices, time-sale flag, benefit flags and ad badge from an
 * f_prd_wthr_deal_bean.goodsList item. The last item bound is held in one static field that all
 * containers share. Each exception during binding is logged, and any fields already set before it
 * stay as they are.
 */
package com.fenretec.common.unit.view.prd;

import a3.AppResources;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit.bean.prd.f_prd_wthr_deal_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_prd_wthr_deal_item {
    public static String TAG = f_prd_wthr_deal_item.class.getSimpleName();
    /**
     * Overwritten on every onBind call, so it holds only the most recently bound item, whichever
     * container that was.
     */
    public static f_prd_wthr_deal_bean.goodsList bean;

    public static ViewGroup init(LayoutInflater mInflater) {
        // Inflated with a null parent, so the root's layout_* attributes from XML do not take
        // effect until the caller attaches the view.
        ViewGroup convertView = (ViewGroup) mInflater.inflate(AppResources.LayoutIds.f_prd_wthr_deal_item, null);

        return convertView;
    }

    /**
     * Every view lookup here is null-checked except imgAd, so a layout without that view throws at
     * the last step, after everything else has already been bound.
     */
    public static void onBind(ViewGroup container, Object item) {
        if (item == null)
            return;
        try {
            bean = (f_prd_wthr_deal_bean.goodsList) item;

            ImageView imgAd;
            imgAd = container.findViewById(AppResources.ViewIds.imgAd);

            ImageView goodsImgView = (ImageView) container.findViewById(AppResources.ViewIds.goodsImgUrl);
            TextView goodsNmView = (MyTextView) container.findViewById(AppResources.ViewIds.goodsNm);
            TextView benefitTxtView = (MyTextView) container.findViewById(AppResources.ViewIds.benefitTxt);
            TextView benefitPrcView = (MyTextView) container.findViewById(AppResources.ViewIds.benefitPrc);
            TextView benefitPrcUnitView = (MyTextView) container.findViewById(AppResources.ViewIds.benefitPrcUnit);
            TextView normalPrcView = (MyTextView) container.findViewById(AppResources.ViewIds.normalPrc);
            TextView normalPrcUnitView = (MyTextView) container.findViewById(AppResources.ViewIds.normalPrcUnit);
            TextView flagView = (MyTextView) container.findViewById(AppResources.ViewIds.flag);
            FlexboxLayout flagContainer = (FlexboxLayout) container.findViewById(AppResources.ViewIds.benefitFlagArray);

            View leftLine = container.findViewById(AppResources.ViewIds.leftLine);
            LinearLayout priceRightLayout = container.findViewById(AppResources.ViewIds.benefitFlagArrayParent);
            LinearLayout moreBenefitLayout = ((LinearLayout) container.findViewById(AppResources.ViewIds.benefit_layout));

            // 혜택 플래그 + 혜택상품 더보기 버튼 기본은 미노출.
            if (moreBenefitLayout != null) moreBenefitLayout.setVisibility(View.INVISIBLE);


            // The strike-through is applied before any branching, so the normal price stays struck
            // even when the price block below is skipped.
            if (normalPrcView != null)
                normalPrcView.setPaintFlags(normalPrcView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (normalPrcUnitView != null)
                normalPrcUnitView.setPaintFlags(normalPrcUnitView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            if (goodsImgView != null) {
                if (!TextUtils.isEmpty(bean.goodsImgUrl))
                    ImageLoader2.Load(container.getContext(), bean.goodsImgUrl, goodsImgView, AppResources.DrawableIds.img_no_sq_l);
                else
                    ImageLoader2.loadLocal(container.getContext(), goodsImgView, AppResources.DrawableIds.img_no_sq_l);
                // Falls back to an empty description when there is no goods name.
                goodsImgView.setContentDescription(!TextUtils.isEmpty(bean.goodsNm) ? bean.goodsNm : "");
            }

            if (goodsNmView != null)
                goodsNmView.setText(!TextUtils.isEmpty(bean.goodsNm) ? bean.goodsNm : "");

            if (benefitTxtView != null) {
                if (!TextUtils.isEmpty(bean.benefitTxt)) {
                    benefitTxtView.setVisibility(View.VISIBLE);
                    try {
                        // Only the part before the first "%" is bold, so "30% off" renders "30"
                        // bold and "% off" normal. Text that starts with "%" gives a zero-length
                        // exclusive span, setSpan throws, and the catch falls back to whole-text
                        // bold.
                        if (!TextUtils.isEmpty(bean.benefitTxt) && bean.benefitTxt.contains("%")) {
                            // Set to normal explicitly so that the span alone decides which
                            // characters are bold.
                            benefitTxtView.setTypeface(null, Typeface.NORMAL);
                            SpannableStringBuilder spannable = new SpannableStringBuilder(bean.benefitTxt);
                            spannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, bean.benefitTxt.indexOf("%"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            benefitTxtView.setText(spannable);
                        } else {
                            benefitTxtView.setTypeface(null, Typeface.BOLD);
                            benefitTxtView.setText(bean.benefitTxt);
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e.getMessage());
                        benefitTxtView.setTypeface(null, Typeface.BOLD);
                        benefitTxtView.setText(bean.benefitTxt);
                    }
                } else {
                    benefitTxtView.setVisibility(View.GONE);
                }
            }

            if (benefitPrcView != null) {
                if (!ViewUtil.isEmpty(bean.benefitPrc)) {
                    benefitPrcView.setText(bean.benefitPrc);
                    benefitPrcView.setVisibility(View.VISIBLE);

                    if (benefitPrcUnitView != null) {
                        // For a product type, the normal price appears struck through only when it
                        // differs from the benefit price. For example, benefit "9,900" with normal
                        // "12,000" shows both, while equal values hide the normal price and its
                        // unit but keep their space.
                        if (ViewUtil.isProcuct(bean.goodsType)) {
                            ViewUtil.setUnitNoSpace(benefitPrcUnitView, bean.prcSwungDash);
                            if (normalPrcView != null && normalPrcUnitView != null) {
                                if (!ViewUtil.isEmpty(bean.normalPrc) && !bean.benefitPrc.equals(bean.normalPrc)) {
                                    normalPrcView.setVisibility(View.VISIBLE);
                                    normalPrcView.setText(bean.normalPrc);
                                    normalPrcView.setPaintFlags(normalPrcView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    ViewUtil.setUnitNoSpace(normalPrcUnitView, bean.prcSwungDash);
                                } else {
                                    normalPrcView.setVisibility(View.INVISIBLE);
                                    normalPrcUnitView.setVisibility(View.INVISIBLE);
                                }
                            }
                        } else {
                            // Non-product types show no unit and no normal price beside the
                            // benefit price.
                            benefitPrcUnitView.setVisibility(View.GONE);
                            if (normalPrcView != null && normalPrcUnitView != null) {
                                normalPrcView.setVisibility(View.INVISIBLE);
                                normalPrcUnitView.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                } else {
                    // When there is no benefit price, the unit and normal-price views keep
                    // whatever visibility they had before.
                    benefitPrcView.setVisibility(View.GONE);
                }
            }
            if (flagView != null) {
                // Text size is reset to 13dp on every bind, whatever the layout sets.
                flagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                if (!TextUtils.isEmpty(bean.flag)) {
                    // The flag is matched case-insensitively: "d" and "t" map to their string
                    // resources, and any other value clears the text.
                    if (bean.flag.toLowerCase().equals("d")) {
                        flagView.setText(flagView.getContext().getString(AppResources.StringIds.prd_flag_d));
                    } else if (bean.flag.toLowerCase().equals("t")) {
                        flagView.setText(flagView.getContext().getString(AppResources.StringIds.prd_flag_t));
                    } else {
                        flagView.setText("");
                    }
                } else {
                    flagView.setText("");
                }
            }

            // 혜택이 있으면 플래그 영역 높이를 18dp로 고정.

            if (priceRightLayout != null) {
                // A non-empty benefit list fixes the flag area at 18dp, shows the more-benefits
                // layout and the divider, then hands the flags to ViewUtil.setBenefitFlag.
                if (bean.benefitList != null && bean.benefitList.size() != 0) {
                    if (flagContainer != null)
                        flagContainer.getLayoutParams().height = ScreenUtil.getDipToPixel(18);

                    if (moreBenefitLayout != null) moreBenefitLayout.setVisibility(View.VISIBLE);

                    if (leftLine != null) leftLine.setVisibility(View.VISIBLE);


                    ViewUtil.setBenefitFlag(bean.flag, bean.benefitList, priceRightLayout, leftLine, flagContainer);
                } else {
                    if (moreBenefitLayout != null) moreBenefitLayout.setVisibility(View.INVISIBLE);

                    if (leftLine != null) leftLine.setVisibility(View.GONE);

                    if (flagContainer != null) flagContainer.setVisibility(View.GONE);
                }
            } else {
                if (moreBenefitLayout != null) moreBenefitLayout.setVisibility(View.INVISIBLE);

                if (leftLine != null) leftLine.setVisibility(View.INVISIBLE);
            }
            // The ad badge appears only for "y" in either case; every other value, including null,
            // hides it.
            imgAd.setVisibility("y".equalsIgnoreCase(bean.adYn) ? View.VISIBLE : View.GONE);

        } catch (Exception e) {
            // Logs the message only, so the card stays partly bound up to the step that failed.
            Logger.error(TAG, e.getMessage());
        }
    }

}
