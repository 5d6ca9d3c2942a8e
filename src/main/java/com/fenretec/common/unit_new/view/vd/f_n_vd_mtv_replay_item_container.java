/*
 * Static helpers that host one replay item inside a SectionRecyclerView. init inflates the
 * container, and onBind wraps the item bean in a one-entry section list whose meta has sid
 * "f_n_vd_mtv_replay_item" and one column. setVodStatus passes a vod state to the recycler's first
 * child, cast to f_n_vd_mtv_replay_item. The child may not exist right after binding, so both
 * methods use delayed Handler posts.
 */
package com.fenretec.common.unit_new.view.vd;

import resources.AppResources;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenretec.common.main.MainActionListener;
import com.fenretec.common.main.RefreshListener;
import com.fenretec.common.main.ListenerSectionAdapter;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_mtv_replay_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import java.util.ArrayList;

public class f_n_vd_mtv_replay_item_container {
    public static String TAG = "f_n_vd_mtv_replay_item_container";

    public static ViewGroup init(LayoutInflater inflater) {
        // With a null root, the root's layout params are not applied and the inflated view is
        // returned as it is.
        return (ViewGroup) inflater.inflate(AppResources.LayoutIds.f_n_vd_mtv_replay_item_container, null);
    }

    public static void onBind(Context context, ViewGroup view, Object data, MainActionListener mainActionListener, RefreshListener refreshListener) {
        try {
            f_n_vd_mtv_replay_bean.f_n_vd_mtv_replay_item_bean bean = (f_n_vd_mtv_replay_bean.f_n_vd_mtv_replay_item_bean) data;
            final SectionRecyclerView mRecyclerView = view.findViewById(AppResources.ViewIds.recycler_view);
            // Each call sets a new layout manager and adapter, replacing any from an earlier bind.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

            ListenerSectionAdapter adapter = new ListenerSectionAdapter(context, mainActionListener, refreshListener);
            mRecyclerView.setAdapter(adapter);
            ArrayList<ItemBaseBean> items = new ArrayList<>();

            ItemBaseBean item = new ItemBaseBean();
            item.meta = new MetaBean();
            item.data = new ArrayList();
            item.meta.sid = "f_n_vd_mtv_replay_item";
            item.meta.colCnt = "1";
            // String.hashCode is fixed for a given string, so every call produces the same sidInt.
            item.meta.sidInt = item.meta.sid.hashCode();
            item.data.add(bean);
            items.add(item);

            adapter.setItems(items);

            // The no-argument Handler posts to the calling thread's Looper. The list is refreshed
            // once more after 300ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }, 300);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    public static void setVodStatus(ViewGroup view, final int status) {
        final SectionRecyclerView mRecyclerView = (SectionRecyclerView) view.findViewById(AppResources.ViewIds.recycler_view);
        if (mRecyclerView != null) {
            try {
                // With no children and any status other than -1, the call is retried once after
                // 400ms, which is later than onBind's 300ms refresh. Example: status 0 right after
                // onBind waits 400ms, and if there is still no child, nothing happens. Status -1
                // with no children finds a null child and does nothing.
                if(mRecyclerView.getChildCount() == 0 && status != -1) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The child is checked again when the post runs, because it may
                                // still not exist.
                                if(mRecyclerView.getChildAt(0) != null)
                                    ((f_n_vd_mtv_replay_item) mRecyclerView.getChildAt(0)).vodPlay(status);
                            }
                        }, 400);
                } else {
                    if(mRecyclerView.getChildAt(0) != null)
                        ((f_n_vd_mtv_replay_item) mRecyclerView.getChildAt(0)).vodPlay(status);
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }
    }
}
