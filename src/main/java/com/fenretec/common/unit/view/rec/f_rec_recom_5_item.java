/*
 * Static helpers for one item of an f_rec_recom_5_bean list. init inflates the item layout, and
 * onBind fills in the product name, image, benefit price and normal price. notifyPageChanged
 * switches the card between its selected and unselected look. onBind ends by calling
 * notifyPageChanged with the item's isSelected flag, so a rebind alone also refreshes the
 * selection style.
 */
package com.fenretec.common.unit.view.rec;

import resources.AppResources;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.unit.bean.rec.f_rec_recom_5_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

public class f_rec_recom_5_item {
    public static String TAG = f_rec_recom_5_item.class.getSimpleName();

    public static ViewGroup init(LayoutInflater inflater) {
        Logger.d(TAG, "init");
        // Inflated with no parent, so the view comes back unattached and the caller must add it.
        ViewGroup mainView = (ViewGroup) inflater.inflate(AppResources.LayoutIds.f_rec_recom_5_item, null);
        return mainView;
    }

    public static void notifyPageChanged(ViewGroup mainView, boolean isSelected) {
        // If the layout has no view with the parent id, the style is left as it was.
        View topContainer = mainView.findViewById(AppResources.ViewIds.parent);


        if (topContainer != null) {
            Logger.d("DONUT ", isSelected +" || notifyPageChanged >> " + topContainer);

            topContainer.setBackgroundResource(isSelected ? AppResources.DrawableIds.f_rec_recom_5_border : AppResources.DrawableIds.f_rec_recom_5_border_unselect);

            // All sides get 12dp except the bottom of a selected card, which gets 23dp, 11dp more
            // than an unselected one.
            topContainer.setPadding(
                    ScreenUtil.getDipToPixel(12),
                    ScreenUtil.getDipToPixel(12),
                    ScreenUtil.getDipToPixel(12),
                    isSelected ? ScreenUtil.getDipToPixel(23) : ScreenUtil.getDipToPixel(12));
        }


    }

    public static void onBind(ViewGroup mainView, final Object object) {
        if (object == null) return;
        Logger.d(TAG, "onBind");
        try {
            // An object of another type throws here, and the catch leaves the views untouched.
            f_rec_recom_5_bean.f_rec_recom_5_list bean = (f_rec_recom_5_bean.f_rec_recom_5_list) object;

            ImageView goodsImgUrl = (ImageView) mainView.findViewById(AppResources.ViewIds.goodsImgUrl);
            MyTextView goodsNm = (MyTextView) mainView.findViewById(AppResources.ViewIds.goodsNm);
            MyTextView benefitPrc = (MyTextView) mainView.findViewById(AppResources.ViewIds.benefitPrc);
            MyTextView benefitPrcUnit = (MyTextView) mainView.findViewById(AppResources.ViewIds.benefitPrcUnit);
            MyTextView normalPrc = (MyTextView) mainView.findViewById(AppResources.ViewIds.normalPrc);
            MyTextView normalPrcUnit = (MyTextView) mainView.findViewById(AppResources.ViewIds.normalPrcUnit);

            // A null or empty name becomes an empty string, both for the text and for the image's
            // content description.
            goodsNm.setText(!TextUtils.isEmpty(bean.goodsNm) ? bean.goodsNm : "");
            ImageLoader2.Load(mainView.getContext(), bean.goodsImgUrl, goodsImgUrl, AppResources.DrawableIds.img_no_sq_m);
            goodsImgUrl.setContentDescription(!TextUtils.isEmpty(bean.goodsNm) ? bean.goodsNm : "");

            // The benefit unit appears only when a benefit price exists and ViewUtil.isProcuct
            // accepts goodsType; prcSwungDash is passed to setUnitNoSpace for it.
            if (!TextUtils.isEmpty(bean.benefitPrc)) {
                benefitPrc.setText(bean.benefitPrc);
                if (ViewUtil.isProcuct(bean.goodsType)) {
                    benefitPrcUnit.setVisibility(View.VISIBLE);
                    ViewUtil.setUnitNoSpace(benefitPrcUnit, bean.prcSwungDash);
                } else {
                    benefitPrcUnit.setVisibility(View.GONE);
                }
            } else {
                benefitPrc.setText("");
                benefitPrcUnit.setVisibility(View.GONE);
            }

            // Strike-through is ORed into the paint flags, so repeating it on every bind changes
            // nothing further.
            if (normalPrc != null) {
                normalPrc.setPaintFlags(normalPrc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            if (normalPrcUnit != null) {
                normalPrcUnit.setPaintFlags(normalPrcUnit.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // Each normal-price view is null-checked, so a layout without one still binds. With no
            // normal price, the text is cleared and the unit is hidden.
            if (!TextUtils.isEmpty(bean.normalPrc)) {
                if (normalPrc != null) {
                    normalPrc.setText(bean.normalPrc);
                }
                if (normalPrcUnit != null) {
                    normalPrcUnit.setVisibility(View.VISIBLE);
                    ViewUtil.setUnitNoSpace(normalPrcUnit, bean.prcSwungDash);
                }

            } else {
                if (normalPrc != null) {
                    normalPrc.setText("");
                }

                if (normalPrcUnit != null) {
                    normalPrcUnit.setVisibility(View.GONE);
                }
            }

            notifyPageChanged(mainView, bean.isSelected);


        } catch (Exception ignored) {

        }

    }

}
