/*
 * Shows an event section as a one-column list capped at three event cards, plus a "show all"
 * button and view. The button and view are visible only when there are more than three events.
 * onBind builds a fresh section bean with a fixed sid each time and passes it to an adapter that
 * is created once. Tapping the button logs a tracking string, serialises the whole bean with Gson
 * and opens a list viewer keyed by "c_n_etc_expr_evt_wide_2".
 */
package com.fenretec.common.unit_new.view.etc;

import app.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.ItemListAdapter;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.etc.c_n_etc_expr_evt_square_2_bean;
import com.fenretec.common.unit_new.bean.etc.c_n_etc_expr_evt_wide_2_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import java.util.ArrayList;

public class c_n_etc_expr_evt_square_2 extends ItemBaseView implements View.OnClickListener {
    private SectionRecyclerView mRecyclerView;
    private ItemListAdapter mAdapter;

    private MyTextView buttonText; //이벤트 모두 보기
     private View viewEventShowButton;
     private View viewEventShowAll;

    /**
     * The last bean bound. onClick reads it.
     */
    private c_n_etc_expr_evt_square_2_bean bean;

    public c_n_etc_expr_evt_square_2(Context context) {
        super(context);
    }

    public c_n_etc_expr_evt_square_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.c_n_etc_expr_evt_square_2, this);
        mRecyclerView = findViewById(AppResources.ViewIds.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        buttonText = findViewById(AppResources.ViewIds.buttonText);
        viewEventShowAll = findViewById(AppResources.ViewIds.viewEventShowAll);
        viewEventShowButton = findViewById(AppResources.ViewIds.viewEventShowButton);
        viewEventShowButton.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object objData) {
        if (objData == null) return;
        try {
            bean = (c_n_etc_expr_evt_square_2_bean) objData;
            setTextValue(buttonText, bean.buttonText); //이벤트 모두보기 버튼


            // The adapter is created on the first bind and reused afterwards.
            if(mAdapter == null){
                mAdapter = new ItemListAdapter(getContext(), mFragmentListener, null);
                mRecyclerView.setAdapter(mAdapter);
            }

            // A new list is built on each bind instead of reusing a field.
            ArrayList<ItemBaseBean> dataList = new ArrayList<>();
            ItemBaseBean itemBaseBean = new ItemBaseBean();
            itemBaseBean.meta = new MetaBean();
            itemBaseBean.data = new ArrayList<>();

            // The sid is fixed rather than derived from this view's sid. sidInt is its hashCode,
            // and the type is "ARRAY" with one column.
            itemBaseBean.meta.sid = "c_n_etc_expr_evt_square_2_item";
            itemBaseBean.meta.type = "ARRAY";
            itemBaseBean.meta.colCnt = "1";
            itemBaseBean.meta.sidInt = itemBaseBean.meta.sid.hashCode();

            // show at most 3 events; the "show all" views appear only when there are more
            int viewState = View.GONE;
            if(bean.dataList != null) {
                int limitSize = bean.dataList.size();
                // With 5 events, limitSize drops to 3 and viewState becomes VISIBLE. With 3
                // events, all three show and the views stay GONE.
                if (limitSize > 3) {
                    viewState = View.VISIBLE;
                    limitSize = 3;
                }

                for (int i = 0; i < limitSize; i++) {
                    itemBaseBean.data.add(bean.dataList.get(i));
                }
            }

            dataList.add(itemBaseBean);

            mAdapter.setItems(dataList);
            mRecyclerView.getAdapter().notifyDataSetChanged();
            // The button and the show-all view always share one visibility state.
            setViewVisibility(viewEventShowButton, viewState);
            setViewVisibility(viewEventShowAll, viewState);
        } catch (Exception e) {
            // On an exception, the message is logged, and any steps not yet reached in this bind
            // are skipped.
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        // A click before any bind does nothing.
        if (bean == null) return;
        if (view.getId() == AppResources.ViewIds.viewEventShowButton) {
            // An empty or missing event list logs no tracking and opens nothing.
            if (bean.dataList != null && bean.dataList.size() > 0) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr1);

                // The whole bean is serialised, so the viewer receives every event and not just
                // the three shown here.
                String strJson = new Gson().toJson(bean);
                if (bean.dataList != null && bean.dataList.size() > 0)  {
                    EventUtil.runEvtListViewer(getContext(), strJson, "c_n_etc_expr_evt_wide_2");
                }

            }
        }
    }

}
