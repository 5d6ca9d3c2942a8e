/*
 * Filters a list of section items by category text through Android's Filter, which runs
 * performFiltering off the main thread and publishResults on it. Some items pass through whole:
 * those before the start position, and those whose section id is not in a fixed set. Each
 * remaining section is replaced by a copy that holds only the data entries whose public ctgNo
 * field contains the constraint. An empty constraint restores the full list. Results go to the
 * SectionItemAdapter, and a change notice with the start position and count goes to the
 * MainActionListener, so setFilterInfo should be called before each filter request.
 */
package com.fenretec.common.main.list;

import android.text.TextUtils;
import android.widget.Filter;

import com.fenretec.common.main.MainActionListener;
import com.fenretec.common.main.SectionItemAdapter;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.util.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * @Description : 아이템 필터
 *
 */
public class ItemFilter extends Filter {

    private final String TAG = this.getClass().getSimpleName();
    private SectionItemAdapter itemListView = null;
    private MainActionListener recycler = null;
    /**
     * A private copy of the source list that only setItems changes, so later edits to the caller's
     * list are not seen.
     */
    private List<ItemBaseBean> originalItems = null;
    /**
     * Reused by every run: performFiltering clears it at the start and then hands it to the
     * adapter as the result list.
     */
    private List<ItemBaseBean> filteredItems = null;
    private String filterKey = null;
    private String subFilterValue;

    /**
     * Read by reflection with getField, which finds only public fields, so data classes must
     * declare ctgNo as public.
     */
    private final String categoryFieldName = "ctgNo";   // 카테고리 필드명

    private Map<Integer, Boolean> expandedMap;
    /**
     * Index into originalItems; items before it are never filtered. The default of -1 filters from
     * the first item.
     */
    private int startPosition = -1;

    /**
     * constructor
     * @param listView
     * @param items
     * @param recycler
     */
    public ItemFilter(SectionItemAdapter listView, List<ItemBaseBean> items, MainActionListener recycler) {
        itemListView = listView;
        this.recycler = recycler;
        originalItems = new ArrayList<ItemBaseBean>();
        originalItems.addAll(items);
        filteredItems = new ArrayList<ItemBaseBean>();
        expandedMap = new HashMap<>();
        startPosition = -1;
        filterKey = null;
        initExpandedMap();
    }

    private boolean isExpanded(ItemBaseBean item) {
        if(expandedMap == null) {
            return false;
        }

        return expandedMap.containsKey(item.meta.sidInt);
    }

    private void validateItems(List<ItemBaseBean> items) {
        for(ItemBaseBean item : items) {
            MetaBean meta = item.meta;
            if(meta == null) {
                break;
            }
        }
    }


    /**
     * Must run before filter() for a new start position to apply; the start index is also passed
     * on to notifyDataSetChange.
     */
    public void setFilterInfo(int startIndex, String key) {
        startPosition = startIndex;
        filterKey = key;
    }

    public void setFilterInfo(int startIndex, String key, String value) {
        startPosition = startIndex;
        filterKey = key;
        subFilterValue = value;
    }

    private boolean isExpandedSid(int sid) {
        return expandedMap.containsKey(sid);
    }

    /**
     * The keys are section ids tested with containsKey, and the true values are never read. Only
     * sections whose meta.sidInt matches one of these keys have their data filtered.
     */
    private void initExpandedMap() {
        expandedMap.put(707560187, true);
        expandedMap.put(1936386980, true);
        expandedMap.put(-1823260619, true);
        expandedMap.put(-2110155020, true);
        expandedMap.put(-1719528410, true);
        expandedMap.put(-714640920, true);
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {

        Logger.d(TAG, "performFiltering() constraint = " + constraint);

        filteredItems.clear();
        FilterResults results = new FilterResults();
        int count = 0;

        if (constraint != null && constraint.length() != 0) {
            String refineConstraint = constraint.toString();

            for (int i=0; i < originalItems.size(); i++) {
                ItemBaseBean addItem = originalItems.get(i);

                // Items with null data are dropped from a filtered result, although the
                // empty-constraint branch keeps them.
                if (addItem.data == null) {
                    Logger.e(TAG, "No case ! data is null");
                    continue;
                }

                // 필터 대상 sid 가 아니면 그대로 추가
                if (!isExpandedSid(addItem.meta.sidInt)){
                    filteredItems.add(addItem);
                    continue;
                }
                // Example: with a startPosition of 3, the items at indexes 0 to 2 are kept whole
                // even if their section is filterable.
                if ( i < startPosition ){
                    filteredItems.add(addItem);
                    continue;
                }

                // A new item takes the original's place in the result. It shares the original's
                // meta and rect but owns a fresh data list, so originalItems stays intact for
                // later runs.
                ItemBaseBean item = new ItemBaseBean();
                item.meta = addItem.meta;
                item.rect = addItem.rect;
                item.data = new ArrayList<Object>();

                // Overwritten for each filtered section, so the count reported is the unfiltered
                // data size of the last such section, or 0 if no section was reached.
                count = addItem.data.size();
                // 각 데이터의 카테고리 필드 값이 조건을 포함하면 추가한다.
                for (int index = 0; index < addItem.data.size(); index++ ) {
                    Object o = addItem.data.get(index);

                    try {
                        // An entry with no public ctgNo, or with a value that is not a String,
                        // throws here; the exception is logged and the entry left out. A null
                        // value fails the same way at contains.
                        Field field = o.getClass().getField(categoryFieldName);
                        if (field != null) {
                            String value = (String)field.get(o);
                            // A substring test: the constraint 23 matches ctgNo values 123 and
                            // 2345.
                            if (value.contains(refineConstraint)) {
                                if(TextUtils.isEmpty(subFilterValue) == false) {

                                }

                                item.data.add(o);
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e.getMessage());
                    }
                }
                Logger.d(TAG, "addItem.data.size = " + item.data.size());
                filteredItems.add(item);
            }
        } else { // filter value is empty
            validateItems(originalItems);
            filteredItems.addAll(originalItems);
            // In this branch count is the number of items, not the number of data entries.
            count = originalItems.size();
        }

        results.values = filteredItems;
        results.count = count;

        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {

        if (itemListView != null && results != null) {
            Logger.d(TAG, "publishResults() constraint = " + constraint + ", count = " + results.count + ", startPos = " + startPosition);
            // Runs on the main thread; the adapter receives filteredItems itself, not a copy.
            itemListView.setItems((ArrayList<ItemBaseBean>) results.values);
            // Notifies from startPosition using the count computed in performFiltering.
            recycler.notifyDataSetChange(startPosition, results.count);
        } else {
            Logger.e(TAG, "mAdapter or results is null. results = " + results);
        }
    }

    /**
     * Replaces the source list without filtering it; the new items appear only after the next
     * filter call.
     */
    public void setItems(List<ItemBaseBean> items) {
        originalItems.clear();
        originalItems.addAll(items);
    }
}



// ctgNo 를 기반으로 필터링을 진행 하도록 되어 있음.
