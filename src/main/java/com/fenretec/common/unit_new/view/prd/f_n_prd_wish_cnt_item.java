/*
 * Binds one product cell that shows a wish count and a like button, using static helpers with no
 * per-cell state. init inflates the cell layout, and onBind fills it from a
 * f_n_prd_wish_cnt_bean.goodsInfo wrapper: image, name, benefit text, prices, wish count and the
 * like button. Each view is looked up by id and skipped if absent. The like button calls
 * EventUtil.requestWish and uses the response code to update its selected state and the shared
 * list returned by EventUtil.getMyWishGoodsList(). onBind also reads that list to set the button's
 * initial state.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.MainActionListener;
import com.fenretec.common.main.bean.wish_alarm.wish_bean;
import com.fenretec.common.main.list.ResponseCallback;
import com.fenretec.common.main.list.ViewObserverHub;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_wish_cnt_bean;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_wish_cnt_item_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;
import java.util.Locale;

public class f_n_prd_wish_cnt_item {
    public static String TAG = "f_n_prd_wish_cnt_item";
    /**
     * Inflates with no parent, so the returned view is not attached and the layout's root layout_
     * attributes are not applied. The caller must attach it and then pass it to onBind.
     */
    public static ViewGroup init(LayoutInflater mInflater) {
        return (ViewGroup) mInflater.inflate(AppResources.LayoutIds.f_n_prd_wish_cnt_item, null);
    }
    /**
     * Expects a ViewGroup from init and a f_n_prd_wish_cnt_bean.goodsInfo. A null dataObj returns
     * at once and leaves the views as they were. Any other exception, including a wrong data type,
     * is caught by the outer catch and only logged, so the cell may be left partly bound.
     */
    public static void onBind(final ViewGroup viewGroup, Object dataObj, final MainActionListener mFragmentListener) {
        if(dataObj==null) {
            return;
        }
        try {
            // Unwraps the item bean from the goodsInfo wrapper, and every section below reads from
            // it. A null inner goodsInfo raises an exception on first use, which ends up in the
            // outer catch.
            final f_n_prd_wish_cnt_item_bean prdBean = ((f_n_prd_wish_cnt_bean.goodsInfo)dataObj).goodsInfo;
            // Each lookup may return null if the layout lacks that id, so each section below
            // checks its own view before using it.
            ImageView goodsImgUrl = viewGroup.findViewById(AppResources.ViewIds.goodsImgUrl);
            MyTextView goodsNm = viewGroup.findViewById(AppResources.ViewIds.goodsNm);
            MyTextView benefitTxt = viewGroup.findViewById(AppResources.ViewIds.benefitTxt);
            MyTextView benefitPrc = viewGroup.findViewById(AppResources.ViewIds.benefitPrc);
            MyTextView benefitPrcUnit = viewGroup.findViewById(AppResources.ViewIds.benefitPrcUnit);
            MyTextView normalPrc = viewGroup.findViewById(AppResources.ViewIds.normalPrc);
            MyTextView normalPrcUnit = viewGroup.findViewById(AppResources.ViewIds.normalPrcUnit);
            TextView cntAdditionalText = viewGroup.findViewById(AppResources.ViewIds.cntAdditionalText);
            ImageView btn_like = viewGroup.findViewById(AppResources.ViewIds.btn_like);
            //이미지
            if(goodsImgUrl!=null){
                // An empty URL loads the local placeholder instead. The same placeholder is also
                // passed to the remote load.
                if(!TextUtils.isEmpty(prdBean.goodsImgUrl)) {
                    // 상품 이미지
                    ImageLoader2.Load(viewGroup.getContext(), prdBean.goodsImgUrl,goodsImgUrl, AppResources.DrawableIds.img_no_sq_m);
                } else {
                    // 기본 이미지
                    ImageLoader2.loadLocal(viewGroup.getContext(),goodsImgUrl, AppResources.DrawableIds.img_no_sq_m);
                }
                // Uses the product name as the accessibility label, or an empty string when there
                // is no name.
                goodsImgUrl.setContentDescription(!TextUtils.isEmpty(prdBean.goodsNm)?prdBean.goodsNm:"");
            }
            //상품명
            if(goodsNm!=null) {
                goodsNm.setText(!TextUtils.isEmpty(prdBean.goodsNm)?prdBean.goodsNm:"");
            }
            //혜택텍스트
            if(benefitTxt != null){
                if(!TextUtils.isEmpty(prdBean.benefitTxt)){
                    benefitTxt.setVisibility(View.VISIBLE);
                    try {
                        //혜택텍스트
                        if (!TextUtils.isEmpty(prdBean.benefitTxt) && prdBean.benefitTxt.contains("%")) {
                            //% 문자가 있으면 기본폰트 설정
                            benefitTxt.setTypeface(null, Typeface.NORMAL);
                            Spannable sb = new SpannableStringBuilder(prdBean.benefitTxt);
                            sb.setSpan(
                                    new StyleSpan(Typeface.BOLD),
                                    0,
                                    prdBean.benefitTxt.indexOf("%"),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            );
                            benefitTxt.setText(sb);
                        }else {
                            benefitTxt.setTypeface(null, Typeface.BOLD);
                            benefitTxt.setText(prdBean.benefitTxt);
                        }
                    } catch (Exception e) {
                        // If building the span fails, the whole benefit text is shown bold as
                        // plain text, so the label is never left blank.
                        Logger.e(TAG, e.getMessage());
                        benefitTxt.setTypeface(null, Typeface.BOLD);
                        benefitTxt.setText(prdBean.benefitTxt);
                    }
                }else{
                    benefitTxt.setVisibility(View.GONE);
                }
            }
            //혜택가격
            if(benefitPrc!=null) {
                // An empty benefit price hides the price entirely. The unit and normal price views
                // are then not changed in this bind.
                if(ViewUtil.isEmpty(prdBean.benefitPrc)){
                    benefitPrc.setVisibility(View.GONE);
                }else {
                    benefitPrc.setText(prdBean.benefitPrc);
                    benefitPrc.setVisibility(View.VISIBLE);
                    //상품가격단위
                    if (benefitPrcUnit != null) {
                        // Only product-type goods show price units and a normal price. For other
                        // goods the unit is removed and the normal price is hidden.
                        if (ViewUtil.isProcuct(prdBean.goodsType)) {
                            ViewUtil.setUnit(benefitPrcUnit,prdBean.prcSwungDash);
                            //단위
                            if(normalPrc !=null && normalPrcUnit != null){
                                //정상가가 비어 있거나 혜택가격과 같으면 INVISIBLE
                                if(ViewUtil.isEmpty(prdBean.normalPrc)||prdBean.benefitPrc.equals(prdBean.normalPrc)){
                                    // INVISIBLE keeps the space the normal price takes up, so the
                                    // layout does not shift. For example, a benefit price of
                                    // "9,900" and a normal price of "9,900" hide it, while
                                    // "12,000" shows it struck through.
                                    normalPrc.setVisibility(View.INVISIBLE);
                                    normalPrcUnit.setVisibility(View.INVISIBLE);
                                }else{
                                    normalPrc.setVisibility(View.VISIBLE);
                                    normalPrc.setText(prdBean.normalPrc);
                                    // ORs the strike-through flag into the existing paint flags,
                                    // so any other flags on the view stay set.
                                    normalPrc.setPaintFlags(normalPrc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    ViewUtil.setUnit(normalPrcUnit,prdBean.prcSwungDash);
                                }
                            }
                        } else {
                            //상품이 아니면 원 숨김
                            benefitPrcUnit.setVisibility(View.GONE);
                            // Non-product goods hide the normal price and its unit with INVISIBLE,
                            // so the cell keeps the same height as product cells.
                            if(normalPrc !=null && normalPrcUnit != null){
                                normalPrc.setVisibility(View.INVISIBLE);
                                normalPrcUnit.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
                // When infoPrgmYn is anything other than empty or "N", the benefit price is forced
                // visible, even if it was hidden above for being empty. The normal price unit is
                // hidden in that case.
                if(isTrue(prdBean.infoPrgmYn)) {
                    benefitPrc.setVisibility(View.VISIBLE);
                    normalPrcUnit.setVisibility(View.INVISIBLE);
                }
            }
            //찜갯수
            if(cntAdditionalText != null) {
                // Puts the wish count and the extra text from the bean together in that order,
                // with no separator.
                cntAdditionalText.setText(prdBean.wishCnt + prdBean.cntAdditionalText);
            }
            if(btn_like != null){
                // A new listener replaces the previous one on every bind, so a reused cell always
                // acts on the goods number of its current data.
                btn_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the wish toggle for this goods number. Errors go to onError, which
                        // does nothing, so a failed request leaves the button and the list
                        // unchanged.
                        EventUtil.requestWish(viewGroup.getContext(), prdBean.goodsNo, null, new ResponseCallback() {
                            @Override
                            public void onResponse(Object dataObject) {

                                // The response is cast to wish_bean. The result code is only
                                // checked when it is non-empty; an empty code does nothing.
                                wish_bean wishBean = (wish_bean) dataObject;
                                if (!TextUtils.isEmpty(wishBean.body.result_cd)) {
                                    try {
                                        ViewObserverHub.getInstance().getData();
                                        // "00" means the wish was added and "10" means it was
                                        // removed. Both update the button, notify the listener,
                                        // update the shared list and log the matching tracking
                                        // string. "90" opens the login page, and any other code is
                                        // ignored.
                                        if (wishBean.body.result_cd.equals("00")) {
                                            //찜성공
                                            btn_like.setSelected(true);
                                            if(mFragmentListener != null) {
                                                mFragmentListener.response(dataObject);
                                            }
                                            // Keeps the shared wish list in step with the server,
                                            // so cells bound later show the right selected state
                                            // in the block below.
                                            EventUtil.getMyWishGoodsList().add(prdBean.goodsNo);
                                            WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.gaStrWishOn);
                                        }else if (wishBean.body.result_cd.equals("10")) {
                                            //찜해제
                                            btn_like.setSelected(false);
                                            if(mFragmentListener != null) {
                                                mFragmentListener.response(dataObject);
                                            }
                                            EventUtil.getMyWishGoodsList().remove(prdBean.goodsNo);
                                            WebManager.sharedManager().addUnitGaWebLogTracking(prdBean.gaStrWishOff);
                                        }else if (wishBean.body.result_cd.equals("90")) {
                                            //로그인 이동
                                            EventUtil.openUrl(viewGroup.getContext(), WebUrlHelper.ApiEndpoint.WEB_LOGIN.getValue());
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
                    }
                });

                // Sets the initial selected state from the shared list on every bind. This
                // overwrites any state a reused view kept from earlier data; a null or empty list
                // means not selected.
                ArrayList<String> list = EventUtil.getMyWishGoodsList();
                if (list != null && list.size() > 0 && list.contains(prdBean.goodsNo)) {
                    btn_like.setSelected(true);
                } else {
                    btn_like.setSelected(false);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Returns false for null, empty, "N" or "n", and true for anything else. For example, "Y", "y"
     * and "1" all count as true.
     */
    public static boolean isTrue(String value) {
        if (TextUtils.isEmpty(value)) return false;
        return !"N".equals(value.toUpperCase(Locale.ROOT));
    }
}
