/*
 * Draws one product card in the grid: the base product view fills the shared parts, and this class
 * adds up to two benefit lines below them. Beans flagged isEmpty keep their cell in the grid but
 * show nothing.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources.DrawableIds;
import resources.AppResources.LayoutIds;
import resources.AppResources.ViewIds;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit_new.bean.prd.c_n_prd_txt_2row_2_item_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_view;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class c_n_prd_txt_2row_2_item extends common_new_prd_view {
    private c_n_prd_txt_2row_2_item_bean bean;
    private MyTextView benefit1, benefit2;

    public c_n_prd_txt_2row_2_item(Context context) {
        super(context);
    }

    public c_n_prd_txt_2row_2_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init() {
        inflate(getContext(), LayoutIds.c_n_prd_txt_2row_2_item, this);

        // Horizontal padding of 16dp on each side and a 6dp gap between cards are set before
        // super.init, together with the two benefit views this layout adds.
        mRect.set(ScreenUtil.getDipToPixel(16f), 0, ScreenUtil.getDipToPixel(16f), 0);
        mInterMargin = ScreenUtil.getDipToPixel(6f);
        benefit1 = findViewById(ViewIds.benefit1);
        benefit2 = findViewById(ViewIds.benefit2);

        super.init();
    }

    @Override
    protected void onBind(Object obj) {
        try {
            bean = (c_n_prd_txt_2row_2_item_bean) obj;
            // INVISIBLE rather than GONE keeps the empty card's space, so the other cards in the
            // grid do not shift.
            if (bean.isEmpty) {
                setVisibility(View.INVISIBLE);
                return;
            }
            setVisibility(View.VISIBLE);
            // Hide states are reset on every bind because card views are reused; img_no_sq_m is
            // the drawable id handed to the base bind.
            setHideState(false);
            setPrcHideState(true);
            super.onBind(bean, DrawableIds.img_no_sq_m);

            // Only the first two benefit entries are shown, each line hidden when its text is
            // empty; e.g. a one-entry list shows benefit1 and hides benefit2.
            if (bean.benefitList != null && bean.benefitList.size() > 0) {

                if (!TextUtils.isEmpty(bean.benefitList.get(0).benefitTxt)) {
                    benefit1.setVisibility(View.VISIBLE);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(bean.benefitList.get(0).benefitTxt);
                    String benefitTxtColor = bean.benefitList.get(0).benefitTxtColor;
                    // A given color string tints the whole text with one span from 0 to its
                    // length; a string Color.parseColor cannot read throws into the catch, which
                    // logs it and skips the rest of the bind.
                    if (!TextUtils.isEmpty(benefitTxtColor)) {
                        ssb.setSpan(new ForegroundColorSpan(Color.parseColor(benefitTxtColor)), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    benefit1.setText(ssb);
                } else {
                    benefit1.setVisibility(View.GONE);
                }

                if (bean.benefitList.size() > 1 && !TextUtils.isEmpty(bean.benefitList.get(1).benefitTxt)) {
                    benefit2.setVisibility(View.VISIBLE);
                    SpannableStringBuilder ssb = new SpannableStringBuilder(bean.benefitList.get(1).benefitTxt);
                    String benefitTxtColor = bean.benefitList.get(1).benefitTxtColor;
                    if (!TextUtils.isEmpty(benefitTxtColor)) {
                        ssb.setSpan(new ForegroundColorSpan(Color.parseColor(benefitTxtColor)), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    benefit2.setText(ssb);
                } else {
                    benefit2.setVisibility(View.GONE);
                }

            } else {
                // A missing or empty benefit list hides both lines so a recycled card shows no
                // earlier benefits.
                benefit1.setVisibility(View.GONE);
                benefit2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.e(this.TAG, e.getMessage());
        }
    }
}
