/*
 * Shows a list of ItemBaseBean sections as a sectioned RecyclerView, where each bean is one
 * section, its data entries are the rows, meta.sidInt is the view type and meta.colCnt the column
 * count. Views come from ItemViewFactory, and ItemViewHolder.bind works out first and last item,
 * row and section flags before handing data to the ItemBaseView. setItems, insertItems,
 * removeRangeItems, replaceItems and setErrorItems edit the one items list and then call
 * updateSectionBounds, whose firstSectionIdx and lastSectionIdx are read later by bind. Lookup
 * methods turn unique ids, uids and index paths into positions, and filtering is handed to an
 * ItemFilter that holds a reference to the same items list.
 */
package com.fenretec.common.main;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.gnb.footer_bean;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.bean.common.common_error_bean;
import com.fenretec.common.main.factory.ItemViewFactory;
import com.fenretec.common.main.list.ItemFilter;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.GlideUtils;
import com.fenretec.common.util.ImageRequests;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.SectionRecyclerView.IndexPath;
import com.fenretec.common.view.SectionRecyclerView.SectionAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SectionItemAdapter extends SectionAdapter implements Filterable {
    private final String logTag = this.getClass().getSimpleName();

    /**
     * Index passed to the constructor; the shown code uses it only in log output.
     */
    private final int position;
    protected String headerTitle;
    private final int initialSpan = 0;

    /**
     * Both bounds start at -1 and are set only by updateSectionBounds. When the list has fewer
     * than two sections, they keep their previous values.
     */
    private int lastSectionIdx = -1;
    private int firstSectionIdx = -1;
    private int selectVodCount = 10;
    /**
     * Scratch value written by every getSectionItemCount call. getCnt returns it, so bind hands
     * views whatever count was computed last.
     */
    private int sectionItemCount = 0;
    private final boolean isCompact = false;
    /**
     * For looping sections, the real data size; sectionItemCount may instead hold the loop count.
     */
    protected int sectionDataCount = 0;
    protected boolean todayReconExpanded = true;
    /**
     * Owned list that setItems refills in place, so the list object handed to ItemFilter stays
     * current until setErrorItems swaps in a new one.
     */
    private List<ItemBaseBean> items = null;
    private ItemFilter itemFilter;
    private final MainActionListener fragmentListener;
    /**
     * Two flags that default to true and are read and written only through the ismEventTotal and
     * setmEventTotal accessors below.
     */
    protected boolean eventTotal=true;
    protected boolean eventTotalSelected=true;
    /**
     * Image request shared by all created item views; when null, onCreateItemHolder builds it from
     * mFragement and caches it here.
     */
    public ImageRequests mRequest = null;
    public Fragment mFragement = null;

    /**
     * Item views get no image request from this constructor unless the public mRequest or
     * mFragement fields are set before views are created.
     */
    public SectionItemAdapter(Context context, int mPosition, MainActionListener fragmentListener) {
        super(context);

        items = new ArrayList<>();
        position = mPosition;
        this.fragmentListener = fragmentListener;
        Logger.d(logTag, "mPosition " + mPosition);
    }

    /**
     * The log prints true when no image request was passed.
     */
    public SectionItemAdapter(Context context, int mPosition, MainActionListener fragmentListener, ImageRequests mRequest, Fragment mFragement) {
        super(context);

        items = new ArrayList<>();
        position = mPosition;
        this.fragmentListener = fragmentListener;
        this.mRequest = mRequest;
        this.mFragement = mFragement;
        Logger.d(logTag, "mPosition " + mPosition + " / Glide is "+(this.mRequest==null));
    }

    public List<ItemBaseBean> getItems() {
        return items;
    }

    public MainActionListener getFragmentListener() {
        return fragmentListener;
    }

    public int getFirstSectionIdx() {
        return firstSectionIdx;
    }

    public int getLastSectionIdx() {
        return lastSectionIdx;
    }

    /**
     * Scans from the front and from the back for the first and last section whose sid is neither
     * common_top_space nor common_footer. For example, [common_top_space, A, B, common_footer]
     * gives first = 1 and last = 2. Every bean, its meta and its sid must be non-null, or the
     * equals call throws.
     */
    private void updateSectionBounds() {
        if (items != null && items.size() > 1) {
            int tmpIdx = 0;
            for (ItemBaseBean item : items) {
                if (!item.meta.sid.equals("common_top_space") && !item.meta.sid.equals("common_footer")) {
                    firstSectionIdx = tmpIdx;
                    break;
                }
                tmpIdx++;
            }

            tmpIdx = items.size() - 1;
            for (int i = tmpIdx; i >= 0; i--) {
                ItemBaseBean item = items.get(i);
                if (!item.meta.sid.equals("common_top_space") && !item.meta.sid.equals("common_footer")) {
                    lastSectionIdx = i;
                    break;
                }
            }
        }
    }


    /**
     * One section per bean, so this count includes spacer, error and footer sections.
     */
    @Override
    public int getSectionCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Looping sections report meta.loopCnt rows instead of their data size: 6 by default for the
     * category issue goods list and 3 for auto-play reset units. For example, loopCnt "4" with 10
     * data entries returns 4 and sets sectionDataCount to 10. An unparseable loopCnt such as "x"
     * falls back to the default, and a section with null data returns the value left from the
     * previous call.
     */
    @Override
    public int getSectionItemCount(int sectionIndex) {
        if (items != null && items.size() > 0 && items.get(sectionIndex).data != null) {
            if (items.get(sectionIndex).meta.sid.equals("l_category_issue_goods_prod_list")) {
                sectionDataCount = items.get(sectionIndex).data.size();
                try {
                    sectionItemCount = !TextUtils.isEmpty(items.get(sectionIndex).meta.loopCnt) ? Integer.parseInt(items.get(sectionIndex).meta.loopCnt) : 6;
                } catch (Exception e) {
                    Logger.e(logTag, e.getMessage());
                    sectionItemCount = 6;
                }

            } else if (EventUtil.isAutoPlayResetUnit(items.get(sectionIndex).meta.sid)) {
                sectionDataCount = items.get(sectionIndex).data.size();
                try {
                    sectionItemCount = !TextUtils.isEmpty(items.get(sectionIndex).meta.loopCnt) ? Integer.parseInt(items.get(sectionIndex).meta.loopCnt) : 3;
                } catch (Exception e) {
                    Logger.e(logTag, e.getMessage());
                    sectionItemCount = 3;
                }
            } else {
                sectionItemCount = items.get(sectionIndex).data.size();
            }
        }
        return sectionItemCount;
    }

    /**
     * This value is the viewType that onCreateItemHolder passes to ItemViewFactory; -1 is returned
     * when the section is past the end.
     */
    @Override
    public int getSectionItemViewType(int section) {
        if (items != null && items.size() > section) {
            return items.get(section).meta.sidInt;
        } else {
            Logger.w(logTag, "getSectionItemViewType() invalid sectionIdx : " + section + ", items.size = " + (items == null ? 0 : items.size()));
        }

        return -1;
    }

    /**
     * Stores the count for getSelectVodCnt and returns it unchanged.
     */
    public int getExpandItemCountOfSection(int vodCnt) {
        selectVodCount = vodCnt;
        return vodCnt;
    }

    public int getSelectVodCnt() {
        return selectVodCount;
    }

    /**
     * Always 0; bind passes it to views as the total count.
     */
    public int getTotalVodCnt() {
        return 0;
    }
    public int getCnt() {
        return sectionItemCount;
    }
    /**
     * Runs only for multi-column sections. side is the column, so spanCount 3 and pos 7 give side
     * 1, a middle column. The view must be an ItemBaseView, and nothing is applied when it has no
     * section rect.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state, int section, int spanCount, int pos) {
        if (spanCount > 1) {
            int side = pos % spanCount;
            ItemBaseView item = (ItemBaseView) view;
            Rect sectionRect = item.getRect();

            if (sectionRect == null)
                return;

            // Outer columns get only the section's own left or right padding, and middle columns
            // get interMargin on both sides.
            if (item.getSid() != null && item.getSid().equals("c_bnr_3row")) {
                if (side == 0) {
                    outRect.set(sectionRect.left, 0, 0, 0);
                } else if (side == spanCount - 1) {
                    outRect.set(0, 0, sectionRect.right, 0);
                } else {
                    outRect.set(item.getInterMargin(), 0, item.getInterMargin(), 0);
                }
            } else if (item.getSid() != null && (item.getSid().equals("c_bnpr_prd_sumr_2") || item.getSid().equals("f_bnpr_cocoya_2"))) {
                if (side == 0) {
                    outRect.set(0, 0, item.getInterMargin() * 2, 0);
                } else if (side == spanCount - 1) {
                    outRect.set(item.getInterMargin() * 2, 0, 0, 0);
                } else {
                    outRect.set(item.getInterMargin(), 0, item.getInterMargin(), 0);
                }
            } else if ("c_bnr_lnk_4row".equals(item.getSid())) {
                if (side == 0) {
                    // 첫 열은 좌측에만 섹션 여백을 둔다
                    outRect.set(sectionRect.left, 0, 0, 0);
                } else if (side == spanCount - 1) {
                    // 마지막 열은 우측에만 섹션 여백을 둔다
                    outRect.set(0, 0, sectionRect.right, 0);
                } else if (side == 1) {
                    // 두 번째 열은 우측 여백을 inter_margin 의 1/2 로 둔다
                    outRect.set(item.getInterMargin(), 0, item.getInterMargin() / 2, 0);
                } else {
                    // 그 외 열은 좌측 여백을 inter_margin 의 1/2 로 둔다
                    outRect.set(item.getInterMargin() / 2, 0, item.getInterMargin(), 0);
                }
            } else if ("c_bnr_lnk_5row".equals(item.getSid())) {
                // Integer division runs before the multiply. With interMargin 10, the third column
                // gets 10 / 3 * 2 = 6 on each side and the other inner columns get 3.
                if (side == 0) {
                    // 첫 열은 좌측에만 섹션 여백을 둔다
                    outRect.set(sectionRect.left, 0, 0, 0);
                } else if (side == spanCount - 1) {
                    // 마지막 열은 우측에만 섹션 여백을 둔다
                    outRect.set(0, 0, sectionRect.right, 0);
                } else if (side == 1) {
                    // 두 번째 열은 우측 여백을 inter_margin 의 1/3 로 둔다
                    outRect.set(item.getInterMargin(), 0, item.getInterMargin() / 3, 0);
                } else if (side == 2) {
                    // 세 번째 열은 좌, 우 여백을 inter_margin 의 1/3 * 2 로 둔다
                    outRect.set(item.getInterMargin() / 3 * 2, 0, item.getInterMargin() / 3 * 2, 0);
                } else {
                    // 그 외 열은 좌측 여백을 inter_margin 의 1/3 로 둔다
                    outRect.set(item.getInterMargin() / 3, 0, item.getInterMargin(), 0);
                }
            } else {
                // The fallback writes margins into the view's RecyclerView.LayoutParams instead of
                // outRect, so the values stay on the view until the next pass overwrites them.
                RecyclerView.LayoutParams layout = (RecyclerView.LayoutParams) view.getLayoutParams();

                if (side == 0) {
                    layout.leftMargin = sectionRect.left;
                    layout.rightMargin = item.getInterMargin();
                } else if (side == spanCount - 1) {
                    layout.leftMargin = item.getInterMargin();
                    layout.rightMargin = sectionRect.right;
                } else {
                    layout.leftMargin = item.getInterMargin();
                    layout.rightMargin = item.getInterMargin();
                }

                view.setLayoutParams(layout);
            }
        }
    }

    /**
     * When the factory has no view for viewType, an empty ItemBaseView whose init and onBind do
     * nothing is used, so binding that section shows nothing instead of failing.
     */
    @Override
    public RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        ItemBaseView item = ItemViewFactory.getInstance().create(parent.getContext(), viewType);

        if (item == null) {
            return new ItemViewHolder(new ItemBaseView(parent.getContext()) {
                @Override
                protected void init() {

                }

                @Override
                protected void onBind(Object data) {

                }
            });
        } else {
            // The first view created with only a fragment builds the request and caches it in
            // mRequest, and later views reuse that request.
            if(mRequest != null) {
                Logger.i(logTag, "request Glide is not null");
                item.setReuqest(mRequest);
            } else if(mFragement != null) {
                Logger.i(logTag, "request Glide is not null");
                mRequest = GlideUtils.with(mFragement);
                item.setReuqest(mRequest);
            } else {
                Logger.i(logTag, "request Glide is null");
            }
            return new ItemViewHolder(item);
        }
    }

    /**
     * A null holder is only logged; a holder of another type would throw ClassCastException here.
     */
    @Override
    public void onBindItemHolder(RecyclerView.ViewHolder viewHolder, IndexPath idxPath) {
        int sIdx = idxPath.section;
        ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;
        if (itemHolder != null) {
            itemHolder.bind(idxPath, itemHolder.getAdapterPosition());
        } else {
            Logger.e(logTag, "viewHolder is null in onBindItemHolder");
        }
    }

    /**
     * Any exception from the cast or from the view's detach hook is caught and logged, so
     * detaching never throws out of the adapter.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        try {
            ((ItemViewHolder) holder).detach();
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
        }
    }

    /**
     * Inner (non-static) class, so bind reads the adapter's current items and section bounds at
     * bind time.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemBaseView itemBaseView;

        /**
         * This constructor leaves itemBaseView null, so bind and detach on such a holder throw
         * internally and only log the error.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        public ItemViewHolder(ItemBaseView itemView) {
            super(itemView);
            this.itemBaseView = itemView;
        }

        /**
         * Takes one of three paths chosen by meta.type and sid. Any exception, such as an
         * out-of-range index, a non-numeric colCnt or colCnt "0" (division by zero), is logged and
         * the view is left unbound.
         */
        public void bind(IndexPath idxPath, int pos) {
            try {
                int sectionIndex = idxPath.section;
                int idx = idxPath.item;
                List<Object> items = getItems().get(sectionIndex).data;
                Object data = items.get(idx);
                MetaBean meta = getItems().get(sectionIndex).meta;

                if (meta == null || meta.sid == null) {
                    Logger.e(logTag, "meta is null. " + sectionIndex + ", " + idx);
                    return;
                }

                boolean isFirstItem = false;
                boolean isLastItem = false;
                int colCnt = 1;
                // Holds the last index, not the size: 6 entries give 5.
                int dataSize = getItems().get(sectionIndex).data.size() - 1;
                boolean isFirstSection = getFirstSectionIdx() >= 0 && sectionIndex == getFirstSectionIdx();
                boolean isLastSection = getLastSectionIdx() >= 0 && sectionIndex == getLastSectionIdx();

                if (meta.colCnt != null)
                    colCnt = Integer.parseInt(meta.colCnt);

                // Grid path. For 6 entries and 3 columns, indices 0–2 are the first row, and since
                // 6 / 3 − 1 = 1, indices 3–5 are the last row.
                if (!TextUtils.isEmpty(meta.type) && meta.type.equals("ARRAY")) {
                    boolean isFirstRow = false;
                    boolean isLastRow = false;

                    if (idx == 0) {
                        isFirstItem = true;
                    } else if (idx == getItems().get(sectionIndex).data.size() - 1) {
                        isLastItem = true;
                    }

                    if (idx / colCnt == 0)
                        isFirstRow = true;
                    if (idx / colCnt == getItems().get(sectionIndex).data.size() / colCnt - 1)
                        isLastRow = true;

                    // Marks every item in the final row as last. For 6 entries and 3 columns, 6 %
                    // 3 == 0, so idx ≥ 5 − 2 = 3 is last. For 7 entries and 3 columns, idx ≥ 6 − 1
                    // = 5 is last, which is indices 5 and 6.
                    if ((dataSize + 1) % colCnt == 0) {
                        if (idx >= dataSize - (colCnt - 1)) {
                            isLastItem = true;
                        }
                    } else if (idx >= dataSize - (colCnt - 2)) {
                        isLastItem = true;
                    }

                    // Counts are handed over before the data bind so the view already has them
                    // when it binds the data.
                    itemBaseView.bind(getCnt(),getTotalVodCnt());
                    itemBaseView.bind(idxPath, data, meta, getFragmentListener(), isFirstItem, isLastItem, isFirstSection, isLastSection, isFirstRow, isLastRow);
                } else if (meta.sid.equals("c_prd_1row") || meta.sid.equals("l_category_hot_and_new_prod_list")) {
                    if (idx == 0) {
                        isFirstItem = true;
                    } else if (idx == getItems().get(sectionIndex).data.size() - 1) {
                        isLastItem = true;
                    }

                    if ((dataSize + 1) % colCnt == 0) {
                        if (idx >= dataSize - (colCnt - 1)) {
                            isLastItem = true;
                        }
                    } else if (idx >= dataSize - (colCnt - 2)) {
                        isLastItem = true;
                    }

                    itemBaseView.bind(getCnt(),getTotalVodCnt());
                    itemBaseView.bind(idxPath, data, meta, getFragmentListener(), isFirstItem, isLastItem, isFirstSection, isLastSection);
                } else {
                    // Every other sid gets the adapter position, and its item flags stay false.
                    itemBaseView.bind(pos, idxPath, data, meta, getFragmentListener(), isFirstItem, isLastItem, isFirstSection, isLastSection);
                }
            } catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }
        }

        public void detach() {
            try {
                itemBaseView.onViewDetachedFromWindow();
            } catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }
        }
    }

    /**
     * Returns the parsed colCnt, so "2" gives 2. A missing, empty or unparseable value, a negative
     * section or an empty list gives 1.
     */
    @Override
    public int getColumnOfSection(int section) {
        if (items != null && items.size() > 0 && section >= 0 && !TextUtils.isEmpty(items.get(section).meta.colCnt)) {
            try {
                return Integer.parseInt(items.get(section).meta.colCnt);
            } catch (Exception e) {
                Logger.e(logTag, e.getMessage());
            }
        }

        return 1;
    }

    /**
     * Refills the existing list instead of keeping the caller's list, so an ItemFilter holding the
     * list sees the new content. A null argument just empties it, and section bounds are
     * recomputed only when items were added.
     */
    public void setItems(List<ItemBaseBean> items) {
        if (items != null) Logger.d(logTag, "setItems() size = " + items.size());

        if (this.items != null) {
            this.items.clear();
            Logger.d(logTag, "setItems() items clear size = " + this.items.size());
        }

        if (items != null) {
            if (this.items == null)
                this.items = new ArrayList<>();

            this.items.addAll(items);
            updateSectionBounds();

            Logger.d(logTag, "setItems add size = " + this.items.size());
        }
    }

    public void setTodayReconExpandState(boolean isExpand) {
        todayReconExpanded = isExpand;
    }

    /**
     * Inserts whole sections before sIdxPath.section and returns the total data entries of the
     * beans that pass ItemBaseBean.isValid. For example, beans with 3 and 4 entries return 7,
     * while every bean is inserted. An empty adapter ignores the position and takes the list
     * through setItems.
     */
    public int insertItems(IndexPath sIdxPath, List<ItemBaseBean> newItemList) {
        int itemCnt = 0;

        if (newItemList != null && newItemList.size() > 0) {
            if (!IndexPath.isValid(sIdxPath)) {
                Logger.e(logTag, "insertItems() invalid sIdxPath = " + sIdxPath);
                return 0;
            }

            for (ItemBaseBean item : newItemList) {
                if (ItemBaseBean.isValid(item))
                    itemCnt += item.data.size();
            }

            Logger.d(logTag, "insertItems() newItemList's section count = " + newItemList.size() + ", item count = " + itemCnt);

            if (items == null || items.size() <= 0)
                setItems(newItemList);
            else {
                items.addAll(sIdxPath.section, newItemList);
                updateSectionBounds();
            }
        } else {
            Logger.d(logTag, "insertItems() newItemList is empty.");
            return 0;
        }

        return itemCnt;
    }

    /**
     * Removes sections from sIdxPath.section through eIdxPath.section inclusive, clears each
     * removed bean's data list in place, and returns the number of entries dropped. common_footer
     * sections in the range are skipped and kept. Indices count the original positions, so for
     * [A(2), B(3), footer, C(1)] with range 1..2, B is removed, the footer is kept, C at 3 ends
     * the loop, and 3 is returned.
     */
    public int removeRangeItems(IndexPath sIdxPath, IndexPath eIdxPath) {
        if (!IndexPath.isValid(eIdxPath)) {
            Logger.e(logTag, "removeRangeItems() invalid sIdxPath = " + sIdxPath);
            return 0;
        }

        if (items == null || items.size() <= 0 || items.size() <= sIdxPath.section) {
            Logger.d(logTag, "removeRangeItems() no items to remove.");
            return 0;
        }

        if (IndexPath.isValid(eIdxPath) && sIdxPath.section > eIdxPath.section) {
            Logger.e(logTag, "removeRangeItems() eIdxPath's section is smaller. " + sIdxPath + ", " + eIdxPath);
            return 0;
        }

        ItemBaseBean sectionItem = null;
        int removedItemCnt = 0;

        Logger.d(logTag, "1. removeRangeItems >> " + items.size());
        int eIdx = IndexPath.isValid(eIdxPath) ? eIdxPath.section : sIdxPath.section;
        Iterator<ItemBaseBean> iterator = items.iterator();
        for (int sectionIdx = -1; iterator.hasNext(); ) {
            sectionIdx++;
            sectionItem = iterator.next();

            if (sectionIdx < sIdxPath.section)
                continue;

            if (sectionItem.meta.sid.equals("common_footer"))
                continue;

            if (sectionIdx < sIdxPath.section || sectionIdx > eIdx)
                break;

            removedItemCnt += sectionItem.data.size();
            sectionItem.data.clear();
            iterator.remove();
        }
        Logger.d(logTag, "2. removeRangeItems >> " + items.size());

        updateSectionBounds();
        Logger.d(logTag, "removeItemsFrom() sIdxPath = " + sIdxPath + ", eIdxPath = " + eIdxPath + ", removedItemCnt = " + removedItemCnt);

        return removedItemCnt;
    }

    /**
     * Each new bean replaces every section from startSection on whose sid matches, and earlier
     * sections are left alone. A bean with no matching sid is not added. ArrayList.set is not a
     * structural change, so calling it inside the for-each does not throw
     * ConcurrentModificationException.
     */
    public void replaceItems(int startSection, List<ItemBaseBean> partData) {
        if (partData != null && partData.size() > 0) {
            if (items != null && items.size() > 0) {
                for (ItemBaseBean partItem : partData) {
                    int tmpSectionIdx = 0;
                    for (ItemBaseBean item : items) {
                        if (partItem.meta.sid.equals(item.meta.sid)) {
                            if (tmpSectionIdx >= startSection) {
                                items.set(tmpSectionIdx, null);
                                items.set(tmpSectionIdx, partItem);
                            }

                            // 같은 sid의 모든 item에 대해 갱신을 위해 계속 순회한다.
                            // break 하지 않는다.
                        }
                        tmpSectionIdx++;
                    }
                }

                updateSectionBounds();
            } else {
                // With no current sections, the partial data becomes the whole list.
                setItems(partData);
            }
        }
    }

    /**
     * Flat position is the sum of getSectionItemCount over earlier sections plus idxPath.item.
     * Counts 2 and 5 with path (2, 1) give 2 + 5 + 1 = 8. Looping sections count their loopCnt,
     * and each call overwrites sectionItemCount and sectionDataCount. It returns -1 when there are
     * no items or the path is invalid.
     */
    public int getRealPosition(IndexPath idxPath) {
        int retPos = -1;

        if (items != null && items.size() > 0) {
            if (!IndexPath.isValid(idxPath)) {
                Logger.e(logTag, "getPosition() invalid param. " + idxPath);
                return -1;
            }

            retPos = 0;
            int tmpSection = -1;
            Iterator<ItemBaseBean> iterator = items.iterator();

            // 대상 섹션을 지나면 반복을 끝낸다.
            while (iterator.hasNext()) {
                tmpSection++;

                if (tmpSection < idxPath.section) {
                    retPos += getSectionItemCount(tmpSection);
                } else if (tmpSection == idxPath.section) {
                    retPos += idxPath.item;
                } else {
                    break;
                }
            }
        }

        return retPos;
    }

    /**
     * Finds the first run of consecutive sections whose meta.sidUniqueCount equals sidUniId,
     * appends each of their uids to outStr, and returns the last section of the run with its last
     * item index, or 0 if its data is empty. For counts [1, 4, 4, 2] and id 4, outStr gets the
     * uids of sections 1 and 2, and (2, last) is returned. Null beans are skipped without ending
     * the run.
     */
    public IndexPath getUnitUniqueId(int sidUniId, StringBuilder outStr) {
        if (items != null && items.size() > 0) {
            if (sidUniId < 0 || outStr == null) {
                Logger.e(logTag, "getUnitUniqueId() sidUniId is less than 0 : " + sidUniId);
                return null;
            }

            int tmpIdx = -1;
            IndexPath retIdxPath = new IndexPath(-1, -1);
            boolean startUpdate = false;

            for (ItemBaseBean item : items) {
                tmpIdx++;

                if (item == null) {
                    continue;
                }

                if (MetaBean.isValid(item.meta) && item.meta.sidUniqueCount == sidUniId) {
                    retIdxPath.section = tmpIdx;
                    retIdxPath.item = (item.data.size() > 0) ? item.data.size() - 1 : 0;
                    outStr.append(item.meta.uid);

                    if (!startUpdate) {
                        startUpdate = true;
                    }
                } else if (startUpdate) {
                    break;
                }
            }

            if (IndexPath.isValid(retIdxPath)) {
                Logger.d(logTag, "getUnitUniqueId() sidUniId = " + sidUniId + ", idx = " + tmpIdx + ", retIdxPath = " + retIdxPath);
                return retIdxPath;
            }

            Logger.d(logTag, "getUnitUniqueId() sidUniId = " + sidUniId + ", return null");
        } else {
            Logger.w(logTag, "getUnitUniqueId() no items.");
        }

        return null;
    }

    /**
     * From sIdxPath.section onward, returns the last section and last item of the first run of
     * sections whose uid matches and whose data is non-empty. A matching section with empty data
     * neither starts nor ends the run. It returns null when nothing matches or the arguments are
     * invalid.
     */
    public IndexPath getUnitEndSection(IndexPath sIdxPath, String uid) {
        if (items != null && items.size() > 0) {
            if (!IndexPath.isValid(sIdxPath) || TextUtils.isEmpty(uid)) {
                Logger.e(logTag, "getUnitEndPosition() invalid param. " + sIdxPath + ", " + uid);
                return null;
            }

            int tmpIdx = -1;
            IndexPath retIdxPath = new IndexPath(-1, -1);
            boolean startUid = false;

            for (ItemBaseBean item : items) {
                tmpIdx++;

                if (item == null || tmpIdx < sIdxPath.section)
                    continue;

                if (MetaBean.isValid(item.meta) && item.meta.uid.equals(uid)) {
                    if (item.data != null && item.data.size() > 0) {
                        retIdxPath.section = tmpIdx;
                        retIdxPath.item = item.data.size() - 1;
                        startUid = true;
                    }
                } else if (startUid) {
                    break;
                }
            }

            if (IndexPath.isValid(retIdxPath)) {
                Logger.d(logTag, "getUnitEndPosition() " + sIdxPath + ", retIdxPath = " + retIdxPath);
                return retIdxPath;
            }

            Logger.d(logTag, "getUnitEndPosition() " + sIdxPath + ", return null");
        } else {
            Logger.w(logTag, "getUnitEndSection() no items.");
        }

        return null;
    }

    /**
     * Replaces all content with an optional common_sub_menu section kept from index 0, one error
     * section and a footer. The old list is cleared and then replaced by a new object, so an
     * existing ItemFilter keeps the emptied old list until setFilteItem is called.
     */
    public void setErrorItems(String title, boolean mainIsError) {
        ItemBaseBean topbar = null;
        if (items != null) {
            if (items.size() > 0 && "common_sub_menu".equals(items.get(0).meta.sid))
                topbar = items.get(0);

            items.clear();
        }

        items = new ArrayList<>();
        Logger.d(logTag, "setErrorItems() items clear size = " + items.size());
        if (topbar != null)
            items.add(topbar);

        common_error_bean errorBean = new common_error_bean();

        if (mainIsError)
            errorBean.isMain = true;

        ItemBaseBean errorItem = new ItemBaseBean();
        errorItem.meta = new MetaBean();
        errorItem.data = new ArrayList<>();
        errorItem.meta.sid = "common_error_tap";
        // The view type is the sid's String.hashCode(), the same rule insertFooter uses for the
        // footer.
        errorItem.meta.sidInt = "common_error_tap".hashCode();
        errorItem.data.add(errorBean);

        items.add(errorItem);

        Logger.d(logTag, position + " >> setErrorItems add, items size = " + items.size());

        // With a kept sub menu the list is [common_sub_menu, error, footer], so the bounds become
        // first = 0 and last = 1.
        insertFooter(title, true);
        updateSectionBounds();
    }

    /**
     * Builds a new footer_bean from the fields of the app-wide gFooterBean and appends it as the
     * last section. Nothing happens when the global bean is null. It neither checks for an
     * existing footer nor updates the bounds, so callers such as setErrorItems recompute them.
     */
    public void insertFooter(String title, boolean isMarginTop) {
        if (CommonApplication.getGlobalApplicationContext().gFooterBean == null) {
            Logger.e(logTag, "insertFooter() gFooterBean is null. Please check!!");
            return;
        }

        footer_bean fItem = new footer_bean();
        fItem.customerCenter = CommonApplication.getGlobalApplicationContext().gFooterBean.customerCenter;
        fItem.company = CommonApplication.getGlobalApplicationContext().gFooterBean.company;
        fItem.privacy = CommonApplication.getGlobalApplicationContext().gFooterBean.privacy;
        fItem.tabInfo = CommonApplication.getGlobalApplicationContext().gFooterBean.tabInfo;
        fItem.seller = CommonApplication.getGlobalApplicationContext().gFooterBean.seller;
        fItem.protection = CommonApplication.getGlobalApplicationContext().gFooterBean.protection;
        fItem.isMarginTop = isMarginTop;
        ItemBaseBean footer = new ItemBaseBean();
        footer.meta = new MetaBean();
        footer.meta.type = "OBJECT";
        footer.data = new ArrayList<>();
        footer.meta.sid = "common_footer";
        footer.meta.sidInt = "common_footer".hashCode();
        footer.data.add(fItem);
        this.items.add(footer);
    }

    /**
     * Created once, capturing the items list object present at that moment; later calls return the
     * same filter.
     */
    @Override
    public Filter getFilter() {
        Logger.d(logTag, "getFilter()");
        if(itemFilter == null) {
            itemFilter = new ItemFilter(this, items, fragmentListener);
        }
        return itemFilter;
    }

    /**
     * Hands the current list to the filter, which is needed after setErrorItems replaces the list
     * object; before getFilter has been called it does nothing.
     */
    public void setFilteItem() {
        if(itemFilter != null) {
            itemFilter.setItems(items);
        }
    }

    /**
     * Forwards the filter settings to the ItemFilter, and does nothing before getFilter has
     * created it.
     */
    public void setFilterInfo(int filterType, String filterData) {
        if(itemFilter != null) {
            itemFilter.setFilterInfo(filterType, filterData);
        }
    }

    public void setFilterInfo(int filterType, String filterData, String subData) {
        if(itemFilter != null) {
            itemFilter.setFilterInfo(filterType, filterData, subData);
        }
    }
    public boolean ismEventTotal() {
        return eventTotal;
    }

    public boolean ismEventTotalSelect() {
        return eventTotalSelected;
    }

    public void setmEventTotal(boolean eventTotal) {
        this.eventTotal = eventTotal;
    }

    public void setmEventTotalSelect(boolean eventTotalSelect) {
        this.eventTotalSelected = eventTotalSelect;
    }
}
