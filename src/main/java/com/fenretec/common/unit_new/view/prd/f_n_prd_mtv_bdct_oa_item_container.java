/*
 * Static helpers that host the autoplay broadcast card inside a RecyclerView and forward
 * lifecycle, selection and playback calls to it. onBind wraps the single data item in a
 * one-section list for the shared section adapter. The other helpers look up the RecyclerView
 * inside parent and cast its first child to the card. If no child has been laid out yet, the call
 * is retried once 400 ms later and dropped if there is still no child. They are meant to be called
 * after init has inflated the layout.
 */
package com.fenretec.common.unit_new.view.prd;

import app.R;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.MainActionListener;
import com.fenretec.common.main.ListenerSectionAdapter;
import com.fenretec.common.main.RefreshListener;
import com.fenretec.common.unit_new.bean.prd.f_n_prd_mtv_bdct_oa_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import java.util.ArrayList;

public class f_n_prd_mtv_bdct_oa_item_container {

    public static String TAG = "f_n_prd_mtv_bdct_oa_item_container";

    public static ViewGroup init(LayoutInflater inflater) {
        // Inflated with no parent, so the caller attaches the returned group itself.
        return (ViewGroup) inflater.inflate(R.layout.f_n_prd_mtv_bdct_oa_item_container, null);
    }

    /**
     * Builds a fresh layout manager and adapter on each call, so rebinding replaces the previous
     * list instead of adding to it.
     */
    public static void onBind(Context context, ViewGroup parent, Object data, MainActionListener actionListener, RefreshListener refreshListener) {
        try {
            f_n_prd_mtv_bdct_oa_bean.f_n_prd_mtv_bdct_oa_item_bean item = (f_n_prd_mtv_bdct_oa_bean.f_n_prd_mtv_bdct_oa_item_bean) data;
            final SectionRecyclerView mRecyclerView = parent.findViewById(R.id.recycler_view);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

            ListenerSectionAdapter adapter = new ListenerSectionAdapter(context, actionListener, refreshListener);
            mRecyclerView.setAdapter(adapter);

            ArrayList<ItemBaseBean> list = new ArrayList<>();
            ItemBaseBean itemBaseBean = new ItemBaseBean();
            itemBaseBean.meta = new MetaBean();
            itemBaseBean.data = new ArrayList();
            // The sid and its hash in sidInt come from the same string, so both name the same
            // single-column unit.
            itemBaseBean.meta.sid = "f_n_prd_mtv_bdct_oa_item";
            itemBaseBean.meta.colCnt = "1";
            itemBaseBean.meta.sidInt = "f_n_prd_mtv_bdct_oa_item".hashCode();
            itemBaseBean.data.add(item);
            list.add(itemBaseBean);

            adapter.setItems(list);
            // Asks for a full redraw after 300 ms; any exception inside that later runnable falls
            // outside the try below.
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

    public static void onDetachView(ViewGroup parent) {
        final SectionRecyclerView mRecyclerView = parent.findViewById(R.id.recycler_view);
        if (mRecyclerView != null) {
            try {
                // No child yet means the item has not been laid out, so detach is retried once
                // after 400 ms.
                if (mRecyclerView.getChildCount() == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRecyclerView.getChildAt(0) != null)
                                ((f_n_prd_mtv_bdct_oa_item) mRecyclerView.getChildAt(0)).onDetachView();
                        }
                    }, 400);
                } else {
                    if (mRecyclerView.getChildAt(0) != null)
                        ((f_n_prd_mtv_bdct_oa_item) mRecyclerView.getChildAt(0)).onDetachView();
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }
    }

    public static void onAttachView(ViewGroup parent) {
        final SectionRecyclerView mRecyclerView = parent.findViewById(R.id.recycler_view);
        if (mRecyclerView != null) {
            try {
                if (mRecyclerView.getChildCount() == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRecyclerView.getChildAt(0) != null)
                                ((f_n_prd_mtv_bdct_oa_item) mRecyclerView.getChildAt(0)).onAttachView();
                        }
                    }, 400);
                } else {
                    if (mRecyclerView.getChildAt(0) != null)
                        ((f_n_prd_mtv_bdct_oa_item) mRecyclerView.getChildAt(0)).onAttachView();
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Returns null when there is no laid-out child or the child lookup throws.
     */
    public static ViewGroup getVideoView(ViewGroup parent) {
        final SectionRecyclerView mRecyclerView = parent.findViewById(R.id.recycler_view);
        if (mRecyclerView != null) {
            try {
                if (mRecyclerView.getChildAt(0) != null)
                    return ((f_n_prd_mtv_bdct_oa_item) mRecyclerView.getChildAt(0)).getVideoView();
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }
        return null;
    }

    /**
     * Passes the page selection state to the card, which restarts its countdown and decides
     * whether an ended broadcast triggers a refresh.
     */
    public static void notifyPageChanged(ViewGroup parent, final boolean isSelected) {
        final SectionRecyclerView mRecyclerView = parent.findViewById(R.id.recycler_view);

        if (mRecyclerView != null) {
            try {
                if (mRecyclerView.getChildCount() == 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRecyclerView.getChildAt(0) != null)
                                ((f_n_prd_mtv_bdct_oa_item) mRecyclerView.getChildAt(0)).isSelectedView(isSelected);
                        }
                    }, 400);
                } else {
                    if (mRecyclerView.getChildAt(0) != null)
                        ((f_n_prd_mtv_bdct_oa_item) mRecyclerView.getChildAt(0)).isSelectedView(isSelected);
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }
    }

    public static void setVodStatus(ViewGroup parent, final int status) {
        final SectionRecyclerView mRecyclerView = parent.findViewById(R.id.recycler_view);
        if (mRecyclerView != null) {
            try {
                // A stop request (-1) is never delayed: with no child it is simply dropped, while
                // other states get the one 400 ms retry.
                if (mRecyclerView.getChildCount() == 0 && status != -1) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mRecyclerView.getChildAt(0) != null)
                                ((f_n_prd_mtv_bdct_oa_item) mRecyclerView.getChildAt(0)).vodPlay(status);
                        }
                    }, 400);
                } else {
                    if (mRecyclerView.getChildAt(0) != null)
                        ((f_n_prd_mtv_bdct_oa_item) mRecyclerView.getChildAt(0)).vodPlay(status);
                }
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        }
    }
}
