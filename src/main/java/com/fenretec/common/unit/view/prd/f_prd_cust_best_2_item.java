/*
 * Product cell for the best list, extending common_new_prd_view with a rank, a rank-change marker
 * and a review block. init sets inherited spacing values before super.init. onBind sets the hide
 * flags, lets the parent bind the product, and then styles the rank-change area by chgType. The
 * review block is shown only for a nonzero, digits-only count. Null data, or any exception during
 * binding, hides the whole cell.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit.bean.prd.f_prd_cust_best_2_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;

public class f_prd_cust_best_2_item extends common_new_prd_view {

    private ImageView imgCustomerPopular;
    private ImageView img_customer_popular_even;
    private TextView chgRnk;
    private TextView rank;
    private TextView txtGdasCnt;
    private TextView gdasVal2;
    private ConstraintLayout constraintGdasParent;
    private LinearLayout rank_region;

    public f_prd_cust_best_2_item(Context context) {
        super(context);
    }

    public f_prd_cust_best_2_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private f_prd_cust_best_2_bean.goodsList bean;

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_prd_cust_best_2_item, this);
        // Inherited spacing set to 16dp on the left and right and 6dp for mInterMargin, all before
        // super.init runs.
        mRect.set(ScreenUtil.getDipToPixel(16), 0, ScreenUtil.getDipToPixel(16), 0);
        mInterMargin = ScreenUtil.getDipToPixel(6);

        rank = findViewById(AppResources.ViewIds.rank);
        gdasVal2 = findViewById(AppResources.ViewIds.gdasVal2);
        txtGdasCnt = findViewById(AppResources.ViewIds.gdasCnt);
        constraintGdasParent = findViewById(AppResources.ViewIds.gdasParent);
        imgCustomerPopular = findViewById(AppResources.ViewIds.img_customer_popular);
        img_customer_popular_even = findViewById(AppResources.ViewIds.img_customer_popular_even);
        chgRnk = findViewById(AppResources.ViewIds.chgRnk);
        rank_region = findViewById(AppResources.ViewIds.rank_region);

        super.init();
    }

    @Override
    protected void onBind(Object data) {
        if (data == null) {
            setVisibility(View.GONE);
            return;
        }

        try {
            bean = (f_prd_cust_best_2_bean.goodsList) data;
            // Both flags are set before super.onBind, so they are already in place when the parent
            // binds.
            setHideState(false);
            setPrcHideState(true);
            super.onBind(bean, AppResources.DrawableIds.img_no_sq_m);
            rank.setText(!TextUtils.isEmpty(bean.rank) ? bean.rank : "");
            // Each bind first returns the two markers to the default, with the arrow shown and the
            // even icon hidden, before the branches below change them.
            imgCustomerPopular.setVisibility(View.VISIBLE);
            img_customer_popular_even.setVisibility(View.GONE);
            // chgType is compared case-insensitively: "u" shows an up arrow with a red count, and
            // "d" a down arrow with a grey count. "c" shows only the even icon with the count
            // hidden, and "n" shows a bold purple "NEW". Any other value, including null, hides
            // both the arrow and the count.
            if("u".equalsIgnoreCase(bean.chgType)) {
                imgCustomerPopular.setImageResource(AppResources.DrawableIds.up);
                chgRnk.setTextColor(Color.parseColor("#E43250"));
                chgRnk.setText(bean.chgRnk);
                chgRnk.setVisibility(View.VISIBLE);
            } else if("d".equalsIgnoreCase(bean.chgType)) {
                imgCustomerPopular.setImageResource(AppResources.DrawableIds.down);
                chgRnk.setTextColor(Color.parseColor("#777777"));
                chgRnk.setText(bean.chgRnk);
                chgRnk.setVisibility(View.VISIBLE);
            } else if ("c".equalsIgnoreCase(bean.chgType)) {
                img_customer_popular_even.setImageResource(AppResources.DrawableIds.even777);
                chgRnk.setTextColor(Color.parseColor("#111111"));
                chgRnk.setText(bean.chgRnk);
                img_customer_popular_even.setVisibility(View.VISIBLE);
                imgCustomerPopular.setVisibility(View.GONE);
                chgRnk.setVisibility(View.GONE);
                rank_region.setPadding(ScreenUtil.getDipToPixel(5), 0, ScreenUtil.getDipToPixel(8), 0);
            } else if ("n".equalsIgnoreCase(bean.chgType)) {

                imgCustomerPopular.setVisibility(View.GONE);
                chgRnk.setTextColor(Color.parseColor("#6A46D3"));
                chgRnk.setText("NEW");
                chgRnk.setTypeface(null, Typeface.BOLD);
                chgRnk.setVisibility(View.VISIBLE);
            } else {
                imgCustomerPopular.setVisibility(View.GONE);
                chgRnk.setVisibility(View.GONE);
            }

            // e.g. a gdasCnt of "12" shows gdasVal2 and "(12)". A count of "0" or "1,234" makes
            // the block INVISIBLE, which keeps its space in the layout.
            if(TextUtils.isDigitsOnly(bean.gdasCnt) && Integer.valueOf(bean.gdasCnt) != 0) {
                constraintGdasParent.setVisibility(View.VISIBLE);
                gdasVal2.setText(bean.gdasVal2);
                txtGdasCnt.setText("(" + bean.gdasCnt + ")");
            } else {
                constraintGdasParent.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            // The error message is logged and the whole cell is hidden.
            Logger.e(TAG, e.getMessage());
            setVisibility(View.GONE);
        }
    }
}
