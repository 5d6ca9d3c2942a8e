/*
 * Renders a column of on/off filter rows for search results and keeps them in step with the filter
 * fragment's shared filterMap. onBind builds one row for each condition whose first list entry
 * carries a non-empty flag, copies any flag already set to Y into filterMap, and wires each row to
 * selectCondition. selectCondition flips the map entry for the row's key, sends analytics, and
 * asks the sub-native listener to reload the tabs, the selected-filter bar and the goods. Rows are
 * added to mContainer, which init sets up.
 */
package com.fenretec.common.subnative.filter.view;

import resources.AppResources.LayoutIds;
import resources.AppResources.ViewIds;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.subnative.filter.bean.search_detail_result_condition_info_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.wiselog.LogEntry;

//검색 결과 상세 gdasyn등 체크박스
public class search_detail_result_condition_item extends ItemBaseView {

    /**
     * Row host found in init; onBind clears and refills it on each bind.
     */
    private LinearLayout mContainer;
    /**
     * Last bound data; the click listeners read this field when clicked, so after a rebind they
     * use the new bean's entries.
     */
    private search_detail_result_condition_info_bean bean;

    /**
     * Row views for the five conditions, inflated again on every bind, so each field keeps only
     * the newest row.
     */
    private View mGdasView;
    private View mInstView;
    private View mDlvView;
    private View mDawnDlvView;
    private View mTdySndView;

    search_detail_result_condition_item(Context context) {
        super(context);
    }

    search_detail_result_condition_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Marks the check image selected only for the exact string Y; null, empty or any other value
     * clears it.
     */
    private void changeImgae(ImageView iv , String flag ){
        if( "Y".equals(flag) ){
            iv.setSelected(true);
        }else{
            iv.setSelected(false);
        }
    }

    /**
     * Toggles one on/off filter in filterMap, where a value of Y means on. Example: with
     * gdas_cnt_yn mapped to Y, a click removes the key and sends gaStr2; the next click sends
     * gaStr1 and stores Y again. A stored value other than Y counts as off and is overwritten with
     * Y.
     */
    private void selectCondition(String key, String webLogType, String webLogCode, String gaStr1 , String gaStr2) {
        Logger.debug(TAG, "selectCondition() paramKey = " + key);
        
        /* 필터 정보 업데이트 */
        if( "Y".equals(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get(key)) ){
            mFragmentListener.getFilterFragment().mFilterManager.filterMap.remove(key);

            //ga 데이터 보내기
            try{
                // Any exception from sending the analytics string is swallowed, so the map change
                // and the reloads below still happen.
                sendGaString(gaStr2);
            }catch (Exception e){

            }
        }else{
            //ga 데이터 보내기
            try{
                sendGaString(gaStr1);
            }catch (Exception e){

            }
            mFragmentListener.getFilterFragment().mFilterManager.filterMap.put(key, "Y");
        }

        // 와이즈로그 전송
        if (!TextUtils.isEmpty(webLogType) && !TextUtils.isEmpty(webLogCode)) {
            // The log entry is sent only when both type and code are non-empty; otherwise the
            // toggle goes on without it.
            WebManager.sharedManager().sendWiseLog(new LogEntry(webLogType, webLogCode));
        }

        // ga 정보 전달
        mFragmentListener.getFilterFragment().mSubNativeListener.sendFilterGa(mFragmentListener.getFilterFragment().mFilterManager.filterGa);

        // These reloads run after the map update, so the tabs, the filter bar and the goods all
        // read the new filter state.
        mFragmentListener.getFilterFragment().mSubNativeListener.reloadTab();            // 탭 정보 갱신
        mFragmentListener.getFilterFragment().mSubNativeListener.reloadFilter();         // 선택된 필터정보 갱신

        // 상품 갱신
        mFragmentListener.getFilterFragment().mSubNativeListener.reloadGoods();

    }

    @Override
    protected void init() {
        // Inflates the container layout into this view itself; the check rows are added to it
        // later in onBind.
        inflate(getContext(), LayoutIds.search_detail_result_condition_item, this);
        mContainer = (LinearLayout) findViewById(ViewIds.container);
    }

    @Override
    protected void onBind(Object data) {
        // A null bind leaves the rows already built and filterMap as they were.
        if (data == null) {
            return;
        }

        if (mContainer != null) {
            // Clearing first keeps rows from piling up when the same view is bound again.
            mContainer.removeAllViews();
        }

        //모든 데이터 확인
        bean = (search_detail_result_condition_info_bean) data;

        //상품평
        if( bean.gdasList != null && !TextUtils.isEmpty(bean.gdasList.get(0).gdas_cnt_yn) ){

            // Only a Y flag is copied into filterMap, so the map starts out matching the rows
            // shown as checked; any other flag leaves an existing entry alone.
            if( "Y".equals(bean.gdasList.get(0).gdas_cnt_yn) ){
                mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("gdas_cnt_yn", bean.gdasList.get(0).gdas_cnt_yn);
            }

            // Each row is a separately inflated check-item layout; with a null root it stays
            // detached until addView below.
            mGdasView = inflate(getContext(), LayoutIds.search_detail_result_check_item, null);

            TextView gdasView = (TextView) mGdasView.findViewById(ViewIds.check_item_txt);
            changeImgae((ImageView) mGdasView.findViewById(ViewIds.iv_check), bean.gdasList.get(0).gdas_cnt_yn);

            // Without a label the row keeps whatever text the check-item layout defines.
            if(!TextUtils.isEmpty(bean.gdasList.get(0).gdas_cnt_txt)){
                gdasView.setText(bean.gdasList.get(0).gdas_cnt_txt);
            }

            ((LinearLayout) mGdasView.findViewById(ViewIds.container)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This key must match the one put into filterMap above so that the toggle
                    // finds the same entry.
                    selectCondition("gdas_cnt_yn",  bean.gdasList.get(0).webLogType , bean.gdasList.get(0).webLogCode , bean.gdasList.get(0).gaStr1 , bean.gdasList.get(0).gaStr2);
                }
            });
            mContainer.addView(mGdasView);
        }


        //즉시할인쿠폰
        if( bean.cpnList != null && !TextUtils.isEmpty(bean.cpnList.get(0).inst_cpn_yn) ){

            // Same pattern as the review row: put Y into filterMap, build a check row, and toggle
            // inst_cpn_yn on click.
            if( "Y".equals(bean.cpnList.get(0).inst_cpn_yn) ){
                mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("inst_cpn_yn", bean.cpnList.get(0).inst_cpn_yn);
            }

            mInstView = inflate(getContext(), LayoutIds.search_detail_result_check_item, null);

            TextView instView = (TextView) mInstView.findViewById(ViewIds.check_item_txt);
            changeImgae((ImageView) mInstView.findViewById(ViewIds.iv_check), bean.cpnList.get(0).inst_cpn_yn);

            if(!TextUtils.isEmpty(bean.cpnList.get(0).inst_cpn_txt)){
                instView.setText(bean.cpnList.get(0).inst_cpn_txt);
            }

            ((LinearLayout) mInstView.findViewById(ViewIds.container)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCondition("inst_cpn_yn",  bean.cpnList.get(0).webLogType , bean.cpnList.get(0).webLogCode , bean.cpnList.get(0).gaStr1 , bean.cpnList.get(0).gaStr2);
                }
            });
            mContainer.addView(mInstView);
        }


        //무료배송
        if( bean.dlvList != null && !TextUtils.isEmpty(bean.dlvList.get(0).dlv_free_yn) ){

            // Same pattern again for dlv_free_yn.
            if( "Y".equals(bean.dlvList.get(0).dlv_free_yn) ){
                mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("dlv_free_yn", bean.dlvList.get(0).dlv_free_yn);
            }

            mDlvView = inflate(getContext(), LayoutIds.search_detail_result_check_item, null);

            TextView dlvView = (TextView) mDlvView.findViewById(ViewIds.check_item_txt);
            changeImgae((ImageView) mDlvView.findViewById(ViewIds.iv_check), bean.dlvList.get(0).dlv_free_yn);

            if(!TextUtils.isEmpty(bean.dlvList.get(0).dlv_free_txt)){
                dlvView.setText(bean.dlvList.get(0).dlv_free_txt);
            }

            ((LinearLayout) mDlvView.findViewById(ViewIds.container)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCondition("dlv_free_yn",  bean.dlvList.get(0).webLogType , bean.dlvList.get(0).webLogCode , bean.dlvList.get(0).gaStr1 , bean.dlvList.get(0).gaStr2);
                }
            });
            mContainer.addView(mDlvView);
        }

        //새벽배송
        if( bean.entrDawnDlvList != null && !TextUtils.isEmpty(bean.entrDawnDlvList.get(0).entr_dawn_dlv_yn) ){

            // Same pattern for entr_dawn_dlv_yn.
            if( "Y".equals(bean.entrDawnDlvList.get(0).entr_dawn_dlv_yn) ){
                mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("entr_dawn_dlv_yn", bean.entrDawnDlvList.get(0).entr_dawn_dlv_yn);
            }

            mDawnDlvView = inflate(getContext(), LayoutIds.search_detail_result_check_item, null);

            TextView dawnDlvView = (TextView) mDawnDlvView.findViewById(ViewIds.check_item_txt);
            changeImgae((ImageView) mDawnDlvView.findViewById(ViewIds.iv_check), bean.entrDawnDlvList.get(0).entr_dawn_dlv_yn);

            if(!TextUtils.isEmpty(bean.entrDawnDlvList.get(0).entr_dawn_dlv_txt)){
                dawnDlvView.setText(bean.entrDawnDlvList.get(0).entr_dawn_dlv_txt);
            }

            ((LinearLayout) mDawnDlvView.findViewById(ViewIds.container)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCondition("entr_dawn_dlv_yn",  bean.entrDawnDlvList.get(0).webLogType , bean.entrDawnDlvList.get(0).webLogCode , bean.entrDawnDlvList.get(0).gaStr1 , bean.entrDawnDlvList.get(0).gaStr2);
                }
            });
            mContainer.addView(mDawnDlvView);
        }

        //즉시발송
        if( bean.tdySndList != null && !TextUtils.isEmpty(bean.tdySndList.get(0).tdy_snd_yn) ){

            // Last row, same pattern for tdy_snd_yn; rows appear in the order they are added here.
            if( "Y".equals(bean.tdySndList.get(0).tdy_snd_yn) ){
                mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("tdy_snd_yn", bean.tdySndList.get(0).tdy_snd_yn);
            }

            mTdySndView = inflate(getContext(), LayoutIds.search_detail_result_check_item, null);

            TextView tdySndView = (TextView) mTdySndView.findViewById(ViewIds.check_item_txt);
            changeImgae((ImageView) mTdySndView.findViewById(ViewIds.iv_check), bean.tdySndList.get(0).tdy_snd_yn);

            if(!TextUtils.isEmpty(bean.tdySndList.get(0).tdy_snd_txt)){
                tdySndView.setText(bean.tdySndList.get(0).tdy_snd_txt);
            }

            ((LinearLayout) mTdySndView.findViewById(ViewIds.container)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCondition("tdy_snd_yn",  bean.tdySndList.get(0).webLogType , bean.tdySndList.get(0).webLogCode , bean.tdySndList.get(0).gaStr1 , bean.tdySndList.get(0).gaStr2);
                }
            });
            mContainer.addView(mTdySndView);
        }

    }
}
