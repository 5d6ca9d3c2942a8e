/*
 * Lists up to three event entries and a button that opens the full list. onBind wraps each of the
 * first three entries in its own ItemBaseBean row and passes the rows to a ListenerSectionAdapter
 * on the RecyclerView. A button click serializes the whole bean to JSON and opens the event list
 * viewer with this unit's sid. init must run before onBind, which uses the views found there.
 */
package com.fenretec.common.unit_new.view.etc;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fenretec.common.main.ListenerSectionAdapter;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.etc.f_n_etc_expr_evt_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;

/**
 * class : f_n_etc_expr_evt<br>
 * - 체험단 이벤트 목록 유닛 (최대 3개, 4개 이상이면 더보기 버튼 노출)<br>
 */

public class f_n_etc_expr_evt extends ItemBaseView implements View.OnClickListener {
    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_n_etc_expr_evt,this);

        buttonText = findViewById(AppResources.ViewIds.buttonText);
        buttonText.setOnClickListener(this);
        dataList = findViewById(AppResources.ViewIds.dataList);
        // LinearLayoutManager defaults to vertical, so the rows stack one under another.
        dataList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void onBind(Object obj) {
        if(obj==null){
            return;
        }

        try {
            bean = (f_n_etc_expr_evt_bean) obj;

            if (buttonText!=null){
                buttonText.setText(TextUtils.isEmpty(bean.buttonText)?"":bean.buttonText);
            }

            // The adapter is created on the first bind and reused after that; later binds only
            // replace its items.
            if(mAdapter==null){
                mAdapter = new ListenerSectionAdapter(getContext(),mFragmentListener);
                dataList.setAdapter(mAdapter);
            }
            if (bean.dataList!=null&&bean.dataList.size()>0){
                ArrayList<ItemBaseBean>list = new ArrayList<>();
                // The condition i<=2 caps the rows at three. With 5 entries, only indices 0, 1 and
                // 2 become rows.
                for (int i=0; i<bean.dataList.size()&&i<=2; i++){
                    ItemBaseBean itemBean = new ItemBaseBean();
                    itemBean.meta = new MetaBean();
                    itemBean.data = new ArrayList<>();
                    itemBean.meta.type = "ARRAY";
                    // Every row gets this unit's sid with "_item" appended and that string's hash
                    // as sidInt. All rows therefore carry the same meta and differ only in their
                    // single data element.
                    itemBean.meta.sid = getSid()+"_item";
                    itemBean.meta.colCnt = "1";
                    itemBean.meta.sidInt = itemBean.meta.sid.hashCode();
                    itemBean.data.add(bean.dataList.get(i));
                    list.add(itemBean);
                }

                for (int i=0; i<list.size(); i++){
                    Logger.debug(TAG,"["+i+"] >> "+list.get(i).meta.sid);
                }

                mAdapter.setItems(list);
                dataList.getAdapter().notifyDataSetChanged();
                // Fewer than four entries hides the button. For example, 3 entries hide it, while
                // 4 leave it as it is.
                if (bean.dataList.size()<4){
                    buttonText.setVisibility(GONE);
                }
            }else {
                // A null or empty list hides the button and leaves the adapter's earlier items in
                // place.
                buttonText.setVisibility(GONE);
            }
        } catch (Exception e) {
            Logger.error(TAG,e.getMessage());
        }
    }

    private f_n_etc_expr_evt_bean bean;
    private ListenerSectionAdapter mAdapter;

    private MyTextView buttonText;
    private RecyclerView dataList;

    public f_n_etc_expr_evt(Context context) {
        super(context);
    }

    public f_n_etc_expr_evt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id==AppResources.ViewIds.buttonText){
            if (bean!=null&&bean.dataList!=null&&bean.dataList.size()>0){
                // The whole bean is serialized, including every entry beyond the first three, and
                // passed together with this unit's sid.
                String jsonData = new Gson().toJson(bean);
                if (bean.dataList!=null&&bean.dataList.size()>0){
                    EventUtil.runEvtListViewer(getContext(), jsonData,getSid());
                }
            }
        }

    }
}
