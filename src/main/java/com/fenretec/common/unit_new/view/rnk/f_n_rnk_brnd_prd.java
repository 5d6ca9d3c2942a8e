/*
 * Shows a ranking section made of a title, a subtitle, a tooltip button and a vertical list with
 * one row per brand entry. init inflates the layout, finds the child views and makes this view the
 * tooltip container's click listener. onBind wraps each element of the bean's dataList in its own
 * single-entry row bean so the shared section adapter can build one row view per entry, then sets
 * the texts. A tap on the tooltip container shows the bean's tooltip message through the fragment
 * listener, placed by the container's on-screen position, and sends the bean's tracking string.
 */
package com.fenretec.common.unit_new.view.rnk;

import res.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.lottewebview.DisplayUtil;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.ListenerSectionAdapter;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_brnd_prd_bean;
import com.fenretec.common.util.ViewUtil;
import com.fenretec.common.util.LogUtil;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;

public class f_n_rnk_brnd_prd extends ItemBaseView implements View.OnClickListener {
    private RecyclerView dataList;
    private f_n_rnk_brnd_prd_bean bean;
    private ListenerSectionAdapter mAdapter;
    private MyTextView subTitleText;
    private MyTextView mainTitleText;
    private MyTextView tooltipBtnText;
    private LinearLayout tooltipContainer;

    public f_n_rnk_brnd_prd(Context context) {
        super(context);
    }

    public f_n_rnk_brnd_prd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // The layout must be inflated first because every findViewById below looks up a child of
        // it.
        inflate(getContext(), R.layout.f_n_rnk_brnd_prd, this);

        mainTitleText = findViewById(R.id.mainTitleText);
        subTitleText = findViewById(R.id.subTitleText);
        dataList = findViewById(R.id.dataList);
        dataList.setLayoutManager(new LinearLayoutManager(getContext()));
        tooltipBtnText = findViewById(R.id.tooltipBtnText);
        tooltipContainer = findViewById(R.id.tooltipContainer);
        tooltipContainer.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object obj) {
        try {
            bean = (f_n_rnk_brnd_prd_bean) obj;
            // The adapter is created on the first bind only; later binds reuse it and only replace
            // its items.
            if (mAdapter == null) {
                mAdapter = new ListenerSectionAdapter(getContext(), mFragmentListener);
                dataList.setAdapter(mAdapter);
            }
            // Each row bean has type "ARRAY", colCnt "1" and one data entry, so a dataList of 3
            // entries gives 3 rows. All rows share the same sid, this unit's sid plus "_item", and
            // the same sidInt hashed from it.
            ArrayList<ItemBaseBean> list = new ArrayList<>();
            for (int i=0 ; i<bean.dataList.size() ; i++) {
                ItemBaseBean itemBaseBean = new ItemBaseBean();
                itemBaseBean.meta = new MetaBean();
                itemBaseBean.data = new ArrayList<>();
                itemBaseBean.meta.type = "ARRAY";
                itemBaseBean.meta.sid = getSid() + "_item";
                itemBaseBean.meta.colCnt = "1";
                itemBaseBean.meta.sidInt = itemBaseBean.meta.sid.hashCode();
                itemBaseBean.data.add(bean.dataList.get(i));
                list.add(itemBaseBean);
            }
            for (int i=0; i<list.size(); i++) {
                LogUtil.d(TAG, "[" + i + "] >> " + list.get(i).meta.sid);
            }
            mAdapter.setItems(list);
            dataList.getAdapter().notifyDataSetChanged();

            // The literal label is used when the bean's tooltip text is null or empty.
            tooltipBtnText.setText(!TextUtils.isEmpty(bean.tooltipBtnText) ? bean.tooltipBtnText : "집계기준");

            // When titleMap is null, both titles keep whatever text they had before.
            if (bean != null && bean.titleMap !=null) {
                mainTitleText.setText(!TextUtils.isEmpty(bean.titleMap.mainTitleText) ? bean.titleMap.mainTitleText : "");
                subTitleText.setText(!TextUtils.isEmpty(bean.titleMap.subTitleText) ? bean.titleMap.subTitleText : "");
            }
        } catch (Exception e) {}
    }

    @Override
    public void onClick(View v) {
        // 집계기준
        if (v.getId() == R.id.tooltipContainer) {
            int[] posInfo = ViewUtil.getItemPositionInScreen(this.getContext(), v);
            // The container's height is added to the second value of its screen position before
            // the position is passed on, along with a 9 dp gap converted to pixels.
            posInfo[1] += v.getHeight();
            mFragmentListener.showViewOverList(getSid(), bean.tooltipMsg, posInfo, true, DisplayUtil.getDipToPixel(9));
            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
        }
    }
}
