/*
 * Renders a two-slot coupon banner with an optional list of note lines underneath. init inflates
 * the layout, finds the name and value text views inside the left and right coupon containers,
 * hides each container's top spacer, and wires tap and download-button listeners. onBind stores
 * the bean, fills at most the first two coupon entries into the slots and rebuilds the notes.
 * Every tap goes through onClickCoupon, which reads the stored bean, so taps before a successful
 * bind do nothing.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_cpn_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.MyTextView;

public class p_c_bnr_cpn extends ItemBaseView {

    /**
     * Set by onBind and read by onClickCoupon; while it is null, taps are ignored.
     */
    private p_c_bnr_cpn_bean bean;

    /**
     * Index 0 is the left container's view and index 1 the right, matching the list positions that
     * onBind fills and onClickCoupon reads.
     */
    private MyTextView[] cpnNm;
    private MyTextView[] cpnVal;
    private LinearLayout txtList;

    public p_c_bnr_cpn(Context context) {
        super(context);
    }

    public p_c_bnr_cpn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.layout.p_c_bnr_cpn, this);

        // Both containers use the same child ids, so each lookup goes through its container first;
        // without that, findViewById would return the first match for both slots.
        setViewVisibility(this.findViewById(AppResources.id.viewCouponLeft).findViewById(AppResources.id.viewCouponTopSpace), View.GONE);

        MyTextView cpnNm1 = (MyTextView) this.findViewById(AppResources.id.viewCouponLeft).findViewById(AppResources.id.cpnNm);
        MyTextView cpnVal1 = (MyTextView) this.findViewById(AppResources.id.viewCouponLeft).findViewById(AppResources.id.cpnVal);

        // A tap on the coupon body passes isCoupon false and the download button passes true; the
        // only difference is which tracking string gets logged.
        this.findViewById(AppResources.id.viewCouponLeft).findViewById(AppResources.id.couponItem).setOnClickListener(view -> {
            onClickCoupon(true, false);
        });
        this.findViewById(AppResources.id.viewCouponLeft).findViewById(AppResources.id.btnCouponDown).setOnClickListener(view -> {
            onClickCoupon(true, true);
        });

        setViewVisibility(this.findViewById(AppResources.id.viewCouponRight).findViewById(AppResources.id.viewCouponTopSpace), View.GONE);

        MyTextView cpnNm2 = (MyTextView) this.findViewById(AppResources.id.viewCouponRight).findViewById(AppResources.id.cpnNm);
        MyTextView cpnVal2 = (MyTextView) this.findViewById(AppResources.id.viewCouponRight).findViewById(AppResources.id.cpnVal);

        this.findViewById(AppResources.id.viewCouponRight).findViewById(AppResources.id.couponItem).setOnClickListener(view -> {
            onClickCoupon(false, false);
        });
        this.findViewById(AppResources.id.viewCouponRight).findViewById(AppResources.id.btnCouponDown).setOnClickListener(view -> {
            onClickCoupon(false, true);
        });

        this.cpnNm = new MyTextView[] { cpnNm1, cpnNm2 };
        this.cpnVal = new MyTextView[] { cpnVal1, cpnVal2 };

        this.txtList = (LinearLayout) this.findViewById(AppResources.id.txtList);

    }

    @Override
    protected void onBind(Object data) {
        if (data == null) return;

        try {
            bean = (p_c_bnr_cpn_bean) data;
            if (bean.list != null) {
                for (int i = 0; i < bean.list.size(); i++) {
                    // Only two slots exist, so a three-entry list fills slots 0 and 1 and ignores
                    // entry 2.
                    if (i >= 2) break;
                    setTextValue(cpnNm[i], bean.list.get(i).cpnNm);
                    setTextValue(cpnVal[i], bean.list.get(i).cpnVal);
                }
            }

            // 유의사항 리스트
            if (bean.txtList != null) {
                setViewVisibility(txtList, VISIBLE);
                // Children are cleared first so that rebinding a recycled view does not append to
                // the lines of an earlier bean.
                txtList.removeAllViews();

                for (int i = 0; i < bean.txtList.size(); i++) {

                    String bannerTxt = bean.txtList.get(i).bannerTxt;
                    // Empty entries add no view at all, so they also add no spacing.
                    if (!TextUtils.isEmpty(bannerTxt)) {
                        MyTextView textView = new MyTextView(getContext());
                        textView.setTextColor(getResources().getColor(AppResources.color.common_txt_gray777));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The 6dp top margin applies only after a line has already been added;
                        // entries "a", "", "b" give two views, with the margin only on "b".
                        if (txtList.getChildCount() != 0) {
                            layoutParams.topMargin = ScreenUtil.getDipToPixel(6.0F);
                        }
                        textView.setLayoutParams(layoutParams);

                        // Each note is shown with a bullet and two spaces in front of it.
                        setTextValue(textView, "\u2022  " + bannerTxt);
                        txtList.addView(textView);
                    }
                }
            } else {
                // Only a null notes list hides the container; an empty non-null list leaves it
                // visible with no children.
                setViewVisibility(txtList, View.GONE);
            }


        } catch (Exception e) {
            // Any exception, such as a bean of another type failing the cast, is logged and ends
            // the rest of the bind.
            Logger.e(TAG, e.getMessage());
        }

    }

    /**
     * 쿠폰 선택했을때
     *
     * @param isLeft    좌측여부
     * @param isCoupon 쿠폰다운로드 버튼 선택여부
     */
    private void onClickCoupon(boolean isLeft, boolean isCoupon) {
        // isLeft picks entry 0 or entry 1, and the size checks keep a right-slot tap from reading
        // past a one-entry list. In every branch, ViewUtil.clickCoupon gets the same cpn_issu_no
        // and cpnDnUrl. The download button logs gaStr1 and the coupon body logs gaStr.
        if (bean != null && bean.list != null) {
            if (isLeft) {
                if (bean.list.size() > 0) {
                    if (isCoupon) {
                        ViewUtil.clickCoupon(getContext(), bean.list.get(0).cpn_issu_no, bean.list.get(0).cpnDnUrl);
                        WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(0).gaStr1);
                    } else {
                        ViewUtil.clickCoupon(getContext(), bean.list.get(0).cpn_issu_no, bean.list.get(0).cpnDnUrl);
                        WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(0).gaStr);
                    }

                }
            } else {
                if (bean.list.size() > 1) {
                    if (isCoupon) {
                        ViewUtil.clickCoupon(getContext(), bean.list.get(1).cpn_issu_no, bean.list.get(1).cpnDnUrl);
                        WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(1).gaStr1);
                    } else {
                        ViewUtil.clickCoupon(getContext(), bean.list.get(1).cpn_issu_no, bean.list.get(1).cpnDnUrl);
                        WebManager.sharedManager().addUnitGaWebLogTracking(bean.list.get(1).gaStr);
                    }
                }
            }
        }
    }
}
