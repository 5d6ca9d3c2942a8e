/*
 * Lists event banners in a popup screen, built from a JSON payload passed in the intent. onCreate
 * reads the data and sid extras. It picks the bean class whose view class simple name equals sid,
 * parses data with Gson, and hands the bean's dataList and the sid to a PopupSectionAdapter. The
 * screen closes on a tap on the close button or the banner layout. It also closes on a
 * TYPE_BANNER_LIST_FINISH event, which arrives only between onStart and onStop, while it is
 * registered on EventBus.
 */
package com.fenretec.common.main.popup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import resources.AppResources;
import com.google.gson.Gson;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit_new.bean.etc.c_n_etc_expr_evt_square_2_bean;
import com.fenretec.common.unit_new.bean.etc.c_n_etc_expr_evt_wide_2_bean;
import com.fenretec.common.unit_new.bean.etc.f_n_etc_expr_evt_bean;
import com.fenretec.common.unit_new.bean.etc.f_n_etc_expr_evt_sub_bean;
import com.fenretec.common.unit_new.view.etc.c_n_etc_expr_evt_square_2;
import com.fenretec.common.unit_new.view.etc.c_n_etc_expr_evt_wide_2;
import com.fenretec.common.unit_new.view.etc.f_n_etc_expr_evt;
import com.fenretec.common.unit_new.view.etc.f_n_etc_expr_evt_sub;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class EvtListViewer extends BaseActivity implements View.OnClickListener {

    private final static String TAG = "EvtListViewer";

    private SectionRecyclerView recyclerView;
    private PopupSectionAdapter adapter;

    private ViewGroup bannerLayout;
    private ImageView closeButton;

    private ArrayList<String> itemList = new ArrayList<String>();
    private String sid;
    private c_n_etc_expr_evt_wide_2_bean wideBean;
    private c_n_etc_expr_evt_square_2_bean squareBean;

    /**
     * Stays empty unless the payload is for c_n_etc_expr_evt_square_2 or c_n_etc_expr_evt_wide_2
     * with a non-empty dataList. In that case it holds that bean's gaStr2, which is logged when
     * the close button is tapped.
     */
    private String gaTrackingStr = "";

    private void closeViewer() {
        // Passing 0 for both animations to overridePendingTransition removes the exit transition.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.ViewIds.close_btn) {
            closeViewer();
            // TextUtils.isEmpty treats null as empty, so a null gaStr2 also skips the tracking
            // call.
            if (!TextUtils.isEmpty(gaTrackingStr)) {
                // GA 트래킹 : 닫기버튼
                WebManager.sharedManager().addUnitGaWebLogTracking(gaTrackingStr);
            }
        } else if(v.getId() == AppResources.ViewIds.rl_banner_listviewer) {
            // Closing by tapping the banner layout sends no GA tracking, unlike the close button.
            closeViewer();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_evt_list_viewer);
        changeStatusColor(false);
        bannerLayout = findViewById(AppResources.ViewIds.rl_banner_listviewer);
        closeButton = findViewById(AppResources.ViewIds.close_btn);
        bannerLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        recyclerView = findViewById(AppResources.ViewIds.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PopupSectionAdapter(this);
        recyclerView.setAdapter(adapter);
        Intent intent = getIntent();
        if (intent != null) {
            String data = intent.getExtras().getString("data");
            sid = intent.getExtras().getString("sid");
            Gson gson = new Gson();

            Logger.d(TAG, "data = "  + data);
            // When sid or data is empty nothing is parsed and the adapter keeps no items.
            if (!TextUtils.isEmpty(sid) && !TextUtils.isEmpty(data)) {
                // sid is compared with the simple class name of each view class, for example
                // "f_n_etc_expr_evt", to choose which bean type Gson parses into.
                if (sid.equals(f_n_etc_expr_evt.class.getSimpleName())) {
                    f_n_etc_expr_evt_bean evtBean = gson.fromJson(data, f_n_etc_expr_evt_bean.class);
                    if (evtBean != null) {
                        // An empty or missing dataList leaves the adapter untouched rather than
                        // setting an empty list.
                        if (evtBean.dataList != null && evtBean.dataList.size() > 0) {
                            adapter.setItems(evtBean.dataList);
                        }
                    }
                } else if (sid.equals(f_n_etc_expr_evt_sub.class.getSimpleName())) {
                    f_n_etc_expr_evt_sub_bean evtBean = gson.fromJson(data, f_n_etc_expr_evt_sub_bean.class);
                    if (evtBean != null) {
                        if (evtBean.dataList != null && evtBean.dataList.size() > 0) {
                            adapter.setItems(evtBean.dataList);
                        }
                    }
                } else if (sid.equals(c_n_etc_expr_evt_square_2.class.getSimpleName())) {
                    c_n_etc_expr_evt_square_2_bean evtBean = gson.fromJson(data, c_n_etc_expr_evt_square_2_bean.class);
                    if (evtBean != null) {
                        if (evtBean.dataList != null && evtBean.dataList.size() > 0) {
                            gaTrackingStr = evtBean.gaStr2;
                            adapter.setItems(evtBean.dataList);
                        }
                    }
                }else if (sid.equals(c_n_etc_expr_evt_wide_2.class.getSimpleName())) {
                    c_n_etc_expr_evt_wide_2_bean evtBean = gson.fromJson(data, c_n_etc_expr_evt_wide_2_bean.class);
                    if (evtBean != null) {
                        if (evtBean.dataList != null && evtBean.dataList.size() > 0) {
                            gaTrackingStr = evtBean.gaStr2;
                            adapter.setItems(evtBean.dataList);
                        }
                    }
                }
                // Runs whenever sid and data are both non-empty, even when sid matched none of the
                // four names and no items were set.
                adapter.setSid(sid);
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEvent(DataEvent dataEvent) {
        super.onEvent(dataEvent);
        // Every event first goes to BaseActivity.onEvent; only TYPE_BANNER_LIST_FINISH also closes
        // the viewer.
        if (dataEvent.type == DataEvent.Type.TYPE_BANNER_LIST_FINISH) {
            closeViewer();
        }
    }
}
