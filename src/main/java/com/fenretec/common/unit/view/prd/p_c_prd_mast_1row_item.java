/*
 * Binds one product card: its image, name, benefit text and price, struck-through normal price,
 * flag label, benefit flags, order count, sold-out overlay and wish button. The static onBind
 * works on any inflated card ViewGroup. It looks up each view by id, skips any view the layout
 * lacks, and fills the rest from a p_c_prd_mast_1row_list item. The static init inflates that
 * layout without a parent. The wish button calls EventUtil.requestWish, and the result code
 * decides how the button, the shared list from EventUtil.getMyWishGoodsList and the tracking call
 * are updated; that same list sets the button's state on every bind.
 */
package com.fenretec.common.unit.view.prd;

import res.AppResources;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.bean.wish_alarm.wish_bean;
import com.fenretec.common.main.MainActionListener;
import com.fenretec.common.main.list.ResponseCallback;
import com.fenretec.common.main.list.ViewObserverHub;
import com.fenretec.common.unit.bean.prd.p_c_prd_mast_1row_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;

public class p_c_prd_mast_1row_item extends common_prd_view {
    /**
     * Shared by all instances; reassigned from EventUtil.getMyWishGoodsList whenever a card with a
     * wish button is bound.
     */
    public static ArrayList wishList;
    public static String TAG = p_c_prd_mast_1row_item.class.getSimpleName();
    public p_c_prd_mast_1row_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public p_c_prd_mast_1row_item(Context context) {
        super(context);
    }

    @Override
    protected void init() {
        // The layout is inflated first, so super.init runs after the card views exist.
        inflate(getContext(), AppResources.LayoutIds.p_c_prd_mast_1row_item, this);
        super.init();
    }

    @Override
    protected void onBind(Object item) {
        // Delegates to the parent binder and passes img_no_ro_m as the fallback drawable.
        super.onBind(item, AppResources.DrawableIds.img_no_ro_m);
    }

    /**
     * Static, so a card inflated by init(LayoutInflater) can be filled without an instance. Any
     * exception thrown during binding is caught and ignored, which leaves the card partly filled.
     */
    public static void onBind(ViewGroup viewGroup, Object _item, MainActionListener mFragmentListener) {
        // 아이템이 없을 시, 리턴
        if(_item == null) return;
        try {
            // An item of another type fails this cast and ends in the outer catch.
            final p_c_prd_mast_1row_bean.p_c_prd_mast_1row_list item = (p_c_prd_mast_1row_bean.p_c_prd_mast_1row_list) _item;

            ImageView goodsImgUrl = viewGroup.findViewById(AppResources.ViewIds.goodsImgUrl);
            MyTextView goodsNm = viewGroup.findViewById(AppResources.ViewIds.goodsNm);
            MyTextView benefitTxt = viewGroup.findViewById(AppResources.ViewIds.benefitTxt);
            MyTextView benefitPrc = viewGroup.findViewById(AppResources.ViewIds.benefitPrc);
            MyTextView benefitPrcUnit = viewGroup.findViewById(AppResources.ViewIds.benefitPrcUnit);
            MyTextView normalPrc = viewGroup.findViewById(AppResources.ViewIds.normalPrc);
            MyTextView normalPrcUnit = viewGroup.findViewById(AppResources.ViewIds.normalPrcUnit);
            MyTextView flag = viewGroup.findViewById(AppResources.ViewIds.flag);
            FlexboxLayout benefitFlagArray = viewGroup.findViewById(AppResources.ViewIds.benefitFlagArray);
            MyTextView ordCnt = viewGroup.findViewById(AppResources.ViewIds.ordCnt);
            View leftLine = viewGroup.findViewById(AppResources.ViewIds.leftLine);
            LinearLayout benefitFlagArrayParent = viewGroup.findViewById(AppResources.ViewIds.benefitFlagArrayParent);
            ViewGroup parent = viewGroup.findViewById(AppResources.ViewIds.parent);
            LinearLayout benefitLayout = viewGroup.findViewById(AppResources.ViewIds.benefit_layout);
            ImageView btnLike = viewGroup.findViewById(AppResources.ViewIds.btn_like);

            MyTextView soldOutText = viewGroup.findViewById(AppResources.ViewIds.soldOutText);
            View soldOutDim = viewGroup.findViewById(AppResources.ViewIds.soldOutDim);

            //초기화
            if(benefitLayout != null) benefitLayout.setVisibility(View.INVISIBLE);

            if(normalPrc != null) {
                // Strike-through is OR-ed into the current paint flags, so the other flags stay as
                // they were.
                normalPrc.setPaintFlags(normalPrc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            if(normalPrcUnit != null) {
                normalPrcUnit.setPaintFlags(normalPrcUnit.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            if(goodsImgUrl != null) {
                // An empty URL loads the local placeholder instead, so a reused card does not keep
                // an earlier product's image.
                if(!TextUtils.isEmpty(item.goodsImgUrl)) {
                    ImageLoader2.Load(viewGroup.getContext(), item.goodsImgUrl, goodsImgUrl, AppResources.DrawableIds.img_no_sq_m);
                } else {
                    ImageLoader2.loadLocal(viewGroup.getContext(), goodsImgUrl, AppResources.DrawableIds.img_no_sq_m);
                }
                goodsImgUrl.setContentDescription(TextUtils.isEmpty(item.goodsNm) ? "" : item.goodsNm);
            }
            if(soldOutText != null && soldOutDim != null) {
                // The sold-out text and dim show together, only when isSoldout is "Y" in either
                // case and only if both views exist.
                soldOutText.setVisibility(!TextUtils.isEmpty(item.isSoldout) && item.isSoldout.equalsIgnoreCase("Y") ? View.VISIBLE : View.GONE);
                soldOutDim.setVisibility(!TextUtils.isEmpty(item.isSoldout) && item.isSoldout.equalsIgnoreCase("Y") ? View.VISIBLE : View.GONE);
            }
            if(goodsNm != null) {
                goodsNm.setText(TextUtils.isEmpty(item.goodsNm) ? "" : item.goodsNm);
            }
            if(benefitTxt != null) {
                if(!TextUtils.isEmpty(item.benefitTxt)) {
                    benefitTxt.setVisibility(View.VISIBLE);
                    try {
                        // '%' 앞부분만 볼드체 처리
                        if(!TextUtils.isEmpty(item.benefitTxt) && item.benefitTxt.contains("%")){
                            // The base typeface is reset to normal so that only the span is bold.
                            benefitTxt.setTypeface(null, Typeface.NORMAL);
                            SpannableStringBuilder ssb = new SpannableStringBuilder(item.benefitTxt);
                            // Bold covers the characters from 0 up to, but not including, the
                            // first '%': "30% off" bolds "30", and a leading '%' gives an empty
                            // span.
                            ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,item.benefitTxt.indexOf("%"),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            benefitTxt.setText(ssb);
                        } else {
                            benefitTxt.setTypeface(null, Typeface.BOLD);
                            benefitTxt.setText(item.benefitTxt);
                        }

                    } catch(Exception e) {
                        // On any failure the whole text is shown in bold.
                        Logger.e(TAG, e.getMessage());
                        benefitTxt.setTypeface(null, Typeface.BOLD);
                        benefitTxt.setText(item.benefitTxt);
                    }
                }
                else{
                    benefitTxt.setVisibility(View.GONE);
                }

                // Runs after every branch, including the GONE case, so the view's base typeface
                // always ends bold.
                benefitTxt.setTypeface(null, Typeface.BOLD);
            }
            if(benefitPrc != null){
                // When the benefit price is empty, only benefitPrc is hidden; the unit and normal
                // price views keep whatever state they had before.
                if(!ViewUtil.isEmpty(item.benefitPrc)) {
                    benefitPrc.setText(item.benefitPrc);
                    benefitPrc.setVisibility(View.VISIBLE);
                    if(benefitPrcUnit != null) {
                        // For goods that ViewUtil.isProcuct accepts, the unit is filled using
                        // prcSwungDash; otherwise the unit is removed and the normal price is
                        // hidden.
                        if(ViewUtil.isProcuct(item.goodsType)){
                            ViewUtil.setUnitNoSpace(benefitPrcUnit, item.prcSwungDash);
                            if(normalPrc != null && normalPrcUnit != null) {
                                // The normal price shows only when it is present and differs from
                                // the benefit price, so two equal strings such as "10,000" hide
                                // it; INVISIBLE keeps its space, so the row does not shift.
                                if(!ViewUtil.isEmpty(item.normalPrc) && !item.benefitPrc.equals(item.normalPrc)){
                                    normalPrc.setVisibility(View.VISIBLE);
                                    normalPrc.setText(item.normalPrc);
                                    normalPrc.setPaintFlags(normalPrc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    ViewUtil.setUnitNoSpace(normalPrcUnit, item.prcSwungDash);
                                } else {
                                    normalPrc.setVisibility(View.INVISIBLE);
                                    normalPrcUnit.setVisibility(View.INVISIBLE);
                                }
                            }
                        }else{
                            benefitPrcUnit.setVisibility(View.GONE);
                            if(normalPrc != null && normalPrcUnit != null) {
                                normalPrc.setVisibility(View.INVISIBLE);
                                normalPrcUnit.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }else{
                    benefitPrc.setVisibility(View.GONE);
                }
            }

            if(flag != null) {
                // The size is set in dp on every bind.
                flag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

                if(!(TextUtils.isEmpty(item.flag))) {
                    // Matching ignores case through toLowerCase; any value other than d or t
                    // clears the label.
                    if(item.flag.toLowerCase().equals("d")) {
                        flag.setText(flag.getContext().getString(AppResources.StringIds.prd_flag_d));
                    } else if(item.flag.toLowerCase().equals("t")) {
                        flag.setText(flag.getContext().getString(AppResources.StringIds.prd_flag_t));
                    } else {
                        flag.setText("");
                    }
                } else {
                    flag.setText("");
                }

            }

            if(benefitFlagArrayParent != null) {
                // A non-empty benefitList shows the benefit area and leftLine and fills the flags
                // through ViewUtil.setBenefitFlag; a null or empty list hides the area and removes
                // leftLine and the flag box.
                if(!(item.benefitList == null || item.benefitList.size() == 0)) {
                        if(benefitFlagArray != null) {
                            ViewGroup.LayoutParams n = benefitFlagArray.getLayoutParams();
                            // The height of 18dp is written into the layout params object the view
                            // already holds.
                            n.height = ScreenUtil.getDipToPixel(18);
                        }
                        if(benefitLayout != null) benefitLayout.setVisibility(View.VISIBLE);
                        if(leftLine != null) leftLine.setVisibility(View.VISIBLE);

                    ViewUtil.setBenefitFlag(item.flag, item.benefitList, benefitFlagArrayParent, leftLine, benefitFlagArray);
                } else {
                    if(benefitLayout != null) benefitLayout.setVisibility(View.INVISIBLE);
                    if(leftLine != null) leftLine.setVisibility(View.GONE);

                    if(benefitFlagArray != null) benefitFlagArray.setVisibility(View.GONE);
                }
            } else {
                // Without a flag parent, leftLine becomes INVISIBLE rather than GONE, so it keeps
                // its space.
                if(benefitLayout != null) benefitLayout.setVisibility(View.INVISIBLE);
                if(leftLine != null) leftLine.setVisibility(View.INVISIBLE);
            }

            // 판매수
            if(ordCnt != null) {
                // ViewUtil.setOrdCnt receives the zero-count text along with the count.
                ViewUtil.setOrdCnt(item.ordCnt, item.ordZeroTxt, ordCnt);
            }

            // 찜하기
            if(btnLike != null){
                // Each bind sets a new listener in place of the earlier one; the listener captures
                // this item and mFragmentListener.
                btnLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 찜하기 등록/해제 API 호출
                        EventUtil.requestWish(viewGroup.getContext(), item.goodsNo, null, new ResponseCallback() {
                            @Override
                            public void onResponse(Object body) {
                                wish_bean result = (wish_bean) body;
                                // A response with an empty result_cd changes nothing, and any
                                // exception in handling it is logged.
                                if (!TextUtils.isEmpty(result.body.result_cd)) {
                                    try {
                                        ViewObserverHub.getInstance().getData();
                                        // 00: 찜 등록, 10: 찜 해제, 90: 로그인 필요
                                        if (result.body.result_cd.equals("00")) {
                                            if(btnLike != null) {
                                                btnLike.setSelected(true);
                                            }
                                            if(mFragmentListener != null) {
                                                mFragmentListener.response(body);
                                            }

                                            // The shared wish list is updated here so that later
                                            // binds of this product set the button from it at the
                                            // end of this method.
                                            EventUtil.getMyWishGoodsList().add(item.goodsNo);
                                            // Sends this item's own tracking string for turning
                                            // the wish on; the release branch below sends
                                            // gaStrWishOff.
                                            WebManager.sharedManager().addUnitGaWebLogTracking(item.gaStrWishOn);
                                        } else if (result.body.result_cd.equals("10")) {
                                            if(btnLike != null) {
                                                btnLike.setSelected(false);
                                            }
                                            if(mFragmentListener != null) {
                                                mFragmentListener.response(body);
                                            }

                                            EventUtil.getMyWishGoodsList().remove(item.goodsNo);
                                            WebManager.sharedManager().addUnitGaWebLogTracking(item.gaStrWishOff);
                                        } else if (result.body.result_cd.equals("90")) {
                                            // Code 90 only opens the web login page; the button
                                            // and the list stay unchanged.
                                            EventUtil.openUrl(viewGroup.getContext(), WebUrlHelper.ApiEndpoint.WEB_LOGIN.getValue());
                                        }
                                    } catch (Exception e) {
                                        Logger.e(TAG, e.getMessage());
                                    }
                                }
                            }

                            // An error leaves the button and the wish list as they were.
                            @Override
                            public void onError() {
                            }
                        });

                    }
                });

                // The button is set to selected or unselected on every bind, so a reused card does
                // not keep another product's state.
                wishList = EventUtil.getMyWishGoodsList();
                if(wishList != null && wishList.size() > 0 && wishList.contains(item.goodsNo)){
                    btnLike.setSelected(true);
                }else{
                    btnLike.setSelected(false);
                }
            }

        } catch (Exception e) {}
    }

    /**
     * Inflated with no parent, so the returned view belongs to no container until the caller adds
     * it.
     */
    public static ViewGroup init(LayoutInflater inflater) {
        ViewGroup parent = (ViewGroup) inflater.inflate(AppResources.LayoutIds.p_c_prd_mast_1row_item, null);
        return parent;
    }
}
