/*
 * Renders a gift-recommendation unit: up to four category tabs, three wish chips and four price
 * chips each pick one code, and the products for those codes are shown three per page with arrow
 * paging, a horizontal brand list and a share banner. onBind casts the data bean, splits its
 * product list into pages of three in mGoodsInfo, then paints the filters, brands, goods and
 * bottom banner. Filter clicks pass through onClick and getFilterId to clickCtg, clickPrcCtg or
 * clickFilter. These repaint the choice, store its code in mCtgArg, mPrcArg or mWishArg and its
 * index in the bean, then call getSelectedCategoryList. That method fetches new products once all
 * three codes are set. The view lists, code builders and progress view created in init must exist
 * before onBind or any click handler runs.
 */
package com.fenretec.common.unit.view.prd;

import res.AppResources.DrawableIds;
import res.AppResources.LayoutIds;
import res.AppResources.ViewIds;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.common_banner_bean;
import com.fenretec.common.unit.bean.prd.f_prd_recom_gift_item_bean;
import com.fenretec.common.unit.bean.prd.f_prd_recom_gift_new_bean;
import com.fenretec.common.util.GoodsUtil;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;
import com.fenretec.common.wiselog.LogEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class f_prd_recom_gift_new extends ItemBaseView implements View.OnClickListener, CategoryListener {
    /**
     * Adapter for the horizontal brand list; created on the first setViewBrandInfo call and then
     * reused, with only its data swapped.
     */
    UnitAdapter mAdapter;
    /**
     * Current data bean; the click handlers write the selected filter indexes back into it, so a
     * later bind restores the same selection.
     */
    f_prd_recom_gift_new_bean bean;

    //..FilterInfo
    private ArrayList<View> mCtgs;
    /**
     * Holds the stmp_cd of the selected category tab; it is cleared and refilled on every
     * selection, never appended to.
     */
    private StringBuilder mCtgArg;
    private ArrayList<View> mPriceCtgs;
    /**
     * Holds the prcNo of the selected price chip; clickPrcCtg compares against it to ignore a
     * repeat click on the current chip.
     */
    private StringBuilder mPrcArg;
    private ArrayList<View> mWishCtgs;
    /**
     * Holds the wish_cd of the selected wish chip; getSelectedCategoryList sends no request while
     * this or either other code is empty.
     */
    private StringBuilder mWishArg;

    //..GoodsInfo
    private ArrayList<View> mGoodsList;
    /**
     * Product pages keyed by page number from 0; each list holds one to three items in productList
     * order.
     */
    private HashMap<Integer, ArrayList<f_prd_recom_gift_item_bean.f_prd_recom_gift_item>> mGoodsInfo;
    private ArrayList<f_prd_recom_gift_item_bean.f_prd_recom_gift_item> items;

    //..BottomButton
    private RelativeLayout mBottomPageIndex;
    private ImageView mLeftArrowView;
    private ImageView mRightArrowView;
    private TextView mCurrentPage;
    private TextView mTotalPage;
    /**
     * Zero-based page shown in the goods slots; the arrow buttons wrap it around, and a new filter
     * request resets it to 0.
     */
    private int mCurrentPageIndex;
    /**
     * Number of pages in mGoodsInfo; 0 marks the empty state, and the arrow handlers return early
     * on it.
     */
    private int mTotalPageIndex;
    /**
     * Loading overlay, shown while a filtered product request is in flight and hidden on both
     * success and failure.
     */
    private RelativeLayout mProgress;

    private LinearLayout mBottomkakaoLayer;
    private ImageView mGiftKakaoIc;
    private TextView mGiftKakaoLabel;


    //..Brand
    GPNLinearRecyclerView mHorizontalList;


    public f_prd_recom_gift_new(Context context) {
        super(context);
    }

    public f_prd_recom_gift_new(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // The layout must be inflated first, because every setting method below looks up its views
        // with findViewById.
        View.inflate(getContext(), LayoutIds.f_prd_recom_gift_new, this);
        try {
            settingCtg();
            settingFilterCtg();
            settingPriceCtg();
            settingGoodsInfo();
            settingBottom();

            // The three code builders start empty, so no request can go out until the bind or a
            // click fills all three.
            mCtgArg = new StringBuilder("");
            mPrcArg = new StringBuilder("");
            mWishArg = new StringBuilder("");
            mHorizontalList = findViewById(ViewIds.horizontalList);
            mProgress = findViewById(ViewIds.progress_bar);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onBind(Object mData) {
        // A null bind leaves the previous bean and views in place.
        if (mData == null) return;
        try {
            bean = (f_prd_recom_gift_new_bean) mData;
            // Pages must be built before the goods slots are drawn, because setViewGoodsInfo reads
            // mGoodsInfo.
            settingGoods();
            // Saved selection indexes that fall outside the bean's lists reset to 0. With four
            // categories, a stored index of 5 paints the first tab. The bound is the data size,
            // not the slot count, and setViewFilterInfo ignores an index of four or more.
            setViewFilterInfo(bean.filter_ctg_select_index < bean.filter_ctg.size() ? bean.filter_ctg_select_index : 0);
            setViewPriceFilterInfo(bean.filter_prc_select_index < bean.filter_prc.size() ? bean.filter_prc_select_index : 0);
            setViewWishFilterInfo(bean.filter_wish_select_index < bean.filter_wish.size() ? bean.filter_wish_select_index : 0);

            setViewBrandInfo();
            setViewGoodsInfo();

            setViewBottomInfo();
            setViewBrandInfo();

        } catch (Exception e) {
        }
    }


    /**
     * 기본정보 그리기
     */
    private void setViewBrandInfo() {
        // The title is only replaced when both the view and the text exist, so a null title keeps
        // the previous text.
        TextView brandTitle = findViewById(ViewIds.gift_brand_title);
        if (brandTitle != null && bean.brandTitleTxt != null) {
            brandTitle.setText(bean.brandTitleTxt);
        }

        try {
            ArrayList<common_banner_bean> list = bean.brandList;
            if (mAdapter == null) {
                // Inside this branch the local name bean means the meta object, not the unit's
                // data bean. The adapter is given a copy with sid set to "f_gift_brnd_item", and
                // getMeta() itself is not modified.
                MetaBean bean = MetaBean.copy(getMeta());
                bean.sid = "f_gift_brnd_item";
                mAdapter = new UnitAdapter(bean, mIndexPath, list, mFragmentListener, this);
                mHorizontalList.setAdapter(mAdapter);
            } else {
                mAdapter.setData(list);
            }
            mHorizontalList.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            Logger.info(TAG, e.toString());
        }

    }

    /**
     * Collects the four category tab views, in the order of their ids, and makes this view their
     * click listener.
     */
    private void settingCtg() {
        mCtgs = new ArrayList<>();
        int[] mCtgsArrVal = {ViewIds.ctg_1, ViewIds.ctg_2, ViewIds.ctg_3, ViewIds.ctg_4};
        settingIds(mCtgs, mCtgsArrVal);
    }

    /**
     * Despite the filter_ctg ids, these three views are the wish chips; setViewWishFilterInfo
     * casts each one to MyTextView.
     */
    private void settingFilterCtg() {
        mWishCtgs = new ArrayList<>();
        int[] mWishCtgsArrVal = {ViewIds.filter_ctg_1, ViewIds.filter_ctg_2, ViewIds.filter_ctg_3};
        settingIds(mWishCtgs, mWishCtgsArrVal);
    }

    private void settingPriceCtg() {
        mPriceCtgs = new ArrayList<>();
        int[] mPriceCtgsArrVal = {ViewIds.filter_prc_ctg_1, ViewIds.filter_prc_ctg_2, ViewIds.filter_prc_ctg_3, ViewIds.filter_prc_ctg_4};
        settingIds(mPriceCtgs, mPriceCtgsArrVal);
    }

    /**
     * The three goods slots show one page; slot i shows item i of the current page.
     */
    private void settingGoodsInfo() {
        mGoodsList = new ArrayList<>();
        int[] mGoodsInfoArrVal = {ViewIds.gift_goods_1, ViewIds.gift_goods_2, ViewIds.gift_goods_3};
        settingIds(mGoodsList, mGoodsInfoArrVal);
    }

    private void settingBottom() {
        mBottomPageIndex = findViewById(ViewIds.arrow_index_layer);
        mLeftArrowView = findViewById(ViewIds.gift_left_arrow);
        mRightArrowView = findViewById(ViewIds.gift_right_arrow);
        // Both arrows share this class's onClick, which tells them apart by view id.
        mLeftArrowView.setOnClickListener(this);
        mRightArrowView.setOnClickListener(this);
        mCurrentPage = findViewById(ViewIds.arrow_index_cur);
        mTotalPage = findViewById(ViewIds.arrow_index_total);

        mBottomkakaoLayer = findViewById(ViewIds.gift_kakao_layer);
        mGiftKakaoIc = findViewById(ViewIds.gift_kakao_ic);
        mGiftKakaoLabel = findViewById(ViewIds.gift_kakao_label);
    }

    /**
     * Adds each found view, then sets the listener on the last added entry. An id that is not in
     * the inflated layout adds null, and the setOnClickListener call then throws.
     */
    private void settingIds(ArrayList<View> as, int[] arrId) {
        for (int resId : arrId) {
            as.add(findViewById(resId));
            as.get(as.size() - 1).setOnClickListener(this);
        }
    }

    /**
     * Splits productList into pages of three. With seven items, indexes 0, 3 and 6 start a new
     * list. At 3 and 6 the finished list is stored as page 0 and page 1. The loop leaves item 6 in
     * the last list, which is stored as page 2. With no products the list stays null, so
     * mGoodsInfo stays empty.
     */
    private void settingGoods() {
        mGoodsInfo = new HashMap<>();
        ArrayList<f_prd_recom_gift_item_bean.f_prd_recom_gift_item> list = null;
        int goodsIndex = 0;
        int listIndex = 0;
        for (f_prd_recom_gift_item_bean.f_prd_recom_gift_item item : bean.productList) {
            if (listIndex % 3 == 0) {
                if (listIndex != 0) {
                    // Each page is stored as its own copy of the working list.
                    mGoodsInfo.put(goodsIndex, new ArrayList<>(list));
                    goodsIndex++;
                }
                list = new ArrayList<>();
            }
            listIndex++;
            list.add(item);
        }
        if (!checkArrayNull(list)) {
            mGoodsInfo.put(goodsIndex, new ArrayList<>(list));
        }
        // Refreshes the pager with the page index already set. On the request path that index was
        // reset to 0 first.
        setPageInfo(mCurrentPageIndex);
    }

    private boolean checkArrayNull(ArrayList<?> temp) {
        return temp == null || temp.size() == 0;
    }

    private void sendGa(String label) {
        // Sends an event with the unit's display name as category, the meta unit name as action
        // and the given label.
        WebManager.sharedManager().addGAEventTracking(bean.dispNm, getMeta().unitNm, label, "", "");
    }

    private void setViewFilterInfo(int idx) {
        try {
            if (checkArrayNull(mCtgs)) return;
            // Paints all four tabs for any index below four. Tabs with data get their image and
            // name, and the selected tab is also bold, dark, shows the arrow and writes its
            // stmp_cd into mCtgArg. Tabs beyond the bean's category count are deselected with no
            // text or image set.
            if (idx < mCtgs.size()) {
                for (int i = 0; i < mCtgs.size(); i++) {
                    View rootView = mCtgs.get(i);
                    ConstraintLayout parent = rootView.findViewById(ViewIds.ctgImgContainer);
                    ImageView img = rootView.findViewById(ViewIds.gift_ctg_img);
                    TextView txt = rootView.findViewById(ViewIds.gift_ctg_nm);
                    ImageView arrow = rootView.findViewById(ViewIds.gift_ctg_arrow);

                    if (i < bean.filter_ctg.size()) {
                        // The selected tab loads the "_on" image variant, and every other tab
                        // loads the plain one.
                        setImage(img, setOnOffImgUrl(bean.filter_ctg.get(i).ctgImgUrl, bean.filter_ctg.get(i).ctgImgNm, i == idx));
                        if (i == idx) {
                            rootView.setSelected(true);
                            txt.setTextColor(0xff111111);
                            txt.setTypeface(null, Typeface.BOLD);
                            arrow.setVisibility(View.VISIBLE);
                            mCtgArg.delete(0, mCtgArg.length());
                            mCtgArg.append(bean.filter_ctg.get(idx).stmp_cd);
                            parent.setSelected(true);
                        } else {
                            rootView.setSelected(false);
                            txt.setTextColor(0xffaaaaaa);
                            txt.setTypeface(null, Typeface.NORMAL);
                            arrow.setVisibility(View.INVISIBLE);
                            parent.setSelected(false);
                        }
                        txt.setText(bean.filter_ctg.get(i).ctgTxt);
                    } else {
                        rootView.setSelected(false);
                        txt.setTextColor(0xff111111);
                        arrow.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } catch (Exception e) {
            // A failure on one tab stops the loop, so later tabs keep what they showed before.
            Logger.error(TAG, e.getMessage());
        }
    }

    private void setImage(ImageView imageView, String returnVal) {
        Load(getContext(), returnVal, imageView, 0);
    }

    /**
     * Builds url + name, plus "_on" when selected, plus ".png". For url "a/", name "b" and on
     * true, the result is "a/b_on.png".
     */
    private String setOnOffImgUrl(String url, String name, boolean on) {
        String r = "";
        try {
            r = url + name + (on ? "_on" : "") + ".png";
        } catch (Exception e) {
        }
        return r;
    }

    /**
     * 상품정보 그리기
     */
    private void setViewGoodsInfo() {
        // Empty state when there are no slot views or no pages. The early return skips the slot
        // loop, so stale cards are not repainted.
        if (checkArrayNull(mGoodsList) || mGoodsInfo.size() == 0) {
            setViewEmptyGoodsInfo(true);
            return;
        }
        setViewEmptyGoodsInfo(false);
        for (int i = 0; i < mGoodsList.size(); i++) {
            View info = mGoodsList.get(i);
            // Each slot is hidden first and becomes visible only if the current page has an item
            // at its position. A last page with one item shows slot 0 and leaves slots 1 and 2
            // invisible but still taking space.
            info.setVisibility(View.INVISIBLE);
            setGoodsData(info, i);
        }
    }

    /**
     * 상품정보 없을때
     */
    private void setViewEmptyGoodsInfo(boolean isEmpty) {
        // The empty message and the pager are shown alternately: empty shows the message and hides
        // the pager arrows and counters.
        findViewById(ViewIds.gift_goods_layer_empty).setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mBottomPageIndex.setVisibility(isEmpty ? View.INVISIBLE : View.VISIBLE);
        TextView tv = findViewById(ViewIds.gift_empty_title);
        tv.setText(bean.goodsNullTxt);
        // The page count is zeroed in both cases. When not empty, setPageInfo recomputes it from
        // mGoodsInfo.
        mTotalPageIndex = 0;

        if (isEmpty) {
            // Dropping the pages here means a share click in the empty state finds no items and
            // sends nothing.
            mGoodsInfo = new HashMap<>();
            mCurrentPage.setText("0");
            mTotalPage.setText("0");
        } else {
            setPageInfo(mCurrentPageIndex);
        }
    }

    private void setGoodsData(View info, int idx) {
        // Reads the current page and returns without showing the slot when the page is missing or
        // has fewer than idx + 1 items.
        ArrayList<f_prd_recom_gift_item_bean.f_prd_recom_gift_item> list = mGoodsInfo.get(mCurrentPageIndex);
        if (checkArrayNull(list) || list.size() <= idx) return;
        info.setVisibility(View.VISIBLE);
        f_prd_recom_gift_item_bean.f_prd_recom_gift_item item = list.get(idx);
        TextView title = info.findViewById(ViewIds.bannerTxt);
        ImageView logo = info.findViewById(ViewIds.bannerImgUrl);
        TextView text = info.findViewById(ViewIds.bannerBenefitPercent);
        TextView priceTxt = info.findViewById(ViewIds.bannerPrice);
        TextView priceUnit = info.findViewById(ViewIds.bannerPriceUnit);
        TextView normalPrcTxt = info.findViewById(ViewIds.normalPrc);
        TextView normalPrcUnitTxt = info.findViewById(ViewIds.normalPrcUnit);
        View gift = info.findViewById(ViewIds.bannerGiftBtn);

        title.setText(TextUtils.isEmpty(item.goodsNm) ? "" : item.goodsNm);
        // Falls back to the img_no_sq_m drawable while the product image loads or if it fails.
        ImageLoader2.Load(getContext(), item.goodsImgUrl, logo, DrawableIds.img_no_sq_m);
        logo.setContentDescription(TextUtils.isEmpty(item.goodsNm) ? "" : item.goodsNm);

        if (!TextUtils.isEmpty(item.benefitTxt)) {
            // Adds a "%" when the benefit text lacks one, then bolds only the part before the
            // first "%". For "15" the text becomes "15%" with "15" in bold.
            String input = item.benefitTxt.contains("%") ? item.benefitTxt : item.benefitTxt + "%";

            try {
                if (input.contains("%")) {
                    text.setTypeface(null, Typeface.NORMAL);
                    SpannableStringBuilder sb = new SpannableStringBuilder(input);
                    sb.setSpan(new StyleSpan(Typeface.BOLD), 0, input.indexOf("%"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.setText(sb);
                } else {
                    text.setTypeface(null, Typeface.BOLD);
                    text.setText(input);
                }
            } catch (Exception e) {
                // If building the span fails, the whole benefit text is shown in bold instead.
                Logger.error(TAG, e.getMessage());
                text.setTypeface(null, Typeface.BOLD);
                text.setText(input);
            }

        } else {
            text.setText("");
        }

        if (!TextUtils.isEmpty(item.benefitPrc)) {
            priceTxt.setText(item.benefitPrc);
            // The price unit appears only when ViewUtil.isProcuct accepts the goods type; it is
            // formatted with the item's prcSwungDash value.
            if (ViewUtil.isProcuct(item.goodsType)) {
                priceUnit.setVisibility(View.VISIBLE);
                ViewUtil.setUnitNoSpace(priceUnit, item.prcSwungDash);
            } else {
                priceUnit.setVisibility(View.GONE);
            }
        } else {
            priceTxt.setText("");
            priceUnit.setVisibility(View.GONE);
        }

        if (normalPrcTxt != null) {
            // The normal price and its unit are always struck through; the flag is OR-ed into the
            // existing paint flags, so it stays set across rebinds.
            normalPrcTxt.setPaintFlags(normalPrcTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        if (normalPrcUnitTxt != null) {
            normalPrcUnitTxt.setPaintFlags(normalPrcUnitTxt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // When no normal price is given, the text is blanked and its unit hidden, so a reused slot
        // shows no price from an earlier item.
        if (!TextUtils.isEmpty(item.normalPrc)) {
            if (normalPrcTxt != null) {
                normalPrcTxt.setText(item.normalPrc);
            } else {
                normalPrcUnitTxt.setVisibility(View.VISIBLE);
            }
            if (normalPrcUnitTxt != null) {
                normalPrcUnitTxt.setVisibility(View.VISIBLE);
                ViewUtil.setUnitNoSpace(normalPrcUnitTxt, item.prcSwungDash);
            }
        } else {
            if (normalPrcTxt != null)
                normalPrcTxt.setText("");

            if (normalPrcUnitTxt != null) {
                normalPrcUnitTxt.setVisibility(View.GONE);
            }
        }

        // Listeners are replaced on every draw, so each slot acts on the item it shows now. The
        // gift button runs the item's script link, and the rest of the card logs and opens the
        // goods URL.
        gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebManager.sharedManager().callScript(item.giftBtnLinkUrl);
            }
        });

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebManager.sharedManager().addUnitGaWebLogTracking(item.gaStr);
                EventUtil.openUrl(getContext(), item.goodsUrl, item);
            }
        });

    }

    /**
     * 필터정보 그리기
     */
    private void setViewWishFilterInfo(int idx) {
        try {
            // Paints every wish chip for any index below the chip count. The selected chip stays
            // white and bold and writes its wish_cd into mWishArg; the others turn grey and
            // normal. With fewer than three wish entries, get throws, the empty catch ends the
            // loop, and later chips keep their old state.
            if (checkArrayNull(mWishCtgs)) return;
            if (idx < mWishCtgs.size()) {
                for (int i = 0; i < mWishCtgs.size(); i++) {
                    MyTextView txt = (MyTextView) mWishCtgs.get(i);
                    txt.setText(bean.filter_wish.get(i).wishTxt);
                    txt.setTextColor(0xffffffff);
                    if (idx == i) {
                        txt.setTypeface(null, Typeface.BOLD);
                        mWishArg.delete(0, mWishArg.length());
                        mWishArg.append(bean.filter_wish.get(idx).wish_cd);
                    } else {
                        txt.setTypeface(null, Typeface.NORMAL);
                        txt.setTextColor(0xff777777);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 하단정보 그리기
     */
    private void setViewBottomInfo() {
        // Sets the share banner text and makes the whole kakao layer route its clicks to onClick.
        if (mGiftKakaoLabel != null) {
            mGiftKakaoLabel.setText(bean.bannerTxt);
            findViewById(ViewIds.gift_kakao_layer).setOnClickListener(this);
        }


    }

    private void setViewPriceFilterInfo(int idx) {
        // Paints every price chip, using a select or unselect background drawable. The selected
        // one also writes its prcNo into mPrcArg. There is no local catch, so a failure here goes
        // to onBind's catch and skips the brand, goods and bottom painting after it.
        if (checkArrayNull(mPriceCtgs)) return;
        if (idx < mPriceCtgs.size()) {
            for (int i = 0; i < mPriceCtgs.size(); i++) {
                MyTextView myTextView = (MyTextView) mPriceCtgs.get(i);
                {
                    if (idx == i) {
                        myTextView.setTypeface(null, Typeface.BOLD);
                        myTextView.setTextColor(Color.parseColor("#111111"));
                        myTextView.setBackground(getResources().getDrawable(DrawableIds.gift_new_price_select));
                        mPrcArg.delete(0, mPrcArg.length());
                        mPrcArg.append(bean.filter_prc.get(idx).prcNo);
                    } else {
                        myTextView.setTypeface(null, Typeface.NORMAL);
                        myTextView.setTextColor(Color.parseColor("#777777"));
                        myTextView.setBackground(getResources().getDrawable(DrawableIds.gift_new_price_unselect));
                    }
                    myTextView.setText(bean.filter_prc.get(i).prcTxt);
                }
            }
        }
    }


    /**
     * 카테고리 눌렀을때
     *
     * @param index
     */
    private void clickCtg(int index) {
        try {
            // Ignores tabs with no category data and a click on the tab already selected, so a
            // repeat tap sends no request.
            if (index >= bean.filter_ctg.size()) return;
            View view = mCtgs.get(index);
            if (view.isSelected()) return;

            // The repaint already stores the code and sets the selected state. The steps after it
            // set the same values again, then save the index in the bean.
            setViewFilterInfo(index);
            view.setSelected(true);
            mCtgArg.delete(0, mCtgArg.length());
            mCtgArg.append(bean.filter_ctg.get(index).stmp_cd);
            bean.filter_ctg_select_index = index;

            try {
                // Reloads products, then sends a label with only the category part, since the wish
                // and price arguments are empty.
                getSelectedCategoryList();
                String eventLabel = getEventLabelValue(mCtgArg.toString(), "", "");
                sendGa(eventLabel);
            } catch (Exception e) {
                Logger.info(TAG, e.toString());
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * 필터 눌렀을때
     *
     * @param index
     */
    private void clickFilter(int index) {
        // A click on the chip whose code is already stored does nothing. With no wish entry at
        // that index, get throws to the caller, because this part sits outside any try.
        if (mWishArg.toString().equals(bean.filter_wish.get(index).wish_cd)) return;

        setViewWishFilterInfo(index);
        mWishArg.delete(0, mWishArg.length());
        mWishArg.append(bean.filter_wish.get(index).wish_cd);
        bean.filter_wish_select_index = index;

        try {
            getSelectedCategoryList();
            String eventLabel = getEventLabelValue(mCtgArg.toString(), mWishArg.toString(), "");
            sendGa(eventLabel);
        } catch (Exception e) {
            Logger.info(TAG, e.toString());
        }
    }

    /**
     * 가격대 눌렀을때
     *
     * @param index
     */
    private void clickPrcCtg(int index) {
        // The same repeat-click guard as the wish chips, keyed on prcNo. The analytics label built
        // below carries all three parts.
        if (mPrcArg.toString().equals(bean.filter_prc.get(index).prcNo)) return;

        setViewPriceFilterInfo(index);
        mPrcArg.delete(0, mPrcArg.length());
        mPrcArg.append(bean.filter_prc.get(index).prcNo);
        bean.filter_prc_select_index = index;

        try {
            getSelectedCategoryList();
            String eventLabel = getEventLabelValue(mCtgArg.toString(), mWishArg.toString(), mPrcArg.toString());
            sendGa(eventLabel);
        } catch (Exception e) {
            Logger.info(TAG, e.toString());
        }
    }

    private void getSelectedCategoryList() {
        // Does nothing until category, price and wish codes are all set, so clicks during a
        // partial bind only repaint.
        if (TextUtils.isEmpty(mCtgArg.toString()) || TextUtils.isEmpty(mPrcArg.toString()) || TextUtils.isEmpty(mWishArg.toString()))
            return;
        WebManager.sharedManager().sendWiseLog(new LogEntry(getWebLogType(), getWebLogValue()));
        mProgress.setVisibility(View.VISIBLE);
        // The three codes are added with "&", so they follow whatever query linkUrl already has.
        String url = WebUrlHelper.getWebServerUrl() + bean.linkUrl + "&prcNo=" + mPrcArg.toString() + "&stmp_cd=" + mCtgArg.toString() + "&wish_cd=" + mWishArg.toString();
        // Paging restarts at the first page for the new result, before the response arrives.
        mCurrentPageIndex = 0;
        DataManager.sharedManager().requestRecomNewGiftList(url, new Callback<f_prd_recom_gift_new_bean>() {
            @Override
            public void onResponse(Call<f_prd_recom_gift_new_bean> call, Response<f_prd_recom_gift_new_bean> response) {
                // replace data
                bean.productList = response.body().body.get(0).data.productList;
                bean.brandList = response.body().body.get(0).data.brandList;
                bean.brandTitleTxt = response.body().body.get(0).data.brandTitleTxt;

                // 상품정보 그리기
                if (bean.productList != null && bean.productList.size() > 0) {
                    settingGoods();
                    setViewGoodsInfo();
                    setViewEmptyGoodsInfo(false);
                    setPageInfo(mCurrentPageIndex);
                } else {
                    setViewEmptyGoodsInfo(true);
                }

                // 하단 브랜드 정보
                if (bean.brandList != null && bean.brandList.size() > 0) {
                    setViewBrandInfo();
                }

                mProgress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<f_prd_recom_gift_new_bean> call, Throwable t) {
                Logger.error(TAG, t.getMessage());
                // A failed request shows the empty state and clears the pages, but the filter
                // selection stays as clicked.
                setViewEmptyGoodsInfo(true);
                mProgress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns the webLogType of the category whose stmp_cd matches mCtgArg, or "" when none
     * matches.
     */
    private String getWebLogType() {
        String weblogType = "";
        for (f_prd_recom_gift_new_bean.filter_ctg item : bean.filter_ctg) {
            if (item.stmp_cd.equals(mCtgArg.toString())) {
                weblogType = item.webLogType;
                break;
            }
        }
        return weblogType;
    }

    /**
     * Joins the webLogCode of the matching category, wish and price entries, in that order and
     * with no separator. A missing match adds nothing, and an exception keeps whatever was built
     * so far.
     */
    private String getWebLogValue() {
        StringBuilder sb = new StringBuilder();
        try {
            for (f_prd_recom_gift_new_bean.filter_ctg item : bean.filter_ctg) {
                if (item.stmp_cd.equals(mCtgArg.toString())) {
                    sb.append(item.webLogCode);
                    break;
                }
            }
            for (f_prd_recom_gift_new_bean.filter_wish item : bean.filter_wish) {
                if (item.wish_cd.equals(mWishArg.toString())) {
                    sb.append(item.webLogCode);
                    break;
                }
            }
            for (f_prd_recom_gift_new_bean.filter_prc item : bean.filter_prc) {
                if (item.prcNo.equals(mPrcArg.toString())) {
                    sb.append(item.webLogCode);
                    break;
                }
            }
        } catch (Exception e) {

        }
        return sb.toString();
    }

    /**
     * Builds "상단탭_" plus the category name, then "_" and the wish text, then "_" and the price
     * text. Each part is added only when its argument is non-empty. The lookups match the stored
     * codes in mCtgArg, mWishArg and mPrcArg; the arguments only switch a part on or off.
     */
    private String getEventLabelValue(String ctgVal, String wishVal, String prcVal) {
        StringBuilder sb = new StringBuilder("");
        sb.append("상단탭_");

        try {
            if (!TextUtils.isEmpty(ctgVal)) {
                for (f_prd_recom_gift_new_bean.filter_ctg temp : bean.filter_ctg) {
                    if (temp.stmp_cd.equals(mCtgArg.toString())) {
                        sb.append(temp.ctgTxt);
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(wishVal)) {
                for (f_prd_recom_gift_new_bean.filter_wish temp : bean.filter_wish) {
                    if (temp.wish_cd.equals(mWishArg.toString())) {
                        sb.append("_" + temp.wishTxt);
                        break;
                    }
                }
            }

            if (!TextUtils.isEmpty(prcVal)) {
                for (f_prd_recom_gift_new_bean.filter_prc temp : bean.filter_prc) {
                    if (temp.prcNo.equals(mPrcArg.toString())) {
                        sb.append("_" + temp.prcTxt);
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }
        return sb.toString();
    }


    /**
     * Linear search returning the position of id in the array, or -1 when absent.
     */
    private int checkId(int[] mGoodsVal, int id) {
        for (int i = 0; i < mGoodsVal.length; i++) {
            if (mGoodsVal[i] == id) return i;
        }
        return -1;
    }

    /**
     * Returns {group, position}: group 0 is a category tab, 1 a price chip, 2 a wish chip. The id
     * arrays must match the order used in the setting methods. An id found in none of them leaves
     * the array at {0, 0}, which onClick treats as the first category tab.
     */
    private int[] getFilterId(int id) {
        int[] result = new int[2];
        int[] mCtgsArrVal = {ViewIds.ctg_1, ViewIds.ctg_2, ViewIds.ctg_3, ViewIds.ctg_4};
        int[] mWishCtgsArrVal = {ViewIds.filter_ctg_1, ViewIds.filter_ctg_2, ViewIds.filter_ctg_3};
        int[] mPriceCtgsArrVal = {ViewIds.filter_prc_ctg_1, ViewIds.filter_prc_ctg_2, ViewIds.filter_prc_ctg_3, ViewIds.filter_prc_ctg_4};

        int findIndex = checkId(mCtgsArrVal, id);
        if (findIndex != -1) {
            result[0] = 0;
            result[1] = findIndex;
        } else {
            findIndex = checkId(mPriceCtgsArrVal, id);
            if (findIndex != -1) {
                result[0] = 1;
                result[1] = findIndex;
            } else {
                findIndex = checkId(mWishCtgsArrVal, id);
                if (findIndex != -1) {
                    result[0] = 2;
                    result[1] = findIndex;
                }
            }
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // The share button logs only when both log fields are present. It then sends the items on
        // the page in view.
        if (v.getId() == ViewIds.gift_kakao_layer) {
            //카카오톡내보내기
            if (!TextUtils.isEmpty(bean.webLogType) && !TextUtils.isEmpty(bean.webLogCode)) {
                WebManager.sharedManager().sendWiseLog(new LogEntry(bean.webLogType, bean.webLogCode));
            }

            if (!TextUtils.isEmpty(bean.gaStr)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
            }
            ArrayList<f_prd_recom_gift_item_bean.f_prd_recom_gift_item> items = mGoodsInfo.get(mCurrentPageIndex);
            makeListGoodsForKakao(items);
        } else if (v.getId() == ViewIds.gift_left_arrow) {
            //페이지 Left 버튼
            if (mTotalPageIndex == 0) return;
            // Left wraps from the first page to the last. With three pages, page 0 goes to page 2.
            // With one page the computed index equals the current one, so nothing is redrawn.
            int mmCurrentPageIndex = mCurrentPageIndex <= 0 ? mTotalPageIndex - 1 : mCurrentPageIndex - 1;
            if (mmCurrentPageIndex != mCurrentPageIndex) {
                goodsInfoPageChange(mmCurrentPageIndex);
            }
        } else if (v.getId() == ViewIds.gift_right_arrow) {
            //페이지 Right 버튼
            if (mTotalPageIndex == 0) return;
            // Right wraps from the last page to the first. With three pages, page 2 goes to page
            // 0. The grey arrow images set in setPageInfo do not stop this wrap.
            int mmCurrentPageIndex = mCurrentPageIndex + 1 < mTotalPageIndex ? mCurrentPageIndex + 1 : 0;
            if (mmCurrentPageIndex != mCurrentPageIndex) {

                goodsInfoPageChange(mmCurrentPageIndex);
            }
        } else {
            int[] checkArr = getFilterId(v.getId());
            if (checkArr[0] == 0) {
                clickCtg(checkArr[1]);
            } else if (checkArr[0] == 1) {
                clickPrcCtg(checkArr[1]);
            } else if (checkArr[0] == 2) {
                clickFilter(checkArr[1]);
            }
        }
    }

    private void sendKakaoMessage(String templeId, Map<String, String> map){
        GoodsUtil.Companion.sendKakaoLinkCustromTemplete(getContext(),map,templeId);
    }

    private void makeListGoodsForKakao(ArrayList<f_prd_recom_gift_item_bean.f_prd_recom_gift_item> goodsList) {
        // The template is chosen by item count: n items use ids[n - 1]. Pages here hold one to
        // three items, so only the first three entries of either table are reached. The app's
        // package name selects the second table.
        if (checkArrayNull(goodsList)) return;
        Logger.info(TAG, "gift makeListGoodsSampleForKakao : " + goodsList.size());
        String[] ids = new String[] {"55840","55839","55837","55836","55051"};
        if (getContext().getPackageName().equals("com.fenretec.onetv.android")) {
            ids = new String[] {"55855","55854","55852","55849","55845"};
        }
        String templeId = ids[goodsList.size()-1];
        Map<String, String> map = new HashMap<>();
        map.put("${title}", "뭘 좋아할지 몰라서 다 준비했어\n하나만 선택해줘!");
        // Template keys are numbered from 1, so the first product fills ${goods_no1},
        // ${goods_price1}, ${goods_name1} and ${goods_image_url1}.
        for (int i = 0; i < goodsList.size(); i++) {
            map.put("${goods_no" + (i + 1) + "}", goodsList.get(i).goodsNo);
            map.put("${goods_price" + (i + 1) + "}", goodsList.get(i).benefitPrc);
            map.put("${goods_name" + (i + 1) + "}", goodsList.get(i).goodsNm);
            map.put("${goods_image_url" + (i + 1) + "}", goodsList.get(i).goodsImgUrl);
        }
        Logger.info(TAG, "gift templeId ; " + templeId);
        sendKakaoMessage(templeId, map);
    }

    /**
     * Shows the page number from 1 and the page count, taken from mGoodsInfo. With no pages this
     * shows "1" and "0" until setViewEmptyGoodsInfo writes "0" into both.
     */
    private void setPageInfo(int pageIndex) {
        mCurrentPageIndex = pageIndex;
        mTotalPageIndex = mGoodsInfo.size();
        mCurrentPage.setText((mCurrentPageIndex + 1) + "");
        mTotalPage.setText(mTotalPageIndex + "");

        // Arrow images reflect the position. With one page or none, both are grey. On the last
        // page only left is active, and on the first page only right is active. Any middle page
        // makes both active.
        if (mTotalPageIndex <= 1) {
            mRightArrowView.setImageDrawable(getResources().getDrawable(DrawableIds.arrow_forward_g));    // 오른쪽 이동 불가
            mLeftArrowView.setImageDrawable(getResources().getDrawable(DrawableIds.arrow_left_g));        // 왼쪽 이동 불가
        } else if (mCurrentPageIndex + 1 == mTotalPageIndex) {
            mRightArrowView.setImageDrawable(getResources().getDrawable(DrawableIds.arrow_forward_g));    // 오른쪽 이동 불가
            mLeftArrowView.setImageDrawable(getResources().getDrawable(DrawableIds.arrow_left_b));        // 왼쪽 이동 가능
        } else if (mCurrentPageIndex == 0) {
            mRightArrowView.setImageDrawable(getResources().getDrawable(DrawableIds.arrow_forward_b));    // 오른쪽 이동 가능
            mLeftArrowView.setImageDrawable(getResources().getDrawable(DrawableIds.arrow_left_g));        // 왼쪽 이동 불가
        } else {
            mRightArrowView.setImageDrawable(getResources().getDrawable(DrawableIds.arrow_forward_b));    // 양쪽 이동 가능
            mLeftArrowView.setImageDrawable(getResources().getDrawable(DrawableIds.arrow_left_b));
        }
    }

    /**
     * Sets the page, refreshes the pager, and redraws the three slots from the new page.
     */
    private void goodsInfoPageChange(int index) {
        mCurrentPageIndex = index;
        setPageInfo(index);
        setViewGoodsInfo();
    }

    @Override
    public void ctg(int position) {

    }

    @Override
    public void subCtg(int position, String name) {

    }

    private void clickGoods(int index) {
    }
}
