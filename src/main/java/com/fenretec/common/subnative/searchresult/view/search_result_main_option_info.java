/*
 * Renders the search-result option bar: sort label, gender sort label, tile or line view toggle,
 * filter button and three benefit checkboxes. It reads both the bound bean and the fragment's
 * FilterManager, and prefers the manager's current values over the bean's defaults. When the list
 * reports this row attached, it creates a second instance through ItemViewFactory, binds the same
 * bean to it and shows it over the list. Detaching removes that overlay. Clicks send weblog and GA
 * strings, open sort or filter pickers, or flip Y/N flags in the filter map and ask the fragment
 * to reload tab, filter and goods. After layout it can show a one-line gender-sort tooltip,
 * rate-limited through stored preferences.
 */
package com.fenretec.common.subnative.searchresult.view;

import a3.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.list.CollapsibleListItem;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.SearchResultFragment;
import com.fenretec.common.subnative.filter.FilterManager;
import com.fenretec.common.subnative.searchresult.bean.search_result_main_option_info_bean;
import com.fenretec.common.subnative.searchresult.bean.search_result_option_info_bean;
import com.fenretec.common.util.CookieUtil;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.wiselog.LogEntry;
import com.fenretec.common.wiselog.WiseLog;

import java.util.ArrayList;
import java.util.HashMap;

//검색결과 main 옵션
public class search_result_main_option_info extends ItemBaseView implements CollapsibleListItem, View.OnClickListener {

    /**
     * Child views are found once in initView; onBind, onClick and onNotifyAttached use them
     * unguarded, so init must have run first.
     */
    private LinearLayout sortBtn;
    private LinearLayout btn_view_type;
    private LinearLayout filterBtn;
    private ImageView viewtypeImgView;
    private TextView sortTxt;
    private TextView genderTxt;
    private LinearLayout genderSortContainer;

    private ConstraintLayout mContainer;

    private View topBar;

    /**
     * Each benefit container holds a background image, a check mark image and a label, which
     * setData finds by shared child ids.
     */
    private ViewGroup tdy_delivery_checkbox;
    private ViewGroup free_delivery_checkbox;
    private ViewGroup coupon_checkbox;

    /**
     * Set by onBind and passed unchanged to the overlay copy in onAttachToList; onLayout also
     * stores its tooltip-shown flag on it.
     */
    private search_result_main_option_info_bean bean;

    search_result_main_option_info(Context context) {
        super(context);
    }

    search_result_main_option_info(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The CollapsibleListItem sizing hooks report zero heights and false, so this row gives the
     * list no size of its own to collapse to.
     */
    @Override
    public int getViewHeight() {
        return 0;
    }

    @Override
    public boolean isLastAttach() {
        return false;
    }

    @Override
    public int getFixedHeight() {
        return 0;
    }

    /**
     * Nothing collapses here; the overlay is managed entirely by the attach and detach callbacks.
     */
    @Override
    public void collapsing() {

    }

    /**
     * The layout must be inflated before initView, because initView looks up children of the
     * inflated tree. Registering itself as attach listener is what routes list attach and detach
     * events to onAttachToList and onDetachFromList.
     */
    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.search_result_main_option_info, this);
        mOnAttachListener = this;
        initView();
    }

    @Override
    public boolean isAttached() {
        return mIsAttached;
    }

    @Override
    public void movePositionTo(int position) {
        // Position changes are only logged; the overlay position is set once in onAttachToList.
        Logger.d(TAG, "movePositionTo() position = " + position);
    }

    /**
     * A second attach without a detach is logged and ignored, so only one overlay copy exists per
     * attached state.
     */
    @Override
    public void onAttachToList() {
        if (mIsAttached) {
            Logger.e(TAG, "Invalid attached status !! in attach");
            return;
        }

        // mIsAttached is set only when a listener exists and the context is active; otherwise the
        // call does nothing and a later attach can try again.
        if (mFragmentListener != null && EventUtil.isActive(getContext())) {
            mIsAttached = true;
            // The copy comes from the factory keyed by this row's sid hash and gets the same index
            // path, bean and meta, so it renders the same state as this row.
            ItemBaseView newView = ItemViewFactory.getInstance().create(getContext(), getSid().hashCode());
            if (newView != null) {
                newView.setAttached(mIsAttached);
                newView.bind(mIndexPath, bean, getMeta(), mFragmentListener);
                // The overlay is registered under this row's sid at full width and height;
                // onDetachFromList removes it by that sid.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                mFragmentListener.showViewOverList(getSid(), newView, false, false, params);
                // The cast requires the factory to return this class for this sid. The copy shows
                // its top bar only when the result is neither a style result nor a category.
                if (!mFragmentListener.getSearchResultFragment().mFilterManager.isStyleResult && !mFragmentListener.getSearchResultFragment().mFilterManager.isCategory) {
                    ((search_result_main_option_info) newView).topBarVisible(true);
                }
                // The "_popup" sid is the gender tooltip that onLayout registers. It is raised
                // above the new overlay and moved using the container height and a -10dp offset.
                mFragmentListener.bringToFrontView(getSid() + "_popup");

                mFragmentListener.moveToPosition(getSid() + "_popup", mContainer.getHeight(), -ScreenUtil.getDipToPixel(10.0F));
                // Scroll moves for the tooltip stay off while attached; onDetachFromList turns
                // them back on.
                mFragmentListener.setScrollMove(getSid() + "_popup", false);
            } else {
                Logger.e(TAG, "newView is null when attach");
            }

        }
    }

    /**
     * Per-click scratch values for the tapped checkbox: the first is sent when it becomes
     * selected, the second when it is deselected (see selectCondition). Both are reset to empty
     * when the bean lacks either one, so a value from another checkbox is not reused.
     */
    private String checkBoxGaStr = "";
    private String checkBoxGaStr1 = "";

    @Override
    protected void onBind(Object baseInfo) {
        // A null payload leaves the previous bean and all views untouched.
        if (baseInfo == null) return;
        bean = (search_result_main_option_info_bean) baseInfo;


        // These stay null without a listener or fragment; each section below then falls back to
        // the bean's own default values.
        SearchResultFragment searchResultFragment = null;
        FilterManager f = null;
        HashMap<String, String> filterMap = null;

        if (mFragmentListener != null) {
            searchResultFragment = mFragmentListener.getSearchResultFragment();
            if (searchResultFragment != null) {
                f = searchResultFragment.mFilterManager;
                filterMap = f.filterMap;
            }
        }

        // goodsViewType "1" selects the tile icon; any other value, or no filter manager, selects
        // the line icon. Exceptions from the lookup are only logged.
        try{
            //타일,라인 정보
            if (f != null && f.goodsViewType.equals("1")) {
                viewtypeImgView.setImageResource(AppResources.DrawableIds.icon_viewtype_tile);
            } else {
                viewtypeImgView.setImageResource(AppResources.DrawableIds.icon_viewtype_line);
            }
        }catch (Exception e){
            Logger.d(TAG, e.toString());
        }

        //정렬정보
        ArrayList<search_result_option_info_bean.search_result_option_sortlist> sortList = bean.sortList;
        // If the filter map holds a non-empty lst_sort_cd, the entry with that code supplies the
        // label; otherwise the entry with default_yn "Y" does. The loop never breaks, so the last
        // match wins, and with no match the label keeps its previous text.
        if (sortList != null) {
            //디폴트 sort정보를 설정
            for (search_result_option_info_bean.search_result_option_sortlist sortInfo : sortList) {
                if (filterMap != null && f != null && !TextUtils.isEmpty(filterMap.get("lst_sort_cd"))) {
                    if (filterMap.get("lst_sort_cd").equals(sortInfo.lst_sort_cd)) {
                        sortTxt.setText(sortInfo.lst_sort_txt);
                    }
                } else {
                    if ("Y".equals(sortInfo.default_yn)) {
                        sortTxt.setText(sortInfo.lst_sort_txt);
                    }
                }
            }
        }
        // The gender row is shown only while the current sort code is "RANK/DESC" and the first
        // genderSort entry has a list. Its label is chosen by the same rule, keyed by
        // gender_sort_cd.
        if("RANK/DESC".equals(filterMap.get("lst_sort_cd")) && bean.genderSort != null && bean.genderSort.size() > 0 && bean.genderSort.get(0).genderSortList != null){
            genderSortContainer.setVisibility(View.VISIBLE);
            ArrayList<search_result_main_option_info_bean.search_result_option_gender> genderSortList = bean.genderSort.get(0).genderSortList;
            for (search_result_main_option_info_bean.search_result_option_gender sortInfo : genderSortList) {
                if (f != null && !TextUtils.isEmpty(filterMap.get("gender_sort_cd"))) {
                    if (filterMap.get("gender_sort_cd").equals(sortInfo.gender_sort_cd)) {
                        genderTxt.setText(sortInfo.gender_sort_nm);
                    }
                } else {
                    if ("Y".equals(sortInfo.default_yn)) {
                        genderTxt.setText(sortInfo.gender_sort_nm);
                    }
                }
            }
        }else{
            genderSortContainer.setVisibility(View.GONE);
        }

        // Stores this row's section index and a fixed height of 80 on the filter manager, where
        // other code can read them.
        if (f != null) {
            f.optionInfoPosition = getIndexPath().section;
            f.optionInfoHeight = 80;
        }

        //혜택필터
        if (bean.benefitsFilter != null) {
            if (bean.benefitsFilter.sndMap != null) {
                //당일발송
                if(f != null && f.filterMap.get("tdy_snd_yn") != null){
                    setData(tdy_delivery_checkbox, f.filterMap.get("tdy_snd_yn"), bean.benefitsFilter.sndMap.tdy_snd_txt);
                }else{
                    setData(tdy_delivery_checkbox, bean.benefitsFilter.sndMap.tdy_snd_yn, bean.benefitsFilter.sndMap.tdy_snd_txt);
                }

            } else {
                tdy_delivery_checkbox.setVisibility(View.GONE);
            }

            if (bean.benefitsFilter.dlvMap != null) {
                //무료배송
                if(f != null && f.freeDeliveryYN != null) {
                    setData(free_delivery_checkbox, f.freeDeliveryYN, bean.benefitsFilter.dlvMap.dlv_free_txt);
                }else{
                    setData(free_delivery_checkbox, bean.benefitsFilter.dlvMap.dlv_free_yn, bean.benefitsFilter.dlvMap.dlv_free_txt);
                }
            } else {
                free_delivery_checkbox.setVisibility(View.GONE);
            }

            if (bean.benefitsFilter.cpnMap != null) {
                //즉석쿠폰
                if(f != null && f.instantCouponYN != null){
                    setData(coupon_checkbox,f.instantCouponYN,bean.benefitsFilter.cpnMap.inst_cpn_txt);
                }else{
                    setData(coupon_checkbox, bean.benefitsFilter.cpnMap.inst_cpn_yn, bean.benefitsFilter.cpnMap.inst_cpn_txt);
                }
            } else {
                coupon_checkbox.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Hides the container only when both the text and the flag are empty. An empty flag, "N" or
     * "n" draws the plain box without a check; any other value, such as "Y", draws the red box
     * with the check shown. Example: yn null and txt "X" sets the label and leaves the box
     * unchecked.
     */
    private void setData(View v, String yn, String txt) {
        ImageView checkImgView = v.findViewById(AppResources.ViewIds.check_box_bg);
        ImageView chkImgView = v.findViewById(AppResources.ViewIds.check_box_img);
        TextView txtView = v.findViewById(AppResources.ViewIds.check_box_txt);

        if (TextUtils.isEmpty(txt) && TextUtils.isEmpty(yn)) {
            v.setVisibility(View.GONE);
            return;
        }

        txtView.setText(txt);

        if (TextUtils.isEmpty(yn) || yn.equals("N") || yn.equals("n")) {
            checkImgView.setImageResource(AppResources.DrawableIds.all_round_checkbox);
            chkImgView.setVisibility(View.GONE);
        } else {
            checkImgView.setImageResource(AppResources.DrawableIds.all_round_checkbox_red);
            chkImgView.setVisibility(View.VISIBLE);
        }
    }

    private void setText(TextView tv, String txt) {
        tv.setText(txt);
    }

    /**
     * Dispatches by view id. The container is registered as a listener but matches no branch, so
     * taps on it do nothing.
     */
    @Override
    public void onClick(View view) {
        // The weblog is sent only when both type and code are non-empty, and the GA string
        // separately when present. The picker then opens for the lst_sort_cd key.
        if (view.getId() == AppResources.ViewIds.btn_sort) {
            if (mFragmentListener != null) {
                if (bean.searchSortBtnWeblog != null) {
                    if (!TextUtils.isEmpty(bean.searchSortBtnWeblog.webLogType) && !TextUtils.isEmpty(bean.searchSortBtnWeblog.webLogCode)) {
                        WebManager.sharedManager().sendWiseLog(new LogEntry(bean.searchSortBtnWeblog.webLogType, bean.searchSortBtnWeblog.webLogCode));
                    }
                    if (!TextUtils.isEmpty(bean.searchSortBtnWeblog.gaStr)) {
                        WebManager.sharedManager().addUnitGaWebLogTracking(bean.searchSortBtnWeblog.gaStr);
                    }
                }
                mFragmentListener.openSort("lst_sort_cd");
            }
        } else if (view.getId() == AppResources.ViewIds.btn_view_type) {
            //타일형, 라인형 버튼
            Logger.d(TAG, "viewType icon click");

            // The change request is issued first, then goodsViewType is read: "1" sets the tile
            // icon and sends gaStr1, anything else sets the line icon and sends gaStr. Exceptions
            // are caught and logged, and the request has already been made by then.
            mFragmentListener.changeGoodsViewTypeRequestApi();
            try{
                if(mFragmentListener.getSearchResultFragment().mFilterManager != null && mFragmentListener.getSearchResultFragment().mFilterManager.goodsViewType.equals("1")){
                    //1열->2열 전환
                    viewtypeImgView.setImageResource(AppResources.DrawableIds.icon_viewtype_tile);
                    if(bean != null && bean.goodsLayout != null && !TextUtils.isEmpty(bean.goodsLayout.gaStr1)){
                        WebManager.sharedManager().addUnitGaWebLogTracking(bean.goodsLayout.gaStr1);
                    }
                }else{
                    //2열->1열전환
                    viewtypeImgView.setImageResource(AppResources.DrawableIds.icon_viewtype_line);
                    if(bean != null && bean.goodsLayout != null && !TextUtils.isEmpty(bean.goodsLayout.gaStr)){
                        WebManager.sharedManager().addUnitGaWebLogTracking(bean.goodsLayout.gaStr);
                    }
                }
            }catch (Exception e){
                Logger.e(TAG, e.getMessage());
            }

        } else if (view.getId() == AppResources.ViewIds.btn_filter) {
            //필터버튼
            //webLog전송
            if (bean.searchDetailBtnWeblog != null) {
                if (!TextUtils.isEmpty(bean.searchDetailBtnWeblog.webLogType) && !TextUtils.isEmpty(bean.searchDetailBtnWeblog.webLogCode)) {
                    WebManager.sharedManager().sendWiseLog(new LogEntry(bean.searchDetailBtnWeblog.webLogType, bean.searchDetailBtnWeblog.webLogCode));
                }
                if (!TextUtils.isEmpty(bean.searchDetailBtnWeblog.gaStr)) {
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.searchDetailBtnWeblog.gaStr);
                }
            }

            mFragmentListener.openFilter();
        } else if (view.getId() == AppResources.ViewIds.free_delivery_checkbox) {

            // 무료배송 체크박스 클릭시 무료배송 데이터 삭제시 api 호출
            if (bean != null && bean.benefitsFilter != null && bean.benefitsFilter.dlvMap != null && !TextUtils.isEmpty(bean.benefitsFilter.dlvMap.gaStr) && !TextUtils.isEmpty(bean.benefitsFilter.dlvMap.gaStr1)) {
                //GA - 선택/선택해제로 나뉘어짐
                checkBoxGaStr = bean.benefitsFilter.dlvMap.gaStr;
                checkBoxGaStr1 = bean.benefitsFilter.dlvMap.gaStr1;
            } else {
                checkBoxGaStr = "";
                checkBoxGaStr1 = "";
            }
            // Free delivery toggles the dlv_free_yn key with fixed WiseLog constants.
            selectCondition("dlv_free_yn", WiseLog.search_free_dlv.getType(), WiseLog.search_free_dlv.getCode(), checkBoxGaStr, checkBoxGaStr1);
        } else if (view.getId() == AppResources.ViewIds.coupon_checkbox) {

            // 즉석쿠폰 체크박스 클릭시 즉석쿠폰 데이터 삭제시 api 호출
            if (bean != null && bean.benefitsFilter != null && bean.benefitsFilter.cpnMap != null && !TextUtils.isEmpty(bean.benefitsFilter.cpnMap.gaStr) && !TextUtils.isEmpty(bean.benefitsFilter.cpnMap.gaStr1)) {
                //GA - 선택/선택해제로 나뉘어짐
                checkBoxGaStr = bean.benefitsFilter.cpnMap.gaStr;
                checkBoxGaStr1 = bean.benefitsFilter.cpnMap.gaStr1;
            } else {
                checkBoxGaStr = "";
                checkBoxGaStr1 = "";
            }
            // Instant coupon toggles the inst_cpn_yn key with fixed WiseLog constants.
            selectCondition("inst_cpn_yn", WiseLog.search_inst_cpn.getType(), WiseLog.search_inst_cpn.getCode(), checkBoxGaStr, checkBoxGaStr1);
        } else if (view.getId() == AppResources.ViewIds.tdy_delivery_checkbox) {

            // 당일발송 체크박스 클릭시 당일발송 데이터 삭제시 api 호출
            if (bean != null && bean.benefitsFilter != null && bean.benefitsFilter.sndMap != null && !TextUtils.isEmpty(bean.benefitsFilter.sndMap.gaStr) && !TextUtils.isEmpty(bean.benefitsFilter.sndMap.gaStr1)) {
                //GA - 선택/선택해제로 나뉘어짐
                checkBoxGaStr = bean.benefitsFilter.sndMap.gaStr;
                // Unlike the other two checkboxes, same-day takes its weblog type and code from
                // the bean's sndMap. The toggle is skipped entirely when sndMap is null.
                checkBoxGaStr1 = bean.benefitsFilter.sndMap.gaStr1;
            } else {
                checkBoxGaStr = "";
                checkBoxGaStr1 = "";
            }
            //bean null 처리
            if (bean.benefitsFilter.sndMap != null)
                selectCondition("tdy_snd_yn", bean.benefitsFilter.sndMap.webLogType, bean.benefitsFilter.sndMap.webLogCode, checkBoxGaStr, checkBoxGaStr1);
        } else if (view.getId() == AppResources.ViewIds.tv_gender) {
            // The gender label acts only when genderSort has at least three entries and the third
            // holds both log values. Otherwise even the picker does not open.
            if(mFragmentListener != null && bean.genderSort != null && bean.genderSort.size() >= 3 && !TextUtils.isEmpty(bean.genderSort.get(2).webLogType) && !TextUtils.isEmpty(bean.genderSort.get(2).webLogCode)){
                WebManager.sharedManager().sendWiseLog(new LogEntry(bean.genderSort.get(2).webLogType, bean.genderSort.get(2).webLogCode));
                mFragmentListener.openSort("gender_sort_cd");
            }
        }
    }

    //즉석쿠폰, 당일발송, 무료배송
    private void selectCondition(String checkName, String webLogType, String webLogCode, String gaStr, String gaStr1) {
        // Flips one flag in the filter map: a stored "Y" becomes "N" and sends gaStr1; anything
        // else, including absent or "N", becomes "Y" and sends gaStr. Example: dlv_free_yn "Y"
        // becomes "N". The weblog and the reloads run even when the map is missing.
        Logger.d(TAG, "selectCondition()");

        SearchResultFragment frg = mFragmentListener.getSearchResultFragment();

        HashMap<String, String> fm = null;
        if (frg != null && frg.mFilterManager != null)
            fm = frg.mFilterManager.filterMap;

        if (fm != null) {
            String preVal = null;
            String curVal;

            preVal = fm.get(checkName);
            if (preVal != null && preVal.equals("Y")) {
                //cancel
                curVal = "N";
                fm.put(checkName, curVal);
                if (!TextUtils.isEmpty(gaStr1)) {
                    WebManager.sharedManager().addUnitGaWebLogTracking(gaStr1);
                }
            } else {
                //select
                curVal = "Y";
                fm.put(checkName, curVal);
                if (!TextUtils.isEmpty(gaStr)) {
                    WebManager.sharedManager().addUnitGaWebLogTracking(gaStr);
                }
            }


        }

        //webLog전송
        if (!TextUtils.isEmpty(webLogType) && !TextUtils.isEmpty(webLogCode)) {
            WebManager.sharedManager().sendWiseLog(new LogEntry(webLogType, webLogCode));
        }

        // Tab, filter and goods are reloaded in that order so that all three reflect the flag just
        // written; onBind then redraws the checkbox from that state.
        if (frg != null) {
            //tab list 및 filter 정보 리로드
            frg.mSubNativeListener.reloadTab();
            frg.mSubNativeListener.reloadFilter();
            frg.mSubNativeListener.reloadGoods();
        }


    }


    /**
     * Each lookup requires the inflated layout to contain the id. The three fixed labels set here
     * are replaced whenever setData receives text from the bean.
     */
    private void initView() {
        mContainer = findViewById(AppResources.ViewIds.container);
        mContainer.setOnClickListener(this);

        sortBtn = findViewById(AppResources.ViewIds.btn_sort);
        sortBtn.setOnClickListener(this);
        genderSortContainer = findViewById(AppResources.ViewIds.gender_sort_container);

        btn_view_type = findViewById(AppResources.ViewIds.btn_view_type);
        viewtypeImgView = findViewById(AppResources.ViewIds.icon_view_type);
        btn_view_type.setOnClickListener(this);

        sortTxt = findViewById(AppResources.ViewIds.tv_sort);
        genderTxt = findViewById(AppResources.ViewIds.tv_gender);
        genderTxt.setOnClickListener(this);

        filterBtn = findViewById(AppResources.ViewIds.btn_filter);
        filterBtn.setOnClickListener(this);

        topBar = findViewById(AppResources.ViewIds.top_bar);

        tdy_delivery_checkbox = findViewById(AppResources.ViewIds.tdy_delivery_checkbox);
        tdy_delivery_checkbox.setOnClickListener(this);
        setText(tdy_delivery_checkbox.findViewById(AppResources.ViewIds.check_box_txt), "당일발송");

        free_delivery_checkbox = findViewById(AppResources.ViewIds.free_delivery_checkbox);
        free_delivery_checkbox.setOnClickListener(this);
        setText(free_delivery_checkbox.findViewById(AppResources.ViewIds.check_box_txt), "무료배송");

        coupon_checkbox = findViewById(AppResources.ViewIds.coupon_checkbox);
        coupon_checkbox.setOnClickListener(this);
        setText(coupon_checkbox.findViewById(AppResources.ViewIds.check_box_txt), "즉석쿠폰");


    }

    @Override
    public void onDetachFromList() {
        Logger.d(TAG, "onDetachFromList()");
        if (!mIsAttached) {
            Logger.e(TAG, "Invalid attached status !! in detach");
        }

        if (mFragmentListener != null && EventUtil.isActive(getContext())) {
            // Re-enables the tooltip scroll moves that onAttachToList disabled, removes the
            // overlay by sid and resets isChangeViewType on the filter manager.
            mFragmentListener.setScrollMove(getSid() + "_popup", true);
            mFragmentListener.hideViewOverList(getSid());
            mIsAttached = false;
            mFragmentListener.getSearchResultFragment().mFilterManager.isChangeViewType = false;
        }

    }

    @Override
    public void onNotifyAttached(String sid) {
        //타일,라인 정보
        try {
            if (mFragmentListener.getSearchResultFragment().mFilterManager != null && mFragmentListener.getSearchResultFragment().mFilterManager.goodsViewType.equals("1")) {
                viewtypeImgView.setImageResource(AppResources.DrawableIds.icon_viewtype_tile);
            } else {
                viewtypeImgView.setImageResource(AppResources.DrawableIds.icon_viewtype_line);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Called on the overlay copy from onAttachToList to show or hide its top bar.
     */
    public void topBarVisible(boolean visible) {
        topBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        try{
            if (bean != null && bean.genderSort != null && bean.genderSort.size() > 1 && "y".equals(bean.genderSort.get(1).disp_yn.toLowerCase()) && !TextUtils.isEmpty(bean.genderSort.get(1).genderSortSubTxt)) {
                if (bean.isShow) return;
                // The flag is set before the login and time checks, so a tooltip suppressed below
                // is not retried for this bean.
                bean.isShow = true;

                //로그인 확인 - 로그인 된 이력이 있는지
                if (!TextUtils.isEmpty(CookieUtil.getCookie("MBRNO"))) {
                    if (!TextUtils.isEmpty(AppPreferences.getInstance(getContext()).getStringRegistry("MBRNO_LIST")) && AppPreferences.getInstance(getContext()).getStringRegistry("MBRNO_LIST").contains(CookieUtil.getCookie("MBRNO")))
                        return;

                    AppPreferences.getInstance(getContext()).setStringRegistry("MBRNO_LIST", CookieUtil.getCookie("MBRNO") + ",");
                }

                //비로그인 1일 1회 표시
                if (!CommonApplication.getGlobalApplicationContext().gLogin) {
                    //일일 1회만 표시되어야 함.
                    if (!TextUtils.isEmpty(AppPreferences.getInstance(getContext()).getStringRegistry("PREF_GENDER_SORT_INFO_SHOW_TIME"))) {
                        long targetTime = Long.parseLong(AppPreferences.getInstance(getContext()).getStringRegistry("PREF_GENDER_SORT_INFO_SHOW_TIME"));
                        if (System.currentTimeMillis() - targetTime < 1000 * 60 * 60 * 24)
                            return;
                    }
                    AppPreferences.getInstance(getContext()).setStringRegistry("PREF_GENDER_SORT_INFO_SHOW_TIME", System.currentTimeMillis() + "");
                }


                ArrayList<String> list = new ArrayList<>();
                list.add(bean.genderSort.get(1).genderSortSubTxt);

                // Anchors the tooltip at the gender label's screen position moved down by its
                // height, so it starts just below the label.
                int[] startPos = ViewUtil.getItemPositionInScreen(getContext(), genderTxt);
                startPos[1] += genderTxt.getHeight();
                mFragmentListener.showViewOverList(getSid() + "_popup", list, startPos, true, -ScreenUtil.getDipToPixel(10.0F), true);
                // Records the tooltip sid on the filter manager; onAttachToList raises and moves
                // this same sid.
                mFragmentListener.getSearchResultFragment().mFilterManager.optionGenderPopUpSid = getSid() + "_popup";
            }
        }catch (Exception e){
            Logger.e(TAG, e.getMessage());
        }
    }
}
