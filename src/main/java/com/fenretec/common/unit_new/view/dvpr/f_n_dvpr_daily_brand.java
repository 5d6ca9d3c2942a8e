/*
 * Renders a list unit with a row of date tabs, a horizontally scrolling brand list and a set of
 * goods cards, or a single banner image when brand or content data is missing. onBind copies the
 * bound bean into the views and wires the tab click handlers. Tapping a date tab, or a brand
 * reported through ctg, calls requestDailyBrand, whose response replaces parts of the same bean
 * and re-runs setViewBrandInfo, setBannerImageView, setMoreBtnInfo and setGoodsData. The bean is
 * shared mutable state: selectPos, selectBrandPos and isDefault carry the chosen tab and brand
 * across rebinds. isResponseFinish blocks further tab taps until onResponse runs, and
 * responseBrandUrl keeps the last requested URL so the matching brand can be selected again.
 */
package com.fenretec.common.unit_new.view.dvpr;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.bean.MainListBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.bean.wish_alarm.wish_bean;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.list.ResponseCallback;
import com.fenretec.common.main.list.ViewObserverHub;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.common.common_new_product_bean;
import com.fenretec.common.unit_new.bean.dvpr.f_n_dvpr_daily_brand_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.LogUtil;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.net.URLDecoder;
import java.util.ArrayList;

import resources.AppResources;
import resources.AppResources.LayoutIds;
import resources.AppResources.StringIds;
import resources.AppResources.ViewIds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click listener for the more button, and passes itself to the brand UnitAdapter
 * as the CategoryListener whose ctg receives a brand position.
 */
public class f_n_dvpr_daily_brand extends ItemBaseView implements View.OnClickListener, CategoryListener {
    /**
     * Bound data for this unit; tab clicks, ctg and request responses all write into this same
     * object, so its selection fields outlive a single bind.
     */
    private f_n_dvpr_daily_brand_bean bean;
    private ImageView bannerImgUrl;
    GPNLinearRecyclerView mHorizontalList;
    private MyTextView moreTxt;
    private LinearLayout wideContainer, goodsContainer, tabContainer;
    private LinearLayout moreContainer;
    private ConstraintLayout container, titleContainer;
    private MyTextView mainTitleText;
    private MyTextView subTitleText;
    /**
     * Snapshot of EventUtil.getMyWishGoodsList taken on each setGoodsData call, used only to
     * preset the like buttons.
     */
    private ArrayList wishList;
    /**
     * Gate for date-tab taps: a tap sets it false, onResponse sets it true again, and onBind
     * resets it to true so a fresh bind never starts blocked.
     */
    private boolean isResponseFinish = true;

    /**
     * Created on the first setViewBrandInfo call and then reused through setData, so the brand
     * RecyclerView keeps one adapter instance.
     */
    UnitAdapter mAdapter;

    public f_n_dvpr_daily_brand(Context context) {
        super(context);
    }

    public f_n_dvpr_daily_brand(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // The layout must be inflated into this view before any findViewById below can find its
        // children.
        View.inflate(getContext(), LayoutIds.f_n_dvpr_daily_brand, this);
        titleContainer = findViewById(ViewIds.titleContainer);
        container = findViewById(ViewIds.container);
        mainTitleText = findViewById(ViewIds.mainTitleText);
        subTitleText = findViewById(ViewIds.subTitleText);
        bannerImgUrl = findViewById(ViewIds.bannerImgUrl);
        moreTxt = findViewById(ViewIds.moreTxt);
        mHorizontalList = findViewById(ViewIds.horizontalList);
        goodsContainer = findViewById(ViewIds.goodsContainer);
        wideContainer = findViewById(ViewIds.wideContainer);
        tabContainer = findViewById(ViewIds.tabContainer);
        moreContainer = findViewById(ViewIds.moreContainer);
        // Only moreContainer routes to this class's onClick; every other click target gets its own
        // anonymous listener.
        moreContainer.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        // A null bind returns early and leaves whatever the previous bind showed.
        if(data == null) return;
        try {
            // A wrong data type fails this cast and is only logged by the outer catch, so nothing
            // below runs.
            bean = (f_n_dvpr_daily_brand_bean) data;
            // Reopens the tab gate, because a request still pending from an older bind must not
            // block taps on the new data.
            isResponseFinish = true;
            // The subtitle is checked only when a main title exists; with an empty main title the
            // whole title block is hidden whatever the subtitle holds.
            if(!TextUtils.isEmpty(bean.mainTitleText)) {
                mainTitleText.setText(bean.mainTitleText);
                titleContainer.setVisibility(View.VISIBLE);

                if(!TextUtils.isEmpty(bean.subTitleText)) {
                    subTitleText.setText(bean.subTitleText);
                    subTitleText.setVisibility(View.VISIBLE);
                }else{
                    subTitleText.setVisibility(View.GONE);
                }
            }else{
                titleContainer.setVisibility(View.GONE);
            }

            // Runs first because it may reassign bean.selectBrandPos from responseBrandUrl before
            // the adapter is refreshed.
            setViewBrandInfo(bean.brandList);
            setBannerImageView(bean);
            setMoreBtnInfo(bean);
            if(bean != null && bean.contsInfo != null) {
                // Exactly one good uses the wide single-card container; any other count, zero
                // included, goes to the grid container, which setGoodsData hides again when there
                // are no goods.
                if(bean.contsInfo.goodsList.size() == 1) {
                    goodsContainer.setVisibility(View.GONE);
                    wideContainer.setVisibility(View.VISIBLE);
                    setGoodsData(wideContainer, bean);
                } else {
                    goodsContainer.setVisibility(View.VISIBLE);
                    wideContainer.setVisibility(View.GONE);
                    setGoodsData(goodsContainer, bean);
                }
            }


            // Child i of tabContainer shows dateList entry i, so the layout needs a tab child for
            // each date entry.
            if(bean.dateList != null && bean.dateList.size() > 0) {
                for(int i=0; i<bean.dateList.size(); i++) {
                    // Enabled tabs are first reset to the unselected style (grey text, 22dip date)
                    // and then promoted below if they count as selected.
                    if(!"Y".equalsIgnoreCase(bean.dateList.get(i).disableYn)) {
                        tabContainer.getChildAt(i).findViewById(ViewIds.parent).setSelected(false);
                        ((TextView)tabContainer.getChildAt(i).findViewById(ViewIds.weekDay)).setTextColor(Color.parseColor("#444444"));
                        ((TextView)tabContainer.getChildAt(i).findViewById(ViewIds.weekDay)).setTypeface(Typeface.DEFAULT);
                        ((TextView)tabContainer.getChildAt(i).findViewById(ViewIds.date)).setTextColor(Color.parseColor("#111111"));
                        ((TextView)tabContainer.getChildAt(i).findViewById(ViewIds.date)).setTypeface(Typeface.DEFAULT);
                        ((TextView)tabContainer.getChildAt(i).findViewById(ViewIds.date)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);

                        // A tab is selected when it is the default date while isDefault is still
                        // true, or when it matches the stored selectPos; both can match in one
                        // pass, and selectPos keeps the last matching index.
                        if(("Y".equalsIgnoreCase(bean.dateList.get(i).defaultYn) && bean.isDefault) || i == bean.selectPos) {
                            tabContainer.getChildAt(i).findViewById(ViewIds.parent).setSelected(true);
                            ((TextView)tabContainer.getChildAt(i).findViewById(ViewIds.weekDay)).setTextColor(Color.parseColor("#FFFFFF"));
                            ((TextView)tabContainer.getChildAt(i).findViewById(ViewIds.weekDay)).setTypeface(Typeface.DEFAULT_BOLD);
                            ((TextView)tabContainer.getChildAt(i).findViewById(ViewIds.date)).setTextColor(Color.parseColor("#FFFFFF"));
                            ((TextView)tabContainer.getChildAt(i).findViewById(ViewIds.date)).setTypeface(Typeface.DEFAULT_BOLD);
                            ((TextView)tabContainer.getChildAt(i).findViewById(ViewIds.date)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
                            tabContainer.getChildAt(i).findViewById(ViewIds.select_bar).setVisibility(VISIBLE);
                            // Recording the index here lets the click handler restyle the right
                            // tab as the previous selection later.
                            bean.selectPos = i;
                        }
                    } else {
                        // Disabled tabs get pale text in both fields, and the check below attaches
                        // no click listener to them.
                        tabContainer.getChildAt(i).findViewById(ViewIds.parent).setSelected(false);
                        ((TextView)tabContainer.getChildAt(i).findViewById(ViewIds.date)).setTextColor(Color.parseColor("#BEBEBE"));
                        ((TextView)tabContainer.getChildAt(i).findViewById(ViewIds.date)).setTypeface(Typeface.DEFAULT);
                        ((TextView)tabContainer.getChildAt(i).findViewById(ViewIds.weekDay)).setTextColor(Color.parseColor("#BEBEBE"));
                        ((TextView)tabContainer.getChildAt(i).findViewById(ViewIds.weekDay)).setTypeface(Typeface.DEFAULT);
                        ((TextView)tabContainer.getChildAt(i).findViewById(ViewIds.date)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                    }

                    ((TextView)tabContainer.getChildAt(i).findViewById(ViewIds.weekDay)).setText(bean.dateList.get(i).weekDay);
                    ((TextView)tabContainer.getChildAt(i).findViewById(ViewIds.date)).setText(bean.dateList.get(i).date);
                    // Only enabled tabs receive a handler; index is copied to a final local so the
                    // anonymous listener can capture it.
                    if(!"Y".equalsIgnoreCase(bean.dateList.get(i).disableYn)) {
                        final int index = i;
                        tabContainer.getChildAt(i).setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // Ignores taps while a date request is outstanding, so two
                                    // fast taps cannot start two overlapping requests.
                                    if(!isResponseFinish) return;
                                    isResponseFinish = false;
                                    // Once the user picks a tab, later rebinds select by selectPos
                                    // alone instead of the defaultYn flag.
                                    bean.isDefault = false;
                                    // The request is asynchronous, so the restyling below always
                                    // finishes before its response reaches onResponse.
                                    requestDailyBrand(bean.dateList.get(index).linkUrl, false);

                                    // bean.selectPos still holds the previous tab here; it is
                                    // reset to the plain style and its select bar hidden before
                                    // the new tab is styled.
                                    tabContainer.getChildAt(bean.selectPos).findViewById(ViewIds.parent).setSelected(false);
                                    ((TextView)tabContainer.getChildAt(bean.selectPos).findViewById(ViewIds.weekDay)).setTextColor(Color.parseColor("#444444"));
                                    ((TextView)tabContainer.getChildAt(bean.selectPos).findViewById(ViewIds.weekDay)).setTypeface(Typeface.DEFAULT);
                                    ((TextView)tabContainer.getChildAt(bean.selectPos).findViewById(ViewIds.date)).setTextColor(Color.parseColor("#111111"));
                                    ((TextView)tabContainer.getChildAt(bean.selectPos).findViewById(ViewIds.date)).setTypeface(Typeface.DEFAULT);
                                    ((TextView)tabContainer.getChildAt(bean.selectPos).findViewById(ViewIds.date)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                                    tabContainer.getChildAt(bean.selectPos).findViewById(ViewIds.select_bar).setVisibility(GONE);

                                    // The tapped tab gets the selected style: white bold text,
                                    // 26dip date and a visible select bar.
                                    tabContainer.getChildAt(index).findViewById(ViewIds.parent).setSelected(true);
                                    ((TextView)tabContainer.getChildAt(index).findViewById(ViewIds.weekDay)).setTextColor(Color.parseColor("#FFFFFF"));
                                    ((TextView)tabContainer.getChildAt(index).findViewById(ViewIds.weekDay)).setTypeface(Typeface.DEFAULT_BOLD);
                                    ((TextView)tabContainer.getChildAt(index).findViewById(ViewIds.date)).setTextColor(Color.parseColor("#FFFFFF"));
                                    ((TextView)tabContainer.getChildAt(index).findViewById(ViewIds.date)).setTypeface(Typeface.DEFAULT_BOLD);
                                    ((TextView)tabContainer.getChildAt(index).findViewById(ViewIds.date)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
                                    tabContainer.getChildAt(index).findViewById(ViewIds.select_bar).setVisibility(VISIBLE);
                                    bean.selectPos = index;
                                    // A new date starts at the first brand; setViewBrandInfo can
                                    // still move the selection if the response URL contains
                                    // another brand's link.
                                    bean.selectBrandPos = 0;
                                    // Tracking is sent only after the restyle succeeded; an
                                    // exception earlier in this handler skips it.
                                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.dateList.get(index).gaStr);
                                } catch (Exception e) {
                                    LogUtil.e(TAG, e.getMessage());
                                }
                            }
                        });
                    }

                }
            }

        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Holds the URL-decoded address of the last answered request; it stays empty until then, so
     * the first bind matches no brand by URL.
     */
    public String responseBrandUrl = "";

    /**
     * Hands the list to the adapter, clears every isSelect flag, picks the selected brand and
     * scrolls to it; any exception, such as a null list, is caught and logged.
     */
    private void setViewBrandInfo(ArrayList<f_n_dvpr_daily_brand_bean.BrandList> brandList) {
        try {
            if (mAdapter == null) {
                // The adapter gets a meta whose sid names the brand item, while the unit's own
                // meta from getMeta is not written to here.
                MetaBean meta = MetaBean.copy(getMeta());
                meta.sid = "f_n_dvpr_daily_brand_brand_item";
                mAdapter = new UnitAdapter(meta, mIndexPath, brandList, mFragmentListener, this);
                mHorizontalList.setAdapter(mAdapter);
            } else {
                mAdapter.setData(brandList);
            }

            int itemPos = 0;
            // A brand is chosen when its link appears inside responseBrandUrl; if several match,
            // the last one wins. Example: responseBrandUrl "/x?b=7" and brand 3 with link "b=7"
            // set selectBrandPos to 3.
            for (f_n_dvpr_daily_brand_bean.BrandList item : brandList) {
                item.isSelect = false;
                if (!TextUtils.isEmpty(responseBrandUrl) && responseBrandUrl.contains(item.brandLinkUrl)) {
                    bean.selectBrandPos = itemPos;
                }
                itemPos++;
            }

            // Bounds check: with 3 brands and selectBrandPos 5, no brand is marked selected.
            if (brandList.size() > bean.selectBrandPos) {
                brandList.get(bean.selectBrandPos).isSelect = true;
            }

            if (mHorizontalList != null) {
                mHorizontalList.scrollToPosition(bean.selectBrandPos);
            }
            // A full refresh is needed because every item's isSelect flag may have changed in the
            // loop above.
            mHorizontalList.getAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            LogUtil.i(TAG, e.toString());
        }

    }

    /**
     * Decides visibility and label of the more button. When moreInfo exists, the second check
     * always ends with the container visible, using moreTxt or a fixed default label, even when
     * moreUrl is empty; without moreInfo the container is invisible but keeps its space.
     */
    private void setMoreBtnInfo(f_n_dvpr_daily_brand_bean bean) {
        try {
            if (bean.contsInfo != null && bean.contsInfo.moreInfo != null) {
                if (!TextUtils.isEmpty(bean.contsInfo.moreInfo.moreUrl)) {
                    moreTxt.setText(!TextUtils.isEmpty(bean.contsInfo.moreInfo.moreTxt) ? bean.contsInfo.moreInfo.moreTxt : "상품 더보기");
                    moreContainer.setVisibility(View.VISIBLE);
                }else{
                    moreContainer.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(bean.contsInfo.moreInfo.moreTxt)) {
                    moreContainer.setVisibility(View.VISIBLE);
                    moreTxt.setText(bean.contsInfo.moreInfo.moreTxt);
                }else{
                    moreTxt.setText("상품 더보기");
                    moreContainer.setVisibility(View.VISIBLE);
                }
            } else {
                moreContainer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            LogUtil.i(TAG, e.toString());
        }
    }

    /**
     * Shows the banner image only when contents or brand list are missing; otherwise it shows the
     * brand list and goods area and hides the banner.
     */
    private void setBannerImageView(f_n_dvpr_daily_brand_bean bean) {
        if (bean.contsInfo == null || bean.brandList == null) {
            // 브랜드 정보가 없으면 배너 이미지 보여주기
            container.setVisibility(View.GONE);
            mHorizontalList.setVisibility(View.GONE);
            bannerImgUrl.setVisibility(View.VISIBLE);
            // img_no_sq_m is the placeholder drawable passed with the banner URL.
            Load(getContext(), bean.bannerImgUrl, bannerImgUrl, AppResources.DrawableIds.img_no_sq_m);
        } else {
            bannerImgUrl.setVisibility(View.GONE);
            mHorizontalList.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Aligns the target brand with the start edge of the list instead of the nearest edge; this
     * one scroller is reused, with a new target set before each start.
     */
    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    };

    /**
     * Moves the brand selection to pos and loads that brand's goods. Tapping the already selected
     * brand does nothing, so no repeat request is made. Only the old and new rows are redrawn
     * through notifyItemChanged. Unlike a date tab, this path does not touch isResponseFinish, and
     * any exception is swallowed without logging.
     */
    @Override
    public void ctg(int pos) {
        if (bean == null) return;
        try {
            if (pos != bean.selectBrandPos) {
                bean.brandList.get(bean.selectBrandPos).isSelect = false;
                mAdapter.notifyItemChanged(bean.selectBrandPos);
                bean.brandList.get(pos).isSelect = true;
                mAdapter.notifyItemChanged(pos);
                bean.selectBrandPos = pos;

                if (mHorizontalList != null && mHorizontalList.getLayoutManager() != null) {
                    smoothScroller.setTargetPosition(pos);
                    mHorizontalList.getLayoutManager().startSmoothScroll(smoothScroller);
                }
                // isBrandChange true makes the response replace only contsInfo, keeping the
                // current brand list and its selection.
                requestDailyBrand(bean.brandList.get(pos).brandLinkUrl, true);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Required by CategoryListener; this unit has no sub categories, so the call is ignored.
     */
    @Override
    public void subCtg(int pos, String code) {

    }

    /**
     * goodsContainer here is the parameter, either the wide or the grid container. Child card i
     * shows goodsList entry i; an empty or missing goods list hides the whole container instead.
     */
    private void setGoodsData(ViewGroup goodsContainer, f_n_dvpr_daily_brand_bean bean) {
        try {
            if(bean == null || bean.contsInfo == null || bean.contsInfo.goodsList == null || bean.contsInfo.goodsList.size() <= 0) {
                goodsContainer.setVisibility(View.GONE);
                return;
            }

            goodsContainer.setVisibility(View.VISIBLE);

            // The wish list is read once per fill, and the like buttons of all cards are checked
            // against that snapshot.
            wishList = EventUtil.getMyWishGoodsList();

            // Example: with 3 card children and 2 goods, cards 0 and 1 are shown and filled while
            // card 2 becomes INVISIBLE, keeping its slot so the row layout does not shift.
            for (int i = 0; i < goodsContainer.getChildCount(); i++) {
                if (i >= bean.contsInfo.goodsList.size()) {
                    LogUtil.d(TAG, "child 1 gone");
                    goodsContainer.getChildAt(i).setVisibility(View.INVISIBLE);
                } else {
                    LogUtil.d(TAG, "child " + i + " visible");
                    goodsContainer.getChildAt(i).setVisibility(View.VISIBLE);
                }

                // Cards past the goods count are skipped, so they keep their old content and
                // listeners while invisible.
                if (bean.contsInfo.goodsList.size() <= i) {
                    continue;
                }

                // Every card must contain views with these ids; flag, ordCnt,
                // benefitFlagArrayParent and leftLine are null-checked below, so a card layout can
                // lack those.
                final ConstraintLayout parentLayout = (ConstraintLayout) goodsContainer.getChildAt(i).findViewById(ViewIds.parent);
                final ImageView goodsImgUrl = (ImageView) goodsContainer.getChildAt(i).findViewById(ViewIds.goodsImgUrl);

                TextView goodsNm = (MyTextView) goodsContainer.getChildAt(i).findViewById(ViewIds.goodsNm);
                MyTextView benefitTxt = (MyTextView) goodsContainer.getChildAt(i).findViewById(ViewIds.benefitTxt);
                MyTextView benefitPrc = (MyTextView) goodsContainer.getChildAt(i).findViewById(ViewIds.benefitPrc);
                MyTextView benefitPrcUnit = (MyTextView) goodsContainer.getChildAt(i).findViewById(ViewIds.benefitPrcUnit);
                MyTextView normalPrc = (MyTextView) goodsContainer.getChildAt(i).findViewById(ViewIds.normalPrc);
                MyTextView normalPrcUnit = (MyTextView) goodsContainer.getChildAt(i).findViewById(ViewIds.normalPrcUnit);
                TextView promText = (MyTextView) goodsContainer.getChildAt(i).findViewById(ViewIds.promText);

                LinearLayout benefitFlagArrayParent = goodsContainer.getChildAt(i).findViewById(ViewIds.benefitFlagArrayParent);
                View leftLine = (View) goodsContainer.getChildAt(i).findViewById(ViewIds.leftLine);
                MyTextView flag = (MyTextView) goodsContainer.getChildAt(i).findViewById(ViewIds.flag);
                MyTextView ordCnt = (MyTextView) goodsContainer.getChildAt(i).findViewById(ViewIds.ordCnt);
                FlexboxLayout benefitFlagArray = (FlexboxLayout)goodsContainer.getChildAt(i).findViewById(ViewIds.benefitFlagArray);
                final ImageView btnLike = (ImageView) goodsContainer.getChildAt(i).findViewById(ViewIds.btn_like);
                goodsContainer.getChildAt(i).setVisibility(View.VISIBLE);

                final common_new_product_bean data = bean.contsInfo.goodsList.get(i);
                // An empty image URL loads the placeholder drawable locally instead of making a
                // network load.
                if (!TextUtils.isEmpty(data.goodsImgUrl)) {
                    ImageLoader2.Load(getContext(), data.goodsImgUrl, goodsImgUrl, AppResources.DrawableIds.img_no_sq_m);
                } else {
                    ImageLoader2.loadLocal(getContext(), goodsImgUrl, AppResources.DrawableIds.img_no_sq_m);
                }

                // Accessibility text for the image falls back to an empty string when there is no
                // goods name.
                goodsImgUrl.setContentDescription(!TextUtils.isEmpty(data.goodsNm) ? data.goodsNm : "");
                goodsNm.setText(!TextUtils.isEmpty(data.goodsNm) ? data.goodsNm : "");

                // The promotion text and its color are written only when promText is present.
                if (!TextUtils.isEmpty(data.promText)) {
                    promText.setText(data.promText);
                    promText.setTextColor(Color.parseColor("#6A46D3"));
                }

                if (!TextUtils.isEmpty(data.benefitTxt)) {
                    benefitTxt.setVisibility(View.VISIBLE);
                    try {
                        // Only the part before the first percent sign is bold. Example: "30% off"
                        // shows "30" bold and "% off" normal; a leading "%" gives an empty bold
                        // range.
                        if(!TextUtils.isEmpty(data.benefitTxt) && data.benefitTxt.contains("%")) {
                            benefitTxt.setTypeface(null, Typeface.NORMAL);
                            SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(data.benefitTxt);
                            spannableBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, data.benefitTxt.indexOf("%"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            benefitTxt.setText(spannableBuilder);
                        } else {
                            benefitTxt.setTypeface(null, Typeface.BOLD);
                            benefitTxt.setText(data.benefitTxt);
                        }
                    } catch(Exception e) {
                        LogUtil.e(TAG, e.getMessage());
                        benefitTxt.setTypeface(null, Typeface.BOLD);
                        benefitTxt.setText(data.benefitTxt);
                    }
                } else {
                    benefitTxt.setVisibility(View.GONE);
                }

                // The normal price is shown struck through only for product types whose normal
                // price differs from the benefit price. Example: benefit "9,900" and normal
                // "12,000" show both, with 12,000 struck; equal prices hide the normal price.
                // Other goods types hide both unit labels and the normal price.
                if (!ViewUtil.isEmpty(data.benefitPrc)) {
                    benefitPrc.setText(data.benefitPrc);
                    benefitPrc.setVisibility(View.VISIBLE);

                    if(ViewUtil.isProcuct(data.goodsType)) {
                        ViewUtil.setUnitNoSpace(benefitPrcUnit, data.prcSwungDash);

                        // 일반가가 표시되어야 함.
                        if (!ViewUtil.isEmpty(data.normalPrc) && data.benefitPrc.equals(data.normalPrc) == false) {
                            normalPrc.setVisibility(View.VISIBLE);
                            normalPrc.setText(data.normalPrc);
                            // The strike flag is ORed in so any paint flags already set on the
                            // view are kept.
                            normalPrc.setPaintFlags(normalPrc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            ViewUtil.setUnit(normalPrcUnit, data.prcSwungDash);
                        }
                        // 일반가가 표시되지 않아야함.
                        else {
                            normalPrc.setVisibility(View.GONE);
                            normalPrcUnit.setVisibility(View.GONE);
                        }
                    } else {
                        benefitPrcUnit.setVisibility(View.GONE);
                        normalPrc.setVisibility(View.GONE);
                        normalPrcUnit.setVisibility(View.GONE);
                    }
                } else {
                    benefitPrc.setVisibility(View.GONE);
                }

                // The flag label is fixed at 13dip; "d" and "t", in any case, map to string
                // resources, and every other value clears the text.
                if(flag != null) {
                    flag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);

                    if(!TextUtils.isEmpty(data.flag)) {
                        if(data.flag.toLowerCase().equals("d")){
                            flag.setText(flag.getContext().getString(StringIds.prd_flag_d));
                        }else if(data.flag.toLowerCase().equals("t")){
                            flag.setText(flag.getContext().getString(StringIds.prd_flag_t));
                        }else{
                            flag.setText("");
                        }
                    }else{
                        flag.setText("");
                    }
                }

                // With benefit entries, the flag row height is set to 18dip converted to pixels
                // before ViewUtil.setNewBenefitFlag fills it; without entries the divider and the
                // flag row are hidden.
                if(benefitFlagArrayParent != null) {
                    if (data.benefitList != null && data.benefitList.size() != 0) {
                        benefitFlagArray.getLayoutParams().height = ScreenUtil.getDipToPixel(18);
                        benefitFlagArray.requestLayout();

                        if(leftLine != null) {
                            leftLine.setVisibility(View.VISIBLE);
                        }
                        ViewUtil.setNewBenefitFlag(data.flag, data.benefitList, benefitFlagArrayParent, leftLine, benefitFlagArray);
                    }else{
                        if(leftLine != null) {
                            leftLine.setVisibility(View.GONE);
                        }

                        if(benefitFlagArray != null) {
                            benefitFlagArray.setVisibility(View.GONE);
                        }
                    }
                }else{
                    if(leftLine != null) {
                        leftLine.setVisibility(View.GONE);
                    }
                }

                // ViewUtil.setOrdCnt receives both the order count and the text for a zero count
                // and chooses what to show.
                if (ordCnt != null) {
                    ViewUtil.setOrdCnt(data.ordCnt, data.ordZeroTxt, ordCnt);
                }

                // The like state is membership of goodsNo in the snapshot; an empty or missing
                // snapshot leaves every button unselected.
                if(wishList != null && wishList.size() > 0) {
                    if(wishList.contains(data.goodsNo)) {
                        btnLike.setSelected(true);
                    }else{
                        btnLike.setSelected(false);
                    }
                }else{
                    btnLike.setSelected(false);
                }

                // Each tap sends a wish request. result_cd "00" turns the like on, "10" turns it
                // off, "90" opens the login page, and any other code leaves the button as it is;
                // onError does nothing either.
                btnLike.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventUtil.requestWish(getContext(), data.goodsNo, null, new ResponseCallback() {
                            @Override
                            public void onResponse(Object result) {
                                wish_bean responseBean = (wish_bean) result;
                                if(!TextUtils.isEmpty(responseBean.body.result_cd)) {
                                    try {
                                        ViewObserverHub.getInstance().getData();
                                        if(responseBean.body.result_cd.equals("00")) {
                                            btnLike.setSelected(true);
                                            if(mFragmentListener != null) {
                                                mFragmentListener.response(result);
                                            }
                                            // Updating the shared wish list keeps later
                                            // setGoodsData snapshots in line with this tap without
                                            // a reload.
                                            EventUtil.getMyWishGoodsList().add(data.goodsNo);
                                            WebManager.sharedManager().addUnitGaWebLogTracking(data.gaStrWishOn);
                                        } else if (responseBean.body.result_cd.equals("10")) {
                                            btnLike.setSelected(false);
                                            if(mFragmentListener != null) {
                                                mFragmentListener.response(result);
                                            }
                                            EventUtil.getMyWishGoodsList().remove(data.goodsNo);
                                            WebManager.sharedManager().addUnitGaWebLogTracking(data.gaStrWishOff);
                                        } else if (responseBean.body.result_cd.equals("90")) {
                                            EventUtil.openUrl(getContext(), WebUrlHelper.ApiEndpoint.WEB_LOGIN.getValue());
                                        }
                                    }catch (Exception e) {
                                        LogUtil.e(TAG, e.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onError() {

                            }

                        });
                    }
                });

                // A card tap sends its tracking string and opens goodsUrl, passing the goods bean
                // along with the URL.
                parentLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebManager.sharedManager().addUnitGaWebLogTracking(data.gaStr);
                        EventUtil.openUrl(getContext(), data.goodsUrl, data);
                    }
                });
            }
        } catch(Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Loads contents for a date tab or a brand. A URL that does not start with "http" is treated
     * as a path and prefixed with the web server address, so "/brand?d=1" becomes that server plus
     * "/brand?d=1"; "https" addresses also pass unchanged.
     */
    private void requestDailyBrand(final String url, final boolean isBrandChange) {
        String requestURL = "";

        if(!url.startsWith("http")){
            requestURL = WebUrlHelper.getWebServerUrl() + url;
        } else {
            requestURL = url;
        }

        DataManager.sharedManager().requestDailyBrand(requestURL, new Callback<MainListBean>() {
            @Override
            public void onFailure(Call<MainListBean> call, Throwable t) {
                LogUtil.e(TAG, t.getMessage());
            }

            @Override
            public void onResponse(Call<MainListBean> call, Response<MainListBean> response) {
                try {
                    // Decoding the URL that was actually requested lets setViewBrandInfo match
                    // brand links against it in plain text.
                    responseBrandUrl = URLDecoder.decode(call.request().url().toString(), "utf-8");
                    // Only the first element of the response body is used, and it is parsed twice:
                    // first into the wrapper bean, then its data field into this unit's bean type.
                    if (response != null && response.isSuccessful() == true && response.body() != null && response.body().body != null && response.body().body.size() > 0) {
                        try {
                            Gson gson = new Gson();
                            MainListBean.ParseObjectDataBean dataBean = gson.fromJson(response.body().body.get(0), MainListBean.ParseObjectDataBean.class);
                            f_n_dvpr_daily_brand_bean repBean = gson.fromJson(dataBean.data, f_n_dvpr_daily_brand_bean.class);

                            // A brand change keeps the current brand list and selection; a date
                            // change replaces both the brand list and the contents.
                            if(isBrandChange) {
                                bean.contsInfo = repBean.contsInfo;
                            } else {
                                bean.brandList = repBean.brandList;
                                bean.contsInfo = repBean.contsInfo;
                            }

                            // Repeats onBind's render sequence without the title and tabs, which a
                            // response never changes.
                            setViewBrandInfo(bean.brandList);
                            setBannerImageView(bean);
                            setMoreBtnInfo(bean);
                            // Same one-versus-many rule as in onBind: exactly one good uses the
                            // wide container.
                            if(bean.contsInfo.goodsList.size() == 1) {
                                goodsContainer.setVisibility(View.GONE);
                                wideContainer.setVisibility(View.VISIBLE);
                                setGoodsData(wideContainer, bean);
                            } else {
                                goodsContainer.setVisibility(View.VISIBLE);
                                wideContainer.setVisibility(View.GONE);
                                setGoodsData(goodsContainer, bean);
                            }
                        } catch (Exception e) {
                            LogUtil.e(TAG, e.getMessage());
                        }
                    }
                    // Reopens the tab gate after every onResponse, whether or not the body was
                    // usable.
                    isResponseFinish = true;
                } catch (Exception e) {
                    LogUtil.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * Only moreContainer is registered with this listener; it sends the more-button tracking
     * string and opens moreUrl only when that URL is non-empty.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if(id == ViewIds.moreContainer) {
            if (bean == null) return;
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.contsInfo.moreInfo.gaStrMoreBtn);
            if (!TextUtils.isEmpty(bean.contsInfo.moreInfo.moreUrl)) {
                EventUtil.openUrl(getContext(), bean.contsInfo.moreInfo.moreUrl);
            }
        }
    }
}
