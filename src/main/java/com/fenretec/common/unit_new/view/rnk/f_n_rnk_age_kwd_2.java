/*
 * Shows a ranked keyword list five rows at a time, with a button that pages through the list and a
 * timer that moves the highlight down the current page every two seconds. onBind resets to the
 * first page and calls keywordUiUpdate, which marks the selected keyword, computes the page count
 * through setItemList and fills the adapter through setItemRecyclerView. Tapping a row calls
 * refresh, which turns the row's in-page position into a list index and selects it.
 * bean.selectIndex and the items' isSelect flags are shared by the tap path, the page button and
 * the timer task, which writes them from the Timer thread and redraws through mHandler.
 */
package com.fenretec.common.unit_new.view.rnk;

import resources.AppResources;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.ListenerSectionAdapter;
import com.fenretec.common.main.RefreshListener;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.factory.ItemBeanFactory;
import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit_new.bean.rnk.f_n_rnk_age_kwd_2_bean;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class f_n_rnk_age_kwd_2 extends ItemBaseView implements
        View.OnClickListener, RefreshListener, ScrollVisibilityListener {
    private LinearLayout reset;
    private f_n_rnk_age_kwd_2_bean bean;
    private ArrayList<f_n_rnk_age_kwd_2_bean.dataList> items;
    private SectionRecyclerView keywordList;
    private MyTextView buttonText, currentPage, totalPage;
    /**
     * Zero-based page being shown; the labels display it plus one.
     */
    private int currentPageIndex = 0;
    /**
     * Zero-based index of the last page, not the number of pages.
     */
    private int totalPageIndex;

    /**
     * Rows per page, used both to slice items into pages and to map a row tap back to a list
     * index.
     */
    private int SHOW_ITEM_COUNT = 5;
    private String colCnt = "1";

    private Handler mHandler = new Handler();
    /**
     * A cancelled java.util.Timer cannot accept new tasks, so every restart creates a new Timer.
     */
    private Timer timer = new Timer();
    private TimerTask TT = null;
    private ArrayList<ItemBaseBean> dataArray;
    private ListenerSectionAdapter prdListAdapter;
    private Gson gson;
    private Class cls;

    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }
    };

    public f_n_rnk_age_kwd_2(Context context) {
        super(context);
    }
    public f_n_rnk_age_kwd_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.ViewIds.reset) {
            // Cycles the pages: with 10 items totalPageIndex is 1, so successive taps show page 1,
            // then 0, then 1 again.
            if (currentPageIndex < totalPageIndex) {
                currentPageIndex++;
            } else {
                currentPageIndex = 0;
            }
            setItemRecyclerView();

            // Restarting the timer puts the highlight on the first row of the newly shown page at
            // once.
            initTimer();

            if (currentPage != null) {
                currentPage.setText(""+ (currentPageIndex+1));
            }

            WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr21);
        }
    }

    @Override
    public void onScroll() {

    }

    /**
     * Stops the rotation while the unit is hidden; onShow restarts it with a fresh Timer.
     */
    @Override
    public void onHide() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onShow() {
        if (items != null) {
            TT = createTimerTask();
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // Here the first step waits two seconds, unlike initTimer, which steps immediately.
            timer.schedule(TT, 2000, 2000);
        }
    }

    @Override
    public void refresh(String index) {
        if (bean == null) return;

        try {
            // A non-numeric index throws here, and the catch swallows it.
            int i = Integer.valueOf(index);
            // index is the tapped row's position within the page; e.g. row 2 on page 1 becomes
            // list index 7.
            i += (currentPageIndex * SHOW_ITEM_COUNT);
            if (i != bean.selectIndex) {
                items.get(bean.selectIndex).isSelect = false;
                items.get(i).isSelect = true;
                bean.selectIndex = i;

                prdListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.f_n_rnk_age_kwd_2, this);
        reset = findViewById(AppResources.ViewIds.reset);
        buttonText = findViewById(AppResources.ViewIds.buttonText);
        currentPage = findViewById(AppResources.ViewIds.currentPage);
        totalPage = findViewById(AppResources.ViewIds.totalPage);

        keywordList = findViewById(AppResources.ViewIds.keywordList);
        // Vertical layout, so the page's rows stack from top to bottom.
        keywordList.setLayoutManager(new LinearLayoutManager(getContext()));
        mOnPositionListener = this;
    }

    @Override
    protected void onBind(Object object) {
        if (object == null) return;

        // Every bind starts again on the first page.
        currentPageIndex = 0;
        try {
            bean = (f_n_rnk_age_kwd_2_bean) object;
            if (bean.dataList != null && bean.dataList.size() > 0) {
                items = bean.dataList;
                keywordUiUpdate();
            } else {
                // With no keywords the paging button is hidden and no list is built.
                reset.setVisibility(GONE);
            }

            buttonText.setText(bean.buttonText);
        } catch (Exception e) {

        }
    }

    private void keywordUiUpdate(){
        if (items != null && items.size() > 0) {
            for (f_n_rnk_age_kwd_2_bean.dataList item : items) {
                item.isSelect = false;
            }

            if (items != null) {
                // A stored selectIndex past the end of a shorter list leaves no row selected.
                if (items.size() > bean.selectIndex) {
                    items.get(bean.selectIndex).isSelect = true;
                }
            }

            if (reset != null) {
                if (items != null && items.size() > 0) {
                    setItemList(items);
                    setItemRecyclerView();
                    reset.setVisibility(VISIBLE);
                    reset.setOnClickListener(this);

                    if (currentPage != null) {
                        currentPage.setText("" + (currentPageIndex + 1));
                    }
                    if (totalPage != null) {
                        // Shown one-based; e.g. 12 keywords give totalPageIndex 2 and the label 3.
                        totalPage.setText("" + (totalPageIndex + 1));
                    }
                } else {
                    reset.setVisibility(GONE);
                }
            }
        }
    }

    public void setItemList(ArrayList list) {
        if (list != null && list.size() > 0) {
            // Computes the last zero-based page: 12 items leave 2 over, so 12/5 gives 2 (three
            // pages); 10 items divide evenly, so 10/5-1 gives 1 (two pages); an empty list gives
            // 0.
            int last = list.size() % SHOW_ITEM_COUNT;
            if (last > 0) {
                totalPageIndex = list.size() / SHOW_ITEM_COUNT;
            } else {
                totalPageIndex = list.size() / SHOW_ITEM_COUNT -1;
            }
        } else {
            totalPageIndex = 0;
        }
    }

    public void setItemRecyclerView(){
        if (keywordList != null) {
            // The adapter is created once; later calls only replace its items.
            if (prdListAdapter == null) {
                prdListAdapter = new ListenerSectionAdapter(getContext(), mFragmentListener, this);
                keywordList.setAdapter(prdListAdapter);
            }
            if (dataArray == null) {
                dataArray = new ArrayList<ItemBaseBean>();
            } else {
                dataArray.clear();
            }

            // The whole page is a single section whose meta has the unit's sid plus _item, one
            // column, and sidInt set to that sid's hash code.
            ItemBaseBean main = new ItemBaseBean();
            main.meta = new MetaBean();
            main.data = new ArrayList();
            main.meta.sid = getSid()+ "_item";
            main.meta.colCnt = colCnt;
            main.meta.sidInt = main.meta.sid.hashCode();

            if (items != null && items.size() > 0) {
                // Copies the current page's slice, positions page*5 through page*5+4; e.g. 7 items
                // on page 1 give items 5 and 6 followed by three placeholders.
                for (int i=currentPageIndex * SHOW_ITEM_COUNT; i < ((currentPageIndex * SHOW_ITEM_COUNT) + SHOW_ITEM_COUNT); i++) {
                    if (items.size() > i) {
                        main.data.add(items.get(i));
                    } else {
                        // fill the rest of the page with empty placeholder items
                        if (gson == null) gson = new Gson();
                        // Placeholders are built with Gson from a JSON object holding only
                        // isEmpty=true, into the item class the factory maps to sidInt, so even
                        // the last page has five rows; the row view makes them invisible.
                        cls = ItemBeanFactory.getInstance().getItemClass(main.meta.sidInt);
                        JsonObject json = new JsonObject();
                        json.addProperty("isEmpty", true);
                        Object dataSet = gson.fromJson(json, cls);
                        main.data.add(dataSet);
                    }
                }
            }

            dataArray.add(main);

            prdListAdapter.setItems(dataArray);
            keywordList.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Moves the highlight one row down within the current page and wraps: page 1 cycles through 5
     * to 9, any other page through 0 to 4. E.g. on page 0 a selectIndex of 4 becomes 0; on page 1
     * a selectIndex of 7 becomes 8.
     */
    private TimerTask createTimerTask() {
        return new TimerTask() {
            @Override
            public void run() {
                try {
                    int selectIndex = Integer.valueOf(bean.selectIndex);
                    int newIndex;

                    if (currentPageIndex == 1) {
                        if (selectIndex >= 9) {
                            newIndex = 5;
                        } else {
                            newIndex = selectIndex + 1;
                        }
                    } else {
                        if (selectIndex >= 4) {
                            newIndex = 0;
                        } else {
                            newIndex = selectIndex + 1;
                        }
                    }

                    // Every flag is cleared before the new one is set, so a row selected by an
                    // earlier tap loses its highlight.
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).isSelect = false;
                    }
                    items.get(newIndex).isSelect = true;
                    bean.selectIndex = newIndex;
                    // run executes on the Timer's thread, so the adapter redraw is posted through
                    // mHandler to the thread that created it.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            prdListAdapter.notifyDataSetChanged();
                        }
                    });
                } catch (Exception e) {
                    // Failures, such as newIndex lying past the end of a short list, are only
                    // logged, and the timer keeps firing.
                    Logger.e(TAG, e.getMessage());
                }
            }
        };
    }

    /**
     * Restarts the rotation after a page change. selectIndex is set to the page's last slot (9 on
     * page 1, 4 otherwise), so the first tick, which runs with no delay, wraps it to the page's
     * first slot, 5 or 0.
     */
    private void initTimer() {
        if (timer != null) {
            timer.cancel();
        }

        if (currentPageIndex == 1) {
            bean.selectIndex = 9;
        } else {
            bean.selectIndex = 4;
        }

        TT = createTimerTask();
        timer = new Timer();
        timer.schedule(TT, 0, 2000);
    }
}
