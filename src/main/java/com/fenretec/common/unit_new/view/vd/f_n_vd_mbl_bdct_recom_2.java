/*
 * Shows a two-column grid of broadcast products through common_page_unit_view. At first it is
 * limited to bean.mbl_list items, with a more button when the list is longer. Clicking
 * itemContainer logs the button's tracking string, raises mbl_list to the full list size and
 * redraws all items through setShowItemCount and setItemRecyclerView.
 */
package com.fenretec.common.unit_new.view.vd;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_mbl_bdct_recom_2_bean;
import com.fenretec.common.unit_new.view.common.common_page_unit_view;
import com.fenretec.common.util.Logger;

public class f_n_vd_mbl_bdct_recom_2 extends common_page_unit_view implements View.OnClickListener {

    private f_n_vd_mbl_bdct_recom_2_bean bean;
    private ViewGroup itemContainer;
    private ViewGroup moreContainer;

    public f_n_vd_mbl_bdct_recom_2(Context context) {
        super(context);
    }

    public f_n_vd_mbl_bdct_recom_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_vd_mbl_bdct_recom_2, this);

        itemContainer = findViewById(AppResources.ViewIds.itemContainer);
        moreContainer = findViewById(AppResources.ViewIds.moreContainer);

        // itemContainer is the click target that onClick checks for the more action.
        itemContainer.setOnClickListener(this);
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        if(data == null) return;

        try {
            bean = (f_n_vd_mbl_bdct_recom_2_bean) data;

            setColCnt("2"); // 2열 Grid 형태
            int cnt;
            // cnt is the smaller of list size and limit: 10 items with mbl_list 4 gives 4, 3 items
            // gives 3, and a null list gives mbl_list.
            if(bean.dataList != null) cnt = bean.dataList.size() < bean.mbl_list? bean.dataList.size(): bean.mbl_list;
            else cnt = bean.mbl_list;
            setShowItemCount(cnt); //처음에 보여줄 총아이템 개수 세팅

            // Having strictly more items than the limit shows the button, while exactly mbl_list
            // items hides it.
            if(bean != null && bean.dataList != null && bean.dataList.size() > bean.mbl_list) {
                moreContainer.setVisibility(View.VISIBLE);
                itemContainer.setVisibility(View.VISIBLE);
                setItemList(bean.dataList);

            } else {
                setItemList(bean.dataList);
                moreContainer.setVisibility(View.GONE);
            }
            super.onBind(bean);

        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == AppResources.ViewIds.itemContainer) { //더보기
            if (bean != null && !TextUtils.isEmpty(bean.gaStrMoreBtn)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStrMoreBtn);
            }

            // Writing mbl_list on the bean means a later bind of the same bean computes cnt as the
            // full size and keeps the button hidden, since the size is no longer greater.
            bean.mbl_list = bean.dataList.size(); //필수 -> 더보기 클릭시 나머지 아이템들 전부 보여주도록 하기 위해 cnt 조정해줌
            setShowItemCount(bean.dataList.size()); //더보기 클릭시 보여줄 총아이템 개수 세팅
            setItemRecyclerView(); //더보기 클릭시 리사이클러뷰 뿌려주는 작업 common_page_unit_view( 필수 )

            moreContainer.setVisibility(View.GONE); //더보기 버튼 GONE
        }
    }
}
