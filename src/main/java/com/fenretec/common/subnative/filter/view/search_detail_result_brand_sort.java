/*
 * Renders the three-button bar above the brand list: two buttons choose the brand sort order and a
 * third clears the selected brands. onBind styles the buttons from the filter map's brand_sort and
 * brand_no entries. Each click writes the sort key if needed, then goes through reloadBrandSort,
 * which drops the brand selection and reloads, so the bar is rebound with the new state.
 */
package com.fenretec.common.subnative.filter.view;

import resources.AppResources;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fenretec.common.main.view.ItemBaseView;

public class search_detail_result_brand_sort extends ItemBaseView implements View.OnClickListener {

    private TextView mSortProd;
    private TextView mSortNm;
    private TextView mSortRelease;

    search_detail_result_brand_sort(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    search_detail_result_brand_sort(Context context) {
        super(context);
    }

    /**
     * Shared by all three buttons: it clears both the brand_no key and selectBrand before
     * reloading tab, filter and goods. As a result, changing the sort order also deselects every
     * brand.
     */
    private void reloadBrandSort(){
        mFragmentListener.getFilterFragment().mFilterManager.filterMap.remove("brand_no");
        mFragmentListener.getFilterFragment().mFilterManager.selectBrand ="";
        mFragmentListener.getFilterFragment().mSubNativeListener.reloadTab();
        mFragmentListener.getFilterFragment().mSubNativeListener.reloadFilter();
        mFragmentListener.getFilterFragment().mSubNativeListener.reloadGoods();
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.search_detail_result_brand_sort, this);
        mSortProd = (TextView) findViewById(AppResources.ViewIds.sort_prod);
        mSortNm = (TextView) findViewById(AppResources.ViewIds.sort_nm);
        mSortRelease = (TextView) findViewById(AppResources.ViewIds.sort_release);
        mSortProd.setOnClickListener(this);
        mSortNm.setOnClickListener(this);
        mSortRelease.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object item) {


        // Only the exact value BRND_NM/ASC highlights sort_nm; RANK/DESC, any other value, or no
        // value falls through to the default styling, which highlights sort_prod.
        if(!TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("brand_sort"))){
            if(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("brand_sort")
                    .equals("BRND_NM/ASC")) {
                mSortProd.setBackgroundResource(AppResources.DrawableIds.search_detail_result_brand_sort_prod_unselect);
                mSortProd.setTextColor(Color.parseColor("#999999"));
                mSortNm.setBackgroundResource(AppResources.DrawableIds.search_detail_result_brand_sort_nm_select);
                mSortNm.setTextColor(Color.parseColor("#111111"));

            }else{
                // Same styling as the unset case below, so an unknown sort value looks like the
                // default.
                mSortProd.setBackgroundResource(AppResources.DrawableIds.search_detail_result_brand_sort_prod);
                mSortProd.setTextColor(Color.parseColor("#111111"));
                mSortNm.setBackgroundResource(AppResources.DrawableIds.search_detail_result_brand_sort_nm);
                mSortNm.setTextColor(Color.parseColor("#999999"));
            }
        }else {
            mSortProd.setBackgroundResource(AppResources.DrawableIds.search_detail_result_brand_sort_prod);
            mSortProd.setTextColor(Color.parseColor("#111111"));
            mSortNm.setBackgroundResource(AppResources.DrawableIds.search_detail_result_brand_sort_nm);
            mSortNm.setTextColor(Color.parseColor("#999999"));
        }

        // The release button is drawn active only while some brand is selected, meaning brand_no
        // is non-empty.
        if(!TextUtils.isEmpty(mFragmentListener.getFilterFragment().mFilterManager.filterMap.get("brand_no"))){
            mSortRelease.setBackgroundResource(AppResources.DrawableIds.search_detail_result_brand_sort_release_on);
            mSortRelease.setTextColor(Color.parseColor("#111111"));
        }else{
            mSortRelease.setBackgroundResource(AppResources.DrawableIds.search_detail_result_brand_sort_release);
            mSortRelease.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == AppResources.ViewIds.sort_prod){
            // onBind never compares against RANK/DESC; this value shows through its default
            // branch.
            mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("brand_sort"
                    , "RANK/DESC");
            reloadBrandSort();
        }else if(id == AppResources.ViewIds.sort_nm){
            mFragmentListener.getFilterFragment().mFilterManager.filterMap.put("brand_sort"
                    , "BRND_NM/ASC");
            reloadBrandSort();
        }else if(id == AppResources.ViewIds.sort_release){
            // Leaves brand_sort as it is and only clears the brand selection.
            reloadBrandSort();
        }
    }

}
