/*
 * Generic RecyclerView adapter for one section. Every row view comes from ItemViewFactory, keyed
 * by the hash of meta.sid. Each holder forwards its item, the meta, an IndexPath of section and
 * position, and both listeners to ItemBaseView.bind. The item list is supplied at construction or
 * by setData, which does not notify observers.
 */
package com.fenretec.common.main;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;

import java.util.ArrayList;

public class MainRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String simpleName = this.getClass().getSimpleName();
    private final int viewTypeFirst = 1;
    private final int viewTypeSecond = 2;
    private final int viewTypeThird = 3;
    private final int viewTypeFourth = 4;
    private MetaBean meta;
    private IndexPath sectionInfo;
    private ArrayList items;
    private MainActionListener itemEventListener;
    private CategoryListener itemActionListener;

    /**
     * With a null meta or meta.sid, the constructor returns before storing anything, so items
     * stays null and getItemCount reports 0.
     */
    public MainRecyclerAdapter(MetaBean meta, IndexPath sectionInfo, ArrayList items, MainActionListener itemEventListener, CategoryListener itemActionListener) {
        if (meta == null || meta.sid == null) {
            Logger.e(simpleName, "meta is null");
            return;
        }
        this.meta = meta;
        this.items = items;
        this.itemEventListener = itemEventListener;
        this.itemActionListener = itemActionListener;
        this.sectionInfo = sectionInfo;
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Delegates to the base adapter, so all rows share one view type and onCreateViewHolder
        // never branches on it.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).onBind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemBaseView item = ItemViewFactory.getInstance().create(parent.getContext(), (meta.sid.hashCode()));
        // When the factory has no view for this sid, a blank ItemBaseView with no-op init and
        // onBind is used, so RecyclerView still gets a valid holder.
        if (item == null) {
            return new ItemViewHolder(new ItemBaseView(parent.getContext()) {
                @Override
                protected void init() {

                }

                @Override
                protected void onBind(Object data) {

                }
            });
        }
        return new ItemViewHolder(item);
    }

    /**
     * Replaces the list reference only; the caller must notify the adapter afterwards.
     */
    public void setData(ArrayList items) {
        Logger.d("CMR", "setData" + items);
        this.items = items;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemBaseView baseView;
        public ItemViewHolder(ItemBaseView v) {
            super(v);
            this.baseView = v;
        }
        public void onBind(int position) {
            Object data = items.get(position);
            // The row index comes from position, and the section number comes from the sectionInfo
            // given at construction.
            IndexPath indexPath = new IndexPath(sectionInfo.section, position);
            baseView.bind(indexPath, data, meta, itemEventListener, itemActionListener);
        }
    }
}
