/*
 * Shows a broadcast schedule as one section list that reveals items three at a time behind a
 * "more" button. onBind chooses between the list and a fallback text. setItemView wraps the first
 * moreCnt × LOOP_COUNT entries of bean.dataList in a single parent ItemBaseBean and hands it to
 * ListenerSectionAdapter. onClick raises bean.moreCnt and calls setItemView again. The reveal
 * count lives on the bound bean rather than on the view, and init must have run so the looked-up
 * views exist before onBind.
 */
package com.fenretec.common.unit_new.view.vd;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.ListenerSectionAdapter;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_llive_schedule_2_bean;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import java.util.ArrayList;

public class f_n_vd_llive_schedule_2 extends ItemBaseView implements View.OnClickListener {

    private f_n_vd_llive_schedule_2_bean bean;
    /**
     * Items added per reveal step: moreCnt 1 shows up to 3 items, and moreCnt 2 shows up to 6.
     */
    private final int LOOP_COUNT = 3;
    private SectionRecyclerView mRecyclerView;
    private LinearLayout moreContainer;
    private MyTextView additionalText;
    private ListenerSectionAdapter mAdapter;
    /**
     * Reused across calls and cleared each time, so it holds only the slice currently shown.
     */
    private ArrayList<f_n_vd_llive_schedule_2_bean.f_n_vd_llive_schedule_2_item_bean> tempArray;

    public f_n_vd_llive_schedule_2(Context context) {
        super(context);
    }
    public f_n_vd_llive_schedule_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_vd_llive_schedule_2, this);
        mRecyclerView = findViewById(AppResources.ViewIds.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        moreContainer = findViewById(AppResources.ViewIds.moreContainer);
        additionalText = findViewById(AppResources.ViewIds.additionalText);
        moreContainer.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object data) {
        if(data == null) return;

        try {
            // A wrong type throws here, and the empty catch leaves the view as it was.
            bean = (f_n_vd_llive_schedule_2_bean) data;

            if(bean.dataList != null && bean.dataList.size() > 0) {
                additionalText.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                setItemView();

            } else {
                additionalText.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                // setItemView is skipped on this path, so the more button is hidden here instead.
                moreContainer.setVisibility(GONE);
                additionalText.setText(bean.additionalText);
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View view) {

        if(view.getId() == AppResources.ViewIds.moreContainer) { //더보기
            bean.moreCnt += 1;
            setItemView();
        }
    }

    /**
     * 초기 세팅 및 더보기 클릭시 화면에 뿌려주는 작업
     */
    public void setItemView() {
        if(mAdapter == null) {
            mAdapter = new ListenerSectionAdapter(getContext(), mFragmentListener);
            mRecyclerView.setAdapter(mAdapter);
        }

        if(tempArray == null) {
            tempArray = new ArrayList<>();
        } else {
            tempArray.clear();
        }

        ArrayList<ItemBaseBean> items = new ArrayList<>();

        // All visible items go into one parent bean, whose sid and sidInt are set to the item
        // view's name and that string's hashCode.
        ItemBaseBean parent = new ItemBaseBean();
        parent.meta = new MetaBean();
        parent.data = new ArrayList<>();
        parent.meta.sid = "f_n_vd_llive_schedule_2_item";
        parent.meta.sidInt = "f_n_vd_llive_schedule_2_item".hashCode();

        if(bean.dataList != null && bean.dataList.size() > 0) {
            for (int i = 0; i < bean.dataList.size(); i++) {
                // With 7 items, moreCnt 1 stops at i = 3 and moreCnt 2 stops at 6, while moreCnt 3
                // runs out of items first and adds all 7.
                if(i >= (bean.moreCnt * LOOP_COUNT)) {
                    break;
                }
                tempArray.add(bean.dataList.get(i));
            }
        }

        parent.data.addAll(tempArray);
        items.add(parent);

        mAdapter.setItems(items);
        mRecyclerView.getAdapter().notifyDataSetChanged();

        // Hidden once every item is shown, e.g. 7 of 7 after the third step, and visible while any
        // remain.
        if(parent.data.size() == bean.dataList.size()) {
            moreContainer.setVisibility(View.GONE);
        } else {
            moreContainer.setVisibility(View.VISIBLE);
        }
    }

}
