/*
 * Builds and fills one product card for a swipe row. init inflates the card, and onBind fills it
 * from a common_new_product_bean. Each sub-view is looked up and skipped when absent, so a layout
 * lacking any of them still binds the rest. The card shows an image, name, benefit text, sale and
 * struck-through original prices, a flag label, benefit chips and an order count. The like button
 * sends a wish request; its callback switches the button's selected state, updates the shared wish
 * list held by EventUtil, posts a tracking string and passes the response to the fragment
 * listener, while code "90" opens the login page instead.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.bean.wish_alarm.wish_bean;
import com.fenretec.common.main.MainActionListener;
import com.fenretec.common.main.list.ResponseCallback;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;

public class c_prd_1row_swipe {
    public static String TAG = "c_prd_1row_swipe";

    @SuppressLint("InflateParams")
    public static ViewGroup init(LayoutInflater inflater) {
        // Because the root is null, the layout's top-level layout_ attributes are not applied, and
        // the caller must add the returned group to a parent.
        return (ViewGroup) inflater.inflate(AppResources.LayoutIds.c_prd_1row_swipe, null);
    }

    public static void onBind(ViewGroup view, Object data, MainActionListener mFragmentListener) {

        // Null data returns before anything is touched, so a reused card keeps its previous
        // contents.
        if (data == null) return;

        try {
            // A data object of another class throws here, and the outer catch only logs it,
            // leaving the card unbound.
            common_new_product_bean item = (common_new_product_bean) data;

            ImageView goodsImgUrl = view.findViewById(AppResources.ViewIds.goodsImgUrl);
            if (goodsImgUrl != null) {
                if (!TextUtils.isEmpty(item.goodsImgUrl)) {
                    // The same placeholder drawable is passed to Load and also shown directly by
                    // loadLocal when there is no URL.
                    ImageLoader2.Load(view.getContext(), item.goodsImgUrl, goodsImgUrl, AppResources.DrawableIds.img_no_sq_m);
                } else {
                    ImageLoader2.loadLocal(view.getContext(), goodsImgUrl, AppResources.DrawableIds.img_no_sq_m);
                }

                goodsImgUrl.setContentDescription(!TextUtils.isEmpty(item.goodsNm) ? item.goodsNm : "");

            }

            MyTextView goodsNm = view.findViewById(AppResources.ViewIds.goodsNm);
            if (goodsNm != null) {
                goodsNm.setText(!TextUtils.isEmpty(item.goodsNm) ? item.goodsNm : "");
            }

            MyTextView benefitTxt = view.findViewById(AppResources.ViewIds.benefitTxt);
            if (benefitTxt != null) {
                if (!TextUtils.isEmpty(item.benefitTxt)) {
                    benefitTxt.setVisibility(View.VISIBLE);

                    try {
                        // Bolds only the text before the first '%', e.g. "30% off" shows "30" in
                        // bold. The typeface is reset to NORMAL first because a reused view may
                        // have been left BOLD. Text without '%' is made bold entirely.
                        if (!TextUtils.isEmpty(item.benefitTxt) && item.benefitTxt.contains("%"))
                        {
                            benefitTxt.setTypeface(null, Typeface.NORMAL);
                            SpannableStringBuilder spannable = new SpannableStringBuilder(item.benefitTxt);
                            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, item.benefitTxt.indexOf("%"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            benefitTxt.setText(spannable);
                        } else {
                            benefitTxt.setTypeface(null, Typeface.BOLD);
                            benefitTxt.setText(item.benefitTxt);
                        }
                    } catch (Exception e) {
                        // If building the span fails, the whole text falls back to bold.
                        Logger.e(TAG, e.getMessage());
                        benefitTxt.setTypeface(null, Typeface.BOLD);
                        benefitTxt.setText(item.benefitTxt);
                    }
                } else {
                    benefitTxt.setVisibility(View.GONE);
                }
            }

            MyTextView benefitPrc = view.findViewById(AppResources.ViewIds.benefitPrc);
            MyTextView benefitPrcUnit = view.findViewById(AppResources.ViewIds.benefitPrcUnit);
            MyTextView normalPrc = view.findViewById(AppResources.ViewIds.normalPrc);
            MyTextView normalPrcUnit = view.findViewById(AppResources.ViewIds.normalPrcUnit);
            if (benefitPrc != null) {
                // The unit and original price are shown only when ViewUtil.isProcuct accepts
                // goodsType; otherwise the unit is removed and both original-price views are
                // hidden.
                if (!ViewUtil.isEmpty(item.benefitPrc)) {
                    benefitPrc.setText(item.benefitPrc);
                    benefitPrc.setVisibility(View.VISIBLE);

                    if (benefitPrcUnit != null) {
                        if (ViewUtil.isProcuct(item.goodsType)) {
                            ViewUtil.setUnit(benefitPrcUnit, item.prcSwungDash);
                            if (normalPrc != null && normalPrcUnit != null) {
                                // The original price shows only when it is present and its string
                                // differs from the sale price. For example, "9,900" against
                                // "12,000" shows 12,000 struck through, while equal strings hide
                                // it. INVISIBLE keeps the space, so the row does not shift.
                                if (!ViewUtil.isEmpty(item.normalPrc) && !item.benefitPrc.equals(item.normalPrc)) {
                                    normalPrc.setVisibility(View.VISIBLE);
                                    normalPrc.setText(item.normalPrc);
                                    // OR-ing keeps the paint flags already set and adds only the
                                    // strike-through.
                                    normalPrc.setPaintFlags(normalPrc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    ViewUtil.setUnit(normalPrcUnit, item.prcSwungDash);
                                } else {
                                    normalPrc.setVisibility(View.INVISIBLE);
                                    normalPrcUnit.setVisibility(View.INVISIBLE);
                                }
                            }
                        } else {
                            benefitPrcUnit.setVisibility(View.GONE);
                            if (normalPrc != null && normalPrcUnit != null) {
                                normalPrc.setVisibility(View.INVISIBLE);
                                normalPrcUnit.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                } else {
                    benefitPrc.setVisibility(View.GONE);
                }
            }

            MyTextView flag = view.findViewById(AppResources.ViewIds.flag);
            if (flag != null) {
                // The size is set on every bind, so a reused view cannot keep another size.
                flag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                if (!TextUtils.isEmpty(item.flag)) {
                    // Matching is case-insensitive: "d" or "D" picks prd_flag_d, "t" or "T" picks
                    // prd_flag_t, and any other value clears the label.
                    if (item.flag.toLowerCase().equals("d"))
                        flag.setText(flag.getContext().getString(AppResources.StringIds.prd_flag_d));
                    else if (item.flag.toLowerCase().equals("t"))
                        flag.setText(flag.getContext().getString(AppResources.StringIds.prd_flag_t));
                    else
                        flag.setText("");
                } else {
                    flag.setText("");
                }
            }

            LinearLayout benefit_layout = view.findViewById(AppResources.ViewIds.benefit_layout);
            LinearLayout benefitFlagArrayParent = view.findViewById(AppResources.ViewIds.benefitFlagArrayParent);
            View leftLine = view.findViewById(AppResources.ViewIds.leftLine);
            FlexboxLayout benefitFlagArray = view.findViewById(AppResources.ViewIds.benefitFlagArray);
            if (benefitFlagArrayParent != null) {
                // An empty or null benefit list hides the line and chips. Otherwise the chip row
                // is fixed at 18dp and ViewUtil.setBenefitFlag fills it from the flag and list.
                if (item.benefitList == null || item.benefitList.size() == 0) {
                    if (leftLine != null) leftLine.setVisibility(View.GONE);
                    if (benefitFlagArray != null) {
                        benefitFlagArray.setVisibility(View.GONE);
                    }
                } else {
                    benefitFlagArray.getLayoutParams().height = ScreenUtil.getDipToPixel(18);
                    benefitFlagArray.requestLayout();
                    if (leftLine != null) leftLine.setVisibility(View.VISIBLE);
                    ViewUtil.setBenefitFlag(item.flag, item.benefitList, benefitFlagArrayParent, leftLine, benefitFlagArray);
                }
            } else {
                // Without the chip container, the line is hidden but keeps its space.
                if (leftLine != null) leftLine.setVisibility(View.INVISIBLE);
            }

            if (benefit_layout != null) {
                benefit_layout.setGravity(Gravity.CENTER_VERTICAL);
                // The layout is visible when a flag or any benefit exists. It is INVISIBLE only
                // when both are missing, which keeps its space in the card.
                if (TextUtils.isEmpty(item.flag))
                {
                    if(item.benefitList == null || item.benefitList.size() == 0)
                    {
                        benefit_layout.setVisibility(View.INVISIBLE);
                    }
                    else
                    {
                        benefit_layout.setVisibility(View.VISIBLE);
                    }
                }
                else
                {
                    benefit_layout.setVisibility(View.VISIBLE);
                }
            }

            MyTextView ordCntView = view.findViewById(AppResources.ViewIds.ordCnt);
            if (ordCntView != null) {
                // The order count is always shown; ViewUtil.setOrdCnt picks its text from ordCnt
                // and ordZeroTxt.
                ViewUtil.setOrdCnt(item.ordCnt, item.ordZeroTxt, ordCntView);
                ordCntView.setVisibility(View.VISIBLE);
            }

            ImageView likeButton = view.findViewById(AppResources.ViewIds.btn_like);
            if (likeButton != null) {

                // The initial heart state comes from the shared list of wished goods numbers.
                ArrayList<String> wishItemList = EventUtil.getMyWishGoodsList();
                if (wishItemList != null && wishItemList.size() > 0 && wishItemList.contains(item.goodsNo)) {
                    likeButton.setSelected(true);
                } else {
                    likeButton.setSelected(false);
                }

                likeButton.setOnClickListener(v -> {
                    // Returns without sending a request when the card has no context.
                    if (view.getContext() == null) return;

                    Context context = view.getContext();

                    // The button state is not changed on click; it changes only in the response
                    // below.
                    EventUtil.requestWish(context, item.goodsNo, null,
                            new ResponseCallback() {
                                @Override
                                public void onResponse(Object ProtocolObj) {

                                    wish_bean body_data = (wish_bean) ProtocolObj;

                                    // An empty result code leaves everything unchanged.
                                    if (!TextUtils.isEmpty(body_data.body.result_cd)) {
                                        try {
                                            if (body_data.body.result_cd.equals("00")) { //좋아요 ON
                                                likeButton.setSelected(true);
                                                if (mFragmentListener != null)
                                                    mFragmentListener.response(body_data);
                                                // Adding goodsNo to the shared list makes cards
                                                // bound afterwards start selected; code "10" below
                                                // removes it again.
                                                EventUtil.getMyWishGoodsList().add(item.goodsNo);
                                                // Each item carries its own tracking strings for
                                                // wish on and off.
                                                WebManager.sharedManager().addUnitGaWebLogTracking(item.gaStrWishOn);
                                            } else if (body_data.body.result_cd.equals("10")) { //좋아요 OFF
                                                likeButton.setSelected(false);
                                                if (mFragmentListener != null)
                                                    mFragmentListener.response(body_data);
                                                EventUtil.getMyWishGoodsList().remove(item.goodsNo);
                                                WebManager.sharedManager().addUnitGaWebLogTracking(item.gaStrWishOff);
                                            } else if (body_data.body.result_cd.equals("90")) { //로그인 필요
                                                // Login is opened from the context captured at click
                                                // time, and the button keeps its state.
                                                EventUtil.openUrl(context, WebUrlHelper.ApiEndpoint.WEB_LOGIN.getValue());
                                            }
                                        } catch (Exception e) {
                                            Logger.e(TAG, e.getMessage());
                                        }
                                    }
                                }

                                @Override
                                public void onError() {
                                }
                            });
                });
            }

        } catch (Exception e) {
            // Any error during binding is logged, and the views bound before it keep their new
            // values.
            Logger.e(TAG, e.getMessage());
        }
    }
}
