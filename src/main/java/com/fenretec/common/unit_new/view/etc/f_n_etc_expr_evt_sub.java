/*
 * Shows up to three event entries inside a single list item, plus a show-more view for longer
 * lists. onBind puts the first entries into one ItemBaseBean of type ARRAY with column count 1 and
 * gives it to an ItemListAdapter created on the first bind. It then sets the show-more view's
 * visibility. A click on that view serializes the whole bean to JSON and opens the event list
 * viewer under the fixed name f_n_etc_expr_evt.
 */
package com.fenretec.common.unit_new.view.etc;

import resources.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.gson.Gson;
import com.fenretec.common.main.ItemListAdapter;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.etc.f_n_etc_expr_evt_bean;
import com.fenretec.common.unit_new.bean.etc.f_n_etc_expr_evt_sub_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import java.util.ArrayList;

/**
 * class : f_n_etc_expr_evt_sub<br>
 * - 체험단 이벤트 목록 유닛 (최대 3개, 초과 시 더보기 버튼 노출)<br>
 */

public class f_n_etc_expr_evt_sub extends ItemBaseView implements View.OnClickListener {
    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_etc_expr_evt_sub,this);
        mRecyclerView = findViewById(AppResources.ViewIds.recycler_view);
        buttonText = findViewById(AppResources.ViewIds.buttonText);

        viewEventShowButton = findViewById(AppResources.ViewIds.viewEventShowButton);
        viewEventShowButton.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object obj) {
        if (obj==null){
            return;
        }

        try {
            bean = (f_n_etc_expr_evt_sub_bean) obj;

            setTextValue(buttonText,bean.buttonText);

            // The adapter is built once and reused, so later binds only swap its items.
            if(mAdapter ==null){
                mAdapter = new ItemListAdapter(getContext(),mFragmentListener,null);
                mRecyclerView.setAdapter(mAdapter);
            }

            // All shown entries go into the data of one ItemBaseBean, so the adapter receives
            // exactly one item on every bind that reaches setItems.
            ArrayList<ItemBaseBean> beanList = new ArrayList<>();

            ItemBaseBean itemBaseBean = new ItemBaseBean();
            itemBaseBean.meta = new MetaBean();
            itemBaseBean.meta.sid = getSid()+"_item";
            itemBaseBean.meta.type = "ARRAY";
            itemBaseBean.meta.colCnt = "1";
            itemBaseBean.meta.sidInt = itemBaseBean.meta.sid.hashCode();

            itemBaseBean.data = new ArrayList<>();

            // 3개를 넘을 때만 더보기 버튼을 보여준다
            int showButtonVisibility = View.GONE;
            // With a null list the wrapper stays empty: the adapter still gets one item with no
            // data, and the show-more view stays GONE.
            if (bean.dataList!=null){

                int max = 3;
                // A list of three or fewer shows every entry and hides the button; a longer list
                // shows three and the button. For example, 2 entries show 2 with no button, and 5
                // entries show 3 with the button.
                if (bean.dataList.size()<=max){
                    max = bean.dataList.size();
                }else {
                    showButtonVisibility = View.VISIBLE;
                }

                for (int i=0; i<max;i++){
                    itemBaseBean.data.add(bean.dataList.get(i));
                }
            }

            beanList.add(itemBaseBean);

            mAdapter.setItems(beanList);
            mRecyclerView.getAdapter().notifyDataSetChanged();

            // Visibility is set on every successful bind, so a view bound again follows the new
            // list size in either direction.
            setViewVisibility(viewEventShowButton,showButtonVisibility);

        } catch (Exception e) {
            Logger.error(TAG,e.getMessage());
        }
    }

    private ItemListAdapter mAdapter;
    private SectionRecyclerView mRecyclerView;
    private f_n_etc_expr_evt_sub_bean bean;

    private MyTextView buttonText;
    private View viewEventShowButton;

    public f_n_etc_expr_evt_sub(Context context) {
        super(context);
    }

    public f_n_etc_expr_evt_sub(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        if (bean == null) return;
        int id = v.getId();
        if(id==AppResources.ViewIds.viewEventShowButton){
            if (bean.dataList!=null&&bean.dataList.size()>0){
                String jsonData = new Gson().toJson(bean);
                // The viewer is keyed by this fixed name, not by this unit's sid.
                EventUtil.runEvtListViewer(getContext(), jsonData,"f_n_etc_expr_evt");
            }
        }
    }
}
