/*
 * Shows a list of products as a two-column grid in a recycler view, with a button below it that
 * opens a brand shop page. init inflates the layout and wires the button to onClick. onBind wraps
 * the bean's product list in one section bean whose meta marks it as two columns. When the count
 * is odd, it pads the list with an empty item and hands the section to an adapter that is created
 * once and then reused. onClick relies on the bean kept by the last onBind to log a tracking
 * string and open the bean's URL.
 */
package com.fenretec.common.unit_new.view.dvpr;

import app.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.factory.ItemBeanFactory;
import com.fenretec.common.main.ListenerSectionAdapter;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.dvpr.f_n_dvpr_brnd_prd_2_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import java.util.ArrayList;

public class f_n_dvpr_brnd_prd_2 extends ItemBaseView implements View.OnClickListener {
    /**
     * Holds the item class that the factory returned for the padding item. It is set again each
     * time an odd-sized list is bound.
     */
    private Class cls;

    private Gson gson;
    private SectionRecyclerView mRecyclerView;
    private ListenerSectionAdapter mAdapter;
    private LinearLayout brandShopUrl; //브랜드샵 이동 Layout
    private MyTextView buttonText; //브랜드 샵 텍스트
    /**
     * Reused across binds. It is cleared at the start of each bind that has a list, so it holds
     * exactly one section bean.
     */
    private final ArrayList<ItemBaseBean> dataArray = new ArrayList<>();

    /**
     * The last bean that was cast in onBind. onClick reads it, and it stays null until the first
     * bind.
     */
    private f_n_dvpr_brnd_prd_2_bean bean;

    public f_n_dvpr_brnd_prd_2(Context context) {
        super(context);
    }

    public f_n_dvpr_brnd_prd_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_dvpr_brnd_prd_2, this);
        mRecyclerView = findViewById(AppResources.ViewIds.recycler_view);
        // The layout manager is vertical. The two-column request travels separately, through
        // meta.colCnt, in onBind.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        brandShopUrl = (LinearLayout) findViewById(AppResources.ViewIds.brandShopUrl);
        buttonText = (MyTextView) findViewById(AppResources.ViewIds.buttonText);
        brandShopUrl.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object objData) {
        // A null payload returns early, so the views keep whatever the previous bind showed.
        if (objData == null) {
            return;
        }

        try {
            bean = (f_n_dvpr_brnd_prd_2_bean) objData;
            // With a null product list, the grid is left as it was, but the button text below is
            // still updated.
            if (bean.dataList != null) {
                // The adapter is created on the first bind that has a list, and later binds only
                // swap its items.
                if (mAdapter == null) {
                    mAdapter = new ListenerSectionAdapter(getContext(), mFragmentListener);
                    mRecyclerView.setAdapter(mAdapter);
                }

                dataArray.clear();
                ItemBaseBean itemBaseBean = new ItemBaseBean();
                itemBaseBean.meta = new MetaBean();
                itemBaseBean.data = new ArrayList<>();
                // The section id is derived from this view's sid. If getSid() gives "X", the sid
                // is "X_item", and its hashCode becomes sidInt, the key used for the factory
                // lookup below.
                itemBaseBean.meta.sid = this.getSid() + "_item";
                itemBaseBean.meta.colCnt = "2";
                itemBaseBean.meta.sidInt = itemBaseBean.meta.sid.hashCode();

                for (int i = 0; i < bean.dataList.size(); i++) {
                      itemBaseBean.data.add(bean.dataList.get(i));
                }
                // odd count: pad the last row with an empty item
                if(bean.dataList.size() % 2 == 1){
                    // Gson is built on first need and kept for later binds.
                    if(gson == null) gson = new Gson();

                    // The padding item must be of the class that the factory maps to this sidInt.
                    // That way the adapter treats it like the real items.
                    cls = ItemBeanFactory.getInstance().getItemClass(itemBaseBean.meta.sidInt);

                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("isEmpty", true);
                    // Gson turns {"isEmpty":true} into an instance of that class, with only that
                    // flag set. For example, 5 products become 6 entries, filling 3 full rows, and
                    // f_n_dvpr_brnd_prd_2_item hides the sixth because its isEmpty is true.
                    Object emptyObj = gson.fromJson(jsonObject, cls);
                    itemBaseBean.data.add(emptyObj);
                }
                dataArray.add(itemBaseBean);

                mAdapter.setItems(dataArray);
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
            // A null or empty button text clears the label rather than keeping old text.
            buttonText.setText(!TextUtils.isEmpty(bean.buttonText) ? bean.buttonText : "");
        } catch (Exception e) {
            // Any exception, such as a failed cast, is only logged, and views already updated in
            // this call keep their new values.
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == AppResources.ViewIds.brandShopUrl){
            // A click does nothing until a bean is bound with a non-empty URL. Tracking is logged
            // before the page opens.
            if(bean != null && !TextUtils.isEmpty(bean.brandShopUrl)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
                EventUtil.openUrl(getContext(), bean.brandShopUrl);
            }
        }
    }
}
