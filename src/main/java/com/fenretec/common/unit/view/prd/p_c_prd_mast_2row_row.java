/*
 * Binds a two-slot product row in which each slot shows one product from a bean's goodsList. The
 * static init inflates the row layout, and the static onBind fills the slots with image, name,
 * benefit text, prices, flags, order count, sold-out overlay, a click that opens the product URL,
 * and a like button. The instance constructors, init and onBind instead go through common_prd_view
 * with the single-item layout. The static wishList and EventUtil's wish goods list are the shared
 * state: wish responses add or remove goods numbers there, and each bind reads that list to preset
 * every like button.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.bean.common.product_info_bean;
import com.fenretec.common.main.bean.wish_alarm.wish_bean;
import com.fenretec.common.main.MainActionListener;
import com.fenretec.common.main.list.ResponseCallback;
import com.fenretec.common.main.list.ViewObserverHub;
import com.fenretec.common.unit.bean.prd.p_c_prd_mast_2row_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;

public class p_c_prd_mast_2row_row extends common_prd_view {
    public static String TAG = "p_c_prd_mast_2row_row";
    /**
     * Reassigned from EventUtil.getMyWishGoodsList() on every like-button bind, so it refers to
     * the same list that the wish responses update, not to a separate copy.
     */
    public static ArrayList wishList;
    /**
     * Inflates the row layout with a null parent, so the root's layout_* attributes are not
     * applied until the caller attaches the returned group. The result is meant to be passed as
     * mRoot to the static onBind.
     */
    public  static
    ViewGroup init(LayoutInflater inflater) {
        ViewGroup view = (ViewGroup) inflater.inflate(AppResources.LayoutIds.p_c_prd_mast_2row_row, null);
        return view;
    }

    public p_c_prd_mast_2row_row(Context context)
    {
        super(context);
    }

    public p_c_prd_mast_2row_row(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Inflates the single-item layout into this view and clears the hide state before the base
     * init runs.
     */
    @Override
    protected void init()
    {
        View.inflate(getContext(), AppResources.LayoutIds.p_c_prd_mast_2row_item, this);

        setHideState(false);
        super.init();
    }

    /**
     * Delegates to the base binding with img_no_ro_m as the drawable argument.
     */
    @Override
    protected void onBind(Object o) {
        super.onBind(o, AppResources.DrawableIds.img_no_ro_m);
    }


    /**
     * Expects obj to be a p_c_prd_mast_2row_bean.DataBean and mRoot to contain the item1 and item2
     * slots. mFragmentListener may be null; it is only checked inside the wish callback. A null
     * obj leaves the row untouched.
     */
    public static void onBind(ViewGroup mRoot, Object obj, MainActionListener mFragmentListener) {
        if (obj == null) return;

        try {
            final p_c_prd_mast_2row_bean.DataBean data = (p_c_prd_mast_2row_bean.DataBean) obj;

            ConstraintLayout item1 = (ConstraintLayout) mRoot.findViewById(AppResources.ViewIds.item1);
            ConstraintLayout item2 = (ConstraintLayout) mRoot.findViewById(AppResources.ViewIds.item2);

            // Parallel arrays in which index 0 always refers to views inside item1 and index 1 to
            // views inside item2, so the loop index selects both a product and its slot.
            final ConstraintLayout[] item = new ConstraintLayout[2];
            ImageView[] thumbnail = new ImageView[2];
            MyTextView[] title = new MyTextView[2];
            final MyTextView[] sale = new MyTextView[2];
            MyTextView[] price = new MyTextView[2];
            MyTextView[] originPrice = new MyTextView[2];
            MyTextView[] flag = new MyTextView[2];
            View[] leftLine = new View[2];
            LinearLayout[] benefitFlagArrayParent = new LinearLayout[2];
            LinearLayout[] benefitTxtParent = new LinearLayout[2];
            FlexboxLayout[] benefitFlagArray = new FlexboxLayout[2];
            MyTextView[] ordCnt = new MyTextView[2];
            ImageView[] stampImgUrl = new ImageView[2];
            View[] soldOutDim = new View[2];
            MyTextView[] soldOutText = new MyTextView[2];
            MyTextView[] benefitUnit = new MyTextView[2];
            MyTextView[] originPriceUnit = new MyTextView[2];
            ImageView[] btnLike = new ImageView[2];

            item[0] = item1;
            item[1] = item2;

            thumbnail[0] = (ImageView) item1.findViewById(AppResources.ViewIds.goodsImgUrl);
            thumbnail[1] = (ImageView) item2.findViewById(AppResources.ViewIds.goodsImgUrl);
            title[0] = (MyTextView) item1.findViewById(AppResources.ViewIds.goodsNm);
            title[1] = (MyTextView) item2.findViewById(AppResources.ViewIds.goodsNm);
            sale[0] = (MyTextView) item1.findViewById(AppResources.ViewIds.benefitTxt);
            sale[1] = (MyTextView) item2.findViewById(AppResources.ViewIds.benefitTxt);
            price[0] = (MyTextView) item1.findViewById(AppResources.ViewIds.benefitPrc);
            price[1] = (MyTextView) item2.findViewById(AppResources.ViewIds.benefitPrc);
            originPrice[0] = (MyTextView) item1.findViewById(AppResources.ViewIds.normalPrc);
            originPrice[1] = (MyTextView) item2.findViewById(AppResources.ViewIds.normalPrc);
            flag[0] = (MyTextView) item1.findViewById(AppResources.ViewIds.flag);
            flag[1] = (MyTextView) item2.findViewById(AppResources.ViewIds.flag);
            leftLine[0] = (View) item1.findViewById(AppResources.ViewIds.leftLine);
            leftLine[1] = (View) item2.findViewById(AppResources.ViewIds.leftLine);
            benefitFlagArrayParent[0] = (LinearLayout) item1.findViewById(AppResources.ViewIds.benefitFlagArrayParent);
            benefitFlagArrayParent[1] = (LinearLayout) item2.findViewById(AppResources.ViewIds.benefitFlagArrayParent);
            benefitTxtParent[0] = (LinearLayout) item1.findViewById(AppResources.ViewIds.benefit_layout);
            benefitTxtParent[1] = (LinearLayout) item2.findViewById(AppResources.ViewIds.benefit_layout);
            benefitFlagArray[0] = (FlexboxLayout) item1.findViewById(AppResources.ViewIds.benefitFlagArray);
            benefitFlagArray[1] = (FlexboxLayout) item2.findViewById(AppResources.ViewIds.benefitFlagArray);
            ordCnt[0] = (MyTextView) item1.findViewById(AppResources.ViewIds.ordCnt);
            ordCnt[1] = (MyTextView) item2.findViewById(AppResources.ViewIds.ordCnt);
            stampImgUrl[0] = (ImageView) item1.findViewById(AppResources.ViewIds.stampImgUrl);
            stampImgUrl[1] = (ImageView) item2.findViewById(AppResources.ViewIds.stampImgUrl);

            soldOutDim[0] = (View) item1.findViewById(AppResources.ViewIds.soldOutDim);
            soldOutText[0] = (MyTextView) item1.findViewById(AppResources.ViewIds.soldOutText);
            soldOutDim[1] = (View) item2.findViewById(AppResources.ViewIds.soldOutDim);
            soldOutText[1] = (MyTextView) item2.findViewById(AppResources.ViewIds.soldOutText);

            benefitUnit[0] = (MyTextView) item1.findViewById(AppResources.ViewIds.benefitPrcUnit);
            benefitUnit[1] = (MyTextView) item2.findViewById(AppResources.ViewIds.benefitPrcUnit);
            originPriceUnit[0] = (MyTextView) item1.findViewById(AppResources.ViewIds.normalPrcUnit);
            originPriceUnit[1] = (MyTextView) item2.findViewById(AppResources.ViewIds.normalPrcUnit);
            btnLike[0] = (ImageView) item1.findViewById(AppResources.ViewIds.btn_like);
            btnLike[1] = (ImageView) item2.findViewById(AppResources.ViewIds.btn_like);

            // Both slots start hidden, and each becomes visible only when the loop binds a product
            // to it. A one-item list shows only the left slot, and an empty list shows neither.
            item[0].setVisibility(View.INVISIBLE);
            item[1].setVisibility(View.INVISIBLE);

            // Refers to the same array as item, so making itemCopy[index] visible changes the same
            // slot whose click listener was just set.
            final ConstraintLayout[] itemCopy = item;
            // goodsList should hold at most two products, because index addresses the two-element
            // slot arrays. A third entry raises an exception that the outer catch absorbs after
            // the first two slots are bound.
            for (int k = 0; k < data.goodsList.size(); k++) {
                final int index = k;

                product_info_bean mGoodItem = data.goodsList.get(index);
                ImageLoader2.Load(mRoot.getContext(), data.goodsList.get(index).goodsImgUrl, thumbnail[index], AppResources.DrawableIds.img_no_r);
                // Falls back to an empty description when the name is empty, so the image never
                // carries a stale description from an earlier bind.
                thumbnail[index].setContentDescription(!TextUtils.isEmpty(data.goodsList.get(index).goodsNm) ? data.goodsList.get(index).goodsNm : "");

                title[index].setText(data.goodsList.get(index).goodsNm);

                try {
                    // Empty benefit text hides the label. Text containing "%" is drawn normal with
                    // only the part before the first "%" bolded. For example, "30% off" renders
                    // "30" bold and "% off" plain. Any other text is bolded whole.
                    if (ViewUtil.isEmpty(data.goodsList.get(index).benefitTxt)) {
                        sale[index].setVisibility(View.GONE);
                    } else {
                        sale[index].setVisibility(View.VISIBLE);

                        if (!TextUtils.isEmpty(data.goodsList.get(index).benefitTxt) && data.goodsList.get(index).benefitTxt.contains("%")) {
                            sale[index].setTypeface(null, Typeface.NORMAL);
                            SpannableStringBuilder spannableStr = new SpannableStringBuilder(data.goodsList.get(index).benefitTxt);
                            // The span runs from 0 to the index of the first "%". If the text
                            // starts with "%", the span is empty and nothing is bolded.
                            spannableStr.setSpan(new StyleSpan(Typeface.BOLD), 0, data.goodsList.get(index).benefitTxt.indexOf("%"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            sale[index].setText(spannableStr);
                        } else {
                            sale[index].setTypeface(null, Typeface.BOLD);
                            sale[index].setText(data.goodsList.get(index).benefitTxt);
                        }
                    }
                } catch (Exception ex) {
                    Logger.error(TAG, ex.getMessage());
                    sale[index].setTypeface(null, Typeface.BOLD);
                    sale[index].setText(data.goodsList.get(index).benefitTxt);
                }

                // Set unconditionally here, and set again further down only when benefitPrc is not
                // empty. That later step also decides visibility and units.
                price[index].setText(data.goodsList.get(index).benefitPrc);
                originPrice[index].setText(data.goodsList.get(index).normalPrc);

                // Flag "d" or "t", in either case, maps to its string resource at 13dip. Any other
                // value, or an empty flag, blanks the text and hides leftLine. The benefit block
                // below may show leftLine again.
                if (!TextUtils.isEmpty(data.goodsList.get(index).flag)) {
                    flag[index].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                    if (data.goodsList.get(index).flag.toLowerCase().equals("d")) {
                        flag[index].setText(mRoot.getContext().getString(AppResources.StringIds.prd_flag_d));
                    } else if (data.goodsList.get(index).flag.toLowerCase().equals("t")) {
                        flag[index].setText(mRoot.getContext().getString(AppResources.StringIds.prd_flag_t));
                    } else {
                        leftLine[index].setVisibility(View.GONE);
                        flag[index].setText("");
                    }
                } else {
                    leftLine[index].setVisibility(View.GONE);
                    flag[index].setText("");
                }

                // Runs after the flag block, so a non-empty benefitList re-shows leftLine even
                // when the flag hid it. The flex container's height is fixed to 18dp converted to
                // pixels before ViewUtil.setBenefitFlag fills it.
                if (benefitFlagArrayParent[index] != null) {
                    if (data.goodsList.get(index).benefitList != null && data.goodsList.get(index).benefitList.size() != 0) {
                        if (leftLine[index] != null)
                            leftLine[index].setVisibility(View.VISIBLE);

                        benefitFlagArray[index].getLayoutParams().height = ScreenUtil.getDipToPixel(18);
                        ViewUtil.setBenefitFlag(data.goodsList.get(index).flag, data.goodsList.get(index).benefitList, benefitFlagArrayParent[index], leftLine[index], benefitFlagArray[index]);
                    } else {
                        if (leftLine[index] != null)
                            leftLine[index].setVisibility(View.GONE);
                        if (benefitFlagArray[index] != null)
                            benefitFlagArray[index].setVisibility(View.GONE);
                    }
                } else {
                    if (leftLine[index] != null)
                        leftLine[index].setVisibility(View.GONE);
                }

                // The benefit container is hidden only when both the flag is empty and benefitList
                // is null or empty. Either one alone keeps it visible.
                if (benefitTxtParent[index] != null) {
                    if (TextUtils.isEmpty(data.goodsList.get(index).flag) && (data.goodsList.get(index).benefitList == null || data.goodsList.get(index).benefitList.size() == 0))
                        benefitTxtParent[index].setVisibility(View.GONE);
                    else
                        benefitTxtParent[index].setVisibility(View.VISIBLE);
                }

                ViewUtil.setOrdCnt(data.goodsList.get(index).ordCnt, data.goodsList.get(index).ordZeroTxt, ordCnt[index]);

                // The dim overlay and sold-out text show only when isSoldout equals "Y" ignoring
                // case. A null or empty value counts as not sold out.
                soldOutDim[index].setVisibility(!TextUtils.isEmpty(data.goodsList.get(index).isSoldout) && data.goodsList.get(index).isSoldout.equalsIgnoreCase("Y") ? View.VISIBLE : View.GONE);
                soldOutText[index].setVisibility(!TextUtils.isEmpty(data.goodsList.get(index).isSoldout) && data.goodsList.get(index).isSoldout.equalsIgnoreCase("Y") ? View.VISIBLE : View.GONE);

                // The sold-out text shows strtDt only when strtDt and strtDtDispYn are both
                // non-empty and strtDtDispYn is "y" in any case. Every other combination uses the
                // fixed temporary sold-out label. The text is set even while the label is hidden.
                if (!TextUtils.isEmpty(data.goodsList.get(index).strtDt) && !TextUtils.isEmpty(data.goodsList.get(index).strtDtDispYn)) {
                    if ("y".equalsIgnoreCase(data.goodsList.get(index).strtDtDispYn)) {
                        soldOutText[index].setText(data.goodsList.get(index).strtDt);
                    } else {
                        soldOutText[index].setText("일시품절");
                    }
                } else {
                    soldOutText[index].setText("일시품절");
                }

                // An empty benefitPrc hides the price. Otherwise the price is shown, and for
                // product types both unit labels use prcSwungDash. Non-product types hide the
                // benefit unit and show the original price with its unit.
                if (!ViewUtil.isEmpty(data.goodsList.get(index).benefitPrc)) {
                    price[index].setText(data.goodsList.get(index).benefitPrc);
                    price[index].setVisibility(View.VISIBLE);

                    if (benefitUnit[index] != null) {
                        if (ViewUtil.isProcuct(mGoodItem.goodsType)) {
                            ViewUtil.setUnit(benefitUnit[index], mGoodItem.prcSwungDash);

                            if (originPrice[index] != null && originPriceUnit[index] != null) {
                                // The struck-through original price shows only when normalPrc is
                                // non-empty and differs as a string from benefitPrc. For example,
                                // benefit "9,900" with normal "12,000" shows 12,000 struck
                                // through, while "9,900" with "9,900" hides it.
                                if (ViewUtil.isEmpty(data.goodsList.get(index).normalPrc) || data.goodsList.get(index).benefitPrc.equals(data.goodsList.get(index).normalPrc)) {
                                    originPrice[k].setVisibility(View.GONE);
                                    originPriceUnit[k].setVisibility(View.GONE);
                                } else {
                                    originPrice[k].setVisibility(View.VISIBLE);
                                    originPrice[k].setText(data.goodsList.get(k).normalPrc);
                                    // OR-ing the strike-through bit keeps the other paint flags
                                    // already on the text view.
                                    originPrice[k].setPaintFlags(originPrice[k].getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    ViewUtil.setUnit(originPriceUnit[k], mGoodItem.prcSwungDash);
                                }
                            }
                        } else {
                            benefitUnit[index].setVisibility(View.GONE); //상품이 아닌 경우 benefitUnit 숨김
                            if (originPrice[index] != null && originPriceUnit[index] != null) {
                                originPrice[k].setVisibility(View.VISIBLE);
                                originPriceUnit[k].setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    price[index].setVisibility(View.GONE);
                }


                // The listener captures data and index and reads goodsList when the click happens.
                // It records gaStr through WebManager before opening goodsUrl.
                item[index].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebManager.sharedManager().addUnitGaWebLogTracking(data.goodsList.get(index).gaStr);
                        EventUtil.openUrl(mRoot.getContext(), data.goodsList.get(index).goodsUrl, data.goodsList.get(index));
                    }
                });
                // The slot is revealed only after all of its content and its click listener are
                // set.
                itemCopy[index].setVisibility(View.VISIBLE);

                if (btnLike[index] != null) {
                    btnLike[index].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends a wish toggle for this goodsNo, and the response code selects
                            // the outcome. "00" selects the button, notifies the listener, adds
                            // goodsNo to the shared wish list and logs gaStrWishOn. "10" does the
                            // reverse and logs gaStrWishOff. "90" opens the web login URL. Other
                            // codes, an empty code and onError change nothing.
                            EventUtil.requestWish(mRoot.getContext(), mGoodItem.goodsNo, null, new ResponseCallback() {
                                @Override
                                public void onResponse(Object response) {
                                    wish_bean mData = (wish_bean) response;
                                    if (TextUtils.isEmpty(mData.body.result_cd)) {
                                        return;
                                    }
                                    try {
                                        ViewObserverHub.getInstance().getData();
                                        if (mData.body.result_cd.equals("00")) // 찜 하기
                                        {
                                            btnLike[index].setSelected(true);
                                            if (mFragmentListener != null)
                                                mFragmentListener.response(response);
                                            EventUtil.getMyWishGoodsList().add(mGoodItem.goodsNo);
                                            WebManager.sharedManager().addUnitGaWebLogTracking(mGoodItem.gaStrWishOn);
                                        } else if (mData.body.result_cd.equals("10")) // 찜 삭제
                                        {
                                            btnLike[index].setSelected(false);
                                            if (mFragmentListener != null)
                                                mFragmentListener.response(response);
                                            EventUtil.getMyWishGoodsList().remove(mGoodItem.goodsNo);
                                            WebManager.sharedManager().addUnitGaWebLogTracking(mGoodItem.gaStrWishOff);
                                        } else if (mData.body.result_cd.equals("90")) // 비로그인
                                        {
                                            EventUtil.openUrl(mRoot.getContext(), WebUrlHelper.ApiEndpoint.WEB_LOGIN.getValue());
                                        }
                                    } catch (Exception ex) {
                                        Logger.error(TAG, ex.getMessage());
                                    }
                                }

                                @Override
                                public void onError() {

                                }
                            });

                        }
                    });

                    // Presets the like state from the shared wish list, so a product already
                    // wished shows selected on bind. A null or empty list leaves every button
                    // unselected.
                    wishList = EventUtil.getMyWishGoodsList();
                    if (wishList != null && wishList.size() > 0 && wishList.contains(mGoodItem.goodsNo))
                        btnLike[index].setSelected(true);
                    else
                        btnLike[index].setSelected(false);
                }

            }
        } catch (Exception e) {

        }
    }
}
