/*
 * Shows up to four product items in two columns inside a recycler view. init inflates the
 * container. onBind attaches a fresh LinearLayoutManager and ListenerSectionAdapter, then wraps
 * the bean's list in one ItemBaseBean section. That section's meta gives the item sid, a column
 * count of "2" and the sid's hashCode as its integer id. onBind passes this single section to the
 * adapter and posts a change notification 300 ms later. Failures are logged, not thrown.
 */
package com.fenretec.common.unit_new.view.prd;

import resources.AppResources;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.factory.ItemBeanFactory;
import com.fenretec.common.main.MainActionListener;
import com.fenretec.common.main.ListenerSectionAdapter;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_bdct_prime_item_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import java.util.ArrayList;

/**
 * sid : f_n_prd_bdct_prime_item 아이템(최대 4개)을 2열로 보여주는 컨테이너<br>
 * 리사이클러뷰 변수를 넘겨줘서 데이터셋이 변경시 해당 리사이클러뷰에 notifyDataSet 해주는 구조 <br>
 * Container view 에는 recycleview를 감싼 view xml 필요<br>
 */
public class f_n_prd_bdct_prime_item_container {

    /**
     * Log tag for the error logged when onBind fails.
     */
    public static String TAG = "f_n_prd_bdct_prime_item_container";
    
    public static ViewGroup init(LayoutInflater inflater){
        // Inflated with a null root, so the XML root's layout attributes apply only once the
        // caller adds the returned group to a parent.
        ViewGroup mContainer = (ViewGroup) inflater.inflate(AppResources.LayoutIds.f_n_prd_bdct_prime_item_container, null);
        return mContainer;
    }

    /**
     * item must be an f_n_prd_bdct_prime_item_bean or null; any other type throws
     * ClassCastException, which is caught and logged before the recycler is touched.
     */
    public static void onBind(Context mContext, ViewGroup container, Object item, final MainActionListener mFragmentListener) {
        try {
            f_n_prd_bdct_prime_item_bean mBean = (f_n_prd_bdct_prime_item_bean) item;

            final SectionRecyclerView mRecyclerView = container.findViewById(AppResources.ViewIds.recycler_view);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            final ListenerSectionAdapter adapter = new ListenerSectionAdapter(mContext, mFragmentListener);

            mRecyclerView.setAdapter(adapter);

            ArrayList<ItemBaseBean> unit = new ArrayList<ItemBaseBean>();
            ItemBaseBean itemBean = new ItemBaseBean();
            itemBean.meta = new MetaBean();
            itemBean.data = new ArrayList();

            itemBean.meta.sid = "f_n_prd_bdct_prime_item";
            itemBean.meta.colCnt = "2";
            itemBean.meta.sidInt = "f_n_prd_bdct_prime_item".hashCode();

            if (mBean != null && mBean.list != null) {
                Gson gson = null;
                // Copies at most the first four entries in order: six entries give indexes 0 to 3,
                // two give 0 and 1; a null bean or list leaves the section with no data.
                for (int i = 0; i < mBean.list.size() && i < 4; i++) {
                    if (mBean.list.size() > i) {
                        itemBean.data.add(mBean.list.get(i));
                    } else {//아이템 개수가 작은 경우 비어 있는 객체 추가 하기 위해
                        if (gson == null)
                            gson = new Gson();

                        Class cls = ItemBeanFactory.getInstance().getItemClass(itemBean.meta.sidInt);

                        JsonObject emptyJson = new JsonObject();
                        emptyJson.addProperty("isEmpty", true);

                        Object emptyVO = gson.fromJson(emptyJson, cls);
                        itemBean.data.add(emptyVO);
                    }
                }
            }
            unit.add(itemBean);

            adapter.setItems(unit);

            // Handler() binds to the calling thread's Looper, so onBind must run on a thread that
            // has one, such as the main thread; the notify fires 300 ms after setItems.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }, 300);

        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }

    }

}
