/*
 * Renders one list unit with a header, up to three tag chips and up to six product tiles from a
 * f_etc_letit_conts_3_bean, and routes taps on them. init inflates the layout, caches the child
 * views, points every clickable view at onClick and stamps each with its list index as a view tag.
 * onBind stores the bean that onClick and getCategoryValue later read, so taps do nothing useful
 * until a bean is bound. onBind sets text and visibility field by field, then hands each product
 * index to productData, which finds that tile's child views and passes them to setProduct. Links
 * starting with "/main" switch tabs through the fragment listener; all others open through
 * EventUtil.
 */
package com.fenretec.common.unit.view.etc;

import a3.AppResources;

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
import com.fenretec.common.unit.bean.etc.f_etc_letit_conts_3_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

import java.util.ArrayList;

public class f_etc_letit_conts_3 extends ItemBaseView implements View.OnClickListener, CategoryValueProvider {
    private RelativeLayout title_area;
    private TextView title1, title2, subtxt;
    private ImageView iv_title_more;
    /**
     * Tag chip containers; each holds a tag_text child that onBind fills from the kitTagList entry
     * of the same index.
     */
    private LinearLayout tag1, tag2, tag3;
    /**
     * Product tiles in list order; tiles 1 and 6 get the large placeholder image, tiles 2 to 5 the
     * medium one.
     */
    private ConstraintLayout product1, product2, product3, product4, product5, product6;
    private View bottom_space;
    /**
     * Last bound data, null until onBind receives a bean; onClick and getCategoryValue read it.
     */
    private f_etc_letit_conts_3_bean bean;

    public f_etc_letit_conts_3(Context context) {
        super(context);
    }

    public f_etc_letit_conts_3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // The layout is inflated into this view itself, so the findViewById calls below search the
        // inflated children.
        View.inflate(getContext(), AppResources.LayoutIds.f_etc_letit_conts_3, this);
        title_area = findViewById(AppResources.ViewIds.title_area);
        title1 = findViewById(AppResources.ViewIds.title);
        title2 = findViewById(AppResources.ViewIds.title2);
        subtxt = findViewById(AppResources.ViewIds.subtxt);
        iv_title_more = findViewById(AppResources.ViewIds.iv_title_more);
        tag1 = findViewById(AppResources.ViewIds.tag1);
        tag2 = findViewById(AppResources.ViewIds.tag2);
        tag3 = findViewById(AppResources.ViewIds.tag3);
        product1 = findViewById(AppResources.ViewIds.product1);
        product2 = findViewById(AppResources.ViewIds.product2);
        product3 = findViewById(AppResources.ViewIds.product3);
        product4 = findViewById(AppResources.ViewIds.product4);
        product5 = findViewById(AppResources.ViewIds.product5);
        product6 = findViewById(AppResources.ViewIds.product6);
        bottom_space = findViewById(AppResources.ViewIds.bottom_space);

        // All ten clickable views share one listener, and onClick tells them apart by view id.
        title_area.setOnClickListener(this);
        tag1.setOnClickListener(this);
        tag2.setOnClickListener(this);
        tag3.setOnClickListener(this);
        product1.setOnClickListener(this);
        product2.setOnClickListener(this);
        product3.setOnClickListener(this);
        product4.setOnClickListener(this);
        product5.setOnClickListener(this);
        product6.setOnClickListener(this);

        // These integer tags are the list indices onClick reads back: a chip's tag indexes
        // kitTagList and a tile's tag indexes subList, so product3 maps to subList.get(2).
        tag1.setTag(0);
        tag2.setTag(1);
        tag3.setTag(2);
        product1.setTag(0);
        product2.setTag(1);
        product3.setTag(2);
        product4.setTag(3);
        product5.setTag(4);
        product6.setTag(5);

        // Registers this view as its own category provider, answered by getCategoryValue.
        this.mCategorizable = this;
    }

    @Override
    protected void onBind(Object JSONdata) {
        // A null bean returns at once and leaves the views showing the previous binding, while the
        // bean field is still overwritten with null.
        bean = (f_etc_letit_conts_3_bean) JSONdata;
        if (bean == null) {
            return;
        }

        LinearLayout ll_common_space = findViewById(AppResources.ViewIds.ll_common_space);
        LinearLayout space = findViewById(AppResources.ViewIds.space);
        // The first two positions hide the common spacer; from position 2 on, the inner space is
        // hidden when the fragment listener reports a f_etc_letit_conts_6 or f_etc_letit_conts_1
        // sid at this position, and shown otherwise.
        if (mCurrentPosition <= 1) {
            ll_common_space.setVisibility(View.GONE);
        } else {
            if (mFragmentListener != null && (mFragmentListener.isSidExistAt(mCurrentPosition, -1, f_etc_letit_conts_6.class.getSimpleName()) || mFragmentListener.isSidExistAt(mCurrentPosition, -1, f_etc_letit_conts_1.class.getSimpleName()))) {
                space.setVisibility(View.GONE);
            } else {
                space.setVisibility(View.VISIBLE);
            }
        }

        // The more arrow appears only when the header has a link for onClick to follow.
        if (!TextUtils.isEmpty(bean.linkUrl)) {
            iv_title_more.setVisibility(VISIBLE);
        } else {
            iv_title_more.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(bean.title)) {
            title1.setText(bean.title);
            title1.setVisibility(View.VISIBLE);
        } else {
            title1.setVisibility(View.GONE);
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

        // All chips start hidden so that a rebind with fewer tags does not leave earlier chips
        // showing.
        tag1.setVisibility(View.GONE);
        tag2.setVisibility(View.GONE);
        tag3.setVisibility(View.GONE);

        int i = 0;
        TextView view = null;
        if (bean.kitTagList != null) {

            // Only the first three tags have a chip; further entries are logged and dropped. For a
            // list of 2, tag1 and tag2 show and tag3 stays hidden.
            for (i = 0; i < bean.kitTagList.size(); i++) {

                switch (i) {
                    case 0: {
                        view = tag1.findViewById(AppResources.ViewIds.tag_text);
                        view.setText(bean.kitTagList.get(i).kitTagText);
                        tag1.setVisibility(View.VISIBLE);
                    }
                    break;
                    case 1: {
                        view = tag2.findViewById(AppResources.ViewIds.tag_text);
                        view.setText(bean.kitTagList.get(i).kitTagText);
                        tag2.setVisibility(View.VISIBLE);
                    }
                    break;
                    case 2: {
                        view = tag3.findViewById(AppResources.ViewIds.tag_text);
                        view.setText(bean.kitTagList.get(i).kitTagText);
                        tag3.setVisibility(View.VISIBLE);
                    }
                    break;
                    default:
                        Logger.d(TAG, "invalid case : i = " + i);
                        break;

                }
            }
        }

        // view stays null only when no chip was filled, that is, when the tag list is null or
        // empty; bottom_space then takes the chips' place, and one or more tags hide it.
        if (view == null) {
            bottom_space.setVisibility(VISIBLE);
        } else {
            bottom_space.setVisibility(GONE);
        }

        // These locals are null placeholders; productData looks up the real child views of each
        // tile itself.
        ImageView img = null;
        ImageView soldout = null;
        TextView price = null;
        TextView priceUnit = null;
        LinearLayout priceArea = null;
        View soldOutDim = null;
        ArrayList<f_etc_letit_conts_3_bean.subList_inner> list = bean.subList;
        if (list != null) {
            int subSize = list.size();
            for (i = 0; i < subSize; i++) {

                // Copies the image, price and link into the goods fields of the item. The same
                // item object is later passed to EventUtil.openUrl when its tile is clicked.
                bean.subList.get(i).goodsImgUrl = bean.subList.get(i).imgUrl;
                bean.subList.get(i).benefitPrc = bean.subList.get(i).goodsPrice;
                bean.subList.get(i).goodsUrl = bean.subList.get(i).linkUrl;
                // Only six tiles exist, so indices past 5 are logged and skipped; showUnit is true
                // for the first and last tile.
                switch (i) {
                    case 0: {
                        productData(product1, img, price, priceUnit, soldout, soldOutDim, priceArea, i, true);
                    }
                    break;
                    case 1: {
                        productData(product2, img, price, priceUnit, soldout, soldOutDim, priceArea, i, false);
                    }
                    break;
                    case 2: {
                        productData(product3, img, price, priceUnit, soldout, soldOutDim, priceArea, i, false);
                    }
                    break;
                    case 3: {
                        productData(product4, img, price, priceUnit, soldout, soldOutDim, priceArea, i, false);
                    }
                    break;
                    case 4: {
                        productData(product5, img, price, priceUnit, soldout, soldOutDim, priceArea, i, false);
                    }
                    break;
                    case 5: {
                        productData(product6, img, price, priceUnit, soldout, soldOutDim, priceArea, i, true);
                    }
                    break;
                    default:
                        Logger.d(TAG, "invalid case : i = " + i);
                        break;
                }
            }
        }
    }

    /**
     * Resolves the tile's child views by id, makes the tile visible and binds subList item i into
     * them; i must be a valid index into bean.subList.
     */
    private void productData(ConstraintLayout product, ImageView img, TextView price, TextView priceUnit, ImageView soldout, View soldOutDim, LinearLayout priceArea, int i, boolean showUnit) {
        img = product.findViewById(AppResources.ViewIds.iv_image_product);
        price = product.findViewById(AppResources.ViewIds.price);
        priceUnit = product.findViewById(AppResources.ViewIds.priceUnit);
        soldout = product.findViewById(AppResources.ViewIds.iv_soldout);
        soldOutDim = product.findViewById(AppResources.ViewIds.soldOutDim);
        priceArea = product.findViewById(AppResources.ViewIds.priceArea);
        product.setVisibility(View.VISIBLE);
        setProduct(bean.subList.get(i), img, soldout, soldOutDim, priceArea, priceUnit, price, showUnit);
    }

    private void setProduct(f_etc_letit_conts_3_bean.subList_inner inner, ImageView img, ImageView soldout, View soldOutDim, LinearLayout priceArea, TextView priceUnit, TextView price, boolean showUnit) {
        if (inner == null) {
            Logger.e(TAG, "setProduct() inner is null");
            return;
        }

        // With an empty image URL nothing is loaded and the image view keeps its previous content.
        // showUnit only picks the placeholder: large for true, medium for false.
        if (!TextUtils.isEmpty(inner.imgUrl)) {
            if (showUnit) {
                Load(getContext(), inner.imgUrl, img, AppResources.DrawableIds.img_no_sq_l);
            } else {
                Load(getContext(), inner.imgUrl, img, AppResources.DrawableIds.img_no_sq_m);
            }
        }

        // Only the exact string Y marks an item as sold out, which shows both the badge and the
        // dim layer; any other value, or an empty one, hides both.
        if (!TextUtils.isEmpty(inner.isSoldOut) && inner.isSoldOut.equals("Y")) {
            soldout.setVisibility(VISIBLE);
            soldOutDim.setVisibility(VISIBLE);
        } else {
            soldout.setVisibility(GONE);
            soldOutDim.setVisibility(GONE);
        }

        // The price text and its unit are shown together, and an empty price hides the whole price
        // area and clears the text.
        if (!TextUtils.isEmpty(inner.goodsPrice)) {
            priceArea.setVisibility(VISIBLE);
            price.setVisibility(VISIBLE);
            price.setText(inner.goodsPrice);
            priceUnit.setVisibility(VISIBLE);
        } else {
            priceArea.setVisibility(GONE);
            price.setText("");
            price.setVisibility(GONE);
            priceUnit.setVisibility(GONE);
        }
    }


    @Override
    public void onClick(View v) {
        int idx = -1;
        String url = null;
        Logger.d(TAG, "onClick() v = " + v);
        try {
            // A header tap sends the unit's tracking string, then follows bean.linkUrl when it is
            // present.
            if (v.getId() == AppResources.ViewIds.title_area) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
                if (bean != null && !TextUtils.isEmpty(bean.linkUrl)) {
                    // Paths starting with /main are in-app tab targets handled by the fragment
                    // listener; everything else is opened as a URL.
                    if (bean.linkUrl.startsWith("/main")) {
                        mFragmentListener.moveTabPositionFrom("", bean.linkUrl, true);
                    } else {
                        EventUtil.openUrl(getContext(), bean.linkUrl);
                    }
                }
            } else if (v.getId() == AppResources.ViewIds.tag1 || v.getId() == AppResources.ViewIds.tag2 || v.getId() == AppResources.ViewIds.tag3) {

                // The tag set in init gives the chip's index into kitTagList, and the bounds check
                // below covers a list shorter than that index.
                idx = (Integer) v.getTag();
                String tagUrl = null;

                if (bean != null && bean.kitTagList != null && bean.kitTagList.size() > idx && idx >= 0) {
                    tagUrl = bean.kitTagList.get(idx).kitTagLinkUrl;
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.kitTagList.get(idx).gaStr);
                    // The tracking call above is made even when the tag has no link, and in that
                    // case the tap ends here.
                    if (TextUtils.isEmpty(tagUrl))
                        return;
                    else {
                        if (tagUrl.startsWith("/main")) {
                            mFragmentListener.moveTabPositionFrom("", tagUrl, true);
                        } else {
                            EventUtil.openUrl(getContext(), tagUrl);
                        }
                    }
                    return;
                }
                Logger.e(TAG, "invalid value in event : idx = " + idx + ", " + bean);
            } else if (v.getId() == AppResources.ViewIds.product1 ||
                    v.getId() == AppResources.ViewIds.product2 ||
                    v.getId() == AppResources.ViewIds.product3 ||
                    v.getId() == AppResources.ViewIds.product4 ||
                    v.getId() == AppResources.ViewIds.product5 ||
                    v.getId() == AppResources.ViewIds.product6) {

                // Same index scheme as the chips, applied to subList.
                idx = (Integer) v.getTag();

                if (bean != null && bean.subList != null && bean.subList.size() > idx && idx >= 0) {
                    url = bean.subList.get(idx).linkUrl;
                } else {
                    Logger.e(TAG, "invalid value in event : idx = " + idx + ", " + bean);
                    return;
                }

                // Unlike a chip, a product with no link sends no tracking event.
                if (TextUtils.isEmpty(url))
                    return;
                else {
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.subList.get(idx).gaStr);
                    if (url.startsWith("/main")) {
                        mFragmentListener.moveTabPositionFrom("", url, true);
                    } else {
                        // Product links outside /main also pass the clicked list item to
                        // EventUtil.openUrl.
                        EventUtil.openUrl(getContext(), url, bean.subList.get(idx));
                    }
                }
            }
        } catch (Exception e) {
            Logger.i(TAG, e.toString());
        }
    }

    @Override
    public String getCategoryValue() {
        // Returns the bean's category display number, or null when nothing is bound or the value
        // is empty.
        if (bean != null && !TextUtils.isEmpty(bean.ctg_disp_no)) {
            return bean.ctg_disp_no;
        } else {
            return null;
        }
    }
}
