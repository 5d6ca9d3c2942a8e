/*
 * A search-result list row that shows an event filter switch, up to three quick filter chips, the
 * total item count, the current sort label, a goods view-type toggle and a filter button. onBind
 * reads the bound bean together with the state held in the fragment's FilterManager, and it sets
 * each control's visibility, selection and typeface from them. Clicks write into
 * FilterManager.filterMap, a map shared with the fragment, and then ask the fragment's listener to
 * reload the filter and then the goods. When the list attaches this row, a second instance is
 * built, bound with the same data and shown over the list; detaching hides it again.
 */
package com.fenretec.common.subnative.searchresult.view;

import resources.AppResources.DrawableIds;
import resources.AppResources.LayoutIds;
import resources.AppResources.ViewIds;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.SearchResultFragment;
import com.fenretec.common.subnative.filter.FilterManager;
import com.fenretec.common.subnative.searchresult.SearchResultSortCallback;
import com.fenretec.common.subnative.searchresult.bean.search_result_filter_option_info_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

import java.util.HashMap;

/**
 * Acts as the click listener for every tappable child, and onClick dispatches on the view id. It
 * also serves as a CollapsibleListItem, so the list drives it through onAttachToList and
 * onDetachFromList.
 */
public class search_result_filter_option_info extends ItemBaseView implements CollapsibleListItem, View.OnClickListener {

    /**
     * Set by onBind and read by the click handlers. It stays null until onBind receives a non-null
     * object.
     */
    private search_result_filter_option_info_bean bean;
    private ViewGroup evtFilterContainer;
    private ImageView evtSwitch;
    private ImageView evt_img_url;
    private ViewGroup sortBtn;
    private View sortAnchorView;
    private TextView sortTxt;
    private ImageView sortArrow;
    private TextView totalCnt;
    private ViewGroup filterBtn;
    private ViewGroup btn_view_type;
    private ImageView viewtypeImgView;
    private View topBar;

    private ImageView filterIcon;
    /**
     * Holds the same map object as filterMgr.filterMap, so a write through either reference is
     * seen by the fragment.
     */
    private HashMap<String, String> filterMap;
    /**
     * Re-read from the fragment on each bind. If the fragment is null, the value from the previous
     * bind is kept.
     */
    private FilterManager filterMgr;
    private TextView tv_txt;
    private TextView dpts_txt;
    private TextView dlv_free_txt;

    public search_result_filter_option_info(Context context) {
        super(context);
    }

    public search_result_filter_option_info(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // The layout must be inflated into this view before initView runs, because every
        // findViewById lookup depends on the inflated children.
        inflate(getContext(), LayoutIds.search_result_filter_option_info, this);
        // Registers this row as the base class's attach listener, so the attach and detach
        // callbacks below reach it.
        mOnAttachListener = this;
        initView();
    }

    private void initView() {
        evtFilterContainer = (ViewGroup) findViewById(ViewIds.evtFilterContainer);
        // Each clickable view registers this instance as its listener, and onClick tells them
        // apart by id.
        evtFilterContainer.setOnClickListener(this);
        evtSwitch = (ImageView) findViewById(ViewIds.evtSwitch);
        evt_img_url = (ImageView) findViewById(ViewIds.evt_img_url);

        sortBtn = (ViewGroup) findViewById(ViewIds.btn_sort);
        sortBtn.setOnClickListener(this);
        sortTxt = (TextView) findViewById(ViewIds.tv_sort);
        sortArrow = (ImageView) findViewById(ViewIds.iv_sort);
        // The arrow starts unselected. It is selected when the sort popup opens and cleared by
        // mSortCallback when the popup is dismissed.
        sortArrow.setSelected(false);
        sortAnchorView = findViewById(ViewIds.sortAnchorView);

        btn_view_type = (ViewGroup) findViewById(ViewIds.btn_view_type);
        viewtypeImgView = (ImageView) findViewById(ViewIds.icon_view_type);
        btn_view_type.setOnClickListener(this);

        totalCnt = (TextView) findViewById(ViewIds.totCount);

        filterBtn = (ViewGroup) findViewById(ViewIds.btn_filter);
        filterBtn.setOnClickListener(this);
        filterIcon = (ImageView) findViewById(ViewIds.filterIcon);

        topBar = findViewById(ViewIds.top_bar);

        tv_txt = (TextView) findViewById(ViewIds.tv_txt);
        tv_txt.setOnClickListener(this);
        dpts_txt = (TextView) findViewById(ViewIds.dpts_txt);
        dpts_txt.setOnClickListener(this);
        dlv_free_txt = (TextView) findViewById(ViewIds.dlv_free_txt);
        dlv_free_txt.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object object) {
        // A null object returns early and leaves whatever the previous bind displayed.
        if (object == null) {
            return;
        }
        // Any exception in the steps below, such as a failed cast of the object, is logged, and
        // the remaining steps are skipped.
        try {
            bean = (search_result_filter_option_info_bean) object;

            SearchResultFragment fragment = mFragmentListener.getSearchResultFragment();
            if (fragment != null) {
                filterMgr = fragment.mFilterManager;//-필터+정렬 상태값을 관리하는 객체
                filterMap = filterMgr.filterMap;
            }

            if (filterMgr != null) {
                // Records this row's section and the fixed height of 102 in FilterManager. The
                // number matches the dip value used by getFixedHeight.
                filterMgr.optionInfoPosition = getIndexPath().section;
                filterMgr.optionInfoHeight = 102;
            }

            //이벤트 필터
            if (bean.evtFilter != null && bean.evtFilter.evtFiltMap != null) {
                evtFilterContainer.setVisibility(VISIBLE);
                if (filterMgr != null && filterMgr.stapYnMap != null) {
                    // The switch is on only when stapYnMap maps this event's stap_cd to "Y". A
                    // missing key or any other value leaves it off.
                    evtSwitch.setSelected("Y".equals(filterMgr.stapYnMap.get(bean.evtFilter.evtFiltMap.stap_cd)));
                } else {
                    evtSwitch.setSelected(false);
                }
                // The event image loads only for a non-empty URL, and the tooltip below is
                // anchored to that same image view.
                if(!TextUtils.isEmpty(bean.evtFilter.evtFiltMap.evt_img_url)){
                    Load(getContext(), bean.evtFilter.evtFiltMap.evt_img_url, evt_img_url, 0);
                }
                if(!TextUtils.isEmpty(bean.evtFilter.evtFiltMap.evt_tooltip)){
                    mFragmentListener.showTooltip(evt_img_url, bean.evtFilter.evtFiltMap.evt_tooltip);
                }

            } else {
                evtFilterContainer.setVisibility(GONE);
            }

            // Each chip is shown only when its sub-map exists. Its selected state and its bold
            // typeface both follow the same "Y" flag in FilterManager, so a chip is either
            // selected and bold or unselected and plain.
            if (bean.mainFiltMap != null) {
                if (bean.mainFiltMap.tvFiltMap != null) {
                    tv_txt.setVisibility(VISIBLE);
                    tv_txt.setText(bean.mainFiltMap.tvFiltMap.dpml_txt);
                    tv_txt.setSelected(filterMgr != null && "Y".equals(filterMgr.tvDpmlYn));
                    tv_txt.setTypeface((filterMgr != null) && ("Y".equals(filterMgr.tvDpmlYn)) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                }else{
                    tv_txt.setVisibility(View.GONE);
                }

                if (bean.mainFiltMap.dptsFiltMap != null) {
                    dpts_txt.setVisibility(VISIBLE);
                    dpts_txt.setText(bean.mainFiltMap.dptsFiltMap.dpml_txt);
                    dpts_txt.setSelected(filterMgr != null && "Y".equals(filterMgr.dptsDmplYn));
                    dpts_txt.setTypeface((filterMgr != null) && ("Y".equals(filterMgr.dptsDmplYn)) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                }else{
                    dpts_txt.setVisibility(View.GONE);
                }

                if (bean.mainFiltMap.dlvMap != null) {
                    dlv_free_txt.setVisibility(VISIBLE);
                    dlv_free_txt.setText(bean.mainFiltMap.dlvMap.dlv_free_txt);
                    dlv_free_txt.setSelected(filterMgr != null && "Y".equals(filterMgr.freeDeliveryYN));
                    dlv_free_txt.setTypeface((filterMgr != null) && ("Y".equals(filterMgr.freeDeliveryYN)) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                } else {
                    dlv_free_txt.setVisibility(View.GONE);
                }
            }else{
                // Without mainFiltMap, all three chips are hidden.
                tv_txt.setVisibility(View.GONE);
                dpts_txt.setVisibility(View.GONE);
                dlv_free_txt.setVisibility(View.GONE);
            }

            // A goodsViewType of "1" shows the tile icon, and any other value shows the line icon.
            // If goodsViewType is null, equals throws, the catch logs the exception, and the icon
            // keeps its earlier image.
            try {
                //상품보기타입(타일형,라인형)
                if (filterMgr == null) {
                    viewtypeImgView.setImageResource(DrawableIds.icon_viewtype_line_new);
                } else {
                    if (filterMgr.goodsViewType.equals("1")) {
                        viewtypeImgView.setImageResource(DrawableIds.icon_viewtype_tile_new);
                    } else {
                        viewtypeImgView.setImageResource(DrawableIds.icon_viewtype_line_new);
                    }
                }
            } catch (Exception e) {
                Logger.d(TAG, e.toString());
            }

            //총개수
            if ((filterMgr != null) && (!TextUtils.isEmpty(filterMgr.filterTotalCnt))) {
                totalCnt.setText(ViewUtil.setAmountNotation(filterMgr.filterTotalCnt) + "개");
            } else {
                if (!TextUtils.isEmpty(bean.totCount)) {
                    totalCnt.setText(ViewUtil.setAmountNotation(bean.totCount) + "개");
                }
            }

            //정렬
            if (bean.sortList != null) {
                // The loop variable shadows the field bean, so inside the loop, bean means one
                // sort entry. When filterMap holds a non-empty lst_sort_cd, the entry with the
                // matching code sets the label. Otherwise the entry whose default_yn is "Y" sets
                // it. If several entries match, the last one wins, and if none match, the label is
                // unchanged.
                for (search_result_filter_option_info_bean.search_result_option_sortlist bean : bean.sortList) {
                    if (filterMap != null && filterMgr != null && !TextUtils.isEmpty(filterMap.get("lst_sort_cd"))) {
                        if (filterMap.get("lst_sort_cd").equals(bean.lst_sort_cd)) {
                            sortTxt.setText(bean.lst_sort_txt);
                        }
                    } else {
                        if ("Y".equals(bean.default_yn)) {
                            sortTxt.setText(bean.lst_sort_txt);
                        }
                    }
                }
            }

            // beforeTotalCnt is set only on the first bind where it is still null, so later binds
            // keep the count that was seen first. This line reaches FilterManager through the
            // fragment directly, so a null fragment throws here and is caught by the outer catch.
            if (mFragmentListener.getSearchResultFragment().mFilterManager.beforeTotalCnt == null) {
                //현재 총 개수를 세팅한다.
                mFragmentListener.getSearchResultFragment().mFilterManager.beforeTotalCnt = bean.totCount;
            }


            // The filter icon is highlighted only when filterCheck is "Y".
            if (filterMgr != null && "Y".equals(filterMgr.filterCheck)) {
                //필터선택 ON
                filterIcon.setSelected(true);
            } else {
                //필터아이콘 기본
                filterIcon.setSelected(false);
            }

        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public int getFixedHeight() {
        // Both heights are dip values converted to pixels: 102 for the fixed height and 109 for
        // the view height.
        return ScreenUtil.getDipToPixel(102.0F);
    }

    @Override
    public int getViewHeight() {
        return ScreenUtil.getDipToPixel(109.0F);
    }

    @Override
    public boolean isAttached() {
        return mIsAttached;
    }

    public void topBarVisible(boolean isAttached) {
        // Shows the top bar when the argument is true and hides it when false.
        topBar.setVisibility(isAttached ? VISIBLE : GONE);
    }

    @Override
    public void onAttachToList() {
        // A second attach while already attached is logged and ignored, so only one overlay copy
        // is shown at a time.
        if (mIsAttached) {
            Logger.e(TAG, "Invalid attached status !! in attach");
            return;
        }
        // Nothing happens without a listener or while EventUtil reports the context as inactive.
        if (mFragmentListener == null || !EventUtil.isActive(getContext())) {
            return;
        }
        mIsAttached = true;
        // The overlay copy comes from the factory, keyed by the hash of this row's sid. It is
        // bound with the same index path, bean, meta and listener, then shown over the list
        // filling its parent.
        ItemBaseView newView = ItemViewFactory.getInstance().create(getContext(), getSid().hashCode());
        if (newView != null) {
            newView.setAttached(mIsAttached);
            newView.bind(mIndexPath, bean, getMeta(), mFragmentListener);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mFragmentListener.showViewOverList(getSid(), newView, false, false, params);
            // The overlay's top bar is hidden unless the result is a style result or a category.
            // The cast expects the factory to return this class for this sid.
            if (!mFragmentListener.getSearchResultFragment().mFilterManager.isStyleResult && !mFragmentListener.getSearchResultFragment().mFilterManager.isCategory) {
                ((search_result_filter_option_info) newView).topBarVisible(false);
            }
        } else {
            Logger.e(TAG, "newView is null when attach");
        }
    }

    @Override
    public void onNotifyAttached(String fragmentId) {
        // Refreshes the view-type icon with the same "1" means tile, otherwise line rule that
        // onBind uses, this time reading FilterManager through the fragment.
        try {
            if (mFragmentListener.getSearchResultFragment().mFilterManager == null) {
                viewtypeImgView.setImageResource(DrawableIds.icon_viewtype_line_new);
            } else if (mFragmentListener.getSearchResultFragment().mFilterManager.goodsViewType.equals("1")) {
                viewtypeImgView.setImageResource(DrawableIds.icon_viewtype_tile_new);
            } else {
                viewtypeImgView.setImageResource(DrawableIds.icon_viewtype_line_new);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onDetachFromList() {
        Logger.d(TAG, "onDetachFromList()");
        // Unlike attach, a detach while not attached is only logged, and the steps below still
        // run.
        if (!mIsAttached) {
            Logger.e(TAG, "Invalid attached status !! in detach");
        }
        if (mFragmentListener == null || !EventUtil.isActive(getContext())) {
            return;
        }

        // Scroll movement is set under the key sid + "_popup" before the overlay is hidden. The
        // attached flag and isChangeViewType are then reset, so the next attach starts fresh.
        mFragmentListener.setScrollMove(getSid() + "_popup", true);

        mFragmentListener.hideViewOverList(getSid());
        mIsAttached = false;
        mFragmentListener.getSearchResultFragment().mFilterManager.isChangeViewType = false;
    }

    @Override
    public void collapsing() {

    }

    @Override
    public boolean isLastAttach() {
        // Always reports true.
        return true;
    }

    @Override
    public void movePositionTo(int offsetY) {

    }

    /**
     * Passed to openSortPopup. A dismiss with true clears the arrow selection that was set when
     * the popup opened.
     */
    public SearchResultSortCallback mSortCallback = new SearchResultSortCallback() {
        @Override
        public void dismissCallback(boolean dismiss) {
            if (dismiss) {
                try {
                    sortArrow.setSelected(false);
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                }
            }
        }
    };

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.btn_sort) {
            if (mFragmentListener != null) {
                if (bean.searchSortBtn != null) {
                    // The sort button's tracking string is logged only when it is non-empty.
                    if(!TextUtils.isEmpty(bean.searchSortBtn.gaStr)){
                        //로그트래킹
                        WebManager.sharedManager().addUnitGaWebLogTracking(bean.searchSortBtn.gaStr);
                    }
                }

                // The arrow is selected before the popup opens, so it shows as open until
                // mSortCallback clears it.
                sortArrow.setSelected(true);
                mFragmentListener.openSortPopup(sortAnchorView, mSortCallback);
            }
        } else if (view.getId() == ViewIds.btn_view_type) {
            Logger.d(TAG, "viewType icon click");
            // The view-type request is issued first. The icon and tracking below then read
            // goodsViewType as it stands after that call: "1" logs gaStr1 and shows the tile icon,
            // and any other value logs gaStr2 and shows the line icon.
            mFragmentListener.changeGoodsViewTypeRequestApi();

            try {
                if (mFragmentListener.getSearchResultFragment().mFilterManager == null) {
                    //라인형
                    viewtypeImgView.setImageResource(DrawableIds.icon_viewtype_line_new);
                } else if (mFragmentListener.getSearchResultFragment().mFilterManager.goodsViewType.equals("1")) {
                    //타일형
                    viewtypeImgView.setImageResource(DrawableIds.icon_viewtype_tile_new);

                    if(bean != null && bean.goodsLayout != null){
                        if(!TextUtils.isEmpty(bean.goodsLayout.gaStr1)){
                            //로그트래킹
                            WebManager.sharedManager().addUnitGaWebLogTracking(bean.goodsLayout.gaStr1);
                        }
                    }
                } else {
                    //라인형
                    viewtypeImgView.setImageResource(DrawableIds.icon_viewtype_line_new);

                    if(bean != null && bean.goodsLayout != null){
                        if(!TextUtils.isEmpty(bean.goodsLayout.gaStr2)){
                            //로그트래킹
                            WebManager.sharedManager().addUnitGaWebLogTracking(bean.goodsLayout.gaStr2);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        } else if (view.getId() == ViewIds.btn_filter) {
            //필터 열기 로그트래킹
            if (bean.searchDetailBtn != null && !TextUtils.isEmpty(bean.searchDetailBtn.gaStr)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.searchDetailBtn.gaStr);
            }

            // Opens the filter after its optional tracking string has been logged.
            mFragmentListener.openFilter();
        }else if(view.getId() == ViewIds.tv_txt){
            if(bean != null && bean.mainFiltMap != null && bean.mainFiltMap.tvFiltMap != null){
                // The tv and dpts chips both write the same "dpml_no" key, so their numbers share
                // one pipe-joined value.
                selectDpml("dpml_no", bean.mainFiltMap.tvFiltMap.dpml_no, bean.mainFiltMap.tvFiltMap.gaStrSelect, bean.mainFiltMap.tvFiltMap.gaStrUnSelect);
            }
        }else if(view.getId() == ViewIds.dpts_txt){
            if(bean != null && bean.mainFiltMap != null && bean.mainFiltMap.dptsFiltMap != null){
                selectDpml("dpml_no", bean.mainFiltMap.dptsFiltMap.dpml_no, bean.mainFiltMap.dptsFiltMap.gaStrSelect, bean.mainFiltMap.dptsFiltMap.gaStrUnSelect);
            }
        }else if(view.getId() == ViewIds.dlv_free_txt){
            if(bean != null && bean.mainFiltMap != null && bean.mainFiltMap.dlvMap != null){
                // The free-delivery chip toggles the "dlv_free_yn" key between "Y" and absent.
                selectDlvFree("dlv_free_yn", bean.mainFiltMap.dlvMap.gaStrSelect, bean.mainFiltMap.dlvMap.gaStrUnSelect);
            }
        }else if(view.getId() == ViewIds.evtFilterContainer){
            if(bean != null && bean.evtFilter != null && bean.evtFilter.evtFiltMap != null){
                // The event switch adds or removes this event's stap_cd in the pipe-joined
                // "stap_cd" value.
                selectEvent("stap_cd", bean.evtFilter.evtFiltMap.stap_cd, bean.evtFilter.evtFiltMap.gaStrSelect, bean.evtFilter.evtFiltMap.gaStrUnSelect);
            }
        }
    }

    /**
     * Toggles the key: a current value of "Y" removes it and logs gaU, and anything else stores
     * "Y" and logs gaS. The reload below runs whenever the fragment exists, even if the map was
     * null.
     */
    private void selectDlvFree(String key, String gaS, String gaU){
        Logger.d(TAG, "selectDlvFree()");
        SearchResultFragment f = mFragmentListener.getSearchResultFragment();
        HashMap<String, String> delMap = null;
        if(null != f && null != f.mFilterManager){
            delMap = f.mFilterManager.filterMap;
        }

        if(null != delMap){
            // A missing key or any value other than "Y" counts as off.
            if(null != delMap.get(key) && "Y".equals(delMap.get(key))){
                delMap.remove(key);
                if(!TextUtils.isEmpty(gaU)){
                    WebManager.sharedManager().addUnitGaWebLogTracking(gaU);
                }
            }else{
                delMap.put(key, "Y");
                if(!TextUtils.isEmpty(gaS)){
                    WebManager.sharedManager().addUnitGaWebLogTracking(gaS);
                }
            }
        }
        if(f != null){
            // Reloads the filter before the goods. The same order is used by all three select
            // methods.
            f.mSubNativeListener.reloadFilter();
            f.mSubNativeListener.reloadGoods();
        }
    }

    /**
     * Keeps the key's value as a pipe-joined list of numbers, toggling dpmlNo in or out. For
     * example, with "10|20", adding 30 gives "10|20|30". Removing 20 then matches "20|" and gives
     * "10|30". Removing 30 matches "|30" and gives "10". Removing 10 leaves "", and the key is
     * dropped.
     */
    private void selectDpml(String key, String dpmlNo, String gaS, String gaU){
        Logger.d(TAG, "selectDlvFree()");
        SearchResultFragment f = mFragmentListener.getSearchResultFragment();
        HashMap<String, String> dpmlMap = null;
        if(null != f && null != f.mFilterManager){
            dpmlMap = f.mFilterManager.filterMap;
        }

        if(null != dpmlMap){
            // An absent or empty value starts the list with dpmlNo alone and logs gaS.
            if(TextUtils.isEmpty(dpmlMap.get(key))){//아직 없음
                dpmlMap.put(key, dpmlNo);
                if(!TextUtils.isEmpty(gaS)){
                    WebManager.sharedManager().addUnitGaWebLogTracking(gaS);
                }
            }else{
                String rtnVal = dpmlMap.get(key);
                // Membership is tested with String.contains on the joined text, not by splitting
                // on the pipe.
                if(!rtnVal.contains(dpmlNo)){
                    rtnVal += "|" + dpmlNo;
                    if(!TextUtils.isEmpty(gaS)){
                        WebManager.sharedManager().addUnitGaWebLogTracking(gaS);
                    }
                }else{
                    // Strips the number together with one adjacent pipe, so that no doubled or
                    // dangling separator remains.
                    if(rtnVal.contains(dpmlNo+"|")){//맨앞 또는 중간
                        rtnVal = rtnVal.replace(dpmlNo+"|", "");
                    }else if(rtnVal.contains("|"+dpmlNo)){//맨마지막
                        rtnVal = rtnVal.replace("|"+dpmlNo, "");
                    }else{//단일값
                        rtnVal = rtnVal.replace(dpmlNo, "");
                    }
                    if(!TextUtils.isEmpty(gaU)){
                        WebManager.sharedManager().addUnitGaWebLogTracking(gaU);
                    }
                }
                // An empty result removes the key instead of storing an empty string.
                if(!TextUtils.isEmpty(rtnVal)){
                    dpmlMap.put(key, rtnVal);
                }else{
                    dpmlMap.remove(key);
                }
            }
        }

        if(f != null){
            f.mSubNativeListener.reloadFilter();
            f.mSubNativeListener.reloadGoods();
        }
    }

    /**
     * Uses the same pipe-joined toggle as selectDpml for stap_cd. For example, "A|B" toggling B
     * gives "A", and toggling A again empties the value and removes the key.
     */
    private void selectEvent(String key, String stapCd, String gaS, String gaU){
        SearchResultFragment f = mFragmentListener.getSearchResultFragment();
        HashMap<String, String> dpmlMap = null;
        if(null != f && null != f.mFilterManager){
            dpmlMap = f.mFilterManager.filterMap;
        }

        if(null != dpmlMap){
            if(TextUtils.isEmpty(dpmlMap.get(key))){//아직 없음
                // The first code for an empty key is stored alone, and gaS is logged.
                dpmlMap.put(key, stapCd);
                if(!TextUtils.isEmpty(gaS)){
                    WebManager.sharedManager().addUnitGaWebLogTracking(gaS);
                }
            }else{
                String rtnVal = dpmlMap.get(key);
                if(!rtnVal.contains(stapCd)){
                    rtnVal += "|" + stapCd;
                    if(!TextUtils.isEmpty(gaS)){
                        WebManager.sharedManager().addUnitGaWebLogTracking(gaS);
                    }
                }else{
                    // Removal tries "code|" first, then "|code", then the bare code, so that the
                    // joined text keeps one pipe between each remaining pair.
                    if(rtnVal.contains(stapCd+"|")){//맨앞 또는 중간
                        rtnVal = rtnVal.replace(stapCd+"|", "");
                    }else if(rtnVal.contains("|"+stapCd)){//맨마지막
                        rtnVal = rtnVal.replace("|"+stapCd, "");
                    }else{//단일값
                        rtnVal = rtnVal.replace(stapCd, "");
                    }
                    if(!TextUtils.isEmpty(gaU)){
                        WebManager.sharedManager().addUnitGaWebLogTracking(gaU);
                    }
                }
                // An empty result removes the key, so the filter no longer sends it.
                if(!TextUtils.isEmpty(rtnVal)){
                    dpmlMap.put(key, rtnVal);
                }else{
                    dpmlMap.remove(key);
                }
            }
        }

        // Reloads the filter and then the goods whenever the fragment exists.
        if(f != null){
            f.mSubNativeListener.reloadFilter();
            f.mSubNativeListener.reloadGoods();
        }
    }
}
