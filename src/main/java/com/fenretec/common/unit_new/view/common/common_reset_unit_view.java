/*
 * Shows a list of items one page at a time inside a section recycler view, with a reset button
 * that cycles through the pages and shows the current and last page numbers. setItemList stores
 * the items and computes the last page index, and setItemRecyclerView builds one section bean
 * holding the current page's slice. That slice is padded with empty placeholder beans so each page
 * or row keeps its size. onBind and onClick both rebuild the rows from the shared itemList,
 * currentPageIndex and SHOW_ITEM_COUNT state. Video stop calls are passed on to any
 * common_new_prd_view children currently attached to the recycler view.
 */
package com.fenretec.common.unit_new.view.common;

import res.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.ListenerSectionAdapter;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.factory.ItemBeanFactory;
import com.fenretec.common.main.list.VideoPlayable;
import com.fenretec.common.main.list.VodStoppable;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.common.common_new_reset_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import java.util.ArrayList;

public class common_reset_unit_view extends ItemBaseView implements View.OnClickListener, VideoPlayable, VodStoppable {

    private LinearLayout reset;

    private MyTextView currentPage, totalPage, buttonText;

    private SectionRecyclerView mRecyclerView;

    private ListenerSectionAdapter mAdapter;

    private ArrayList<ItemBaseBean> dataArray;

    public ArrayList<Object> itemList;

    /**
     * Page size; setItemList divides by it when computing totalPageIndex, so it must be set before
     * the list is given.
     */
    public int SHOW_ITEM_COUNT = 3;

    /**
     * Zero-based index of the page on screen; the page label shows it plus one.
     */
    protected int currentPageIndex = 0;

    /**
     * Zero-based index of the last page, computed in setItemList and used by onClick to wrap back
     * to the first page.
     */
    private int totalPageIndex;

    private common_new_reset_bean bean;


    public String resetGaStr = "";


    /**
     * Column count as a string; it is copied into the section meta, and in single-page mode it
     * decides how many placeholders pad the last row.
     */
    public String colCnt = "1";


    public common_reset_unit_view(Context context) {
        super(context);
    }

    public common_reset_unit_view(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        reset = (LinearLayout)findViewById(AppResources.id.reset);
        currentPage = (MyTextView)findViewById(AppResources.id.currentPage);
        totalPage = (MyTextView)findViewById(AppResources.id.totalPage);
        buttonText = (MyTextView)findViewById(AppResources.id.buttonText);

        mRecyclerView = (SectionRecyclerView) findViewById(AppResources.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Stops only children that are playing and have a video listener, and does nothing unless this
     * view has a video listener of its own; onClick calls it before swapping pages.
     */
    public void itemVodStop() {
        if (mOnVideoListener == null) return;
        if (mRecyclerView == null) return;

        try {
            // getChildCount covers only the rows currently attached to the recycler view, so
            // off-screen item views are not reached.
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                if (mRecyclerView.getChildAt(i) instanceof common_new_prd_view) {
                    if (((common_new_prd_view) mRecyclerView.getChildAt(i)).getVideoListener() != null && ((common_new_prd_view)mRecyclerView.getChildAt(i)).isPlaying()) {
                        ((common_new_prd_view) mRecyclerView.getChildAt(i)).stopVodDirect();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Passes onStop to every attached product child that has a video listener, whether or not it
     * is playing.
     */
    @Override
    public void onStop() {
        if (mRecyclerView == null) return;
        try {
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                if (mRecyclerView.getChildAt(i) instanceof common_new_prd_view) {
                    if (((common_new_prd_view) mRecyclerView.getChildAt(i)).getVideoListener() != null) {
                        ((common_new_prd_view) mRecyclerView.getChildAt(i)).onStop();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    protected void onBind(Object object) {
        try {

            // Rows are rebuilt from itemList before the bound object is read, so setItemList must
            // already have been called.
            setItemRecyclerView();

            if (reset != null) {
                // The button shows only when there is more than one page; for example, with 3
                // items and a page size of 3 it stays hidden.
                if (itemList !=null && itemList.size() > SHOW_ITEM_COUNT) {
                    reset.setVisibility(VISIBLE);
                    reset.setOnClickListener(this);
                    if (currentPage != null) currentPage.setText(currentPageIndex + 1 +"");
                    if (totalPage != null) totalPage.setText(totalPageIndex + 1 + "");

                } else {
                    reset.setVisibility(GONE);
                }
            }

            // A bound object of another type throws here, and the catch below logs it, so
            // buttonText is not updated.
            bean = (common_new_reset_bean) object;

            if (buttonText != null) buttonText.setText(bean.buttonText);



        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * The container reports no video of its own; playback is handled by its product children.
     */
    @Override
    public ViewGroup getVideoView() {
        return null;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isForcedAutoPlaying() {
        return false;
    }

    /**
     * Unlike itemVodStop, this picks children by their stop listener and stops them whether or not
     * they are playing.
     */
    @Override
    public void stopVod() {
        if (mRecyclerView == null) return;
        try {

            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                if (mRecyclerView.getChildAt(i) instanceof common_new_prd_view) {
                    if (((common_new_prd_view) mRecyclerView.getChildAt(i)).getVideoStopListener() != null) {
                        ((common_new_prd_view) mRecyclerView.getChildAt(i)).stopVod();
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    @Override
    public void onPlay() {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == AppResources.id.reset) {
            // Advances one page and wraps after the last one; with totalPageIndex 2 the clicks go
            // 0, 1, 2, 0.
            if (currentPageIndex < totalPageIndex) {
                currentPageIndex++;
            } else {
                currentPageIndex = 0;
            }

            // Playing video is stopped before the attached rows are replaced by the next page.
            itemVodStop();
            setItemRecyclerView();

            if (currentPage != null) currentPage.setText(currentPageIndex + 1 +"");

            if(bean != null) {
                // Logs the bean's tracking string for each page change; nothing is logged before
                // onBind has set bean.
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr21);
            }
        }
    }

    /**
     * Created lazily and reused to turn the empty-marker JSON into placeholder beans.
     */
    private Gson gson;




    public void setColCnt(String colCnt) {
        this.colCnt = colCnt;
    }

    public void setButtonText(String buttonText) {
        if(this.buttonText != null && !TextUtils.isEmpty(buttonText)) {
            this.buttonText.setText(buttonText);
        }
    }

    public void setShowItemCount(int count){
        SHOW_ITEM_COUNT = count;
    }

    /**
     * The total comes from ceiling division minus one: 7 items with page size 3 give 7 / 3 = 2
     * with a remainder, so the pages are 0 to 2; 6 items give 6 / 3 − 1 = 1. A null or empty list
     * gives 0, and currentPageIndex is not reset here.
     */
    public void setItemList(ArrayList itemList) {
        this.itemList = itemList;

        if(itemList != null && itemList.size() > 0) {
            if((itemList.size() % SHOW_ITEM_COUNT) > 0) totalPageIndex = (itemList.size() / SHOW_ITEM_COUNT);
            else totalPageIndex = (itemList.size() / SHOW_ITEM_COUNT) - 1;
        } else totalPageIndex = 0;
    }

    public void setResetGaStr(String resetGaStr) {
        this.resetGaStr = resetGaStr;
    }

    private Class cls;


    /**
     * item view set
     */
    public void setItemRecyclerView() {

        try{

            if(mRecyclerView != null) {
                // The adapter is created and attached once, and later calls reuse it with a new
                // item list.
                if (mAdapter == null) {
                    mAdapter = new ListenerSectionAdapter(getContext(), mFragmentListener);
                    mRecyclerView.setAdapter(mAdapter);
                }

                if (dataArray == null) dataArray = new ArrayList<>();
                else dataArray.clear();

                // Each call builds a single section holding only the rows that are visible now.
                ItemBaseBean sectionData = new ItemBaseBean();
                sectionData.meta = new MetaBean();
                sectionData.data = new ArrayList();
                sectionData.meta.sid = getSid() + "_item";
                sectionData.meta.colCnt = this.colCnt;
                // The hash of the sid is the key ItemBeanFactory uses to look up the bean class
                // for placeholders.
                sectionData.meta.sidInt = sectionData.meta.sid.hashCode();

                // If itemList is null or the page start is past its end, the section is still
                // added with no rows.
                if(itemList != null && itemList.size()> currentPageIndex * SHOW_ITEM_COUNT) {
                    if (itemList.size() > SHOW_ITEM_COUNT) {
                        // Takes the page's slice; with 7 items, page size 3 and page 2, indices 6
                        // to 8 give item 6 plus two placeholders.
                        for (int i = currentPageIndex * SHOW_ITEM_COUNT; i < currentPageIndex * SHOW_ITEM_COUNT + SHOW_ITEM_COUNT ; i++) {
                            if (itemList.size() > i) {
                                sectionData.data.add(itemList.get(i));
                            } else {
                                if (gson == null) gson = new Gson();

                                // A placeholder is a bean of the factory class parsed from a JSON
                                // object whose only field is isEmpty set to true.
                                cls = ItemBeanFactory.getInstance().getItemClass(sectionData.meta.sidInt);
                                JsonObject jo = new JsonObject();
                                jo.addProperty("isEmpty", true);
                                sectionData.data.add(gson.fromJson(jo, cls));
                            }
                        }
                    } else {
                        for (int i = 0; i < itemList.size() ; i++) {
                            sectionData.data.add(itemList.get(i));
                        }
                        // In single-page mode the last row is padded to the column count; 5 items
                        // with colCnt 3 leave 5 % 3 = 2, so one placeholder is added.
                        if (TextUtils.isDigitsOnly(this.colCnt)) {
                            int _col = Integer.parseInt(this.colCnt);
                            if (_col > 1) {
                                int _size = itemList.size() % _col;

                                int emptySize = _col - _size;
                                Logger.debug(TAG, "emptySize" + emptySize);
                                // When the item count already divides evenly, emptySize equals the
                                // column count and no padding is added.
                                if (emptySize != _col) {
                                    for (int i = 0; i < emptySize; i++) {
                                        if (gson == null) gson = new Gson();
                                        cls = ItemBeanFactory.getInstance().getItemClass(sectionData.meta.sidInt);
                                        JsonObject jo = new JsonObject();
                                        jo.addProperty("isEmpty", true);
                                        sectionData.data.add(gson.fromJson(jo, cls)); // colCnt 에 맞춰 빈 아이템 추가
                                    }
                                }
                            }
                        }
                    }
                }

                dataArray.add(sectionData);

                // The adapter gets the whole section list again and is told that all data changed.
                mAdapter.setItems(dataArray);
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

}
