/*
 * Binds one product row from a c_prd_row_common_bean and manages an expandable gdas panel inside
 * that row. init inflates the layout, looks up the child views and registers this view as their
 * click listener. onBind then copies the bean's fields into those views each time a row is bound.
 * Clicking moreClose either reuses bean.gdas_info or fetches it through DataManager, then hands it
 * to setViewpagerAdapter. The inner PagerAdapter uses page 0 for attribute rows and each later
 * page for one content entry. The open flag and the selected page are stored on the bean, so a
 * reused view restores the same panel state when rebound, while isGdasAttr remembers the
 * highlighted tab so tracking is sent only when the tab changes.
 */
package com.fenretec.common.unit.view.prd;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.bean.common.gdas_info_bean;
import com.fenretec.common.unit.bean.prd.c_prd_row_common_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class c_prd_1row extends common_prd_view {

    /**
     * Pager for the gdas pages: page 0 holds the attributes, and page n (n ≥ 1) shows
     * goodsGdasContsInfo entry n-1.
     */
    private ViewPager mViewPager;
    /**
     * Serves as the page indicator: its max is the page count and its progress is the current page
     * plus one.
     */
    private ProgressBar indicator;

    private LinearLayout moreOpen;
    private LinearLayout gdasParentOpen;
    private TextView goodsAttrInfo;

    private MyTextView ratingText;

    /**
     * Created on the first setViewpagerAdapter call and reused after that, so the page-change
     * listener is attached only once.
     */
    private ViewPagerAdapter mAdapter;

    private MyTextView btnTxt;
    private int mPrevPos = 0;
    private LinearLayout goodsGdasUrl;
    /**
     * Last tab state given to updateGdasBtnUI. It starts true, so a first call with true sends no
     * tab-change tracking.
     */
    private boolean isGdasAttr = true;
    private LinearLayout spaceParent;

    private MyTextView goodsGdasAttrInfo;
    private View goodsGdasAttrInfoBtmLine;
    private MyTextView goodsGdasContsInfo;
    private View goodsGdasContsInfoBtmLine;
    private LinearLayout gdasInfoParent;
    private LinearLayout moreClose;
    private ConstraintLayout gdasParentClose;
    private MyTextView moreTxt;
    private MyTextView gdasRatingText;
    private MyTextView gdasAttrNoNm;
    private MyTextView gdasAttrValNm;

    private ImageView ivStamp;
    private LinearLayout attrInfoParent;
    /**
     * Bean from the latest onBind. Click handlers and pager callbacks read and write its isOpen,
     * selectGdasPage and gdas_info, so the panel state travels with the data, not with the
     * recycled view.
     */
    private c_prd_row_common_bean bean;

    private ImageView adltImgUrl;

    public c_prd_1row(Context context) {
        super(context);
    }

    public c_prd_1row(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // Inflates into this view itself; every findViewById below depends on this running first.
        View.inflate(getContext(), AppResources.LayoutIds.c_prd_1row, this);

        ivStamp = findViewById(AppResources.ViewIds.stampImgUrl);

        spaceParent = findViewById(AppResources.ViewIds.spaceParent);

        ratingText = findViewById(AppResources.ViewIds.ratingText);

        gdasInfoParent = findViewById(AppResources.ViewIds.gdasInfoParent);


        gdasRatingText = findViewById(AppResources.ViewIds.gdasRatingText);

        gdasAttrNoNm = findViewById(AppResources.ViewIds.gdasAttrNoNm);

        gdasAttrValNm = findViewById(AppResources.ViewIds.gdasAttrValNm);

        moreTxt = findViewById(AppResources.ViewIds.moreTxt);

        moreClose = findViewById(AppResources.ViewIds.moreClose);

        moreOpen = findViewById(AppResources.ViewIds.moreOpen);

        // All click handling for these children goes to onClick, which dispatches on the view id.
        moreClose.setOnClickListener(this);
        moreOpen.setOnClickListener(this);

        gdasParentClose = findViewById(AppResources.ViewIds.gdasParentClose);

        gdasParentOpen = findViewById(AppResources.ViewIds.gdasParentOpen);


        goodsGdasAttrInfo = findViewById(AppResources.ViewIds.goodsGdasAttrInfo);

        goodsGdasAttrInfoBtmLine = findViewById(AppResources.ViewIds.goodsGdasAttrInfoBtmLine);

        goodsGdasContsInfo = findViewById(AppResources.ViewIds.goodsGdasContsInfo);

        goodsGdasContsInfoBtmLine = findViewById(AppResources.ViewIds.goodsGdasContsInfoBtmLine);

        goodsGdasAttrInfo.setOnClickListener(this);
        goodsGdasContsInfo.setOnClickListener(this);

        goodsGdasUrl = findViewById(AppResources.ViewIds.goodsGdasUrl);

        btnTxt = findViewById(AppResources.ViewIds.btnTxt);

        goodsGdasUrl.setOnClickListener(this);

        mViewPager = findViewById(AppResources.ViewIds.viewPager);

        indicator = findViewById(AppResources.ViewIds.indicator);


        attrInfoParent = findViewById(AppResources.ViewIds.attrInfoParent);

        goodsAttrInfo = findViewById(AppResources.ViewIds.goodsAttrInfo);

        attrInfoParent.setOnClickListener(this);

        adltImgUrl = (ImageView) findViewById(AppResources.ViewIds.adltImgUrl);

        // The parent's init is called only after all of this class's views have been looked up.
        super.init();


        setIsNoSpace(true);

    }

    @Override
    protected void onBind(Object obj) {
        // Reapplied on every bind, before the parent bind, which receives a drawable id from this
        // class.
        setIsNoSpace(true);

        super.onBind(obj, AppResources.DrawableIds.img_no_sq_m);

        // The cast expects a c_prd_row_common_bean and sits outside any try, so any other type
        // throws here.
        bean = (c_prd_row_common_bean) obj;

        // Every visibility is set in both branches because the view is reused across rows; a
        // missing branch would show the previous row's content.
        if (!TextUtils.isEmpty(bean.stapImgUrl)) {

            ivStamp.setVisibility(View.VISIBLE);

            ImageLoader2.Load(getContext(), bean.stapImgUrl, ivStamp, 0);

        } else {
            ivStamp.setVisibility(View.GONE);
        }

        // The comparison ignores case, so "Y" or "y" shows the image; null, empty or any other
        // value hides it.
        if(!TextUtils.isEmpty(bean.isAdltTag) && bean.isAdltTag.equalsIgnoreCase("Y") ){
            adltImgUrl.setVisibility(View.VISIBLE);
        }else{
            adltImgUrl.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(bean.gdasVal2)) {

            ratingText.setText(bean.gdasVal2);
            gdasRatingText.setText(bean.gdasVal2);

        } else {
            ratingText.setText("");
            gdasRatingText.setText("");
        }

        // The spacer shows only when the meta's btmlineYn is "y", and it is hidden for item 0 of a
        // section unless bean.isPrevGoods is set. Examples: item 0 with isPrevGoods false is GONE,
        // item 0 with isPrevGoods true is VISIBLE, item 3 is VISIBLE.
        if ("y".equalsIgnoreCase(getMeta().btmlineYn)) {
            if (0 == getIndexPath().item && !bean.isPrevGoods) {
                spaceParent.setVisibility(View.GONE);
            } else {
                spaceParent.setVisibility(View.VISIBLE);
            }
        } else {
            spaceParent.setVisibility(View.GONE);
        }

        //속성
        try {

            // Builds one line out of name/value pairs and skips any pair whose name or value is
            // empty.
            if(bean.goodsAttrInfoList != null && bean.goodsAttrInfoList.size() != 0) {

                SpannableStringBuilder builder = new SpannableStringBuilder();

                for (int i = 0 ; i< bean.goodsAttrInfoList.size(); i++) {

                    //null 체크 해야함
                    if (!TextUtils.isEmpty(bean.goodsAttrInfoList.get(i).attrNm) && !TextUtils.isEmpty(bean.goodsAttrInfoList.get(i).attrValNm)) {
                        // Three spaces separate each pair from the one before it, decided by list
                        // index rather than by what was already appended.
                        if(i != 0){
                            builder.append("   ");
                        }
                        builder.append(bean.goodsAttrInfoList.get(i).attrNm);
                        // The span range is counted back from the builder's end, so it covers just
                        // the name that was appended. Example: an empty builder plus "Size" gives
                        // a span of 0..4.
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), builder.length() - bean.goodsAttrInfoList.get(i).attrNm.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append(" " + bean.goodsAttrInfoList.get(i).attrValNm);
                        // The value gets a leading space, but the span covers only the value's
                        // characters. Continuing the example: "Size L" has length 6, so the span
                        // is 5..6.
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#111111")), builder.length() - bean.goodsAttrInfoList.get(i).attrValNm.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                goodsAttrInfo.setText(builder);

                attrInfoParent.setVisibility(View.VISIBLE);
            }else{
                attrInfoParent.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

        try {
            // The inline gdas panel needs gdasExpYn set to "y" and a summary. When it shows, the
            // parent's clGdasParent is hidden, so this path never shows both.
            if ("y".equalsIgnoreCase(bean.gdasExpYn) && bean.goodsGdasSumrInfo != null) {

                if(clGdasParent != null){
                    clGdasParent.setVisibility(View.GONE);
                }

                gdasInfoParent.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(bean.goodsGdasSumrInfo.moreTxt)) {
                    moreTxt.setText(bean.goodsGdasSumrInfo.moreTxt);
                } else {
                    moreTxt.setText("");
                }

                if (!TextUtils.isEmpty(bean.goodsGdasSumrInfo.gdasAttrNoNm)) {
                    gdasAttrNoNm.setText(bean.goodsGdasSumrInfo.gdasAttrNoNm);
                } else {
                    gdasAttrNoNm.setText("");
                }

                if (!TextUtils.isEmpty(bean.goodsGdasSumrInfo.gdasAttrValNm)) {
                    gdasAttrValNm.setText(bean.goodsGdasSumrInfo.gdasAttrValNm);
                } else {
                    gdasAttrValNm.setText("");
                }


                // Restores the open or closed state from the bean. The pager is filled only when
                // the panel is open, so closed rows build no pages.
                updateMoreBtnUI(bean.isOpen);

                if(bean.isOpen){
                    setViewpagerAdapter(bean.gdas_info);
                }



            } else {

                // clGdasParent is made visible only when gdasCnt is non-empty and not "0";
                // otherwise its visibility is left as it was.
                if(clGdasParent != null && !TextUtils.isEmpty(bean.gdasCnt) && !"0".equals(bean.gdasCnt)) {
                    clGdasParent.setVisibility(View.VISIBLE);
                }

                gdasInfoParent.setVisibility(View.GONE);
            }

            try {

                // When this row's goodsNo matches the filter manager's relatedGoodsNo, its index
                // path is saved on the filter fragment's manager. The IndexPath is created once
                // and then changed in place, so the same object stays stored.
                if(mFragmentListener != null && mFragmentListener.getSearchResultFragment() != null && mFragmentListener.getSearchResultFragment().mFilterManager != null
                && !TextUtils.isEmpty(bean.goodsNo) && bean.goodsNo.equals(mFragmentListener.getSearchResultFragment().mFilterManager.relatedGoodsNo)){

                    if(mFragmentListener.getFilterFragment().mFilterManager.prevRelatedGoodsIndexPath == null){
                        mFragmentListener.getFilterFragment().mFilterManager.prevRelatedGoodsIndexPath = new IndexPath(mIndexPath.section, mIndexPath.item);
                    }

                    mFragmentListener.getFilterFragment().mFilterManager.prevRelatedGoodsIndexPath.section = mIndexPath.section;
                    mFragmentListener.getFilterFragment().mFilterManager.prevRelatedGoodsIndexPath.item = mIndexPath.item;
                }
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }

        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }


    @Override
    public void onClick(View v) {

        // moreClose is the button in the collapsed state. Its tracking string is sent before
        // anything else.
        if (v.getId() == AppResources.ViewIds.moreClose) {

            WebManager.sharedManager().addUnitGaWebLogTracking(bean.goodsGdasSumrInfo.gaStr);

            //닫힌상태에서 더보기버튼 눌렀을때
            //조회 api 요청
            if (bean.gdas_info == null) {

                // A URL not starting with "http" is joined to the web server URL, with a slash
                // added when it lacks one. Example: "a/b" becomes server + "/a/b", and "/a/b" is
                // appended unchanged.
                String url = bean.goodsGdasSumrInfo.gdasUrl;

                if (!url.startsWith("http")) {

                    String gdasUrl = WebUrlHelper.getWebServerUrl();

                    String _url = url;

                    if (!_url.startsWith("/")) {
                        _url = "/" + _url;
                    }

                    gdasUrl += _url;

                    url = gdasUrl;
                }


                // Fetches asynchronously. On a response, the panel opens on the attribute tab and
                // the body is cached on the bean, so later opens skip the request. isGdasAttr is
                // set true first, so the tab update sends no tab-change tracking. onFailure does
                // nothing, so the panel stays closed.
                DataManager.sharedManager().requestGdasInfo(url, new Callback<gdas_info_bean>() {
                    @Override
                    public void onResponse(Call<gdas_info_bean> call, Response<gdas_info_bean> response) {
                        isGdasAttr = true;
                        updateMoreBtnUI(true);
                        updateGdasBtnUI(true);
                        bean.gdas_info = response.body().body;
                        setViewpagerAdapter(response.body().body);
                    }

                    @Override
                    public void onFailure(Call<gdas_info_bean> call, Throwable t) {

                    }
                });

            //한번 오픈했을때
            } else {
                // Data is already cached, so the panel reopens without a request, on the attribute
                // tab, at the saved page.
                updateMoreBtnUI(true);
                updateGdasBtnUI(true);
                setViewpagerAdapter(bean.gdas_info);
            }

        }else if (v.getId() == AppResources.ViewIds.moreOpen){

            if(bean != null && bean.gdas_info != null){
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gdas_info.gaStr);
            }

            // Collapsing resets selectGdasPage and the pager to page 0, so the next open starts on
            // the attributes.
            updateMoreBtnUI(false);
            bean.selectGdasPage = 0;
            mViewPager.setCurrentItem(0);

        }else if (v.getId() == AppResources.ViewIds.goodsGdasAttrInfo) {

            // Every page above 0 counts as the content tab. This click acts only when leaving that
            // tab, and the next one jumps to page 1, the first content entry.
            if(mViewPager != null && mViewPager.getCurrentItem() > 0) {
                mViewPager.setCurrentItem(0);
                updateGdasBtnUI(true);
            }

        }else if (v.getId() == AppResources.ViewIds.goodsGdasContsInfo) {
            if(mViewPager != null && mViewPager.getCurrentItem() == 0) {
                mViewPager.setCurrentItem(1);
                updateGdasBtnUI(false);
            }
        }else if (v.getId() == AppResources.ViewIds.goodsGdasUrl) {

            // Does nothing until gdas_info has loaded. When apiUrl is present, it records the
            // related goods info on the search result fragment, then sends gaStr1 and opens
            // goodsGdasUrl.
            if(bean.gdas_info != null){

                try{
                    if(mFragmentListener != null && mFragmentListener.getSearchResultFragment() != null){

                        if((bean != null && !TextUtils.isEmpty(bean.apiUrl))){
                            mFragmentListener.getSearchResultFragment().setRelatedGoodsInfoUrl(bean.apiUrl, bean.goodsNo, mIndexPath);
                        }
                    }
                }catch (Exception e){
                    Logger.error(TAG, e.getMessage());
                }

                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gdas_info.gaStr1);

                EventUtil.openUrl(getContext(), bean.gdas_info.goodsGdasUrl,bean);
            }
        }

        // A separate if, so the parent id is checked after the chain above; the apiUrl check comes
        // before the fragment lookup here.
        if (v.getId() == AppResources.ViewIds.parent) {
            try{
                if((bean != null && !TextUtils.isEmpty(bean.apiUrl))){
                    if(mFragmentListener != null && mFragmentListener.getSearchResultFragment() != null){
                        mFragmentListener.getSearchResultFragment().setRelatedGoodsInfoUrl(bean.apiUrl, bean.goodsNo, mIndexPath);
                    }
                }
            }catch (Exception e){
                Logger.error(TAG, e.getMessage());
            }
        }

        // Runs for every click, including ids already handled above.
        super.onClick(v);
    }

    private void setCurrentItem(int position) {

        try {
            // Progress counts from one: page index 2 becomes progress 3.
            indicator.setProgress(position + 1);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    private void setIndicator(int listSize) {

        // The indicator is configured only for two or more pages; with fewer, its max and progress
        // are left unchanged.
        if(indicator != null && listSize >= 2){
            indicator.setMax(listSize);
            indicator.setProgress(1);
        }

    }

    private void setViewpagerAdapter(gdas_info_bean.BodyBean gdasInfo) {

        // A null body is ignored. Callers assign bean.gdas_info before calling, which is why
        // btnTxt is read from the bean.
        if (gdasInfo == null) return;

        btnTxt.setText(this.bean.gdas_info.btnTxt);

        // The tab highlight follows the saved page: 0 selects the attribute tab, and any other
        // page selects contents.
        if(bean.selectGdasPage == 0){
            updateGdasBtnUI(true);
        }else{
            updateGdasBtnUI(false);
        }

        if (mAdapter == null) {

            // Data is set before setAdapter, so getCount is already correct when the pager first
            // asks. The saved page is then restored.
            mAdapter = new ViewPagerAdapter(getContext());
            mAdapter.setItem(gdasInfo);
            mViewPager.setAdapter(mAdapter);
            mViewPager.setCurrentItem(bean.selectGdasPage);

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the indicator, the tab highlight and bean.selectGdasPage in step with
                    // swipes as well as with tab clicks.
                    setCurrentItem(position);

                    if(position == 0){
                        updateGdasBtnUI(true);
                    }else{
                        updateGdasBtnUI(false);
                    }

                    bean.selectGdasPage = position;

                    // Content pages send their entry's gaStr, using index position-1 after
                    // checking it against the list size.
                    if(bean != null && bean.gdas_info != null && position > 0 && bean.gdas_info.goodsGdasContsInfo.size() > position - 1){
                        WebManager.sharedManager().addUnitGaWebLogTracking(bean.gdas_info.goodsGdasContsInfo.get(position - 1).gaStr);
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        } else {
            // Later calls reuse the adapter: they load the new data, notify, restore the saved
            // page and set the indicator directly.
            mAdapter.setItem(gdasInfo);
            mAdapter.notifyDataSetChanged();
            mViewPager.setCurrentItem(bean.selectGdasPage);

            setCurrentItem(bean.selectGdasPage);
        }

    }

    private void updateGdasBtnUI(boolean isAttr){

        // The two tabs are styled as a pair: the selected one is bold, black and underlined, and
        // the other is normal weight, graybbb and without its underline line.
        goodsGdasAttrInfo.setTypeface(Typeface.defaultFromStyle(isAttr ? Typeface.BOLD : Typeface.NORMAL));
        goodsGdasAttrInfo.setTextColor(getResources().getColor(isAttr ? AppResources.Color2.common_txt_black : AppResources.Color2.common_txt_graybbb));
        goodsGdasAttrInfoBtmLine.setVisibility(isAttr ? View.VISIBLE : View.GONE);

        goodsGdasContsInfo.setTypeface(Typeface.defaultFromStyle(isAttr ? Typeface.NORMAL : Typeface.BOLD));
        goodsGdasContsInfo.setTextColor(getResources().getColor(isAttr ? AppResources.Color2.common_txt_graybbb : AppResources.Color2.common_txt_black));
        goodsGdasContsInfoBtmLine.setVisibility(isAttr ? View.GONE : View.VISIBLE);

        // Tracking is sent only when the state changes: gaStr2 on switching to attributes, gaStr3
        // on switching to contents. Example: with isGdasAttr true, a call with false sends gaStr3,
        // and a repeat call with false sends nothing.
        if(isGdasAttr != isAttr){

            if(bean != null && bean.gdas_info != null){
                if(isAttr){
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.gdas_info.gaStr2);
                }else{
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.gdas_info.gaStr3);
                }
            }
        }

        isGdasAttr = isAttr;
    }

    private void updateMoreBtnUI(boolean isOpen){

        // Exactly one of the collapsed and expanded containers is visible.
        gdasParentClose.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        gdasParentOpen.setVisibility(isOpen ? View.VISIBLE : View.GONE);

        // Writing the state back to the bean lets onBind restore it. The bean must already be set.
        bean.isOpen = isOpen;

    }

    // ViewPagerAdapter 만들기
    private class ViewPagerAdapter extends PagerAdapter {
        private final LayoutInflater mInflater;

        /**
         * Data for the pages; setItem also updates the outer tab views from it.
         */
        private gdas_info_bean.BodyBean gdasInfo;
        /**
         * Page count: 1 for the attribute page plus one per content entry. Example: 4 attributes
         * and 3 contents give 4 pages.
         */
        private int listSize = 0;
        /**
         * Live pages by position, added in instantiateItem and removed in destroyItem.
         */
        private SparseArray<View> views;

        public ViewPagerAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            views = new SparseArray<>();
        }

        @Override
        public int getCount() {
            return listSize;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page object is the View that instantiateItem returns, so an identity check is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // A fresh view is inflated on every instantiation; views is not used to reuse pages.
            View gdasView = gdasView(position);

            container.addView(gdasView);

            views.put(position, gdasView);

            return gdasView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            views.remove(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Keeps PagerAdapter's default of POSITION_UNCHANGED, so notifyDataSetChanged does not
            // rebuild pages that already exist.
            return super.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        public void setItem(gdas_info_bean.BodyBean gdasInfo){

            this.gdasInfo = gdasInfo;

            if(gdasInfo != null){
                // Pages exist only when at least one attribute exists. Without contents, the
                // content tab and its underline are hidden; without attributes, the panel is
                // collapsed.
                if(gdasInfo.goodsGdasAttrInfo != null && gdasInfo.goodsGdasAttrInfo.size() > 0){
                    listSize = 1;

                    if(gdasInfo.goodsGdasContsInfo != null&& gdasInfo.goodsGdasContsInfo.size() > 0){
                        listSize += gdasInfo.goodsGdasContsInfo.size();
                        goodsGdasContsInfo.setVisibility(View.VISIBLE);
                    }else{
                        //평가컨텐츠가 없을경우
                        goodsGdasContsInfo.setVisibility(View.GONE);
                        goodsGdasContsInfoBtmLine.setVisibility(View.GONE);
                    }
                }else{
                    //속성이 없을경우
                    updateMoreBtnUI(false);
                }
            }

            // Resets the indicator to the first page for the new list, if there are two or more
            // pages.
            setIndicator(listSize);
        }

        private View gdasView(int position){

            View view = null;

            if (position == 0) {

                // Page 0 uses a layout with four fixed name/value rows.
                view = mInflater.inflate(AppResources.LayoutIds.c_prd_1row_gdasattr_item, null);

                MyTextView goodsGdasAttrNm1 = view.findViewById(AppResources.ViewIds.gdasAttrNoNm1);
                MyTextView goodsGdasAttrNm2 = view.findViewById(AppResources.ViewIds.gdasAttrNoNm2);
                MyTextView goodsGdasAttrNm3 = view.findViewById(AppResources.ViewIds.gdasAttrNoNm3);
                MyTextView goodsGdasAttrNm4 = view.findViewById(AppResources.ViewIds.gdasAttrNoNm4);

                MyTextView goodsGdasAttrVal1 = view.findViewById(AppResources.ViewIds.gdasAttrNoVal1);
                MyTextView goodsGdasAttrVal2 = view.findViewById(AppResources.ViewIds.gdasAttrNoVal2);
                MyTextView goodsGdasAttrVal3 = view.findViewById(AppResources.ViewIds.gdasAttrNoVal3);
                MyTextView goodsGdasAttrVal4 = view.findViewById(AppResources.ViewIds.gdasAttrNoVal4);


                MyTextView[] goodsGdasTxtViewList = {goodsGdasAttrNm1, goodsGdasAttrNm2, goodsGdasAttrNm3, goodsGdasAttrNm4};
                MyTextView[] goodsGdasValViewList = {goodsGdasAttrVal1, goodsGdasAttrVal2, goodsGdasAttrVal3, goodsGdasAttrVal4};

                // measure(0, 0) uses an UNSPECIFIED spec, so each name reports its natural width.
                // The names are measured as inflated, before the loop below sets their text.
                goodsGdasAttrNm1.measure(0, 0);
                goodsGdasAttrNm2.measure(0, 0);
                goodsGdasAttrNm3.measure(0, 0);
                goodsGdasAttrNm4.measure(0, 0);

                int defaultWidth = ScreenUtil.getDipToPixel(51.0f);
                int gdasAttrTxtWidth;

                // Takes the widest of the four names and applies that width to all four so the
                // value column lines up; if every width is 0, it falls back to 51dp. Example:
                // widths 40, 62, 55 and 0 give 62.
                gdasAttrTxtWidth = goodsGdasAttrNm1.getMeasuredWidth();
                gdasAttrTxtWidth = gdasAttrTxtWidth <= goodsGdasAttrNm2.getMeasuredWidth() ? goodsGdasAttrNm2.getMeasuredWidth() : gdasAttrTxtWidth;
                gdasAttrTxtWidth = gdasAttrTxtWidth <= goodsGdasAttrNm3.getMeasuredWidth() ? goodsGdasAttrNm3.getMeasuredWidth() : gdasAttrTxtWidth;
                gdasAttrTxtWidth = gdasAttrTxtWidth <= goodsGdasAttrNm4.getMeasuredWidth() ? goodsGdasAttrNm4.getMeasuredWidth() : gdasAttrTxtWidth;
                gdasAttrTxtWidth = gdasAttrTxtWidth != 0 ? gdasAttrTxtWidth : defaultWidth;

                goodsGdasAttrNm1.getLayoutParams().width = gdasAttrTxtWidth;
                goodsGdasAttrNm2.getLayoutParams().width = gdasAttrTxtWidth;
                goodsGdasAttrNm3.getLayoutParams().width = gdasAttrTxtWidth;
                goodsGdasAttrNm4.getLayoutParams().width = gdasAttrTxtWidth;

                // Shows at most four attributes. Rows with no attribute are INVISIBLE rather than
                // GONE, so the layout keeps their space.
                for (int i = 0; i < 4; i++) {

                    if (null != gdasInfo && null != gdasInfo.goodsGdasAttrInfo && gdasInfo.goodsGdasAttrInfo.size() > i) {
                        goodsGdasTxtViewList[i].setVisibility(View.VISIBLE);
                        goodsGdasValViewList[i].setVisibility(View.VISIBLE);

                        goodsGdasTxtViewList[i].setText(gdasInfo.goodsGdasAttrInfo.get(i).gdasAttrNoNm);
                        goodsGdasValViewList[i].setText(gdasInfo.goodsGdasAttrInfo.get(i).gdasAttrNoVal);
                    } else {
                        goodsGdasTxtViewList[i].setVisibility(View.INVISIBLE);
                        goodsGdasValViewList[i].setVisibility(View.INVISIBLE);
                    }

                }

            } else {

                // Content page n shows entry n-1, so page 1 shows entry 0.
                view = mInflater.inflate(AppResources.LayoutIds.c_prd_1row_gdasconts_item, null);

                MyTextView gdasConts = (MyTextView) view.findViewById(AppResources.ViewIds.gdasConts);
                MyTextView gdasMkDtime = (MyTextView) view.findViewById(AppResources.ViewIds.gdasMkDtime);
                RatingBar starCount = (RatingBar) view.findViewById(AppResources.ViewIds.starCount);

                // If the index is out of range, the inflated layout's default text and rating are
                // left as they are.
                if(gdasInfo != null && gdasInfo.goodsGdasContsInfo != null && position > 0 && gdasInfo.goodsGdasContsInfo.size() > position - 1){

                    if(!TextUtils.isEmpty(gdasInfo.goodsGdasContsInfo.get(position - 1).gdasMkDtime)){
                        gdasMkDtime.setVisibility(View.VISIBLE);
                        gdasMkDtime.setText(gdasInfo.goodsGdasContsInfo.get(position - 1).gdasMkDtime);
                    }else{
                        // INVISIBLE keeps the row's height, so pages with and without a date line
                        // up.
                        gdasMkDtime.setVisibility(View.INVISIBLE);
                    }

                    if(!TextUtils.isEmpty(gdasInfo.goodsGdasContsInfo.get(position - 1).gdasConts)){
                        gdasConts.setVisibility(View.VISIBLE);
                        gdasConts.setText(gdasInfo.goodsGdasContsInfo.get(position - 1).gdasConts);
                    }else{
                        gdasConts.setVisibility(View.INVISIBLE);
                    }

                    // The entry's starCount is passed straight to the RatingBar.
                    starCount.setRating(gdasInfo.goodsGdasContsInfo.get(position - 1).starCount);

                }
            }

            return view;
        }

    }

}
