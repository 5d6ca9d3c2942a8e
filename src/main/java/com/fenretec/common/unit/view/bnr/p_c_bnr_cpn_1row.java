/*
 * Renders a single coupon banner with an optional list of note lines. init inflates the layout,
 * keeps the name and value views, shows the top spacer, and registers this view as the click
 * listener for both the coupon body and the download button. onBind stores the bean, fills the two
 * text fields and rebuilds the notes. onClick then reads that stored bean to open the coupon and
 * log tracking.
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
import com.fenretec.common.unit.bean.bnr.p_c_bnr_cpn_1row_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.MyTextView;

/**
 * 쿠폰 1개
 */
public class p_c_bnr_cpn_1row extends ItemBaseView implements View.OnClickListener {

    /**
     * Set by onBind and read by onClick, so the click handling depends on a bind having happened
     * first.
     */
    private p_c_bnr_cpn_1row_bean bean;

    private MyTextView cpnNm;
    private MyTextView cpnVal;
    private LinearLayout txtList;

    public p_c_bnr_cpn_1row(Context context) {
        super(context);
    }

    public p_c_bnr_cpn_1row(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.layout.p_c_bnr_cpn_1row, this);

        // Unlike the two-slot banner, this layout keeps the spacer above the coupon visible.
        setViewVisibility(this.findViewById(AppResources.id.viewCouponTopSpace), View.VISIBLE);


        this.cpnNm = (MyTextView) this.findViewById(AppResources.id.cpnNm);
        this.cpnVal = (MyTextView) this.findViewById(AppResources.id.cpnVal);

        this.findViewById(AppResources.id.couponItem).setOnClickListener(this);
        this.findViewById(AppResources.id.btnCouponDown).setOnClickListener(this);

        this.txtList = (LinearLayout) this.findViewById(AppResources.id.txtList);

    }

    @Override
    protected void onBind(Object data) {
        if (data == null) return;

        try {
            bean = (p_c_bnr_cpn_1row_bean) data;

            setTextValue(cpnNm, bean.cpnNm);
            setTextValue(cpnVal, bean.cpnVal);

            // 유의사항 리스트
            if (bean.txtList != null) {
                setViewVisibility(txtList, VISIBLE);
                // Clearing first keeps a rebound view from stacking lines from an earlier bean. A
                // null list hides the container instead, while an empty list leaves it visible and
                // empty.
                txtList.removeAllViews();

                for (int i = 0; i < bean.txtList.size(); i++) {

                    String bannerTxt = bean.txtList.get(i).bannerTxt;
                    if (!TextUtils.isEmpty(bannerTxt)) {
                        MyTextView textView = new MyTextView(getContext());
                        textView.setTextColor(getResources().getColor(AppResources.color.common_txt_gray777));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Only lines after the first added view get the 6dp top margin, so empty
                        // entries skipped above never leave a gap.
                        if (txtList.getChildCount() != 0) {
                            layoutParams.topMargin = ScreenUtil.getDipToPixel(6.0F);
                        }
                        textView.setLayoutParams(layoutParams);

                        setTextValue(textView, "\u2022  " + bannerTxt);
                        txtList.addView(textView);
                    }
                }
            } else {
                setViewVisibility(txtList, View.GONE);
            }

        } catch (Exception e) {
            // Any failure, such as a cast from another bean type, is logged and ends the bind
            // early.
            Logger.e(TAG, e.getMessage());
        }

    }

    @Override
    public void onClick(View v) {
        // Both targets send the same cpn_issu_no and cpnDnUrl, and only the tracking string
        // differs: gaStr1 for the download button and gaStr for the coupon body. Clicks on any
        // other id do nothing.
        if (v.getId() == AppResources.id.btnCouponDown) {
            ViewUtil.clickCoupon(getContext(), bean.cpn_issu_no, bean.cpnDnUrl);
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr1);
        } else if (v.getId() == AppResources.id.couponItem) {
            ViewUtil.clickCoupon(getContext(), bean.cpn_issu_no, bean.cpnDnUrl);
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
        }
    }
}
