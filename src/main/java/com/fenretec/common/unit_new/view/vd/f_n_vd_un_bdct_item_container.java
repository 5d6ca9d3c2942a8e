/*
 * Builds and drives a one-row list that hosts a single f_n_vd_un_bdct_item view. init inflates the
 * container, and onBind wraps the given bean in one ItemBaseBean section and hands it to a fresh
 * ListenerSectionAdapter on recycler_view. The other static methods look up the recycler's first
 * child, cast it to f_n_vd_un_bdct_item and forward video-view, detach, selection or
 * playback-status requests to it. They therefore depend on onBind having run on the same container
 * first. When the recycler has no children yet, detach, selection and most status calls retry once
 * after 400 ms.
 */
package com.fenretec.common.unit_new.view.vd;

import resources.AppResources;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenretec.common.main.ListenerSectionAdapter;
import com.fenretec.common.main.MainActionListener;
import com.fenretec.common.main.RefreshListener;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.unit_new.bean.vd.f_n_vd_un_bdct_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import java.util.ArrayList;

public class f_n_vd_un_bdct_item_container {
    public static String TAG = f_n_vd_un_bdct_item_container.class.getSimpleName();

    public static ViewGroup init (LayoutInflater inflater){
        // Inflated with a null parent, so no parent layout params are applied; the caller attaches
        // the returned group itself.
        ViewGroup viewContainer = (ViewGroup) inflater.inflate(AppResources.LayoutIds.f_n_vd_un_bdct_item_container, null);
        return viewContainer;
    }

    public static void onBind(Context context,
                              ViewGroup viewGroup,
                              Object itemObject,
                              MainActionListener actionListener,
                              RefreshListener refreshListener) {
        try {
            // If itemObject is another type, the ClassCastException is caught below and logged,
            // and the recycler is left without a new adapter.
            f_n_vd_un_bdct_bean.f_n_vd_un_bdct_item_bean bean = (f_n_vd_un_bdct_bean.f_n_vd_un_bdct_item_bean) itemObject;
            //레이아웃 및 아답터 초기화
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            SectionRecyclerView mRecyclerView = (SectionRecyclerView) viewGroup.findViewById(AppResources.ViewIds.recycler_view);
            mRecyclerView.setLayoutManager(layoutManager);
            // Every bind creates a new layout manager and adapter, replacing whatever a reused
            // container held before.
            ListenerSectionAdapter mAdapter = new ListenerSectionAdapter(context,actionListener,refreshListener);
            mRecyclerView.setAdapter(mAdapter);

            ItemBaseBean itemBaseBean;
            // 템플릿별 Meta 데이터 삽입
            itemBaseBean = new ItemBaseBean();
            itemBaseBean.meta = new MetaBean();
            itemBaseBean.data = new ArrayList<>();
            itemBaseBean.meta.sid = "f_n_vd_un_bdct_item";
            itemBaseBean.meta.colCnt = "1";
            // sidInt is the Java String hash of the sid, so it has the same value on every run for
            // this sid.
            itemBaseBean.meta.sidInt = "f_n_vd_un_bdct_item".hashCode();
            itemBaseBean.data.add(bean);
            // 컨텐츠 삽입
            ArrayList<ItemBaseBean> items = new ArrayList<>();
            items.add(itemBaseBean);
            mAdapter.setItems(items);
            final SectionRecyclerView recyclerView = mRecyclerView;
            // new Handler() binds to the calling thread's Looper, so onBind must run on a thread
            // that has one, normally the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }, 300);
        }catch (Exception e){
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Returns null when the recycler is absent or has no first child yet. It also returns null
     * when that child is not an f_n_vd_un_bdct_item, because the cast error is caught and logged.
     */
    public static ViewGroup getVideoView(ViewGroup viewGroup){
        SectionRecyclerView mRecyclerView = viewGroup.findViewById(AppResources.ViewIds.recycler_view);
        if(mRecyclerView != null) {
            try {
                if(mRecyclerView.getChildAt(0) != null) {
                    return ((f_n_vd_un_bdct_item) mRecyclerView.getChildAt(0)).getVideoView();
                }
            }catch (Exception e){
                Logger.error(TAG, e.getMessage());
            }
        }
        return null;
    }

    public static void onDetachView(ViewGroup viewGroup) {
        final SectionRecyclerView mRecyclerView = viewGroup.findViewById(AppResources.ViewIds.recycler_view);
        if(mRecyclerView != null) {
            try {
                // The retry runs only once; if the child still does not exist after 400 ms, the
                // detach is dropped without any log.
                if (mRecyclerView.getChildCount() == 0) {
                    // 실제 PageSelected 정보 업데이트 아직 안된경우, 기다려준다.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(mRecyclerView.getChildAt(0) != null) {
                                ((f_n_vd_un_bdct_item) mRecyclerView.getChildAt(0)).onDetachView();
                            }
                        }
                    }, 400);
                } else {
                    if(mRecyclerView.getChildAt(0) != null) {
                        ((f_n_vd_un_bdct_item) mRecyclerView.getChildAt(0)).onDetachView();
                    }
                }
            }catch (Exception e){
                Logger.error(TAG, e.getMessage());
            }
        }
    }

    public static void notifyPageChanged(ViewGroup viewGroup, final boolean isSelected){
        final SectionRecyclerView mRecyclerView = viewGroup.findViewById(AppResources.ViewIds.recycler_view);
        if(mRecyclerView != null) {
            try {
                // Same wait-once pattern as onDetachView, forwarding isSelected unchanged to the
                // child.
                if (mRecyclerView.getChildCount() == 0) {
                    // 실제 PageSelected 정보 업데이트 아직 안된경우, 기다려준다.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(mRecyclerView.getChildAt(0) != null) {
                                ((f_n_vd_un_bdct_item) mRecyclerView.getChildAt(0)).isSelectedView(isSelected);
                            }
                        }
                    }, 400);
                } else {
                    if(mRecyclerView.getChildAt(0) != null) {
                        ((f_n_vd_un_bdct_item) mRecyclerView.getChildAt(0)).isSelectedView(isSelected);
                    }
                }
            }catch (Exception e){
                Logger.error(TAG, e.getMessage());
            }
        }
    }

    public static void setVodStatus(ViewGroup viewGroup, final int in_vodStatus){
        final SectionRecyclerView mRecyclerView = viewGroup.findViewById(AppResources.ViewIds.recycler_view);
        if(mRecyclerView != null) {
            try {
                // A status of -1 skips the wait. With no children it falls into the else branch,
                // finds getChildAt(0) null and does nothing, so setVodStatus(vg, -1) on an empty
                // recycler is never delivered. setVodStatus(vg, 2) on an empty recycler calls
                // vodPlay(2) 400 ms later if a child has appeared by then.
                if (mRecyclerView.getChildCount() == 0 && in_vodStatus != -1) {
                    // 실제 PageSelected 정보 업데이트 아직 안된경우, 기다려준다.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(mRecyclerView.getChildAt(0) != null) {
                                ((f_n_vd_un_bdct_item) mRecyclerView.getChildAt(0)).vodPlay(in_vodStatus);
                            }
                        }
                    }, 400);
                } else {
                    if(mRecyclerView.getChildAt(0) != null) {
                        ((f_n_vd_un_bdct_item) mRecyclerView.getChildAt(0)).vodPlay(in_vodStatus);
                    }
                }
            }catch (Exception e){
                Logger.error(TAG, e.getMessage());
            }
        }
    }
}
