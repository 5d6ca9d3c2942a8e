/*
 * Feeds a sectioned RecyclerView in which each ItemBaseBean in items is one section: its data list
 * holds the section's rows, meta.sidInt is the view type and meta.colCnt the column count.
 * setItems rebuilds the list with a category-title section first and a bottom-setting section
 * last, while replaceItems swaps existing sections in place by sid. onCreateItemHolder builds a
 * view from ItemViewFactory for the view type, and ItemViewHolder.bind reads the shared items list
 * and callback to fill that view. getItemOffsets adds horizontal spacing only in multi-column
 * sections.
 */
package com.fenretec.common.drawer;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.drawer.bean.drawer_bottom_setting_bean;
import com.fenretec.common.drawer.bean.drawer_category_info_title_bean;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.bean.common.common_top_space_bean;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.view.etc.f_etc_blank_white;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;
import com.fenretec.common.view.SectionRecyclerView.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

public class DrawerSectionAdapter extends SectionAdapter {
    private final String logTag = this.getClass().getSimpleName();
    /**
     * One entry per section; the count methods, getItemOffsets callers and ItemViewHolder.bind all
     * read this same list by section index.
     */
    private List<ItemBaseBean> items;
    /**
     * Handed unchanged to every item view on bind.
     */
    private DrawerCallback callback = null;

    public DrawerSectionAdapter(Context context, DrawerCallback callback) {
        super(context);
        this.callback = callback;
        items = new ArrayList<>();
    }

    /**
     * 카테고리 타이틀 추가
     */
    private void addCategoryTitleItem() {
        // Builds a one-row section whose only data is an empty title bean; using the sid's
        // String.hashCode as sidInt ties the view type to the sid text.
        drawer_category_info_title_bean headerItem = new drawer_category_info_title_bean();

        ItemBaseBean bean = new ItemBaseBean();
        bean.meta = new MetaBean();
        bean.data = new ArrayList<>();

        bean.meta.sid = "drawer_category_info_title";
        bean.meta.sidInt = "drawer_category_info_title".hashCode();
        bean.data.add(headerItem);
        items.add(bean);
    }

    /**
     * 하단 설정 버튼 추가
     */
    private void addBottomSettingItem(){
        drawer_bottom_setting_bean bottomItem = new drawer_bottom_setting_bean();
        bottomItem.space = "10";

        ItemBaseBean bean = new ItemBaseBean();
        bean.meta = new MetaBean();
        bean.data = new ArrayList<>();

        bean.meta.sid = "drawer_bottom_setting";
        bean.meta.sidInt = "drawer_bottom_setting".hashCode();

        bean.data.add(bottomItem);
        items.add(bean);
    }

    /**
     * Same shape as the other helpers: one row holding a top-space bean with space "10", appended
     * at the end of items.
     */
    private void addTopSpaceItem(){
        common_top_space_bean topItem = new common_top_space_bean();
        topItem.space = "10";

        ItemBaseBean bean = new ItemBaseBean();
        bean.meta = new MetaBean();
        bean.data = new ArrayList<>();

        bean.meta.sid = "drawer_top_space";
        bean.meta.sidInt = "drawer_top_space".hashCode();

        bean.data.add(topItem);
        items.add(bean);
    }

    @Override
    public int getSectionCount() {
        return (items!=null) ? items.size() : 0;
    }

    @Override
    public int getSectionItemCount(int sectionIdx) {
        // A section whose data is null reports zero rows instead of throwing.
        return (items!=null && items.size()>0 && items.get(sectionIdx).data!=null) ? items.get(sectionIdx).data.size() : 0;
    }

    @Override
    public int getColumnOfSection(int sectionIdx) {
        // Falls back to one column when colCnt is empty or unparsable; e.g. "3" gives 3, while
        // "abc" logs the NumberFormatException and returns 1.
        int colCnt = 1;
        if (items!=null && items.size()>0 && sectionIdx>=0 && !TextUtils.isEmpty(items.get(sectionIdx).meta.colCnt)) {
            try {
                colCnt = Integer.parseInt(items.get(sectionIdx).meta.colCnt);
            } catch (Exception e) {
                Logger.error(logTag, e.getMessage());
            }
        }
        return colCnt;
    }

    @Override
    public int getSectionItemViewType(int sectionIdx) {
        // An index past the end logs a warning and yields -1 rather than throwing.
        if (items!=null && items.size()>sectionIdx) {
            return items.get(sectionIdx).meta.sidInt;
        } else {
            Logger.warn(logTag, "getSectionItemViewType() invalid sectionIdx : "+sectionIdx+", items.size = "+(items==null ? 0 : items.size()));
            return -1;
        }
    }

    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, IndexPath indexPath) {
        int sectionIdx = indexPath.section;
        int itemIdx = indexPath.item;
        // onCreateItemHolder only ever returns ItemViewHolder, so this cast holds for holders this
        // adapter created.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        if (itemHolder!=null) {
            itemHolder.bind(sectionIdx, itemIdx);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state, int sectionIndex, int itemColumn, int itemPosition) {
        // Single-column sections leave outRect untouched, so they get no side spacing here.
        if (itemColumn > 1) { //여러 컬럼일 때만 좌우 간격 적용
            ItemBaseView drawerItem = (ItemBaseView) view;
            Rect itemRect = drawerItem.getRect();
            // For drawer_spc_store with three or more columns, edge columns get only their outer
            // margin and middle columns the inter margin on both sides; e.g. 3 columns,
            // itemPosition 4 gives idx 1, a middle column.
            if ("drawer_spc_store".equals(drawerItem.getSid()) && itemColumn > 2) {
                int idx = itemPosition % itemColumn;
                if (idx == 0) {
                    outRect.set(itemRect.left, 0, 0, 0);
                } else if (idx == itemColumn-1) {
                    outRect.set(0, 0, itemRect.right, 0);
                } else {
                    outRect.set(drawerItem.getInterMargin(), 0, drawerItem.getInterMargin(), 0);
                }
            } else {
                // Other multi-column sections put the inter margin on the inner side of edge
                // columns; e.g. 2 columns, itemPosition 3 gives idx 1 = itemColumn-1, so left is
                // the inter margin and right is itemRect.right.
                int idx = itemPosition % itemColumn;
                if (idx == 0) {
                    outRect.set(itemRect.left, 0, drawerItem.getInterMargin(), 0);
                } else if (idx == itemColumn-1) {
                    outRect.set(drawerItem.getInterMargin(), 0, itemRect.right, 0);
                } else {
                    outRect.set(drawerItem.getInterMargin(), 0, drawerItem.getInterMargin(), 0);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        // viewType is the section's sidInt; when the factory returns null, a blank white view
        // stands in so binding still has a view.
        ItemBaseView itemView = ItemViewFactory.getInstance().create(parent.getContext(), viewType);
        if (itemView == null) {
            return new ItemViewHolder(new f_etc_blank_white(parent.getContext()));
        }
        return new ItemViewHolder(itemView);
    }

    public List<ItemBaseBean> getItems() {
        // Returns the live list, so changes made through it change the sections the adapter
        // reports.
        return items;
    }


    /**
     * Each incoming bean overwrites the first current section with the same sid; beans with no
     * match are skipped, so the section count never changes, and null or empty input does nothing.
     * Every sid on both sides must be non-null for the equals call.
     */
    public void replaceItems(List<ItemBaseBean> items){
        if (items != null && items.size() > 0) {
            if (this.items==null) {
                this.items = new ArrayList<>();
            }
            Logger.debug(logTag, "before size = "+this.items.size());

            for(ItemBaseBean replaceItem : items) {
                int itemIdx = 0;
                for(ItemBaseBean curItem : this.items) {
                    if (replaceItem.meta.sid.equals(curItem.meta.sid)) {
                        this.items.set(itemIdx, replaceItem);
                        break;
                    }

                    itemIdx += 1;
                }
                Logger.debug(logTag, "replace sid : "+replaceItem.meta.sid);
            }

            Logger.debug(logTag, "after replace items size = "+this.items.size());
        }
    }

    /**
     * Rebuilds the list: [A, B] becomes [title, A, B, bottom-setting], while [A,
     * drawer_bottom_setting] becomes [title, A, drawer_bottom_setting] with no second bottom
     * section. Null input leaves the list empty with no title, and an empty list gives [title,
     * bottom-setting].
     */
    public void setItems(List<ItemBaseBean> items) {
        if (this.items!=null) {
            // Clearing first keeps repeated calls from stacking extra title and bottom sections.
            this.items.clear();
        }
        if (items != null) {
            if (this.items==null) {
                this.items = new ArrayList<>();
            }
            addCategoryTitleItem();
            if(this.items != null) this.items.addAll(items);
            // The last section's sid must be non-null for this check.
            if(this.items != null && this.items.size()>0 && !this.items.get(this.items.size()-1).meta.sid.equals("drawer_bottom_setting")){
                addBottomSettingItem();
            }
        }
    }

    /**
     * Inner class so bind can read the adapter's current items and callback at bind time.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemBaseView itemView;

        public ItemViewHolder(ItemBaseView itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        public void bind(int sectionIdx, int itemIdx) {
            // Row data and section meta are looked up on each bind, so the view reflects whatever
            // items holds when the row is bound.
            Object data = items.get(sectionIdx).data.get(itemIdx);
            MetaBean meta = items.get(sectionIdx).meta;
            IndexPath indexPath = new IndexPath(sectionIdx, itemIdx);
            // This bind runs for every row; the branch below binds the same view again with the
            // final last-row flag.
            itemView.bind(indexPath, data, meta, callback, false);

            // ARRAY 타입이면 마지막 두 아이템 여부를 함께 전달
            if (!TextUtils.isEmpty(items.get(sectionIdx).meta.type) && items.get(sectionIdx).meta.type.equals("ARRAY")) {
                // Marks the last two rows of an ARRAY section, but never indexes 0 or 1: 5 rows
                // flag indexes 3 and 4, 3 rows flag only index 2, and 2 rows flag none.
                boolean bLast = (itemIdx==0 || itemIdx==1) ? false : (itemIdx == (items.get(sectionIdx).data.size()-1) || (itemIdx == (items.get(sectionIdx).data.size()-2)));
                itemView.bind(indexPath, data, meta, callback, bLast);
            } else {
                itemView.bind(indexPath, data, meta, callback, false);
            }
        }
    }
}
