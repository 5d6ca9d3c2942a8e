/*
 * Renders the drawer's top bar and switches between a member card and a login prompt based on
 * loginYn. The login state is passed to mDrawerListener on every bind, and other drawer views
 * later read it through getLogin(). Taps on the bar open the grade, login or settings pages
 * through DrawerUtil, or close the drawer.
 */
package com.fenretec.common.drawer.view;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.drawer.bean.drawer_top_login_info_bean;
import com.fenretec.common.drawer.DrawerUtil;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.util.ImageLoader2;
import com.fenretec.common.util.Logger;

public class drawer_top_login_info extends ItemBaseView implements View.OnClickListener {

    private drawer_top_login_info_bean bean;
    private LinearLayout logout_container;
    private LinearLayout login_container;

    private ImageView mbrGradeImgUrl;
    private TextView tvMbrNm;
    private TextView tvMbrAppend;
    /**
     * The log tag is this class's simple name.
     */
    private final String TAG = getClass().getSimpleName();


    public drawer_top_login_info(Context context) {
        super(context);
    }

    public drawer_top_login_info(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        inflate(getContext(), AppResources.LayoutIds.drawer_top_login_info, this);

        logout_container = (LinearLayout) findViewById(AppResources.ViewIds.logout_container);
        login_container = (LinearLayout) findViewById(AppResources.ViewIds.login_container);
        mbrGradeImgUrl = (ImageView) findViewById(AppResources.ViewIds.mbrGradeImgUrl);
        tvMbrNm = (TextView) findViewById(AppResources.ViewIds.tv_mbr_nm);
        tvMbrAppend = (TextView) findViewById(AppResources.ViewIds.tv_mbr_append);
        ImageView btnSet = (ImageView) findViewById(AppResources.ViewIds.btn_setting);
        ImageView btnClose = (ImageView) findViewById(AppResources.ViewIds.btn_close);

        login_container.setOnClickListener(this);
        logout_container.setOnClickListener(this);
        btnSet.setOnClickListener(this);
        btnClose.setOnClickListener(this);
    }

    @Override
    public void onBind(Object data) {
        if (data == null) {
            return;
        }

        bean = (drawer_top_login_info_bean) data;
        // The listener hears true only for exactly "Y". "N", "E", null and any other value all
        // report false.
        if (mDrawerListener != null)
            mDrawerListener.isLogin("Y".equals(bean.loginYn) ? true : false);

        // loginYn values other than "Y", "N" and "E", including null, leave both containers as
        // they were.
        if (bean != null && !TextUtils.isEmpty(bean.loginYn)) {
            if (bean.loginYn.equals("Y")) {   //로그인 상태
                logout_container.setVisibility(View.GONE);
                login_container.setVisibility(View.VISIBLE);
                mbrGradeImgUrl.setVisibility(View.VISIBLE);
                // The grade image is made visible first, but it is loaded only when a URL is
                // present, with icon_drawer_grade_default as the drawable.
                if (!TextUtils.isEmpty(bean.mbrGradeImgUrl))
                    ImageLoader2.Load(getContext(), bean.mbrGradeImgUrl, mbrGradeImgUrl, AppResources.DrawableIds.icon_drawer_grade_default);

                // An empty name keeps whatever text tvMbrNm already shows.
                if (!TextUtils.isEmpty(bean.mbrNm))
                    tvMbrNm.setText(bean.mbrNm);

                String appendTxt = null;
                // Staff flag and type are compared case-insensitively. For example, staffYn "y"
                // with staffType "p" gives " 파트너님", while "L" gives " 임직원님".
                if (!TextUtils.isEmpty(bean.staffYn) && bean.staffYn.toUpperCase().equals("Y")) {  //staffYn ==Y
                    if (!TextUtils.isEmpty(bean.staffType)) {
                        // A non-empty staffType other than P or L sets no suffix, so the default
                        // below applies.
                        if (bean.staffType.toUpperCase().equals("P")) {
                            appendTxt = " 파트너님";
                        } else if (bean.staffType.toUpperCase().equals("L")) {
                            appendTxt = " 임직원님";
                        }
                    } else {   //staffType값이 없는 경우
                        // This branch is reached only when staffType is empty, so the condition
                        // always holds and staff without a type get " 임직원님".
                        if (!TextUtils.isEmpty(bean.staffType) == false) {
                            appendTxt = " 임직원님";
                        }
                    }
                }

                // Non-staff members, and staff with an unrecognised type, end up with the plain
                // "님" suffix.
                if (TextUtils.isEmpty(appendTxt)) {
                    appendTxt = "님";
                }
                tvMbrAppend.setText(appendTxt);

            } else if (bean.loginYn.equals("N")) {  //비로그인 상태
                login_container.setVisibility(View.GONE);
                logout_container.setVisibility(View.VISIBLE);

            } else if (bean.loginYn.equals("E")) {  //비회원 상태
                logout_container.setVisibility(View.GONE);
                login_container.setVisibility(View.VISIBLE);
                mbrGradeImgUrl.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(bean.mbrNm))
                    tvMbrNm.setText(bean.mbrNm);

                tvMbrAppend.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The close button asks the drawer listener to finish. Without a listener, the tap only
        // logs.
        if (v.getId() == AppResources.ViewIds.btn_close) {
            Logger.d(TAG, "drawer_category_info onClick " + mCurrentPosition);
            if (mDrawerListener != null)
                mDrawerListener.finish();
        } else if (v.getId() == AppResources.ViewIds.login_container) {
            // Tapping the member card opens the grade page, and this applies in both the "Y" and
            // "E" states, since both show this container.
            DrawerUtil.openUrl(getContext(), WebUrlHelper.ApiEndpoint.DRAWER_GRADE);
        } else if (v.getId() == AppResources.ViewIds.logout_container) {
            Logger.d(TAG, "login before = " + WebUrlHelper.ApiEndpoint.DRAWER_LOGIN.getUrl());
            // The login prompt opens the DRAWER_LOGIN endpoint, and its URL is logged first.
            DrawerUtil.openUrl(getContext(), WebUrlHelper.ApiEndpoint.DRAWER_LOGIN);
        } else if (v.getId() == AppResources.ViewIds.btn_setting) {
            Logger.d(TAG, "login before = " + WebUrlHelper.ApiEndpoint.DRAWER_SETTING.getUrl());
            // Settings opens the same way as login, through DrawerUtil with the DRAWER_SETTING
            // endpoint.
            DrawerUtil.openUrl(getContext(), WebUrlHelper.ApiEndpoint.DRAWER_SETTING);
        }
    }
}
