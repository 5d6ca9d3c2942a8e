/*
 * Fills one carousel page: a banner image above up to two product cells, item1 and item2. Each
 * cell gets an image, a name, optional benefit text, a benefit price and a struck-through normal
 * price. The instance onBind and the static onBind share one routine, so an inflated layout from
 * the static init can be bound without creating this view. Tapping a cell logs its tracking string
 * and opens the product URL.
 */
package com.fenretec.common.unit.view.bnpr;

import resources.AppResources;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnpr.p_c_bnpr_pnt_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

/**
 * 배너 이미지와 함께 상품을 2개씩 노출함.
 */
public class p_c_bnpr_pnt_item extends ItemBaseView {
    public static String TAG = p_c_bnpr_pnt_item.class.getSimpleName();
    public p_c_bnpr_pnt_item(Context context) {
        super(context);
    }

    public p_c_bnpr_pnt_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.p_c_bnpr_pnt_item, this);
    }

    @Override
    protected void onBind(Object obj) {
        onBind(this, obj);
    }

    /**
     * Inflating with a null root returns the bare layout, with no layout params taken from a
     * parent; callers attach it themselves.
     */
    public static ViewGroup init(LayoutInflater inflater) {
        return (ViewGroup) inflater.inflate(AppResources.LayoutIds.p_c_bnpr_pnt_item, null);
    }

    /**
     * A null object does nothing; any other failure, including a cast to the wrong bean type,
     * returns silently from the catch at the end.
     */
    public static void onBind(ViewGroup container, Object obj) {
        if (obj == null) return;

        try {
            p_c_bnpr_pnt_bean.ItemList bean = (p_c_bnpr_pnt_bean.ItemList) obj;
            ImageView bannerImgUrl = (ImageView) container.findViewById(AppResources.ViewIds.bannerImgUrl);

            ConstraintLayout item1 = (ConstraintLayout) container.findViewById(AppResources.ViewIds.item1);
            ConstraintLayout item2= (ConstraintLayout) container.findViewById(AppResources.ViewIds.item2);

            // Index 0 always refers to views inside item1 and index 1 to views inside item2, so
            // goods entry i fills cell i.
            ConstraintLayout[] parent = new ConstraintLayout[2];
            ImageView[] goodsImgUrl = new ImageView[2];

            MyTextView[] goodsNm = new MyTextView[2];
            MyTextView[] benefitTxt = new MyTextView[2];
            MyTextView[] benefitPrc = new MyTextView[2];
            MyTextView[] benefitPrcUnit = new MyTextView[2];
            MyTextView[] normalPrc = new MyTextView[2];
            MyTextView[] normalPrcUnit = new MyTextView[2];

            parent[0] = (ConstraintLayout) item1.findViewById(AppResources.ViewIds.parent);
            parent[1] = (ConstraintLayout) item2.findViewById(AppResources.ViewIds.parent);
            goodsImgUrl[0] = (ImageView) item1.findViewById(AppResources.ViewIds.goodsImgUrl);
            goodsImgUrl[1] = (ImageView) item2.findViewById(AppResources.ViewIds.goodsImgUrl);
            goodsNm[0] = (MyTextView) item1.findViewById(AppResources.ViewIds.goodsNm);
            goodsNm[1] = (MyTextView) item2.findViewById(AppResources.ViewIds.goodsNm);
            benefitTxt[0] = (MyTextView) item1.findViewById(AppResources.ViewIds.benefitTxt);
            benefitTxt[1] = (MyTextView) item2.findViewById(AppResources.ViewIds.benefitTxt);
            benefitPrc[0] = (MyTextView) item1.findViewById(AppResources.ViewIds.benefitPrc);
            benefitPrc[1] = (MyTextView) item2.findViewById(AppResources.ViewIds.benefitPrc);
            benefitPrcUnit[0] = (MyTextView) item1.findViewById(AppResources.ViewIds.benefitPrcUnit);
            benefitPrcUnit[1] = (MyTextView) item2.findViewById(AppResources.ViewIds.benefitPrcUnit);
            normalPrc[0] = (MyTextView) item1.findViewById(AppResources.ViewIds.normalPrc);
            normalPrc[1] = (MyTextView) item2.findViewById(AppResources.ViewIds.normalPrc);
            normalPrcUnit[0] = (MyTextView) item1.findViewById(AppResources.ViewIds.normalPrcUnit);
            normalPrcUnit[1] = (MyTextView) item2.findViewById(AppResources.ViewIds.normalPrcUnit);

            ImageLoader2.Load(container.getContext(), bean.bannerImgUrl, bannerImgUrl, AppResources.DrawableIds.img_no_sq_m);
            // An empty title gives an empty content description instead of null.
            bannerImgUrl.setContentDescription(!TextUtils.isEmpty(bean.bannerTit) ? bean.bannerTit : "");

            // Both cells are hidden first and each one is shown again only when a goods entry
            // fills it. INVISIBLE rather than GONE keeps the cell's space, so with one product the
            // second slot stays empty but keeps the page layout. A third entry would index past
            // the two-slot arrays and end binding in the outer catch, leaving the first two cells
            // filled.
            for (int i = 0 ; i < parent.length ; i++) parent[i].setVisibility(View.INVISIBLE);

            for (int i = 0 ; i<bean.goodsList.size() ; i++) {

                p_c_bnpr_pnt_bean.goodsList item = bean.goodsList.get(i);

                Glide.with(container.getContext()).load(item.goodsImgUrl).placeholder(AppResources.DrawableIds.img_no_sq_xs).into(goodsImgUrl[i]);
                goodsImgUrl[i].setContentDescription(!TextUtils.isEmpty(item.goodsNm) ? item.goodsNm : "");
                goodsNm[i].setText(!TextUtils.isEmpty(item.goodsNm) ? item.goodsNm : "");

                if (TextUtils.isEmpty(item.benefitTxt)) {
                    benefitTxt[i].setVisibility(View.GONE);
                } else {
                    benefitTxt[i].setVisibility(View.VISIBLE);
                    try {
                        // When the text contains a percent sign, everything before the first "%"
                        // is bold and the rest is normal; for "15% off", "15" is bold and "% off"
                        // is not. Without a percent sign the whole text is bold.
                        if (item.benefitTxt.contains("%")) {
                            benefitTxt[i].setTypeface(null, Typeface.NORMAL);
                            SpannableStringBuilder builder = new SpannableStringBuilder(item.benefitTxt);
                            builder.setSpan(
                                    new StyleSpan(android.graphics.Typeface.BOLD),
                                    0,
                                    item.benefitTxt.indexOf("%"),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            benefitTxt[i].setText(builder);

                        } else {
                            benefitTxt[i].setTypeface(null, Typeface.BOLD);
                            benefitTxt[i].setText(item.benefitTxt);
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e.getMessage());
                        benefitTxt[i].setTypeface(null, Typeface.BOLD);
                        benefitTxt[i].setText(item.benefitTxt);
                    }
                }

                // The benefit price unit appears only when ViewUtil.isProcuct accepts goodsType;
                // an empty benefit price clears the text and hides the unit, so nothing from a
                // previous bind remains.
                if (!TextUtils.isEmpty(item.benefitPrc)) {
                    benefitPrc[i].setText(item.benefitPrc);

                    if(ViewUtil.isProcuct(item.goodsType)) {
                        benefitPrcUnit[i].setVisibility(View.VISIBLE);
                        ViewUtil.setUnitNoSpace(benefitPrcUnit[i], item.prcSwungDash);
                    } else {
                        benefitPrcUnit[i].setVisibility(View.GONE);
                    }

                } else {
                    benefitPrc[i].setText("");
                    benefitPrcUnit[i].setVisibility(View.GONE);
                }

                // The strike-through flag is combined with OR, so binding the same views again
                // leaves the flags unchanged.
                normalPrc[i].setPaintFlags(normalPrc[i].getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);

                normalPrcUnit[i].setPaintFlags(normalPrcUnit[i].getPaintFlags()
                        | Paint.STRIKE_THRU_TEXT_FLAG);


                // The normal price unit depends only on the price being present, not on goodsType,
                // unlike the benefit price unit.
                if (!TextUtils.isEmpty(item.normalPrc)) {
                    normalPrc[i].setText(item.normalPrc);
                    normalPrcUnit[i].setVisibility(View.VISIBLE);
                    ViewUtil.setUnitNoSpace(normalPrcUnit[i], item.prcSwungDash);
                } else {
                    normalPrc[i].setText("");
                    normalPrcUnit[i].setVisibility(View.GONE);
                }

                parent[i].setVisibility(View.VISIBLE);

                // A new listener replaces the previous one on each bind and captures this entry,
                // so a tap always opens the URL of the product currently shown in that cell.
                parent[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        WebManager.sharedManager().addUnitGaWebLogTracking(item.gaStr);
                        EventUtil.openUrl(container.getContext(), item.goodsUrl, item);
                    }
                });
            }
        } catch (Exception e) {
            return;
        }
    }
}
