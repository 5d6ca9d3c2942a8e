/*
 * Binds one card of the similar-product pager from a common_sim_prd_bean through two static
 * methods that keep no state. init inflates the card with no parent, so the caller supplies layout
 * parameters when attaching it. onBind fills the image, sold-out marks, flag, name, copy and
 * prices. Any exception during binding, including a failed cast of the data, is swallowed, and the
 * card stays partly filled.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenretec.common.unit.bean.sim.common_sim_prd_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.view.MyTextView;

public class f_prd_sim_recom_1_item {
    public static String TAG = "f_prd_sim_recom_1_item";

    public static ViewGroup init(LayoutInflater inflater) {
        ViewGroup ret = (ViewGroup) inflater.inflate(AppResources.LayoutIds.f_prd_sim_recom_1_item, null);
        return ret;
    }

    public static void onBind(ViewGroup child, Object data) {
        if(data == null) {
            return;
        }
        try {
            common_sim_prd_bean bean = (common_sim_prd_bean) data;

            ImageView goodsImgUrl = child.findViewById(AppResources.ViewIds.goodsImgUrl);
            ImageView soldout = child.findViewById(AppResources.ViewIds.soldout);
            TextView flagMsg = child.findViewById(AppResources.ViewIds.flagMsg);
            TextView fundGoodsNm = child.findViewById(AppResources.ViewIds.fundGoodsNm);
            TextView goodsCopyNm = child.findViewById(AppResources.ViewIds.goodsCopyNm);

            MyTextView benefitPrc = child.findViewById(AppResources.ViewIds.benefitPrc);
            MyTextView benefitPrcUnit = child.findViewById(AppResources.ViewIds.benefitPrcUnit);
            MyTextView normalPrc = child.findViewById(AppResources.ViewIds.normalPrc);
            MyTextView normalPrcUnit = child.findViewById(AppResources.ViewIds.normalPrcUnit);
            View soldOutDim = child.findViewById(AppResources.ViewIds.soldOutDim);

            ImageLoader2.Load(child.getContext(), bean.goodsImgUrl, goodsImgUrl, AppResources.DrawableIds.img_no_sq_l);
            goodsImgUrl.setContentDescription(!TextUtils.isEmpty(bean.fundGoodsNm) ? bean.fundGoodsNm : "");
            // The sold-out badge and the dim overlay share one test: a non-empty isSoldout equal
            // to Y in either case, so both y and Y show them.
            soldout.setVisibility(!TextUtils.isEmpty(bean.isSoldout) && bean.isSoldout.equalsIgnoreCase("Y") ? View.VISIBLE : View.GONE);
            soldOutDim.setVisibility(!TextUtils.isEmpty(bean.isSoldout) && bean.isSoldout.equalsIgnoreCase("Y") ? View.VISIBLE : View.GONE);
            flagMsg.setText(!TextUtils.isEmpty(bean.flagMsg) ? bean.flagMsg : "");
            fundGoodsNm.setText(!TextUtils.isEmpty(bean.fundGoodsNm) ? bean.fundGoodsNm : "");
            goodsCopyNm.setText(!TextUtils.isEmpty(bean.goodsCopyNm) ? bean.goodsCopyNm : "");

            // Each price view is checked for null, so a layout without one skips that part instead
            // of throwing.
            if(benefitPrc != null) {
                if(!ViewUtil.isEmpty(bean.benefitPrc)) {
                    benefitPrc.setText(bean.benefitPrc);
                    benefitPrc.setVisibility(View.VISIBLE);

                    if(benefitPrcUnit != null) {
                        // Units and the struck-through list price appear only for goods types that
                        // ViewUtil.isProcuct accepts. Other types hide the benefit unit and blank
                        // both list-price views.
                        if(ViewUtil.isProcuct(bean.goodsType)) {
                            ViewUtil.setUnit(benefitPrcUnit, bean.prcSwungDash);

                            if(normalPrc != null && normalPrcUnit != null) {
                                // Example: a benefit price of 9,900 and a normal price of 12,000
                                // show 12,000 struck through beside 9,900. Equal strings, or an
                                // empty normal price, hide the list price with INVISIBLE, so its
                                // space in the row is kept.
                                if(!ViewUtil.isEmpty(bean.normalPrc) && !bean.benefitPrc.equals(bean.normalPrc)) {
                                    normalPrc.setVisibility(View.VISIBLE);
                                    normalPrc.setText(bean.normalPrc);
                                    // ORs in the strike flag so that paint flags already set on
                                    // the view are kept.
                                    normalPrc.setPaintFlags(normalPrc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    ViewUtil.setUnit(normalPrcUnit, bean.prcSwungDash);
                                } else {
                                    normalPrc.setVisibility(View.INVISIBLE);
                                    normalPrcUnit.setVisibility(View.INVISIBLE);
                                }
                            }

                        } else {
                            benefitPrcUnit.setVisibility(View.GONE);

                            if(normalPrc != null && normalPrcUnit != null) {
                                normalPrc.setVisibility(View.INVISIBLE);
                                normalPrcUnit.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                } else {
                    // Only the benefit price is hidden here; the unit and list-price views keep
                    // whatever visibility they had before.
                    benefitPrc.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {}
    }
}
