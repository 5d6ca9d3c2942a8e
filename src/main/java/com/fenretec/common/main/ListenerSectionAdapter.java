/*
 * Sectioned RecyclerView adapter in which each section bean supplies its view type (meta.sidInt),
 * column count (meta.colCnt) and data items. Views come from ItemViewFactory, with a blank white
 * view for unknown types, and getItemOffsets spaces the columns of multi-column sections. How an
 * item is bound depends on which constructor was used. With a RefreshListener, views get the
 * action and refresh listeners; with only a MainActionListener, they get the index path, meta and
 * action listener; with neither, they get only the item. The items list stays null until setItems
 * first receives non-null data, and getSectionCount and getSectionItemCount report zero until
 * then.
 */
package com.fenretec.common.main;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.view.etc.f_etc_blank_white;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;
import com.fenretec.common.view.SectionRecyclerView.SectionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 액션 발생 Listener 사용하는 RecyclerView.Adapter
 */
public class ListenerSectionAdapter extends SectionAdapter {

    private final String tag =this.getClass().getSimpleName();
    private List<ItemBaseBean> items;
    private MainActionListener serverController;
    /**
     * When this is non-null, onBindItemHolder uses the four-argument bind instead of the
     * two-argument one.
     */
    private RefreshListener refreshListener;
    public ListenerSectionAdapter(Context context) {
        super(context);
    }

    /**
     * Blank or non-numeric colCnt values keep the default of one column, and so does a null or
     * empty list.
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

    /**
     * Single-column sections get no offset. Otherwise the first column gets the view's own left
     * padding on its left and the inter margin on its right, the last column gets the mirror of
     * that, and middle columns get the inter margin on both sides. For example, with 3 columns,
     * itemIdx 4 gives 4 % 3 = 1, a middle slot. The cast expects every view in a multi-column
     * section to be an ItemBaseView.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state, int sectionIdx, int column, int itemIdx) {
        if(column <= 1) return;
        ItemBaseView itemBaseView = (ItemBaseView) view;
        Rect padding = itemBaseView.getRect();
        if(itemIdx%column==0) {         // 좌측 정렬
            outRect.set(padding.left, 0, itemBaseView.getInterMargin(), 0);
        } else if((itemIdx%column)==column-1){      // 우측 정렬
            outRect.set(itemBaseView.getInterMargin(), 0, padding.right, 0);
        } else {       // 좌,우 간격 유지
            outRect.set(itemBaseView.getInterMargin(), 0, itemBaseView.getInterMargin(), 0);
        }
    }

    @Override
    public int getSectionCount() {
        if(items == null) return 0;
        else            return items.size();
    }

    /**
     * Null data, or no sections at all, yields zero items.
     */
    @Override
    public int getSectionItemCount(int sectionIdx) {
        if(items == null || items.size()<=0 || items.get(sectionIdx).data == null){
            return 0;
        }

        return items.get(sectionIdx).data.size();
    }

    /**
     * Every item in a section shares the section's sidInt as its view type. An index past the list
     * gives -1 and a warning.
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
     * Picks the bind variant by whether a RefreshListener was given. The cast relies on every
     * holder coming from onCreateItemHolder.
     */
    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder holder, IndexPath indexPath) {

        int sectionIdx = indexPath.section;
        int itemIdx = indexPath.item;
        ListenerItemViewHolder viewHolder = (ListenerItemViewHolder) holder;
        if(viewHolder != null) {
            if(refreshListener == null)
                viewHolder.bind(sectionIdx, itemIdx);
            else viewHolder.bind(sectionIdx, itemIdx, serverController, refreshListener);

        }
    }

    /**
     * Unknown view types fall back to f_etc_blank_white, so a holder never wraps null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        ItemViewFactory factory = ItemViewFactory.getInstance();
        ItemBaseView baseView = factory.create(parent.getContext(), viewType);
        if(baseView == null) {
            baseView = new f_etc_blank_white(parent.getContext());
        }
        return new ListenerItemViewHolder(baseView);
    }

    /**
     * Clears and refills the adapter's own list. Once a non-null list has been passed, the field
     * is never null again; a null argument only clears it.
     */
    public void setItems(ArrayList<ItemBaseBean> items) {
        if(this.items != null){
            this.items.clear();
        }
        if(items!=null) {
            if(this.items== null) {
                this.items = new ArrayList<ItemBaseBean>();
            }
            if(this.items != null) {
                this.items.addAll(items);
            }
        }
    }

    /**
     * Without a RefreshListener, binding goes through the two-argument bind, which passes this
     * controller along with the section meta.
     */
    public ListenerSectionAdapter(Context context, MainActionListener serverController) {
        super(context);
        this.serverController = serverController;
    }

    /**
     * With a RefreshListener, every item is bound through the variant that passes both listeners.
     */
    public ListenerSectionAdapter(Context context, MainActionListener serverController, RefreshListener refreshListener) {
        super(context);
        this.serverController = serverController;
        this.refreshListener = refreshListener;
    }

    class ListenerItemViewHolder extends RecyclerView.ViewHolder {
        ItemBaseView contentView;

        public ListenerItemViewHolder(ItemBaseView itemBaseView) {
            super(itemBaseView);
            contentView = itemBaseView;
        }

        /**
         * With no serverController, the view gets only the item. Otherwise it also gets its
         * IndexPath and the section meta.
         */
        public void bind(int groupPosition, int childPosition) {
            Object item = items.get(groupPosition).data.get(childPosition);
            MetaBean itemMeta = items.get(groupPosition).meta;
            IndexPath indexPath = new IndexPath(groupPosition, childPosition);
            if (serverController != null) {
                contentView.bind(indexPath, item, itemMeta, serverController);
            } else {
                contentView.bind(item);
            }

        }
        
        /**
         * Passes the listeners given as arguments, which onBindItemHolder supplies from the
         * adapter's own fields.
         */
        public void bind(int groupPosition, int childPosition, MainActionListener serverController, RefreshListener refreshListener) {

            Object item = items.get(groupPosition).data.get(childPosition);
            MetaBean itemMeta = items.get(groupPosition).meta;
            IndexPath indexPath = new IndexPath(groupPosition, childPosition);
            contentView.bind(indexPath, item, serverController, refreshListener);
        }
    }

}
