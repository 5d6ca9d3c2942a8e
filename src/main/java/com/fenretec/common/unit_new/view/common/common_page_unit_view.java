/*
 * Shows a list of items in pages of SHOW_ITEM_COUNT inside one RecyclerView section, with previous
 * and next buttons that wrap around and pass a tracking string to WebManager. Callers set the page
 * size, column count and item list before binding. setItemList fixes the last page index from the
 * page size current at that moment. onBind renders the current page and shows the pager only when
 * the list spans more than one page. setItemRecyclerView rebuilds the single section on every
 * render and pads short pages and short rows with placeholder items, so the grid keeps its shape.
 */
package com.fenretec.common.unit_new.view.common;

import a3.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.ListenerSectionAdapter;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.factory.ItemBeanFactory;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.common.common_new_reset_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import java.util.ArrayList;

public class common_page_unit_view extends ItemBaseView implements View.OnClickListener {
    private SectionRecyclerView mRecyclerView;
    private ListenerSectionAdapter mAdapter;
    /**
     * Cleared and refilled with one section bean on each render.
     */
    private ArrayList<ItemBaseBean> dataArray;
    /**
     * Item class looked up from the factory for placeholder items.
     */
    private Class cls;
    private Gson gson;
    public ArrayList<Object> itemList;
    public int SHOW_ITEM_COUNT = 3;
    /**
     * Zero-based index of the page now shown; setItemList does not reset it.
     */
    protected int currentPageIndex = 0;
    /**
     * Zero-based index of the last page; the pager displays it plus one.
     */
    private int totalPageIndex = 0;
    public String colCnt = "1";
    private LinearLayout pageContainer;
    private ConstraintLayout btnPrev;
    private ConstraintLayout btnNext;
    private MyTextView currentPage;
    private MyTextView totalPage;
    private common_new_reset_bean bean;

    public common_page_unit_view(Context context) {
        super(context);
    }

    public common_page_unit_view(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        pageContainer = findViewById(R.id.pageContainer);
        btnPrev = findViewById(R.id.btnPrev);
        btnNext = findViewById(R.id.btnNext);
        currentPage = findViewById(R.id.currentPage);
        totalPage = findViewById(R.id.totalPage);
        mRecyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        if (btnPrev != null) {
            btnPrev.setOnClickListener(this);
        }
        if (btnNext != null) {
            btnNext.setOnClickListener(this);
        }
    }

    @Override
    protected void onBind(Object data) {
        try {
            // Renders before the bean is stored, so the section depends only on state set through
            // the setters.
            setItemRecyclerView();
            if (pageContainer != null) {
                // Example: 7 items at 3 per page show the pager as 1 / 3; exactly 3 items hide it.
                if (itemList != null && itemList.size() > SHOW_ITEM_COUNT) {
                    pageContainer.setVisibility(VISIBLE);
                    if (currentPage != null) {
                        currentPage.setText("" + (currentPageIndex + 1));
                    }
                    if (totalPage != null) {
                        totalPage.setText("" + (totalPageIndex + 1));
                    }
                } else {
                    pageContainer.setVisibility(GONE);
                }
            }
            bean = (common_new_reset_bean) data;
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnPrev) {
            // Moving back from the first page wraps to the last.
            currentPageIndex--;
            if (currentPageIndex < 0) {
                currentPageIndex = totalPageIndex;
            }
            setItemRecyclerView();

            if (currentPage != null) {
                currentPage.setText("" + (currentPageIndex + 1));
            }
            if (bean != null && !TextUtils.isEmpty(bean.gaStrPrevBtn)) {
                // Holder Unit GA 저장.(이전 버튼)
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStrPrevBtn);
            }
        } else if (v.getId() == R.id.btnNext) {
            // Moving past the last page wraps to the first.
            currentPageIndex++;
            if (currentPageIndex > totalPageIndex) {
                currentPageIndex = 0;
            }
            setItemRecyclerView();

            if (currentPage != null) {
                currentPage.setText("" + (currentPageIndex + 1));
            }
            if (bean != null && !TextUtils.isEmpty(bean.gaStrNextBtn)) {
                // Holder Unit GA 저장.(다음 버튼)
                WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStrNextBtn);
            }
        }
    }

    /**
     * Only a digit string above 1 causes row padding, and only when the list fits on one page.
     */
    public void setColCnt(String colCnt) {
        this.colCnt = colCnt;
    }


    /**
     * The page count is fixed here from the current SHOW_ITEM_COUNT, so a later setShowItemCount
     * does not change it. Example at 3 per page: 7 items leave a remainder of 1, giving last index
     * 7 / 3 = 2; 6 items leave none, giving 6 / 3 - 1 = 1; a null or empty list gives 0.
     */
    public void setItemList(ArrayList itemList) {
        this.itemList = itemList;
        if (itemList != null && itemList.size() > 0) {
            int size = itemList.size() % SHOW_ITEM_COUNT;
            totalPageIndex = size > 0 ? itemList.size() / SHOW_ITEM_COUNT : (itemList.size() / SHOW_ITEM_COUNT - 1);
        } else {
            totalPageIndex = 0;
        }
    }

    public void setItemRecyclerView() {
        try {
            if (mRecyclerView != null) {
                // The adapter is created once and kept; later renders only replace its items.
                if (mAdapter == null) {
                    mAdapter = new ListenerSectionAdapter(getContext(), mFragmentListener);
                    mRecyclerView.setAdapter(mAdapter);
                }

                if (dataArray == null) {
                    dataArray = new ArrayList<>();
                } else {
                    dataArray.clear();
                }
                ItemBaseBean metaBean = new ItemBaseBean();
                metaBean.meta = new MetaBean();
                metaBean.data = new ArrayList<>();

                // Section ID
                metaBean.meta.sid = this.getSid() + "_item";
                metaBean.meta.colCnt = this.colCnt;
                // The hash of the section id is the key the factory uses to find the item class
                // for placeholders.
                metaBean.meta.sidInt = metaBean.meta.sid.hashCode();

                // item field
                if (itemList != null && itemList.size() > (currentPageIndex * SHOW_ITEM_COUNT)) {
                    if (itemList.size() > SHOW_ITEM_COUNT) {
                        // Each page takes a fixed slice. Example with 7 items on page 2: k runs
                        // from 6 to 8, item 6 is real, and 7 and 8 become placeholders, so the
                        // last page keeps three rows.
                        for (int k = (currentPageIndex * SHOW_ITEM_COUNT); k < ((currentPageIndex * SHOW_ITEM_COUNT) + SHOW_ITEM_COUNT); k++) {
                            if (itemList.size() > k) {
                                metaBean.data.add(itemList.get(k));
                            } else {
                                if (gson == null) {
                                    gson = new Gson();
                                }
                                cls = ItemBeanFactory.getInstance().getItemClass(metaBean.meta.sidInt);
                                JsonObject temp = new JsonObject();
                                // Placeholders are beans of the looked-up class, deserialized from
                                // {"isEmpty": true}, so their other fields keep their defaults.
                                temp.addProperty("isEmpty", true);
                                Object jsonItemBean = gson.fromJson(temp, cls);
                                metaBean.data.add(jsonItemBean);
                            }
                        }
                    } else {
                        for (int k = 0; k < itemList.size(); k++) {
                            metaBean.data.add(itemList.get(k));
                        }

                        // When everything fits on one page, only the last row is padded. Example
                        // with colCnt 2: 5 items give emptySize 2 - 1 = 1 placeholder; 4 items
                        // give emptySize 2, equal to colCnt, so nothing is added.
                        if (TextUtils.isDigitsOnly(colCnt) && Integer.parseInt(colCnt) > 1) {
                            int colCntSize = Integer.parseInt(colCnt);
                            int emptySize = colCntSize - (itemList.size() % colCntSize);
                            Logger.d(TAG, "emptySize" + emptySize);
                            if (emptySize != colCntSize) {
                                do {
                                    if (gson == null) {
                                        gson = new Gson();
                                    }
                                    cls = ItemBeanFactory.getInstance().getItemClass(metaBean.meta.sidInt);
                                    JsonObject temp = new JsonObject();
                                    temp.addProperty("isEmpty", true);
                                    Object jsonItemBean = gson.fromJson(temp, cls);
                                    metaBean.data.add(jsonItemBean);

                                    emptySize--;
                                } while (emptySize != 0);
                            }
                        }
                    }
                }
                dataArray.add(metaBean);
                mAdapter.setItems(dataArray);
                // The whole list is redrawn because the section is rebuilt from scratch.
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Paging picks this up only at the next setItemList, which recomputes the last page index.
     */
    public void setShowItemCount(int count) {
        SHOW_ITEM_COUNT = count;
    }
}
