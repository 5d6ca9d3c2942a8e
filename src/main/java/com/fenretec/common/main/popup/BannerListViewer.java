/*
 * Shows a full-screen popup with a vertical list of banners that the launching screen passes as
 * JSON in the intent. The "sid" extra picks which bean type the "data" extra is parsed into, and
 * the first non-empty banner list is handed to a PopupSectionAdapter tagged with that sid. The
 * viewer closes on a tap on the close button or the background, or when a TYPE_BANNER_LIST_FINISH
 * DataEvent arrives over EventBus while it is started. The close button also logs a GA tracking
 * string before finishing.
 */
package com.fenretec.common.main.popup;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.lottewebview.manager.DataEvent;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit.bean.bnpr.c_bnpr_content_3row_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_main_rol_bean;
import com.fenretec.common.unit.bean.bnr.c_bnr_sub_rol_bean;
import com.fenretec.common.unit.view.bnpr.c_bnpr_content_3row;
import com.fenretec.common.unit.view.bnr.c_bnr_main_rol;
import com.fenretec.common.unit.view.bnr.c_bnr_main_rol_effect;
import com.fenretec.common.unit.view.bnr.c_bnr_sub_rol;
import com.fenretec.common.unit_new.bean.bnr.c_n_bnr_td_main_rol_bean;
import com.fenretec.common.unit_new.view.bnr.c_n_bnr_td_main_rol;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.SectionRecyclerView.SectionRecyclerView;

import res.AppResources;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class BannerListViewer extends BaseActivity implements View.OnClickListener{

    private static final String TAG = "BannerListViewer";

    private ViewGroup rootLayout;
    private ImageView closeButton;

    private c_bnr_main_rol_bean mainRolBean;
    private c_bnr_sub_rol_bean subRolBean;
    private c_bnpr_content_3row_bean content3RowBean;
    private c_n_bnr_td_main_rol_bean newRolBean;
    private PopupSectionAdapter bannerAdapter;

    private SectionRecyclerView recyclerView;
    private String sectionId;
    /**
     * Holds the optional "gaStr" extra. It stays empty when that extra is absent, which lets the
     * close button fall back to the beans' own gaStr3 values.
     */
    private String gaTrackingStr = "";
    private final ArrayList<String> items = new ArrayList<>();

    @Override
    public void onClick(View v) {

        // The close button logs exactly one tracking string, taking the first non-empty one in
        // this order: the intent's gaStr, then the sub rolling bean's gaStr3, then the main
        // rolling bean's gaStr3. If none is set, nothing is logged.
        if (v.getId() == AppResources.ViewIds.close_btn) {
            closeViewer();
            if (!TextUtils.isEmpty(gaTrackingStr)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(gaTrackingStr);
            } else if (subRolBean != null && !TextUtils.isEmpty(subRolBean.gaStr3)) {
                WebManager.sharedManager().addUnitGaWebLogTracking(subRolBean.gaStr3);
            } else if(mainRolBean != null && !TextUtils.isEmpty(mainRolBean.gaStr3)){
                WebManager.sharedManager().addUnitGaWebLogTracking(mainRolBean.gaStr3);
            }
        } else if(v.getId() == AppResources.ViewIds.rl_banner_listviewer){
            closeViewer();
        }
    }

    private void closeViewer(){
        finish();
        // Passing zero for both animations turns off the exit transition. It has to come right
        // after finish() to apply to this close.
        overridePendingTransition(0,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.activity_banner_listviewer);
        changeStatusColor(false);
        // View 연결
        rootLayout = findViewById(AppResources.ViewIds.rl_banner_listviewer);
        closeButton = findViewById(AppResources.ViewIds.close_btn);

        rootLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        //리사이클러뷰 초기화
        recyclerView = findViewById(AppResources.ViewIds.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //배너 할당
        bannerAdapter = new PopupSectionAdapter(this);       //리사이클러뷰에 Adapter 할당
        recyclerView.setAdapter(bannerAdapter);


        //intent 데이터 취득
        Intent intent = getIntent();
        if (intent != null) {

            String data = intent.getExtras().getString("data");
            sectionId  = intent.getExtras().getString("sid");
            gaTrackingStr = intent.hasExtra("gaStr") ? intent.getExtras().getString("gaStr") : "";

            Gson gson = new Gson();

            Logger.d(TAG, "data = " + data);

            // Both a sid and a data payload are required; otherwise the list stays empty. The sid
            // must equal the simple class name of one of the banner view classes. For example, sid
            // "c_bnr_sub_rol" parses data into a c_bnr_sub_rol_bean. An unknown sid leaves every
            // bean null.
            if (!TextUtils.isEmpty(sectionId) && !TextUtils.isEmpty(data)) {

                // Both main rolling views, the plain one and the effect one, share the same bean
                // type.
                if (sectionId.equals(c_bnr_main_rol.class.getSimpleName()) || sectionId.equals(c_bnr_main_rol_effect.class.getSimpleName())) {
                    mainRolBean = gson.fromJson(data, c_bnr_main_rol_bean.class);
                    bannerAdapter.setSid(sectionId);
                } else if (sectionId.equals(c_bnr_sub_rol.class.getSimpleName())){
                    subRolBean = gson.fromJson(data, c_bnr_sub_rol_bean.class);
                    bannerAdapter.setSid(sectionId);
                } else if(c_bnpr_content_3row.class.getSimpleName().equals(sectionId)){
                    content3RowBean = gson.fromJson(data, c_bnpr_content_3row_bean.class);
                    bannerAdapter.setSid(sectionId);
                } else if(c_n_bnr_td_main_rol.class.getSimpleName().equals(sectionId)){
                    newRolBean = gson.fromJson(data, c_n_bnr_td_main_rol_bean.class);
                    bannerAdapter.setSid(sectionId);
                }

                //배너 리스트 셋팅
                if(mainRolBean != null && mainRolBean.list != null && mainRolBean.list.size() > 0){
                    bannerAdapter.setItems(mainRolBean.list);
                } else if(subRolBean != null && subRolBean.list != null && subRolBean.list.size() > 0){
                    bannerAdapter.setItems(subRolBean.list);
                } else if(content3RowBean != null && content3RowBean.list != null && content3RowBean.list.size() > 0){
                    bannerAdapter.setItems(content3RowBean.list);
                } else if(newRolBean != null && newRolBean.list != null && newRolBean.list.size() > 0){
                    bannerAdapter.setItems(newRolBean.list);
                }

                //리스트 새로고침
                recyclerView.getAdapter().notifyDataSetChanged();

            }
        }
    }

    @Override
    public void onEvent(DataEvent event) {
        super.onEvent(event);
        if (event.type == DataEvent.Type.TYPE_BANNER_LIST_FINISH) {
            closeViewer();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here is paired with unregistration in onStop, so finish events are
        // delivered only while the viewer is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
