/*
 * Static helpers that host one short-video item in its own RecyclerView. init inflates the
 * container layout. onBind wraps the item bean in a one-column section bean whose sid names
 * f_n_vd_shrt_time_item and hands it to a ListenerSectionAdapter. setVodStatus casts the
 * RecyclerView's first child to f_n_vd_shrt_time_item and passes it a status code. Because the
 * child may not be laid out yet, both onBind and setVodStatus defer work with Handler delays.
 */
package com.fenretec.common.unit_new.view.vd;

import resources.AppResources;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenretec.common.main.MainActionListener;
import com.fenretec.common.main.ListenerSectionAdapter;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_shrt_time_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import java.util.ArrayList;

/**
 * 한 개의 f_n_vd_shrt_time_item을 RecyclerView에 담아 vod 상태를 전달하는 container
 */
public class f_n_vd_shrt_time_item_container {

    public static String TAG = "f_n_vd_shrt_time_item_container";

    public static ViewGroup init(LayoutInflater inflater) {
        // Inflated with a null parent, so the root's layout params are not resolved against any
        // parent at this point.
        return (ViewGroup)inflater.inflate(AppResources.LayoutIds.f_n_vd_shrt_time_item_container, null);
    }

    public static void onBind(final Context context, ViewGroup container, Object bean, final MainActionListener mFragmentListener) {
        try {
            f_n_vd_shrt_time_bean.f_n_vd_shrt_time_item_bean mBean = (f_n_vd_shrt_time_bean.f_n_vd_shrt_time_item_bean) bean;

            final SectionRecyclerView mRecyclerView = container.findViewById(AppResources.ViewIds.recycler_view);

            // A new layout manager and adapter are created on every bind, replacing the previous
            // ones.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            ListenerSectionAdapter mAdapter = new ListenerSectionAdapter(context, mFragmentListener);
            mRecyclerView.setAdapter(mAdapter);


            ArrayList<ItemBaseBean> dataList = new ArrayList<>();
            // Section wrapper: sid "f_n_vd_shrt_time_item", one column, sidInt set to the hash of
            // the same string, and a data list holding just the item bean.
            ItemBaseBean dummyBean = new ItemBaseBean();
            dummyBean.meta = new MetaBean();
            dummyBean.data = new ArrayList();
            dummyBean.meta.sid = "f_n_vd_shrt_time_item";
            dummyBean.meta.colCnt = "1";
            dummyBean.meta.sidInt = "f_n_vd_shrt_time_item".hashCode();
            dummyBean.data.add(mBean);
            dataList.add(dummyBean);
            mAdapter.setItems(dataList);

            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread. The 300 ms refresh lets the RecyclerView
            // redraw after attaching.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            },300);


        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }


    public static void setVodStatus(ViewGroup container, final int status) {

        final SectionRecyclerView mRecyclerView = (SectionRecyclerView)container.findViewById(AppResources.ViewIds.recycler_view);

        if (mRecyclerView != null) {
            try {
                // 아직 child가 없으면 잠시 후 다시 전달 (-1: 강제 정지는 제외)
                if (mRecyclerView.getChildCount() == 0 && status != -1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(mRecyclerView.getChildAt(0) != null){
                                final f_n_vd_shrt_time_item itemView = (f_n_vd_shrt_time_item)mRecyclerView.getChildAt(0);
                                itemView.vodPlay(status);
                            }
                        }
                    }, 400);
                } else {
                    if(mRecyclerView.getChildAt(0) != null){
                        final f_n_vd_shrt_time_item itemView = (f_n_vd_shrt_time_item)mRecyclerView.getChildAt(0);
                        itemView.vodPlay(status);
                    }
                }
            } catch (Exception e) {
                // A first child of another type throws ClassCastException on this immediate path,
                // and it is only logged.
                Logger.e(TAG, e.getMessage());
            }

        }
    }
}
