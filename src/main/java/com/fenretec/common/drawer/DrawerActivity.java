package com.fenretec.common.drawer;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.def.AppConstants;
import com.fenretec.common.def.WebUrlHelper.ApiEndpoint;
import com.fenretec.common.drawer.bean.drawer_category_info_bean;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.main.bean.ItemBaseBean;
import com.fenretec.common.main.bean.MainListBean;
import com.fenretec.common.main.bean.MetaBean;
import com.fenretec.common.main.factory.ItemBeanFactory;
import com.fenretec.common.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tordenix.android.lottewebview.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The category drawer: the drawer units of the category menu and the personal menu that the main screen
 * loads (CommonApplication.gCategoryMainListBean, DataManager.requestCategoryMenu), drawn by
 * DrawerSectionAdapter. A category group without a link opens its sub categories under its row.
 */
public class DrawerActivity extends BaseActivity implements DrawerCallback {
    private final String tag = getClass().getSimpleName();
    /** filler that completes a group row before the sub categories (drawer_category_info hides it) */
    private static final String DUMMY = "drawer_view_dummy_data";

    private DrawerSectionAdapter adapter;
    private RecyclerView list;
    private int selectPosition = -1;
    private boolean login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        findViewById(R.id.drawer_close).setOnClickListener(v -> finish());
        list = findViewById(R.id.drawer_list);
        adapter = new DrawerSectionAdapter(this, this);
        list.setAdapter(adapter);
        login = CommonApplication.getGlobalApplicationContext().gLogin;
        if (CommonApplication.getGlobalApplicationContext().gCategoryMainListBean[0] == null) {
            DataManager.sharedManager().requestCategoryMenu(AppPreferences.getInstance(this).get_control_Server(), ApiEndpoint.NET_STON_CATEGORY);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showMenu();
    }

    private void showMenu() {
        List<ItemBaseBean> items = new ArrayList<>();
        for (MainListBean bean : CommonApplication.getGlobalApplicationContext().gCategoryMainListBean) {
            if (bean != null && bean.body != null) items.addAll(sections(bean.body));
        }
        selectPosition = -1;
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    /** each {meta, data} of the menu as the bean its sid names (ItemBeanFactory), as the main list reads them */
    private List<ItemBaseBean> sections(List<JsonObject> body) {
        Gson gson = new Gson();
        List<ItemBaseBean> sections = new ArrayList<>();
        for (JsonObject entry : body) {
            try {
                ItemBaseBean section = new ItemBaseBean();
                section.meta = gson.fromJson(entry.get("meta"), MetaBean.class);
                section.meta.sidInt = section.meta.sid.hashCode();
                Class cls = ItemBeanFactory.getInstance().getItemClass(section.meta.sidInt);
                if (cls == null) continue;
                section.data = new ArrayList<>();
                JsonElement data = entry.get("data");
                if (data != null && data.isJsonArray()) {
                    for (JsonElement e : data.getAsJsonArray()) section.data.add(gson.fromJson(e, cls));
                } else if (data != null) {
                    section.data.add(gson.fromJson(data, cls));
                }
                sections.add(section);
            } catch (Exception e) {
                Logger.error(tag, "drawer section: " + e.getMessage());
            }
        }
        return sections;
    }

    /** the group (originNm) whose sub categories are open, -1 for none */
    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public void isLogin(boolean isLogin) {
        login = isLogin;
    }

    @Override
    public boolean getLogin() {
        return login;
    }

    /** opens the sub categories of group position under its row; the open group closes again */
    @Override
    public void expandItems(int groupIndex, int position, ArrayList list) {
        boolean wasOpen = position == selectPosition;
        collapseItems(false);
        if (wasOpen || list == null || list.isEmpty()) {
            adapter.notifyDataSetChanged();
            return;
        }
        ItemBaseBean section = adapter.getItems().get(groupIndex);
        int cols = Math.max(1, adapter.getColumnOfSection(groupIndex));
        int groups = section.data.size();
        int at = Math.min(groups, (position / cols + 1) * cols);
        List<Object> inserted = new ArrayList<>();
        addDummies(inserted, (position / cols + 1) * cols - at);   // the group row's empty cells
        inserted.addAll(list);
        if (at < groups) addDummies(inserted, (cols - inserted.size() % cols) % cols);   // the next groups start a row
        section.data.addAll(at, inserted);
        selectPosition = position;
        adapter.notifyDataSetChanged();
    }

    private static void addDummies(List<Object> to, int count) {
        for (int i = 0; i < count; i++) {
            drawer_category_info_bean dummy = new drawer_category_info_bean();
            dummy.dispGrpNo = DUMMY;
            to.add(dummy);
        }
    }

    @Override
    public void collapseItems(boolean isUserTouch) {
        for (ItemBaseBean section : adapter.getItems()) {
            if (section.data == null) continue;
            section.data.removeIf(o -> o instanceof drawer_category_info_bean.drawer_category_info_inner
                    || (o instanceof drawer_category_info_bean && DUMMY.equals(((drawer_category_info_bean) o).dispGrpNo)));
        }
        selectPosition = -1;
        if (isUserTouch) adapter.notifyDataSetChanged();
    }

    /** after a logout the personal menu loads again, without the member's data */
    @Override
    public void afterLogout() {
        login = false;
        CommonApplication.getGlobalApplicationContext().gLogin = false;
        DataManager.sharedManager().requestCategoryMenu(AppPreferences.getInstance(this).get_control_Server(), ApiEndpoint.NET_CATEGORY_PSN);
        showMenu();
    }

    /** the bottom row's logout (drawer_bottom_setting) returns here: the personal menu loads again without the member */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConstants.REQUEST_LOGOUT && resultCode != AppConstants.RESULT_FAILED) afterLogout();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
