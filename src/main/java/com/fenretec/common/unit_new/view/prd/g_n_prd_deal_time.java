/*
 * Shows a time-deal product unit: a title row, a horizontal strip of deal items, and a detail area
 * for the selected item with a live countdown label. onBind stores the list, builds or refreshes
 * the UnitAdapter and selects index 0 through updateProduct, and strip taps come back through ctg
 * into the same method. updateProduct marks the selection, redraws the strip and hands the chosen
 * goods to the superclass onBind. updateTimeValue refreshes the label and requeues itself once per
 * second on a main-looper Handler, and it clears any queued tick before queuing one, so at most
 * one tick is ever pending.
 */
package com.fenretec.common.unit_new.view.prd;

import res.AppResources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.CategoryListener;
import com.fenretec.common.main.UnitAdapter;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.list.ScrollVisibilityListener;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_time_bean;
import com.fenretec.common.unit_new.bean.prd.g_n_prd_deal_time_item_bean;
import com.fenretec.common.unit_new.view.common.common_new_prd_deal_view;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;
import com.fenretec.common.view.gpnrecycler.GPNLinearRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;

public class g_n_prd_deal_time extends common_new_prd_deal_view implements View.OnClickListener, CategoryListener, ScrollVisibilityListener {

    private View titleContainer;
    private MyTextView mainTitleText;
    private MyTextView subTitleText;
    private MyTextView mainTitleLinkText;

    private View productContainer;
    private MyTextView saleStrtTime;
    private GPNLinearRecyclerView horizontalList;

    private g_n_prd_deal_time_bean bean;

    private ArrayList<g_n_prd_deal_time_item_bean> items;

    private UnitAdapter mAdapter;

    private Handler handler;

    /**
     * Callback from a strip cell; position is the tapped cell's index and becomes the detail
     * product.
     */
    @Override
    public void ctg(int position) {
        updateProduct(position);
    }

    /**
     * Goods of the current selection, read by onClick to decide whether tapping the product area
     * shows the sale-start dialog.
     */
    private g_n_prd_deal_time_item_bean.goodsInfo goodsInfo;

    /**
     * Index of the item the countdown tracks; -1 means none, which updateTimeValue treats as out
     * of range and ignores.
     */
    private int selectedPosition = -1;

    /**
     * A single shared instance, so removeCallbacks in stopUpdateTimer cancels exactly what
     * postDelayed queued.
     */
    private final Runnable runnableCode = () -> g_n_prd_deal_time.this.updateTimeValue();

    /**
     * Formats the time from now until strDt, read as epoch milliseconds, as HH:mm:ss, with a
     * leading day count once 24 hours or more remain. An empty input or a passed moment gives
     * "00:00:00"; a non-numeric string makes Long.parseLong throw, which the caller here catches.
     * Example: 93,784,000 ms left gives hour 26, min 3, sec 4, shown as "1일 02:03:04"; 5,025,000
     * ms gives "01:23:45".
     */
    public static String getRemainTime(String strDt, boolean isSec) {
        if (TextUtils.isEmpty(strDt)) {
            return "00:00:00";
        }

        long dDay = Long.parseLong(strDt);

        String result = "00:00:00";
        Date date = new Date(dDay);
        Date current = new Date();

        // A past end time makes every field zero or negative, so the check below keeps the zero
        // default.
        long leftTime = date.getTime() - current.getTime();

        long hour = leftTime / (1000 * 60 * 60);
        leftTime -= hour * 60 * 60 * 1000;
        long min = leftTime / (1000 * 60);
        leftTime -= min * 60 * 1000;
        long sec = leftTime / 1000;

        if (hour >= 0 && min >= 0 && sec >= 0 && (hour != 0 || min != 0 || sec != 0)) {
            if (hour < 24) {
                result = String.format("%02d:%02d:%02d", hour, min, sec);
            } else {
                result = String.format("%d일 %02d:%02d:%02d", (hour / 24), (hour % 24), min, sec);
            }
        }

        return result;
    }

    /**
     * Does nothing for an empty link. Otherwise it stops the countdown and then navigates. With a
     * fragment listener, the move is delegated to it. Without one, a move-tab DataEvent carrying
     * the URL is posted on the default EventBus, followed by a banner-list-finish event.
     */
    private void moveTabPositionFrom(String linkUrl) {
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }


        stopUpdateTimer();
        if (mFragmentListener != null) {
            mFragmentListener.moveTabPositionFrom("", linkUrl, false);
        } else {
            DataEvent dataEvent = new DataEvent(DataEvent.Type.TYPE_MOVE_TAB);
            dataEvent.moveTabMenuId = "";
            dataEvent.moveTabLinkUrl = linkUrl;
            dataEvent.moveTabIsHome = false;
            EventBus.getDefault().post(dataEvent);

            EventBus.getDefault().post(new DataEvent(DataEvent.Type.TYPE_BANNER_LIST_FINISH));
        }
    }

    /**
     * Queues one updateTimeValue call a second from now; before init creates the handler this has
     * no effect.
     */
    private void startUpdateTimer() {
        try {
            if (handler != null) {
                if (runnableCode != null) {
                    handler.postDelayed(runnableCode, 1000);
                }
            }
		} catch (Exception e) {
		}		
    }

    private void stopUpdateTimer() {
        try {
            if (handler != null) {
                if (runnableCode != null) {
                    handler.removeCallbacks(runnableCode);
                }
            }
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}
    }


    /**
     * Makes items[index] the detail product. A null list or an out-of-range index returns right
     * after the timer is stopped. When the item has goods, selectedPosition moves to it, the
     * countdown restarts, and the promotion text is shown only if it is non-empty. The isSelect
     * flags are then rewritten so exactly one item is marked, and the whole adapter is refreshed
     * so every cell redraws its highlight.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void updateProduct(int index) {
        try {
            stopUpdateTimer();
            if (items == null || index >= items.size() || index < 0) return;

            g_n_prd_deal_time_item_bean item = items.get(index);
            goodsInfo = item.goodsInfo;
            if (goodsInfo != null) {
                selectedPosition = index;
                updateTimeValue();

                setTextValue(promText, goodsInfo.promText);
                if (TextUtils.isEmpty(goodsInfo.promText)) {
                    setViewVisibility(promText, View.GONE);
                } else {
                    setViewVisibility(promText, View.VISIBLE);
                }
            }

            for (int i = 0, size = items.size(); i < size; i++) {
                items.get(i).isSelect = i == index;
            }

            if (horizontalList != null) {
                RecyclerView.Adapter mAdapter = horizontalList.getAdapter();
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }

            // Binds the superclass detail area to the selected item's goods and player info; this
            // runs even when goodsInfo is null.
            super.onBind(item.goodsInfo, null, item.playerInfo, AppResources.DrawableIds.img_no_sq_l);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }
    }

    /**
     * Recomputes the label for selectedPosition. Sold-out goods ("Y") show SOLD OUT. Sale-time
     * code "20" shows saleStrtTime as given, with no ticking. Otherwise bdEndDt is counted down
     * with a remaining suffix, and the next tick is queued only while the result differs from
     * "00:00:00", so the loop ends by itself at expiry. An empty result hides the label.
     */
    private void updateTimeValue() {
        // Cleared first so that calls from onShow or updateProduct never stack a second tick
        // beside one already queued.
        stopUpdateTimer();
        try {
            if (items == null || selectedPosition >= items.size() || selectedPosition < 0)
                return;
            g_n_prd_deal_time_item_bean.goodsInfo goodsInfo = items.get(selectedPosition).goodsInfo;
            if (goodsInfo == null) return;

            String remainTime = "";
            if ("Y".equals(goodsInfo.isSoldout)) {
                remainTime = "SOLD OUT";
            } else {
                if ("20".equals(goodsInfo.saleTimeCd)) {
                    if (!TextUtils.isEmpty(goodsInfo.saleStrtTime)) {
                        remainTime = goodsInfo.saleStrtTime;
                    }
                } else {
                    if (!TextUtils.isEmpty(goodsInfo.bdEndDt)) {
                        remainTime = getRemainTime(goodsInfo.bdEndDt, true);
                        if (!remainTime.equals("00:00:00")) {
                            startUpdateTimer();
                        }
                        remainTime += " 남음";
                    }
                }
            }
            setTextValue(saleStrtTime, remainTime);
            if (TextUtils.isEmpty(remainTime)) {
                saleStrtTime.setVisibility(View.GONE);
            } else {
                saleStrtTime.setVisibility(View.VISIBLE);
            }
            
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}		
    }


    @Override
    public void subCtg(int position, String subCtgNcd) {

    }

    public g_n_prd_deal_time(Context context) {
        super(context);
    }

    public g_n_prd_deal_time(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        inflate(getContext(), AppResources.LayoutIds.g_n_prd_deal_time, this);

        mOnPositionListener = this;
        mOnVideoStopListener = this;
        mOnVideoListener = this;

        titleContainer = findViewById(AppResources.ViewIds.titleContainer);
        mainTitleText = (MyTextView) findViewById(AppResources.ViewIds.mainTitleText);
        subTitleText = (MyTextView) findViewById(AppResources.ViewIds.subTitleText);
        mainTitleLinkText = (MyTextView) findViewById(AppResources.ViewIds.mainTitleLinkText);
        mainTitleLinkText.setOnClickListener(this);

        productContainer = findViewById(AppResources.ViewIds.parent);
        saleStrtTime = (MyTextView) findViewById(AppResources.ViewIds.saleStrtTime);
        horizontalList = (GPNLinearRecyclerView) findViewById(AppResources.ViewIds.horizontalList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        horizontalList.setLayoutManager(linearLayoutManager);
        super.init();

        // Until this line handler is null, so any timer call made earlier has no effect.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The timer is stopped even for null extra, so the previous data's tick does not keep running.
     */
    @Override
    protected void onBind(Object extra) {
        stopUpdateTimer();
        if (extra == null) return;
        try {
            bean = (g_n_prd_deal_time_bean) extra;
            items = bean.dataList;

            // A missing titleMap hides both the row and the link. Empty main and sub titles hide
            // only the row. The link shows only with both its text and its URL.
            if (bean.titleMap == null) {
                setViewVisibility(titleContainer, View.GONE);
                setViewVisibility(mainTitleLinkText, View.GONE);
            } else {
                if (TextUtils.isEmpty(bean.titleMap.mainTitleText) && TextUtils.isEmpty(bean.titleMap.subTitleText)) {
                    setViewVisibility(titleContainer, View.GONE);
                } else {
                    setViewVisibility(titleContainer, View.VISIBLE);
                    setTextValue(mainTitleText, bean.titleMap.mainTitleText);
                    setTextValue(subTitleText, bean.titleMap.subTitleText);
                    if (!TextUtils.isEmpty(bean.titleMap.mainTitleLinkText) && !TextUtils.isEmpty(bean.titleMap.mainTitleLinkUrl)) {
                        setViewVisibility(mainTitleLinkText, View.VISIBLE);
                        setTextValue(mainTitleLinkText, bean.titleMap.mainTitleLinkText);
                    } else {
                        setViewVisibility(mainTitleLinkText, View.GONE);
                    }
                }
            }

            if (items != null && items.size() > 0) {
                productContainer.setVisibility(View.VISIBLE);
                // The adapter is built once, with a copied MetaBean whose sid gets an "_item"
                // suffix; later binds only swap its data.
                if (mAdapter == null) {
                    MetaBean meta = MetaBean.copy(getMeta());
                    meta.sid = getSid() + "_item";
                    mAdapter = new UnitAdapter(meta, mIndexPath, items, mFragmentListener, this);
                    horizontalList.setAdapter(mAdapter);
                } else {
                    mAdapter.setData(items);
                }
                // Each bind resets the selection to the first item.
                updateProduct(0);
            } else {
                productContainer.setVisibility(View.GONE);
            }
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage());
		}		
    }


    /**
     * The title link logs its GA string when present, then navigates. Tapping the product area for
     * goods with sale-time code "20" shows saleStrtTime in a dialog with one confirm button. Any
     * other click goes to the superclass.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.mainTitleLinkText) {
            if (bean != null && bean.titleMap != null) {
                if (!TextUtils.isEmpty(bean.titleMap.mainTitleLinkGaStr))
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.titleMap.mainTitleLinkGaStr);
                moveTabPositionFrom(bean.titleMap.mainTitleLinkUrl);
            }
        } else if (v.getId() == AppResources.ViewIds.parent && goodsInfo != null && "20".equals(goodsInfo.saleTimeCd)) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        getContext());
                builder.setMessage(goodsInfo.saleStrtTime + "됩니다.")
                        .setPositiveButton("확인",
                                (dialog, which) -> {
                                    dialog.dismiss();
                                });
                builder.show();
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onScroll() {

    }

    @Override
    public void onHide() {
        stopUpdateTimer();
    }

    @Override
    public void onShow() {
        updateTimeValue();
    }
}
