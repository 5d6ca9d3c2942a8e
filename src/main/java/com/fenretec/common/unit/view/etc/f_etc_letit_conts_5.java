/*
 * Renders a content unit with a header, a kit image, up to three tag chips and up to three product
 * cards, all filled from one bound bean. init() inflates the layout, caches every child, registers
 * this view as the single click listener and stores a slot index 0 to 2 as the tag of each chip
 * and each card. onBind() fills the header and chips, then fills each visible card through
 * setProduct(). onClick() uses the view tag to find the matching list entry in the stored bean. A
 * link starting with "/main" moves to a tab through the fragment listener; any other link goes to
 * EventUtil.openUrl, and a failed attempt with item data is retried with the URL alone.
 */
package com.fenretec.common.unit.view.etc;

import res.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.list.CategoryValueProvider;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.etc.f_etc_letit_conts_5_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

/**
 * Serves both as the click listener for its children and as the category provider exposed to the
 * base class through mCategorizable.
 */
public class f_etc_letit_conts_5 extends ItemBaseView implements View.OnClickListener, CategoryValueProvider {
    private ViewGroup title_area;
    private TextView title;
    private TextView title2;
    private TextView subtxt;
    private ImageView iv_image;
    private ImageView iv_title_more;
    private ViewGroup tag1;
    private ViewGroup tag2;
    private ViewGroup tag3;
    private ViewGroup product1;
    private ViewGroup product2;
    private ViewGroup product3;
    private View bottom_space;

    /**
     * Set on every bind, including to null; onClick() and getCategoryValue() read this field
     * rather than the views.
     */
    private f_etc_letit_conts_5_bean bean;

    f_etc_letit_conts_5(Context context) {
        super(context);
    }

    f_etc_letit_conts_5(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getCategoryValue() {
        return bean != null && !TextUtils.isEmpty(bean.ctg_disp_no) ? bean.ctg_disp_no : null;
    }

    @Override
    public void init() {
        // The layout must contain every id looked up below, because each result is used without a
        // null check when listeners and tags are set.
        inflate(getContext(), R.layout.f_etc_letit_conts_5, this);

        title_area = findViewById(R.id.title_area);
        title = findViewById(R.id.title);
        title2 = findViewById(R.id.title2);
        subtxt = findViewById(R.id.subtxt);
        iv_image = findViewById(R.id.iv_image);
        iv_title_more = findViewById(R.id.iv_title_more);
        tag1 = findViewById(R.id.tag1);
        tag2 = findViewById(R.id.tag2);
        tag3 = findViewById(R.id.tag3);
        product1 = findViewById(R.id.product1);
        product2 = findViewById(R.id.product2);
        product3 = findViewById(R.id.product3);
        bottom_space = findViewById(R.id.bottom_space);

        title_area.setOnClickListener(this);
        iv_image.setOnClickListener(this);
        tag1.setOnClickListener(this);
        tag2.setOnClickListener(this);
        tag3.setOnClickListener(this);
        product1.setOnClickListener(this);
        product2.setOnClickListener(this);
        product3.setOnClickListener(this);

        // Chip and card tags share the values 0 to 2; onClick() indexes kitTagList for chips and
        // subList for cards, and for a chip it also reads subList at the same index.
        tag1.setTag(0);
        tag2.setTag(1);
        tag3.setTag(2);

        product1.setTag(0);
        product2.setTag(1);
        product3.setTag(2);

        mCategorizable = this;
    }

    @Override
    public void onBind(Object obj) {
        // A null object clears the field and returns, leaving the previously bound texts and
        // images on screen.
        bean = (f_etc_letit_conts_5_bean) obj;
        if (bean == null) return;

        // Kit image URL is copied into goodsImgUrl because the bean itself is handed to
        // EventUtil.openUrl on header and image clicks.
        bean.goodsImgUrl = bean.kitImgUrl;

        LinearLayout ll_common_space = findViewById(R.id.ll_common_space);
        LinearLayout space = findViewById(R.id.space);

        // Positions 0 and 1 hide the common spacer; later positions only toggle the inner space,
        // based on which unit the listener finds at offset -1.
        if (mCurrentPosition <= 1) {
            ll_common_space.setVisibility(View.GONE);
        } else {
            // no extra spacing next to a f_etc_letit_conts_6 or f_etc_letit_conts_1 unit
            if (mFragmentListener != null && (mFragmentListener.isSidExistAt(mCurrentPosition, -1, f_etc_letit_conts_6.class.getSimpleName()) || mFragmentListener.isSidExistAt(mCurrentPosition, -1, f_etc_letit_conts_1.class.getSimpleName()))) {
                space.setVisibility(View.GONE);
            } else {
                space.setVisibility(View.VISIBLE);
            }
        }

        if (TextUtils.isEmpty(bean.linkUrl)) {
            iv_title_more.setVisibility(View.GONE);
        } else {
            iv_title_more.setVisibility(View.VISIBLE);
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

        // Glide ties the kit image load to this view and shows the large placeholder meanwhile; no
        // content description is set on this image here.
        Glide.with(f_etc_letit_conts_5.this).load(bean.kitImgUrl)
                .placeholder(R.drawable.img_no_sq_l).into(iv_image);

        // show up to three kit tags
        tag1.setVisibility(View.GONE);
        tag2.setVisibility(View.GONE);
        tag3.setVisibility(View.GONE);

        // tag_text becomes non-null once any tag is filled, which decides whether the bottom space
        // is kept.
        TextView tag_text = null;
        if (bean.kitTagList != null) {
            for (int i = 0; i < bean.kitTagList.size(); i++) {
                switch (i) {
                    case 0:
                        tag_text = tag1.findViewById(R.id.tag_text);
                        tag_text.setText(bean.kitTagList.get(i).kitTagText);
                        tag1.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        tag_text = tag2.findViewById(R.id.tag_text);
                        tag_text.setText(bean.kitTagList.get(i).kitTagText);
                        tag2.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        tag_text = tag3.findViewById(R.id.tag_text);
                        tag_text.setText(bean.kitTagList.get(i).kitTagText);
                        tag3.setVisibility(View.VISIBLE);
                        break;
                    default:
                        Logger.d(TAG, "invalid case : i = " + i);
                        break;
                }
            }
        }

        if (tag_text == null) {
            // no tag shown, so keep the bottom space
            bottom_space.setVisibility(View.VISIBLE);
        } else {
            bottom_space.setVisibility(View.GONE);
        }

        // When subList is null, the product cards keep whatever visibility they had before this
        // bind.
        if (bean.subList != null) {
            int len = bean.subList.size();
            // Clamps the number of cards to three; a list of seven products yields len 3, and the
            // rest are not shown or prepared.
            if (len > 3) len = 3;
            switch (len) {
                // An empty list leaves all three cards with their earlier visibility instead of
                // hiding them.
                case 0:
                    break;
                case 1:
                    product1.setVisibility(View.VISIBLE);
                    product2.setVisibility(View.GONE);
                    product3.setVisibility(View.GONE);
                    break;
                case 2:
                    product1.setVisibility(View.VISIBLE);
                    product2.setVisibility(View.VISIBLE);
                    product3.setVisibility(View.GONE);
                    break;
                case 3:
                    product1.setVisibility(View.VISIBLE);
                    product2.setVisibility(View.VISIBLE);
                    product3.setVisibility(View.VISIBLE);
                    break;
            }

            // The child views are looked up fresh inside each card, because all three cards use
            // the same child ids.
            ImageView iv_image_product = null;
            ImageView iv_soldout = null;
            View soldOutDim = null;
            TextView goodsNm = null;
            TextView price = null;
            TextView priceUnit = null;
            for (int i = 0; i < len; i++) {
                // Before each visible card is drawn, its item's generic image, price and URL
                // fields are filled from imgUrl, goodsPrice and linkUrl, so the item can be passed
                // to EventUtil.openUrl when that card is clicked.
                bean.subList.get(i).goodsImgUrl = bean.subList.get(i).imgUrl;
                bean.subList.get(i).benefitPrc = bean.subList.get(i).goodsPrice;
                bean.subList.get(i).goodsUrl = bean.subList.get(i).linkUrl;
                switch (i) {
                    case 0:
                        iv_image_product = product1.findViewById(R.id.iv_image_product);
                        goodsNm = product1.findViewById(R.id.goodsNm);
                        price = product1.findViewById(R.id.price);
                        priceUnit = product1.findViewById(R.id.priceUnit);
                        iv_soldout = product1.findViewById(R.id.iv_soldout);
                        soldOutDim = product1.findViewById(R.id.soldOutDim);
                        setProduct(bean.subList.get(i), iv_image_product, iv_soldout, soldOutDim, goodsNm, priceUnit, price);
                        break;
                    case 1:
                        iv_image_product = product2.findViewById(R.id.iv_image_product);
                        goodsNm = product2.findViewById(R.id.goodsNm);
                        price = product2.findViewById(R.id.price);
                        priceUnit = product2.findViewById(R.id.priceUnit);
                        iv_soldout = product2.findViewById(R.id.iv_soldout);
                        soldOutDim = product2.findViewById(R.id.soldOutDim);
                        setProduct(bean.subList.get(i), iv_image_product, iv_soldout, soldOutDim, goodsNm, priceUnit, price);
                        break;
                    case 2:
                        iv_image_product = product3.findViewById(R.id.iv_image_product);
                        goodsNm = product3.findViewById(R.id.goodsNm);
                        price = product3.findViewById(R.id.price);
                        priceUnit = product3.findViewById(R.id.priceUnit);
                        iv_soldout = product3.findViewById(R.id.iv_soldout);
                        soldOutDim = product3.findViewById(R.id.soldOutDim);
                        setProduct(bean.subList.get(i), iv_image_product, iv_soldout, soldOutDim, goodsNm, priceUnit, price);
                        break;
                    default:
                        Logger.d(TAG, "invalid case : i = " + i);
                        break;
                }
            }
        }
    }

    /**
     * Fills one product card from one list item; the caller finds the card's child views, so this
     * method never needs to know which slot it is filling.
     */
    private void setProduct(f_etc_letit_conts_5_bean.subList_inner inner, ImageView iv_image_product, ImageView iv_soldout, View soldOutDim, TextView goodsNm, TextView priceUnit, TextView price) {
        // A null item is logged and the card keeps its previous content; it is not hidden.
        if (inner == null) {
            Logger.e(TAG, "setProduct() inner is null");
            return;
        }

        // When imgUrl is empty, no load happens, so the image and description from an earlier bind
        // stay in place.
        if (!TextUtils.isEmpty(inner.imgUrl)) {
            Load(getContext(), inner.imgUrl, iv_image_product, R.drawable.img_no_sq_s);
            iv_image_product.setContentDescription(inner.goodsNm);
        }

        // Only the exact string "Y" marks an item sold out; any other value, including "y" or "N",
        // hides the badge and the dim overlay together.
        if (!TextUtils.isEmpty(inner.isSoldout) && inner.isSoldout.equals("Y")) {
            iv_soldout.setVisibility(View.VISIBLE);
            soldOutDim.setVisibility(View.VISIBLE);
        } else {
            iv_soldout.setVisibility(View.GONE);
            soldOutDim.setVisibility(View.GONE);
        }

        // The name is cleared to an empty string rather than hidden, so the card keeps its text
        // row.
        if (!TextUtils.isEmpty(inner.goodsNm)) {
            goodsNm.setText(inner.goodsNm);
        } else {
            goodsNm.setText("");
        }

        // Price and its unit label are shown or hidden as a pair; an empty price also clears the
        // text.
        if (!TextUtils.isEmpty(inner.goodsPrice)) {
            price.setText(inner.goodsPrice);
            price.setVisibility(View.VISIBLE);
            priceUnit.setVisibility(View.VISIBLE);
        } else {
            price.setText("");
            price.setVisibility(View.GONE);
            priceUnit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Logger.d(TAG, "onClick() v = " + v);
        // Unlike the chip and card paths, the header and image paths pass the whole bean to
        // openUrl and send no tracking string.
        if (v.getId() == R.id.title_area) {
            if (bean != null && !TextUtils.isEmpty(bean.linkUrl)) {
                if (bean.linkUrl.startsWith("/main")) {
                    mFragmentListener.moveTabPositionFrom("", bean.linkUrl, true);
                } else {
                    EventUtil.openUrl(getContext(), bean.linkUrl, bean);
                }
            }
        } else if (v.getId() == R.id.iv_image) {
            if (bean != null && !TextUtils.isEmpty(bean.kitLinkUrl)) {
                if (bean.kitLinkUrl.startsWith("/main")) {
                    mFragmentListener.moveTabPositionFrom("", bean.kitLinkUrl, true);
                } else {
                    EventUtil.openUrl(getContext(), bean.kitLinkUrl, bean);
                }
            }
        } else if (v.getId() == R.id.tag1 || v.getId() == R.id.tag2 || v.getId() == R.id.tag3) {
            // The index comes from the Integer set in init() and is checked against kitTagList
            // before use.
            int idx = (int) v.getTag();
            if (bean == null || bean.kitTagList == null || bean.kitTagList.size() <= idx || idx < 0) {
                Logger.e(TAG, "invalid value in event : idx = " + idx + ", " + bean);
                return;
            }

            String url = bean.kitTagList.get(idx).kitTagLinkUrl;
            if (!TextUtils.isEmpty(url)) {
                // Tracking is sent only for a tag that has a link, and before the navigation.
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.kitTagList.get(idx).gaStr);

                if (url.startsWith("/main")) {
                    mFragmentListener.moveTabPositionFrom("", url, true);
                } else {
                    // This reads subList at the chip's index, which may be null or shorter than
                    // kitTagList. Any exception here, including one thrown by openUrl itself, is
                    // logged and the URL is opened again without item data.
                    try {
                        EventUtil.openUrl(getContext(), url, bean.subList.get(idx));
                    } catch (Exception e) {
                        Logger.e(TAG, e.toString());
                        EventUtil.openUrl(getContext(), url);
                    }
                }
            }
        } else if (v.getId() == R.id.product1 || v.getId() == R.id.product2 || v.getId() == R.id.product3) {
            // Checked against subList, which also holds cards beyond index 2; those are never
            // shown and have no card to click.
            int idx = (int) v.getTag();
            if (bean == null || bean.subList == null || bean.subList.size() <= idx || idx < 0) {
                Logger.e(TAG, "invalid value in event : idx = " + idx + ", " + bean);
                return;
            }

            String url = bean.subList.get(idx).linkUrl;
            // Unlike tags, a product's tracking string is sent even when its link is empty and no
            // navigation follows.
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.subList.get(idx).gaStr);

            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("/main")) {
                    mFragmentListener.moveTabPositionFrom("", url, true);
                } else {
                    // The index is already in range here, so the catch mostly covers failures
                    // inside openUrl when it is given the item; the fallback repeats the call with
                    // the URL alone.
                    try {
                        EventUtil.openUrl(getContext(), url, bean.subList.get(idx));
                    } catch (Exception e) {
                        Logger.e(TAG, e.toString());
                        EventUtil.openUrl(getContext(), url);
                    }
                }
            }
        }
    }
}
