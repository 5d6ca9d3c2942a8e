/*
 * Binds a horizontally scrolling banner list whose items are drawn by a UnitAdapter in the
 * inflated RecyclerView. onBind copies the bean's list into copyList. When there are six or more
 * entries, it reorders that copy so a two-row horizontal grid shows the first half of the list on
 * the top row and the second half below. The adapter is created on the first bind, and later binds
 * only hand it the refilled copy before the whole list is refreshed.
 */
package com.fenretec.common.unit_new.view.bnr;

import res.AppResources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.unit_new.bean.bnr.c_n_bnr_2col_4row_swp_bean;
import com.fenretec.common.unit_new.view.common.common_new_banner_view;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import java.util.ArrayList;

/**
 * 2줄 4개 스크롤 배너 UI
 */
public class c_n_bnr_2col_4row_swp extends common_new_banner_view {
    /**
     * Created on the first successful bind and reused afterwards, so later binds only swap its
     * data.
     */
    private UnitAdapter mAdapter;

    private GPNLinearRecyclerView horizontalList;

    private ArrayList items;
    /**
     * List the adapter actually shows; it stays the same instance across binds and is cleared and
     * refilled each time, so the adapter keeps pointing at it.
     */
    private ArrayList copyList;
    private c_n_bnr_2col_4row_swp_bean bean;

    public c_n_bnr_2col_4row_swp(Context context) {
        super(context);
    }

    public c_n_bnr_2col_4row_swp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.c_n_bnr_2col_4row_swp,this);
        horizontalList = findViewById(AppResources.ViewIds.horizontalList);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onBind(Object obj) {
        try {
            bean = (c_n_bnr_2col_4row_swp_bean) obj;
            items = bean.list;
            int listSize = items.size();
            if (null == copyList){
                copyList = new ArrayList();
            }
            copyList.clear();
            copyList.addAll(items);

            int colCnt = 1;

            // Fewer than six items stay in a single row in their original order.
            if(listSize >= 6){
                colCnt = 2;

                try {
                    // Half the count rounded half up, which is the length of the top row: 7 items
                    // give round(3.5) = 4, 6 items give 3.
                    int ceilCnt = Math.round((listSize / 2f));

                    // 두 줄 그리드에 맞게 앞쪽 절반과 뒤쪽 절반을 번갈아 배치
                    ArrayList datas = new ArrayList();
                    // Interleaves the two halves because a horizontal GridLayoutManager fills each
                    // column top to bottom; for 7 items the order 0,4,1,5,2,6,3 puts 0-3 on the
                    // top row and 4-6 beneath.
                    for (int i = 0; i < ceilCnt; i++) {
                        datas.add(items.get(i));

                        if( (i+ceilCnt) < listSize ){
                            datas.add(items.get((i+ceilCnt)));
                        }
                        Logger.debug("","");
                    }

                    if (null == copyList){
                        copyList = new ArrayList();
                    }

                    copyList.clear();
                    copyList.addAll(datas);

                } catch(Exception e){
                    Logger.error(TAG, e.getMessage());
                }
            }

            // Rebuilt on every bind so the row count follows the current list size.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), colCnt, GridLayoutManager.HORIZONTAL, false);
            horizontalList.setLayoutManager(gridLayoutManager);

            if(null == mAdapter) {
                MetaBean itemMeta = MetaBean.copy(getMeta());
                String parentSid = getSid();
                String childSid = parentSid + "_item";

                itemMeta.sid = childSid;
                mAdapter = new UnitAdapter(itemMeta, mIndexPath, copyList, mFragmentListener, null);
                horizontalList.setAdapter(mAdapter);
            } else {
                mAdapter.setData(copyList);
            }

            horizontalList.getAdapter().notifyDataSetChanged();

        } catch(Exception e) {
        }

        // Runs even when the binding above threw, since that exception is swallowed.
        super.onBind(obj, AppResources.DrawableIds.img_no_sq_xs);
    }

}
