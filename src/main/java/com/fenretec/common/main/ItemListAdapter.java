/*
 * Adapts a list of section beans, each holding a meta and a data list, into a sectioned
 * RecyclerView. The SectionAdapter base asks for section counts, item counts, per-section view
 * types and column counts. It then creates holders whose views come from ItemViewFactory, keyed by
 * the section's meta.sidInt. Each item is bound together with its section meta and the two
 * listeners given at construction. The constructor creates the items list, and setItems,
 * insertItems and removeItems change it in place; getItems hands out that same live list.
 */
package com.fenretec.common.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;
import com.fenretec.common.view.SectionRecyclerView.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter extends SectionAdapter{

    /**
     * The tag is the runtime class's simple name, so a subclass such as SpacedItemListAdapter logs
     * under its own name.
     */
    private final String tag = this.getClass().getSimpleName();
    /**
     * The holder is an inner, non-static class, so bind can read the adapter's items and listeners
     * directly.
     */
    public class ItemListViewHolder extends RecyclerView.ViewHolder {
        public ItemBaseView itemBaseView;

        /**
         * This constructor leaves itemBaseView unset; onCreateItemHolder only uses the
         * ItemBaseView constructor.
         */
        public ItemListViewHolder(View itemView) {
            super(itemView);
        }

        public ItemListViewHolder(ItemBaseView ItemBaseView) {
            super(ItemBaseView);
            this.itemBaseView = ItemBaseView;
        }

        /**
         * Looks up the item by section and item index. A section whose meta or meta.sid is null is
         * skipped with an error log, so the view keeps whatever it last showed. Any exception,
         * such as an index past the data list, is logged rather than thrown.
         */
        public void bind(IndexPath indexPath, int position) {
            try {
                int groupPosition = indexPath.section;
                int childPosition = indexPath.item;
                Object item = getItems().get(groupPosition).data.get(childPosition);
                MetaBean metaBean = getItems().get(groupPosition).meta;
                if(metaBean == null || metaBean.sid == null) {
                    Logger.e(tag, "meta is null. " + groupPosition +", "+ childPosition);
                    return;
                }

                itemBaseView.bind(indexPath, item, metaBean, serverController, eventListener);
            }catch (Exception e){
                Logger.e(tag, e.getMessage());
            }
        }
    }
    /**
     * Handed to every bound view along with eventListener; both are fixed at construction.
     */
    private MainActionListener serverController;
    private ExpandCollapseListener eventListener;
    private List<ItemBaseBean> items;

    public ItemListAdapter(Context context, MainActionListener serverController, ExpandCollapseListener eventListener) {
        super(context);
        this.serverController = serverController;
        this.eventListener  = eventListener;
        items = new ArrayList<>();

    }


    /**
     * Parses the section meta's colCnt string. An empty or unparsable value keeps the default of
     * 1, so "3" gives 3 and "x" gives 1. An empty list or a negative index also gives 1.
     */
    @Override
    public int getColumnOfSection(int sectionIdx) {
        int res = 1;
        if(items!=null && items.size()>0 && sectionIdx>=0) {
            if(!TextUtils.isEmpty(items.get(sectionIdx).meta.colCnt)) {
                try {
                    res = Integer.parseInt(items.get(sectionIdx).meta.colCnt);
                }catch (Exception e) {
                    Logger.e(tag, e.getMessage());
                }
            }
        }
        return  res;
    }

    public List<ItemBaseBean> getItems() {
        return items;
    }

    @Override
    public int getSectionCount() {
        return items.size();
    }

    /**
     * A section whose data is null counts as zero items.
     */
    @Override
    public int getSectionItemCount(int groupPosition) {

        if(items == null || items.size()<=0 || items.get(groupPosition).data == null){
            return 0;
        }

        return items.get(groupPosition).data.size();
    }

    /**
     * The view type is the section meta's sidInt, so every item in one section uses the same view
     * class. An index past the list returns -1 with a warning.
     */
    @Override
    public int getSectionItemViewType(int sectionIdx) {

        if(items==null || items.size() <= sectionIdx) {
            Logger.w(tag, "getSectionItemViewType() invalid sectionIdx : " + sectionIdx + ", items.size = "+(items==null?0:items.size()));
            return -1;
        }

        return items.get(sectionIdx).meta.sidInt;
    }

    /**
     * Inserts the beans starting at index section and shifts later sections back; section must lie
     * between 0 and the current size. Nothing is notified here, so the caller has to tell the
     * RecyclerView about the change.
     */
    public void insertItems(int section, List<ItemBaseBean> items) {
        this.items.addAll(section, items);
        Logger.d(tag, section + " , insertItems >> " + this.items);
    }

    /**
     * A failed cast or any other failure during bind is swallowed here without a log.
     */
    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, IndexPath indexPath) {
        try{
            ItemListViewHolder viewHolder = (ItemListViewHolder) holder;
            if( viewHolder != null) {
                viewHolder.bind(indexPath, viewHolder.getAdapterPosition());
            } else {
                Logger.e(tag, "viewHolder is null in onBindItemHolder");
            }
        }catch (Exception e){

        }
    }

    /**
     * ItemViewFactory turns viewType, which is a section's sidInt, into a view. When it gives
     * null, the anonymous view's init and onBind do nothing, so the holder still wraps a non-null
     * view.
     */
    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        ItemViewFactory factory = ItemViewFactory.getInstance();
        ItemBaseView baseView   = factory.create(parent.getContext(), viewType);
        if(baseView == null) {
            // 생성할 수 없는 타입은 빈 View 로 대체
            return new ItemListViewHolder(new ItemBaseView(parent.getContext()) {
                @Override
                protected void init() {

                }

                @Override
                protected void onBind(Object bean) {

                }
            });
        }
        return new ItemListViewHolder(baseView);
    }

    /**
     * Empties only the section's data list and keeps the section itself. getSectionCount is
     * unchanged and this section now reports zero items.
     */
    public void removeItems(int groupPosition) {
        this.getItems().get(groupPosition).data.clear();
        Logger.d(tag, groupPosition + " , insertItems >> " + this.items);
    }

    /**
     * Copies the given beans into the adapter's own list rather than keeping the caller's list. A
     * null argument just leaves the list empty.
     */
    public void setItems(List<ItemBaseBean> items) {
        if(this.items != null){
            this.items.clear();
        }
        if(items!=null) {
            if(this.items== null) {
                this.items = new ArrayList<ItemBaseBean>();
            }
            this.items.addAll(items);
        }
    }

}
