/*
 * Renders up to two store filter check rows and toggles the store numbers they carry inside one
 * pipe-joined value under the dpml_no key of the filter fragment's filterMap. onBind builds a row
 * for each non-null map in the bean, sets its check mark from dpml_yn and wires clicks to
 * selectDpml. selectDpml adds or removes the row's number, sends the matching analytics string,
 * and asks the listener to reload the filter bar and the goods. Any exception during binding is
 * logged instead of thrown.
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
import com.fenretec.common.subnative.filter.FilterFragment;
import com.fenretec.common.subnative.filter.bean.search_detail_result_dpml_info_bean;
import com.fenretec.common.util.Logger;

import java.util.HashMap;

//매장(dpml) 필터 체크박스
public class search_detail_result_dpml_item extends ItemBaseView {

    private LinearLayout mContainer;
    /**
     * Last bound data; the click listeners read it when clicked, so they use the newest bean.
     */
    private search_detail_result_dpml_info_bean bean;

    private View mTvView;
    private View mDptsView;


    search_detail_result_dpml_item(Context context) {
        super(context);
    }

    search_detail_result_dpml_item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void changeImgae(ImageView iv , String flag ){
        if( "Y".equals(flag) ){
            iv.setSelected(true);
        }else{
            iv.setSelected(false);
        }
    }

    /**
     * Keeps the value as numbers joined by a pipe and toggles dpmlNo in it. Example: empty gives
     * 10; adding 20 gives 10|20; removing 10 finds 10| and leaves 20; removing 20 from 10|20 finds
     * |20 and leaves 10; removing the last number leaves an empty string, so the key is dropped.
     */
    private void selectDpml(String key, String dpmlNo,String gaStrSelect, String gaStrUnSelect ){
        FilterFragment filterFragment = mFragmentListener.getFilterFragment();

        HashMap<String, String> filterMap = null;
        // If the fragment or its manager is missing, the map is left alone, but the reloads below
        // still run whenever the fragment exists.
        if( filterFragment != null && filterFragment.mFilterManager !=null ){
            filterMap = filterFragment.mFilterManager.filterMap;
        }

        if( filterMap != null ){

            if( TextUtils.isEmpty(filterMap.get(key)) ){
                filterMap.put(key, dpmlNo);


                if( !TextUtils.isEmpty(gaStrSelect) ){
                    WebManager.sharedManager().addUnitGaWebLogTracking(gaStrSelect);
                }
            }else{
                String dpmlNoKey =filterMap.get(key);

                if( dpmlNoKey.contains(dpmlNo) == false ) {
                    // A number not yet present is appended after a pipe, and the select string is
                    // sent.
                    dpmlNoKey = dpmlNoKey + "|" + dpmlNo;

                    if( !TextUtils.isEmpty(gaStrSelect) ){
                        WebManager.sharedManager().addUnitGaWebLogTracking(gaStrSelect);
                    }
                }else{
                    // The pipe next to the number is removed along with it so that no stray
                    // separator remains; a lone number is replaced directly.
                    if( dpmlNoKey.contains(dpmlNo+"|") ){
                        dpmlNoKey = dpmlNoKey.replace(dpmlNo+"|", "" );
                    }else if( dpmlNoKey.contains("|"+dpmlNo) ) {
                        dpmlNoKey = dpmlNoKey.replace("|"+dpmlNo, "" );
                    }else{
                        dpmlNoKey = dpmlNoKey.replace(dpmlNo, "" );
                    }

                    //ga 데이터 보내기
                    if( !TextUtils.isEmpty(gaStrUnSelect) ){
                        WebManager.sharedManager().addUnitGaWebLogTracking(gaStrUnSelect);
                    }
                }

                // An emptied value removes the key rather than storing an empty string, matching
                // the empty check above that treats a missing key as no selection.
                if( !TextUtils.isEmpty(dpmlNoKey) ){
                    filterMap.put(key, dpmlNoKey);
                }else{
                    filterMap.remove(key);
                }
            }
        }


        // Unlike the condition rows, no tab reload and no wise log happen here.
        if( filterFragment != null ){
            // 선택된 필터정보 갱신
            filterFragment.mSubNativeListener.reloadFilter();

            // 상품 갱신
            filterFragment.mSubNativeListener.reloadGoods();
        }
    }

    @Override
    protected void init() {
        // Reuses the condition item's layout; rows are added to its container in onBind.
        inflate(getContext(), LayoutIds.search_detail_result_condition_item, this);
        mContainer = (LinearLayout) findViewById(ViewIds.container);
    }

    @Override
    protected void onBind(Object data) {
        if (data == null) {
            return;
        }

        // An error while binding, such as the cast failing for another data type, is logged with
        // its message and leaves any rows built so far in place.
        try{

            if (mContainer != null) {
                mContainer.removeAllViews();
            }

            //모든 데이터 확인
            bean = (search_detail_result_dpml_info_bean) data;

            if( bean.tvFiltMap != null ){

                mTvView = inflate(getContext(), LayoutIds.search_detail_result_check_item, null);

                TextView tvView = (TextView) mTvView.findViewById(ViewIds.check_item_txt);
                // dpml_yn only sets the check mark; unlike the condition rows, it is not copied
                // into filterMap.
                changeImgae((ImageView) mTvView.findViewById(ViewIds.iv_check), bean.tvFiltMap.dpml_yn);

                if(!TextUtils.isEmpty(bean.tvFiltMap.dpml_txt)){
                    tvView.setText(bean.tvFiltMap.dpml_txt);
                }

                ((LinearLayout) mTvView.findViewById(ViewIds.container)).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both rows use the key dpml_no, so their numbers collect in one joined
                        // value.
                        selectDpml("dpml_no", bean.tvFiltMap.dpml_no ,  bean.tvFiltMap.gaStrSelect, bean.tvFiltMap.gaStrUnSelect );
                    }
                });
                mContainer.addView(mTvView);

            }

            if( bean.dptsFiltMap != null ){

                mDptsView = inflate(getContext(), LayoutIds.search_detail_result_check_item, null);

                TextView dptsView = (TextView) mDptsView.findViewById(ViewIds.check_item_txt);
                changeImgae((ImageView) mDptsView.findViewById(ViewIds.iv_check), bean.dptsFiltMap.dpml_yn);

                if(!TextUtils.isEmpty(bean.dptsFiltMap.dpml_txt)){
                    dptsView.setText(bean.dptsFiltMap.dpml_txt);
                }

                ((LinearLayout) mDptsView.findViewById(ViewIds.container)).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectDpml("dpml_no", bean.dptsFiltMap.dpml_no , bean.dptsFiltMap.gaStrSelect, bean.dptsFiltMap.gaStrUnSelect);
                    }
                });
                mContainer.addView(mDptsView);

            }

        }catch (Exception e ){
            Logger.error(TAG, e.getMessage());
        }

    }
}
