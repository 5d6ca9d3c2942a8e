/*
 * Turns a list of untyped beans into RecyclerView items whose views come from ItemViewFactory.
 * getItemViewType gives more-link and small more-link beans their own types and every other bean
 * the default type 0. onCreateViewHolder turns that type into a factory key: the hash of a view
 * class's simple name, or of meta.sid. Each holder binds its view with the bean, an IndexPath,
 * meta, both listeners and the callback.
 */
package com.fenretec.common.main;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.common.common_horizontal_more_link_bean;
import com.fenretec.common.unit.bean.common.common_horizontal_small_more_link_bean;
import com.fenretec.common.unit.view.common.common_horizontal_more_link;
import com.fenretec.common.unit.view.common.common_horizontal_small_more_link;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;

import java.util.ArrayList;

public class UnitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String tag = getClass().getSimpleName();
    private final int TYPE_ONE = 1;
    private final int TYPE_TWO = 2;
    private final int TYPE_MORE_LINK = 3;
    private final int TYPE_SMALL_MORE_LINK = 4;

    private ArrayList items;
    private MetaBean meta;
    private IndexPath section;
    private MainActionListener listener;
    private CategoryListener categoryListener;
    private RefreshListener callback;

    /**
     * If meta or its sid is null the constructor returns before storing anything, so items stays
     * null and getItemCount reports 0.
     */
    public UnitAdapter(MetaBean meta, IndexPath section, ArrayList items, MainActionListener listener, CategoryListener categoryListener, RefreshListener callback) {
        if (meta == null || meta.sid == null) {
            Logger.e(tag, "meta is null");
            return;
        }
        this.meta = meta;
        this.items = items;
        this.listener = listener;
        this.categoryListener = categoryListener;
        this.callback = callback;
        this.section = section;
    }

    /**
     * Works like the six-argument form but leaves callback null, so bound views receive a null
     * RefreshListener.
     */
    public UnitAdapter(MetaBean meta, IndexPath section, ArrayList items, MainActionListener listener, CategoryListener categoryListener) {
        if (meta == null || meta.sid == null) {
            Logger.e(tag, "meta is null");
            return;
        }
        this.meta = meta;
        this.items = items;
        this.listener = listener;
        this.categoryListener = categoryListener;
        this.section = section;
    }

    /**
     * 아이템 총 개수를 반환합니다.
     */
    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Checks the bean class in this order; a bean of neither class falls through to the
        // RecyclerView default, 0, which onCreateViewHolder treats as a meta.sid view.
        if (items.get(position) instanceof common_horizontal_more_link_bean) {
            return TYPE_MORE_LINK;
        } else if (items.get(position) instanceof common_horizontal_small_more_link_bean) {
            return TYPE_SMALL_MORE_LINK;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((UnitViewHolder) holder).onBind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemBaseView view;
        if (viewType == TYPE_MORE_LINK) {
            view = ItemViewFactory.getInstance().create(parent.getContext(), common_horizontal_more_link.class.getSimpleName().hashCode());
            // The more-link view starts invisible; 300 ms later a Handler on the creating thread's
            // Looper sets its minimum height and makes it visible.
            view.setVisibility(View.INVISIBLE);
            ItemBaseView moreLinkView = view;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // parent.getHeight() is read when the runnable runs, not at creation, so it
                    // reflects the parent's height 300 ms later.
                    moreLinkView.setMinimumHeight(parent.getHeight());
                    moreLinkView.setVisibility(View.VISIBLE);
                }
            }, 300);
        } else if (viewType == TYPE_SMALL_MORE_LINK) {
            view = ItemViewFactory.getInstance().create(parent.getContext(), common_horizontal_small_more_link.class.getSimpleName().hashCode());
        } else {
            // Any other type, including 0, uses the hash of meta.sid as the key, so all default
            // items in one adapter get the same kind of view.
            view = ItemViewFactory.getInstance().create(parent.getContext(), meta.sid.hashCode());
        }
        // When the factory has no view for the key, an ItemBaseView with empty init and onBind
        // takes its place, so the position still gets a holder.
        if (view == null) {
            return new UnitViewHolder(new ItemBaseView(parent.getContext()) {
                @Override
                protected void init() {
                }

                @Override
                protected void onBind(Object o) {

                }
            });
        } else {
            return new UnitViewHolder(view);
        }
    }

    /**
     * Swaps the list reference without any notify call, so the RecyclerView keeps its old item
     * count until the caller notifies it.
     */
    public void setData(ArrayList items) {
        Logger.d("CMR", "setData" + items);
        this.items = items;
    }

    class UnitViewHolder extends RecyclerView.ViewHolder {
        ItemBaseView view;

        public UnitViewHolder(ItemBaseView itemView) {
            super(itemView);
            view = itemView;
        }

        public void onBind(int pos) {
            Object data = items.get(pos);
            // Pairs the adapter's section index with this item's position; for example
            // section.section 2 at pos 5 gives new IndexPath(2, 5).
            IndexPath path = new IndexPath(section.section, pos);
            view.bind(path, data, meta, listener, categoryListener, callback);
        }
    }
}
