/*
 * Drawer footer with buttons for my page, orders, customer center and logout. init makes this view
 * the click handler for all four. onBind shows the logout row only when the drawer listener
 * reports a login. Each click opens its endpoint through DrawerUtil, or starts logout, and then
 * sends a GA event with fixed labels.
 */
package com.fenretec.common.drawer.view;

import res.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.drawer.DrawerUtil;
import com.fenretec.common.lottewebview.LogoutActivity;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.util.Logger;

public class drawer_bottom_setting extends ItemBaseView implements View.OnClickListener {

    private LinearLayout logout_part;

    public drawer_bottom_setting(Context context) {
        super(context);
    }

    public drawer_bottom_setting(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        inflate(getContext(), R.layout.drawer_bottom_setting, this);
        findViewById(R.id.view_mypage).setOnClickListener(this);
        findViewById(R.id.view_order).setOnClickListener(this);
        findViewById(R.id.view_customer).setOnClickListener(this);
        logout_part = findViewById(R.id.logout_part);
        logout_part.setOnClickListener(this);
    }

    @Override
    public void onBind(Object object) {
        // A null object leaves the logout row's visibility as it was. Beyond this check the
        // object's content is never read.
        if(object == null) {
            return;
        }

        // Without a drawer listener the login state cannot be read, so the row is left unchanged.
        if(mDrawerListener != null) {
            boolean isLogin = mDrawerListener.getLogin();
            if(isLogin){
                logout_part.setVisibility(View.VISIBLE);
            }else{
                logout_part.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.view_mypage){
            // 마이롯데
            DrawerUtil.openUrl(getContext(), WebUrlHelper.ApiEndpoint.WEB_MYPAGE_MAIN);
            // Each branch opens the page first and then logs a GA event whose last argument is a
            // per-button code.
            WebManager.sharedManager().addGAEventTracking("MC공통영역_카테고리", "바텀영역", "마이롯데", "vlog", "CT_1_7_1");
        }else if(v.getId() == R.id.view_order){
            // 주문/배송
            DrawerUtil.openUrl(getContext(), WebUrlHelper.ApiEndpoint.DRAWER_ORDER);
            WebManager.sharedManager().addGAEventTracking("MC공통영역_카테고리", "바텀영역", "주문/배송", "vlog", "CT_1_7_2");
        }else if(v.getId() == R.id.view_customer){
            // 고객센터
            DrawerUtil.openUrl(getContext(), WebUrlHelper.ApiEndpoint.DRAWER_CUSTCENTER);
            WebManager.sharedManager().addGAEventTracking("MC공통영역_카테고리", "바텀영역", "고객센터", "vlog", "CT_1_7_3");
        }else if(v.getId() == R.id.logout_part){
            // This only starts logout. Its outcome reaches the hosting Activity's onActivityResult
            // under request code 50001.
            doLogout();
            WebManager.sharedManager().addGAEventTracking("MC공통영역_카테고리", "바텀영역", "로그아웃", "vlog", "CT_1_7_4");
        }
    }

    private void doLogout() {
        Logger.d(TAG, "doLogout()");
        // getContext() must be an Activity; any other context makes this cast throw
        // ClassCastException.
        Intent intent = new Intent(getContext(), LogoutActivity.class);
        ((Activity)getContext()).startActivityForResult(intent, 50001);
    }
}
