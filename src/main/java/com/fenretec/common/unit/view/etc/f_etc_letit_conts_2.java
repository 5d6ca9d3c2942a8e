/*
 * Renders one list unit from a f_etc_letit_conts_2_bean: a header with up to two titles, a subtext
 * and a "more" arrow, up to three tag chips, and up to three product tiles. init inflates the
 * layout, caches the child views, makes this view the click listener for the header, chips and
 * tiles, and stores each chip's and tile's slot index 0–2 as its view tag. onBind copies the bean
 * into those views and keeps it in the bean field. onClick reads that field and the tag indexes to
 * pick the link to follow: links starting with "/main" go to
 * mFragmentListener.moveTabPositionFrom, and any other link goes to EventUtil.openUrl.
 */
package com.fenretec.common.unit.view.etc;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.etc.f_etc_letit_conts_2_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

public class f_etc_letit_conts_2 extends ItemBaseView implements View.OnClickListener, CategoryValueProvider {

    private RelativeLayout title_area;
    private TextView title;
    private TextView title2;
    private TextView subtxt;
    private ImageView iv_title_more;
    private LinearLayout tag1;
    private LinearLayout tag2;
    private LinearLayout tag3;
    private View bottom_space;
    private ConstraintLayout product1;
    private ConstraintLayout product2;
    private ConstraintLayout product3;

    /**
     * Set by every onBind call, including to null, and read by onClick and getCategoryValue;
     * clicks before a successful bind hit the null guards in onClick.
     */
    private f_etc_letit_conts_2_bean bean;

    public f_etc_letit_conts_2(Context context) {
        super(context);
    }

    public f_etc_letit_conts_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_etc_letit_conts_2, this);

        title_area = findViewById(AppResources.ViewIds.title_area);
        title = findViewById(AppResources.ViewIds.title);
        title2 = findViewById(AppResources.ViewIds.title2);
        subtxt = findViewById(AppResources.ViewIds.subtxt);
        iv_title_more = findViewById(AppResources.ViewIds.iv_title_more);
        tag1 = findViewById(AppResources.ViewIds.tag1);
        tag2 = findViewById(AppResources.ViewIds.tag2);
        tag3 = findViewById(AppResources.ViewIds.tag3);
        bottom_space = findViewById(AppResources.ViewIds.bottom_space);

        product1 = findViewById(AppResources.ViewIds.product1);
        product2 = findViewById(AppResources.ViewIds.product2);
        product3 = findViewById(AppResources.ViewIds.product3);

        title_area.setOnClickListener(this);
        tag1.setOnClickListener(this);
        tag2.setOnClickListener(this);
        tag3.setOnClickListener(this);
        product1.setOnClickListener(this);
        product2.setOnClickListener(this);
        product3.setOnClickListener(this);

        // These zero-based tags are the indexes onClick uses into kitTagList and subList. Chips
        // and tiles reuse the same values 0–2 because onClick tells the two groups apart by view
        // id, not by tag.
        tag1.setTag(0);
        tag2.setTag(1);
        tag3.setTag(2);
        product1.setTag(0);
        product2.setTag(1);
        product3.setTag(2);

        // Stores this view in the inherited mCategorizable field, so the getCategoryValue
        // implementation below answers for this unit.
        mCategorizable = this;
    }

    @Override
    protected void onBind(Object object) {
        // A non-null object of another type throws ClassCastException here. A null object stores
        // null and returns, leaving the previously bound contents on screen.
        bean = (f_etc_letit_conts_2_bean) object;
        if (bean == null) return;

        LinearLayout ll_common_space =  findViewById(AppResources.ViewIds.ll_common_space);
        LinearLayout space =  findViewById(AppResources.ViewIds.space);

        // At positions 0 and 1 the whole ll_common_space is hidden. From position 2 on, only the
        // inner space is toggled: it is hidden when isSidExistAt, called with -1 as its second
        // argument, reports either f_etc_letit_conts_6 or f_etc_letit_conts_1 for this position.
        if(mCurrentPosition <= 1) {
            ll_common_space.setVisibility(View.GONE);
        } else {
            if(mFragmentListener != null && (mFragmentListener.isSidExistAt(mCurrentPosition, -1, f_etc_letit_conts_6.class.getSimpleName())
                    || mFragmentListener.isSidExistAt(mCurrentPosition, -1, f_etc_letit_conts_1.class.getSimpleName()))) {
                space.setVisibility(View.GONE);
            } else {
                space.setVisibility(View.VISIBLE);
            }
        }

        // The arrow appears only when linkUrl is non-empty, which matches onClick ignoring header
        // taps without a linkUrl.
        if (!TextUtils.isEmpty(bean.linkUrl)) {
            iv_title_more.setVisibility(View.VISIBLE);
        } else {
            iv_title_more.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.title)) {
            title.setText(bean.title);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.title2)) {
            title2.setText(bean.title2);
            title2.setVisibility(View.VISIBLE);
        } else {
            title2.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.subtxt)) {
            subtxt.setText(bean.subtxt);
            subtxt.setVisibility(View.VISIBLE);
        } else {
            subtxt.setVisibility(View.GONE);
        }

        // Stays null unless at least one chip gets filled, so it doubles as the "any tag shown"
        // flag checked below.
        TextView tv_tag_text = null;
        // All chips are hidden first, so a bind with fewer tags than the previous one leaves no
        // stale chip visible.
        tag1.setVisibility(View.GONE);
        tag2.setVisibility(View.GONE);
        tag3.setVisibility(View.GONE);

        if(bean.kitTagList != null) {
            // Only the first three entries map to chips. For example, a list of five fills
            // tag1–tag3 and logs i = 3 and i = 4.
            for (int i=0; i<bean.kitTagList.size(); i++) {
                switch (i) {
                    case 0:
                        tv_tag_text = tag1.findViewById(AppResources.ViewIds.tag_text);
                        tv_tag_text.setText(bean.kitTagList.get(i).kitTagText);
                        tag1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tv_tag_text = tag2.findViewById(AppResources.ViewIds.tag_text);
                        tv_tag_text.setText(bean.kitTagList.get(i).kitTagText);
                        tag2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tv_tag_text = tag3.findViewById(AppResources.ViewIds.tag_text);
                        tv_tag_text.setText(bean.kitTagList.get(i).kitTagText);
                        tag3.setVisibility(View.VISIBLE);
                        break;
                    default:
                        Logger.debug(TAG, "invalid case : i = " + i);
                        break;
                }
            }
        }

        // The bottom spacer shows only when no chip was filled, for example when kitTagList is
        // null or empty. A single tag is enough to hide it.
        if (tv_tag_text == null) {
            bottom_space.setVisibility(View.VISIBLE);
        } else {
            bottom_space.setVisibility(View.GONE);
        }


        ImageView iv_image_product;
        TextView price;
        TextView priceUnit;
        ImageView iv_sold_out_view;
        View bg_sold_out_view;
        LinearLayout ll_price_area;

        // The product loop below only ever makes tiles visible and never hides one.
        if(bean.subList == null) return;

        int subListSize = bean.subList.size();

        for (int i=0; i<subListSize; i++) {

            // These copies change the bound items in place, so the same objects later passed to
            // EventUtil.openUrl in onClick carry benefitPrc and goodsImgUrl.
            bean.subList.get(i).benefitPrc = bean.subList.get(i).goodsPrice;
            bean.subList.get(i).goodsImgUrl = bean.subList.get(i).imgUrl;

            if (!TextUtils.isEmpty(bean.subList.get(i).isSoldout)) bean.subList.get(i).isSoldout = bean.subList.get(i).isSoldout;

            // Slot 0 passes isFirst = true so that setProduct uses the larger placeholder. Items
            // past index 2 are only logged, just like extra tags.
            switch (i) {
                case 0:
                    iv_image_product = product1.findViewById(AppResources.ViewIds.iv_image_product);
                    price = product1.findViewById(AppResources.ViewIds.price);
                    priceUnit = product1.findViewById(AppResources.ViewIds.priceUnit);
                    iv_sold_out_view = product1.findViewById(AppResources.ViewIds.iv_soldout);
                    bg_sold_out_view = product1.findViewById(AppResources.ViewIds.soldOutDim);
                    ll_price_area = product1.findViewById(AppResources.ViewIds.priceArea);
                    product1.setVisibility(View.VISIBLE);
                    setProduct(bean.subList.get(i), iv_image_product, iv_sold_out_view, bg_sold_out_view, ll_price_area, priceUnit, price, true);
                    break;

                case 1:
                    iv_image_product = product2.findViewById(AppResources.ViewIds.iv_image_product);
                    price = product2.findViewById(AppResources.ViewIds.price);
                    priceUnit = product2.findViewById(AppResources.ViewIds.priceUnit);
                    iv_sold_out_view = product2.findViewById(AppResources.ViewIds.iv_soldout);
                    bg_sold_out_view = product2.findViewById(AppResources.ViewIds.soldOutDim);
                    ll_price_area = product2.findViewById(AppResources.ViewIds.priceArea);
                    product2.setVisibility(View.VISIBLE);
                    setProduct(bean.subList.get(i), iv_image_product, iv_sold_out_view, bg_sold_out_view, ll_price_area, priceUnit, price, false);
                    break;

                case 2:
                    iv_image_product = product3.findViewById(AppResources.ViewIds.iv_image_product);
                    price = product3.findViewById(AppResources.ViewIds.price);
                    priceUnit = product3.findViewById(AppResources.ViewIds.priceUnit);
                    iv_sold_out_view = product3.findViewById(AppResources.ViewIds.iv_soldout);
                    bg_sold_out_view = product3.findViewById(AppResources.ViewIds.soldOutDim);
                    ll_price_area = product3.findViewById(AppResources.ViewIds.priceArea);
                    product3.setVisibility(View.VISIBLE);
                    setProduct(bean.subList.get(i), iv_image_product, iv_sold_out_view, bg_sold_out_view, ll_price_area, priceUnit, price, false);
                    break;

                default:
                    Logger.debug(TAG, "invalid case : i = " + i);
                    break;
            }
        }
    }

    @Override
    public String getCategoryValue() {
        if (bean != null && !TextUtils.isEmpty(bean.ctg_disp_no)) {
            return bean.ctg_disp_no;
        }
        return null;
    }


    /**
     * Fills one tile from inner. A null inner is logged and the tile keeps whatever it showed
     * before.
     */
    private void setProduct(f_etc_letit_conts_2_bean.subList_inner inner, ImageView iv_image_product, ImageView iv_sold_out_view, View bg_sold_out_view, LinearLayout ll_price_area,  TextView priceUnit, TextView price, boolean isFirst) {

        if (inner == null) {
            Logger.error(TAG, "setProduct() inner is null");
            return;
        }


        // 상품 이미지
        if (!TextUtils.isEmpty(inner.imgUrl)) {
            // The first tile gets the img_no_sq_l placeholder and the other tiles get img_no_sq_m.
            // Both the image load and the content description are skipped when imgUrl is empty.
            if (isFirst) { // product1 일 경우
                Load(getContext(), inner.imgUrl, iv_image_product, AppResources.DrawableIds.img_no_sq_l);
            } else {
                Load(getContext(), inner.imgUrl, iv_image_product, AppResources.DrawableIds.img_no_sq_m);

            }
            iv_image_product.setContentDescription(inner.goodsNm);
        }

        // 품절 처리
        if (!TextUtils.isEmpty(inner.isSoldout) && inner.isSoldout.equals("Y")) {
            // Reached only when isSoldout is exactly "Y", compared case-sensitively. Any other
            // value, including "y", null or empty, hides both overlays in the else branch.
            iv_sold_out_view.setVisibility(View.VISIBLE);
            bg_sold_out_view.setVisibility(View.VISIBLE);
        } else {
            iv_sold_out_view.setVisibility(View.GONE);
            bg_sold_out_view.setVisibility(View.GONE);
        }

        // 가격
        if (!TextUtils.isEmpty(inner.goodsPrice)) {
            // The price string is shown as given, with no formatting. The else branch also clears
            // the text, so a tile rebound without a price shows nothing from the earlier item.
            ll_price_area.setVisibility(View.VISIBLE);
            price.setText(inner.goodsPrice);
            price.setVisibility(View.VISIBLE);
            priceUnit.setVisibility(View.VISIBLE);
        } else {
            ll_price_area.setVisibility(View.GONE);
            price.setText("");
            price.setVisibility(View.GONE);
            priceUnit.setVisibility(View.GONE);
        }


    }

    @Override
    public void onClick(View view) {

        Logger.debug(TAG, "onClick() v = " + view);

        // Dispatches by view id: the header area, then the three chips, then the three tiles.
        if (view.getId() == AppResources.ViewIds.title_area) {
            if (bean == null || TextUtils.isEmpty(bean.linkUrl)) return;

            // The header's tracking string is logged only after the linkUrl check passes, and
            // before navigation.
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);

            if (bean.linkUrl.startsWith("/main")) {
                mFragmentListener.moveTabPositionFrom("", bean.linkUrl, true);
            } else {
                EventUtil.openUrl(getContext(), bean.linkUrl, bean);
            }

        } else if (view.getId() == AppResources.ViewIds.tag1 || view.getId() == AppResources.ViewIds.tag2 || view.getId() == AppResources.ViewIds.tag3) {
            // Unboxes the Integer index that init stored as this view's tag.
            int idx = (int) view.getTag();

            // Rejects an index outside kitTagList. For example, with two tags a tap on tag3 gives
            // idx 2, size 2 <= 2 is true, so the tap is logged and ignored.
            if (bean == null || bean.kitTagList == null || bean.kitTagList.size() <= idx || idx < 0) {
                Logger.error(TAG, "invalid value in event : idx = " + idx + ", " + bean);
                return;
            }

            String linkUrl = bean.kitTagList.get(idx).kitTagLinkUrl;
            // Chip tracking is logged even when the chip's link is empty, unlike the tiles below,
            // which log only when a link exists.
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.kitTagList.get(idx).gaStr);
            if (!TextUtils.isEmpty(linkUrl)) {
                if (linkUrl.startsWith("/main")) {
                    mFragmentListener.moveTabPositionFrom("", linkUrl, true);
                    return;
                }
                // Unlike the header and the tiles, chips call the two-argument openUrl and pass no
                // bean or item along.
                EventUtil.openUrl(getContext(), linkUrl);
            }

        }  else if (view.getId() == AppResources.ViewIds.product1 || view.getId() == AppResources.ViewIds.product2 || view.getId() == AppResources.ViewIds.product3) {
            int idx = (int) view.getTag();

            // The same bounds rule as for chips, applied to subList.
            if (bean == null || bean.subList == null || bean.subList.size() <= idx || idx < 0) {
                Logger.error(TAG, "invalid value in event : idx = " + idx + ", " + bean);
                return;
            }

            String linkUrl = bean.subList.get(idx).linkUrl;
            if (!TextUtils.isEmpty(linkUrl)) {
                // Tracking and navigation both happen only for a non-empty linkUrl. Non-"/main"
                // links pass the tapped item itself to openUrl.
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.subList.get(idx).gaStr);
                if (linkUrl.startsWith("/main")) {
                    mFragmentListener.moveTabPositionFrom("", linkUrl, true);
                } else {
                    EventUtil.openUrl(getContext(), linkUrl, bean.subList.get(idx));
                }
            }

        }
    }
}
