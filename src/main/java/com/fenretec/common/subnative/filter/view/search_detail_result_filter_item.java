/*
 * Renders one collapsible row of the search-result filter panel and records which row is expanded.
 * onBind takes a bean of one of many filter kinds and picks a branch by its type to fill the
 * selection summary. Most branches read that summary from the fragment's shared mFilterManager;
 * others build it from the bean's own lists or draw colour swatches. The arrow points up only for
 * the row recorded there as expanded. onClick rewrites selectFilter and selectFilterTitle in that
 * same manager, sends logging strings, then calls the listener's openFilterItem.
 */
package com.fenretec.common.subnative.filter.view;

import a3.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.ScreenUtil;
import com.fenretec.common.main.bean.common.common_weblog_bean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.filter.bean.search_detail_goods_attr_p_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_brand_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_category_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_color_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_common_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_condition_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_dpml_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_gender_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_price_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_requery_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_size_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_smart_pick_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_stap_info_bean;
import com.fenretec.common.subnative.filter.bean.search_detail_result_style_info_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.wiselog.LogEntry;

import java.util.ArrayList;

/**
 * init() must run before onBind, since onBind uses the child views it looks up. A row is
 * identified for expansion by getSid(), and attribute rows are further told apart by their title.
 */
public class search_detail_result_filter_item extends ItemBaseView implements View.OnClickListener {

    private LinearLayout mColorContainer;
    /**
     * Holds the current row of colour circles. addCircleView replaces it at every seventh circle,
     * and onBind clears it at the start of each bind.
     */
    private LinearLayout mCircleContainer;
    private TextView mCateNm;
    private TextView mSelectTxt;
    private RelativeLayout mContainer;
    private ImageView mArrow;
    private ImageView mStyleIcon;
    private ImageView mStapIcon;
    private ImageView mSmartPickIcon;

    /**
     * Holds the bound dto as its logging base type, so that onClick can read its gaStr1,
     * gaStrMore, gaStr2 and gaStrMoreClose strings.
     */
    private common_weblog_bean gaStrBean;

    private String gaBean;
    /**
     * Set only when the dto is a common-info bean; it supplies the title and wise-log codes, and
     * it keeps its earlier value when a later dto is of another type.
     */
    private search_detail_result_common_info_bean commonBean;
    private search_detail_result_category_info_bean cateBean;
    private search_detail_result_brand_info_bean brandBean;
    private search_detail_goods_attr_p_info_bean attrBean;
    private search_detail_result_color_info_bean colorBean;
    private search_detail_result_price_info_bean priceBean;
    private search_detail_result_gender_info_bean genderBean;
    private search_detail_result_stap_info_bean stapBean;
    private search_detail_result_style_info_bean styleBean;
    private search_detail_result_smart_pick_info_bean smartPickBean;
    private search_detail_result_requery_info_bean requeryBean;
    private search_detail_result_condition_info_bean conditionBean;
    private search_detail_result_size_info_bean sizeBean;
    private search_detail_result_dpml_info_bean dpmlBean;

    /**
     * Wise-log type and code are copied from commonBean at bind time; onClick sends a log only
     * when both are non-empty.
     */
    private String mWebLogType;
    private String mWebLogCode;

    search_detail_result_filter_item(Context context) {
        super(context);
    }

    search_detail_result_filter_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds one circle per colour string to mColorContainer, seven to a horizontal row. For 9
     * colours, i=0 and i=7 start new rows, giving rows of 7 and 2. A malformed string makes
     * Color.parseColor throw, so the catch logs it and the remaining colours are skipped; a null
     * list ends in the NullPointerException catch.
     */
    private void addCircleView(ArrayList<String> mColors) {
        try {
            int len = mColors.size();
            for (int i = 0; i < len; i++) {
                ImageView mCircleView = new ImageView(getContext());
                int intColor = Color.parseColor(mColors.get(i));

                // White gets a light grey second colour. Every other colour uses the same value
                // for both layers, which gives a plain disc.
                if (intColor == Color.parseColor("#ffffff")) {
                    circleDraw(mCircleView, intColor, Color.parseColor("#dddddd"));
                } else {
                    circleDraw(mCircleView, intColor, intColor);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.rightMargin = ScreenUtil.getDipToPixel(5.0f);
                mCircleView.setLayoutParams(params);
                // start a new row every 7 circles
                if ((i % 7) == 0) {
                    mCircleContainer = new LinearLayout(getContext());
                    LinearLayout.LayoutParams parentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    mCircleContainer.setLayoutParams(parentParams);
                    mCircleContainer.setOrientation(LinearLayout.HORIZONTAL);
                    mCircleContainer.addView(mCircleView);
                    mColorContainer.addView(mCircleContainer);
                } else {
                    // Reached only after a row was started at an earlier i where i % 7 == 0 in
                    // this loop, so mCircleContainer is the current row.
                    mCircleContainer.addView(mCircleView);
                }
            }
        } catch (ClassCastException e) {
            Logger.e(TAG, e.getMessage());
        } catch (NullPointerException e) {
            Logger.e(TAG, e.getMessage());
        } catch (Exception e){
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Sets the view's background to a two-layer circle: circle2 (12dp, parsedColor2) is the bottom
     * layer and circle (13dp, parsedColor) is on top. circle2's padding is the pixel difference of
     * the two sizes. By default LayerDrawable insets each later layer by the padding of earlier
     * ones, so the top disc shrinks by that amount on every side and a rim of parsedColor2 shows
     * around it.
     */
    public void circleDraw(View view, int parsedColor, int parsedColor2) {
        int rawWidth = ScreenUtil.getDipToPixel(13.0f);
        int rectWidth = ScreenUtil.getDipToPixel(12.0f);
        int padding = rawWidth - rectWidth;
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.setIntrinsicHeight(rawWidth);
        circle.setIntrinsicWidth(rawWidth);
        circle.setBounds(new Rect(0, 0, rawWidth, rawWidth));
        circle.getPaint().setColor(parsedColor);

        ShapeDrawable circle2 = new ShapeDrawable(new OvalShape());
        circle2.setIntrinsicHeight(rectWidth);
        circle2.setIntrinsicWidth(rectWidth);
        circle2.setBounds(new Rect(0, 0, rectWidth, rectWidth));
        circle2.getPaint().setColor(parsedColor2);
        circle2.setPadding(padding, padding, padding, padding);

        Drawable[] layers = new Drawable[]{circle2, circle};

        LayerDrawable lay = new LayerDrawable(layers);
        view.setBackground(lay);
    }

    @Override
    protected void init() {
        // Inflates the shared row layout into this view and caches its children; the container is
        // the only view given a click listener.
        inflate(getContext(), AppResources.layout.search_detail_result_common, this);
        mContainer = (RelativeLayout) findViewById(AppResources.id.cate_container);
        mContainer.setOnClickListener(this);
        mColorContainer = (LinearLayout) findViewById(AppResources.id.color_container);
        mCateNm = (TextView) findViewById(AppResources.id.cate_nm);
        mSelectTxt = (TextView) findViewById(AppResources.id.select_filter_txt);
        mArrow = (ImageView) findViewById(AppResources.id.iv_arrow);
        mStyleIcon = (ImageView) findViewById(AppResources.id.style_icon);
        mSmartPickIcon = (ImageView) findViewById(AppResources.id.smartpick_icon);
        mStapIcon = (ImageView) findViewById(AppResources.id.stap_icon);
    }

    @Override
    protected void onBind(Object dto) {
        // A null dto leaves the row as it was last bound.
        if (dto == null) {
            return;
        }
        try {
            // Every dto must be a common_weblog_bean. Any other type throws here, and the outer
            // catch logs it before anything in the row has changed.
            gaStrBean = (common_weblog_bean) dto;

            // Removes swatches from an earlier bind before a colour dto adds new ones, because
            // this view may be rebound with a different dto type.
            if (mColorContainer != null){
                mColorContainer.removeAllViews();
            }
            if (mCircleContainer != null){
                mCircleContainer.removeAllViews();
            }

            if (dto instanceof search_detail_result_common_info_bean)
                commonBean = (search_detail_result_common_info_bean) dto;

            // Hidden on every bind and shown again only by the style branch.
            mStyleIcon.setVisibility(View.GONE);
            mFragmentListener.getFilterFragment().setSelectFilterText(getSid());

            // Exactly one branch runs, chosen by the dto's runtime type in this order.
            if (dto instanceof search_detail_result_category_info_bean) {
                cateBean = (search_detail_result_category_info_bean) dto;
                mSelectTxt.setText(mFragmentListener.getFilterFragment().mFilterManager.selectCategory);
            } else if (dto instanceof search_detail_result_brand_info_bean) {
                brandBean = (search_detail_result_brand_info_bean) dto;
                mSelectTxt.setText(mFragmentListener.getFilterFragment().mFilterManager.selectBrand);
            } else if (dto instanceof search_detail_result_price_info_bean) {
                priceBean = (search_detail_result_price_info_bean) dto;
                // Price shows "min ~ max" only when both bounds are present; if either bound is
                // missing the text is cleared.
                if (TextUtils.isEmpty(priceBean.min_price) || TextUtils.isEmpty(priceBean.max_price)) {
                    mSelectTxt.setText("");
                } else {
                    mSelectTxt.setText(ViewUtil.setAmountNotation(priceBean.min_price) + " ~ " + ViewUtil.setAmountNotation(priceBean.max_price));
                }
            } else if (dto instanceof search_detail_result_style_info_bean) {
                styleBean = (search_detail_result_style_info_bean) dto;
                mStyleIcon.setVisibility(View.VISIBLE);
                mSelectTxt.setText(mFragmentListener.getFilterFragment().mFilterManager.selectStyle);
            } else if (dto instanceof search_detail_result_color_info_bean) {
                colorBean = (search_detail_result_color_info_bean) dto;
                addCircleView(mFragmentListener.getFilterFragment().mFilterManager.selectColors);
            } else if (dto instanceof search_detail_result_condition_info_bean) {
                // Joins the texts of each enabled condition with commas, in the order gdas, cpn,
                // dlv, entrDawnDlv, tdySnd, reading only the first element of each list. For
                // example, gdas "Y" with text A, cpn "N" and dlv "Y" with text B give "A,B". An
                // empty list makes get(0) throw, and the outer catch logs it, skipping the rest of
                // the bind, including the arrow.
                String text = "";
                conditionBean = (search_detail_result_condition_info_bean) dto;

                if (conditionBean.gdasList != null && conditionBean.gdasList.get(0).gdas_cnt_yn.equals("Y")){
                    text = conditionBean.gdasList.get(0).gdas_cnt_txt;
                }
                if (conditionBean.cpnList != null && conditionBean.cpnList.get(0).inst_cpn_yn.equals("Y")){
                    if(TextUtils.isEmpty(text)){
                        text = conditionBean.cpnList.get(0).inst_cpn_txt;
                    }else{
                        text += "," + conditionBean.cpnList.get(0).inst_cpn_txt;
                    }
                }
                if (conditionBean.dlvList != null && conditionBean.dlvList.get(0).dlv_free_yn.equals("Y")){
                    if(TextUtils.isEmpty(text)){
                        text = conditionBean.dlvList.get(0).dlv_free_txt;
                    }else{
                        text += "," + conditionBean.dlvList.get(0).dlv_free_txt;
                    }
                }
                // These two flags are matched case-insensitively and allow a null flag, unlike the
                // three above, which call equals on the flag itself.
                if (conditionBean.entrDawnDlvList != null && "y".equalsIgnoreCase(conditionBean.entrDawnDlvList.get(0).entr_dawn_dlv_yn)){
                    if(TextUtils.isEmpty(text)){
                        text = conditionBean.entrDawnDlvList.get(0).entr_dawn_dlv_txt;
                    }else{
                        text += "," + conditionBean.entrDawnDlvList.get(0).entr_dawn_dlv_txt;
                    }
                }
                if (conditionBean.tdySndList != null && "y".equalsIgnoreCase(conditionBean.tdySndList.get(0).tdy_snd_yn)){
                    if(TextUtils.isEmpty(text)){
                        text = conditionBean.tdySndList.get(0).tdy_snd_txt;
                    }else{
                        text += "," + conditionBean.tdySndList.get(0).tdy_snd_txt;
                    }
                }

                mSelectTxt.setText(text);

            } else if (dto instanceof search_detail_result_smart_pick_info_bean) {
                smartPickBean = (search_detail_result_smart_pick_info_bean) dto;
                mSmartPickIcon.setVisibility(View.VISIBLE);
                String text = "";
                // Uses the same comma joining as the condition branch, over stpup then smtp, with
                // only the first element of each list.
                if (smartPickBean.stpupList != null && smartPickBean.stpupList.get(0).stpup_yn.equals("Y")){
                    text = smartPickBean.stpupList.get(0).stpup_txt;
                }
                if (smartPickBean.smtpList != null && smartPickBean.smtpList.get(0).smtp_yn.equals("Y")){
                    if(TextUtils.isEmpty(text)){
                        text = smartPickBean.smtpList.get(0).smtp_txt;
                    }else{
                        text += "," + smartPickBean.smtpList.get(0).smtp_txt;
                    }
                }
                mSelectTxt.setText(text);
            } else if (dto instanceof search_detail_result_requery_info_bean) {
                requeryBean = (search_detail_result_requery_info_bean) dto;
                String text = "";
                // Joins every requery with commas; with a null list the text is left as it was.
                if (requeryBean.requeryList != null) {
                    for (int i = 0; i < requeryBean.requeryList.size(); i++) {
                        if (i == 0) {
                            text = requeryBean.requeryList.get(i).requery;
                        } else {
                            text += "," + requeryBean.requeryList.get(i).requery;
                        }
                    }
                    mSelectTxt.setText(text);
                }
            } else if (dto instanceof search_detail_result_gender_info_bean) {
                genderBean = (search_detail_result_gender_info_bean) dto;
                mSelectTxt.setText(mFragmentListener.getFilterFragment().mFilterManager.selectGender);
            } else if (dto instanceof search_detail_result_size_info_bean) {
                sizeBean = (search_detail_result_size_info_bean) dto;
                mSelectTxt.setText(mFragmentListener.getFilterFragment().mFilterManager.selectSize);
            } else if (dto instanceof search_detail_result_stap_info_bean) {
                stapBean = (search_detail_result_stap_info_bean) dto;

                if (!TextUtils.isEmpty(stapBean.stapImgUrl)) {
                    // The icon is shown only when an image URL exists.
                    LoadNoCache(getContext(), stapBean.stapImgUrl, mStapIcon, 0);
                    mStapIcon.setVisibility(View.VISIBLE);
                } else {
                    mStapIcon.setVisibility(View.GONE);
                }

                // The background is set only when a colour is given and otherwise keeps its
                // earlier value. An unparsable colour throws into the outer catch.
                if (!TextUtils.isEmpty(stapBean.rgbColor)) {
                    mContainer.setBackgroundColor(Color.parseColor(stapBean.rgbColor));
                }
                mSelectTxt.setText(mFragmentListener.getFilterFragment().mFilterManager.selectStap);
            } else if (dto instanceof search_detail_goods_attr_p_info_bean) {
                attrBean = (search_detail_goods_attr_p_info_bean) dto;
                // Attribute rows look up their summary in selectAttr by the bean's title, so each
                // attribute row shows its own selection.
                if (!TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.selectAttr.get(attrBean.title))){
                    mSelectTxt.setText(mFragmentListener.getFilterFragment().mFilterManager.selectAttr.get(attrBean.title));
                }else{
                    mSelectTxt.setText("");
                }

            } else if (dto instanceof search_detail_result_dpml_info_bean) {
                dpmlBean = (search_detail_result_dpml_info_bean) dto;
                String text = "";

                // Joins the tv and dpts texts when their flag is exactly "Y", tv first.
                if (dpmlBean.tvFiltMap != null && "Y".equals(dpmlBean.tvFiltMap.dpml_yn)){
                    text = dpmlBean.tvFiltMap.dpml_txt;
                }

                if (dpmlBean.dptsFiltMap != null && "Y".equals(dpmlBean.dptsFiltMap.dpml_yn)){
                    if (!TextUtils.isEmpty(text)) {
                        text += "," + dpmlBean.dptsFiltMap.dpml_txt;
                    } else {
                        text = dpmlBean.dptsFiltMap.dpml_txt;
                    }
                }
                mSelectTxt.setText(text);
            }

            // Runs after the branch, so the title and log codes come from commonBean; those may
            // come from an earlier bind if this dto is not a common-info bean.
            if (commonBean != null) {
                mWebLogType = commonBean.webLogType;
                mWebLogCode = commonBean.webLogCode;
                mCateNm.setText(commonBean.title);
            }

            // The arrow points up only for the expanded row: its sid must equal selectFilter.
            // Attribute rows share a sid, so they must also match selectFilterTitle against their
            // title.
            if (mFragmentListener.getFilterFragment().mFilterManager.selectFilter.equals(getSid())) {
                if (dto instanceof search_detail_goods_attr_p_info_bean){
                    if (mFragmentListener.getFilterFragment().mFilterManager.selectFilterTitle.equals(commonBean.title)) {
                        mArrow.setImageResource(AppResources.DrawableIds.icon_filter_up);
                    } else {
                        mArrow.setImageResource(AppResources.DrawableIds.icon_filter_down);
                    }
                } else {
                    mArrow.setImageResource(AppResources.DrawableIds.icon_filter_up);
                }
            } else {
                mArrow.setImageResource(AppResources.DrawableIds.icon_filter_down);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.id.cate_container) {
            // Logs only when the last bind supplied both codes.
            if (!TextUtils.isEmpty(mWebLogType) && !TextUtils.isEmpty(mWebLogCode)){
                WebManager.sharedManager().sendWiseLog(new LogEntry(mWebLogType, mWebLogCode));
            }

            if (mFragmentListener.getFilterFragment().mFilterManager.filterGa != gaBean) {
                mFragmentListener.getFilterFragment().mFilterManager.filterGa = gaBean;
            } else {
                mFragmentListener.getFilterFragment().mFilterManager.filterGa = null;
            }

            // There are three outcomes. Tapping a collapsed row expands it. Tapping another
            // attribute group while attributes are expanded switches only the title. Any other tap
            // on the expanded row collapses it by clearing both fields.
            if (!mFragmentListener.getFilterFragment().mFilterManager.selectFilter.equals(getSid())) {
                mFragmentListener.getFilterFragment().mFilterManager.selectFilter = getSid();

                // An empty title leaves the previous selectFilterTitle in place.
                if (!TextUtils.isEmpty(commonBean.title)) {
                    mFragmentListener.getFilterFragment().mFilterManager.selectFilterTitle = commonBean.title;
                }

                // Opening prefers gaStr1 and falls back to gaStrMore; closing below uses gaStr2,
                // then gaStrMoreClose.
                if (!TextUtils.isEmpty(gaStrBean.gaStr1)) {
                    WebManager.sharedManager().addUnitGaWebLogTracking(gaStrBean.gaStr1);
                } else if (!TextUtils.isEmpty(gaStrBean.gaStrMore)) {
                    WebManager.sharedManager().addUnitGaWebLogTracking(gaStrBean.gaStrMore);
                }

            } else {
                // Attribute rows share one sid, so a different title means another attribute group
                // was tapped. That group stays expanded, the title is switched, and no tracking
                // string is sent.
                if (getSid().equals("search_detail_goods_attr_p_info") && !mFragmentListener.getFilterFragment().mFilterManager.selectFilterTitle.equals(commonBean.title)) {
                    mFragmentListener.getFilterFragment().mFilterManager.selectFilterTitle = commonBean.title;
                } else {
                    mFragmentListener.getFilterFragment().mFilterManager.selectFilter = "";
                    mFragmentListener.getFilterFragment().mFilterManager.selectFilterTitle = "";

                    if (!TextUtils.isEmpty(gaStrBean.gaStr2)) {
                        WebManager.sharedManager().addUnitGaWebLogTracking(gaStrBean.gaStr2);
                    } else if (!TextUtils.isEmpty(gaStrBean.gaStrMoreClose)) {
                        WebManager.sharedManager().addUnitGaWebLogTracking(gaStrBean.gaStrMoreClose);
                    }
                }
            }

            // Called after every outcome, collapse included.
            mFragmentListener.getFilterFragment().mSubNativeListener.openFilterItem();
        }
    }
}
