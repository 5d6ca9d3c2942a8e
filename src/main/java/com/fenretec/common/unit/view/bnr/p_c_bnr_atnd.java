/*
 * Shows a title and a vertical list of text lines. init gives the RecyclerView a vertical
 * LinearLayoutManager and no item animator. Each onBind wraps the bean's txtList in a fresh
 * CustomAdapter. The adapter inflates one row layout per entry and puts that entry's bannerTxt
 * into the row's text view.
 */
package com.fenretec.common.unit.view.bnr;

import res.AppResources;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.bnr.p_c_bnr_atnd_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import java.util.ArrayList;

public class p_c_bnr_atnd extends ItemBaseView {
    MyTextView infoTitle;
    RecyclerView infoContentRecycler;

    /**
     * Raw list taken from bean.txtList; the adapter treats its elements as bannerTxt_bean entries.
     */
    ArrayList items;
    RecyclerView.Adapter mAdapter;
    p_c_bnr_atnd_bean bean;

    public p_c_bnr_atnd(Context context) {
        super(context);
    }

    public p_c_bnr_atnd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.p_c_bnr_atnd, this);

        infoTitle = findViewById(AppResources.ViewIds.infoTitle);
        infoContentRecycler = findViewById(AppResources.ViewIds.infoContentRecycler);

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        infoContentRecycler.setLayoutManager(manager);
        // With no item animator, swapping in a new adapter redraws the rows without change
        // animations.
        infoContentRecycler.setItemAnimator(null);
    }

    @Override
    protected void onBind(Object data) {
        // A null bind keeps the previous adapter and rows on screen.
        if (data == null) return;

        // Exceptions, including a cast failure when data is another type, are swallowed without
        // logging, and a cast failure leaves the list as it was.
        try {
            bean = (p_c_bnr_atnd_bean) data;
            items = bean.txtList;
            Logger.debug(TAG, "onBind >> " + bean.txtList);

            // A new adapter is built on every bind rather than updating the old one, so the list
            // always shows exactly the latest txtList.
            mAdapter = new CustomAdapter(items);
            infoContentRecycler.setAdapter(mAdapter);
            infoContentRecycler.getAdapter().notifyDataSetChanged();
        }
        catch (Exception e) {}
    }

    /**
     * Adapter over the list passed to its constructor; it keeps that reference rather than a copy.
     */
    public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.CustomViewHolder> {
        private ArrayList<p_c_bnr_atnd_bean.bannerTxt_bean> mList;

        public CustomAdapter(ArrayList<p_c_bnr_atnd_bean.bannerTxt_bean> list) {
            mList = list;
        }

        // ViewHolder 생성
        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(AppResources.LayoutIds.p_c_bnr_atnd_item, parent, false);
            CustomViewHolder holder = new CustomViewHolder(view);
            return holder;
        }

        // onCreateViewHolder에서 생성된 view와 실제 데이터를 연결
        @Override
        public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
            // RecyclerView only asks for positions 0 to getItemCount()-1, so when the list is null
            // this is never reached.
            holder.infoContent.setText(mList.get(position).bannerTxt);
        }

        // 현재 recycler View에 존재하는 아이템의 총 개수 return
        @Override
        public int getItemCount() {
            // A null txtList yields zero rows rather than a NullPointerException.
            return mList != null ? mList.size() : 0;
        }

        /**
         * Holds the row's text view, found once when the row is inflated, so each later bind
         * reuses it without another lookup.
         */
        public class CustomViewHolder extends RecyclerView.ViewHolder{

            protected MyTextView infoContent;

            public CustomViewHolder(View itemView) {
                super(itemView);
                this.infoContent = (MyTextView)itemView.findViewById(AppResources.ViewIds.infoContent);
            }
        }
    }
}
