/*
 * Shows a login prompt made of three text lines and a login link, and hides it when the user is
 * logged in. onBind decides from the bean's loginYn flag, compared case-insensitively, so "Y" or
 * "y" hides the container. Any other value, including empty, shows the container and fills the
 * texts, while a null bean hides it. checkLoginYn asks the server through DataManager instead,
 * writes the answer into the application's global login flag and toggles the same container.
 * Tapping the login text opens the bean's link URL when one is set.
 */
package com.fenretec.common.unit.view.rec;

import resources.AppResources;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.data.loginInfoChkBean;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.main.view.ItemBaseView;
import com.fenretec.common.unit.bean.rec.f_rec_recom_1_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;
import com.fenretec.common.view.MyTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class f_rec_recom_1 extends ItemBaseView implements View.OnClickListener {
    ViewGroup itemContainer;
    MyTextView noLoginTxt1;
    MyTextView noLoginTxt2;
    MyTextView noLoginTxt3;
    MyTextView loginTxt;

    f_rec_recom_1_bean bean;

    public f_rec_recom_1(Context context) {
        super(context);
    }

    public f_rec_recom_1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Asks the server for the current login state and shows the login prompt only when logged out
    private void checkLoginYn() {
        Logger.d(TAG, "checkLoginYn()");
        // The stored control-server setting picks which server the login check is sent to.
        int controlServer = AppPreferences.getInstance(getContext()).get_control_Server();
        WebUrlHelper.ApiEndpoint.NET_LOGIN_EXPIRE_CHK.getUrl(controlServer);
        DataManager.sharedManager().requestLoginCheck(getContext(), controlServer, new Callback<loginInfoChkBean>() {
            @Override
            public void onResponse(Call<loginInfoChkBean> call, Response<loginInfoChkBean> response) {
                // The response can arrive after the screen is gone, so the callback returns before
                // touching views when the context is no longer active.
                if(!EventUtil.isActive(getContext())) {
                    return;
                }
                // Only a successful response that carries a body changes anything; a failed call
                // or an empty body leaves both the global flag and the container as they were.
                if(response.body() != null && response.body().isSuccess() && response.body().body != null) {
                    Logger.d(TAG, "response.body().body.isLogin = " + response.body().body.isLogin);
                    // This writes the app-wide login flag, not just a field of this view.
                    CommonApplication.getGlobalApplicationContext().gLogin = response.body().body.isLogin;
                    if(CommonApplication.getGlobalApplicationContext().gLogin) {
                        Logger.i(TAG, "----------------------------------------");
                        Logger.i(TAG, "LOGIN = Y (Logged In)");
                        Logger.i(TAG, "----------------------------------------");
                        itemContainer.setVisibility(GONE);
                    }else{
                        Logger.i(TAG, "----------------------------------------");
                        Logger.i(TAG, "LOGIN = N (Logged Out)");
                        Logger.i(TAG, "----------------------------------------");
                        itemContainer.setVisibility(VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<loginInfoChkBean> call, Throwable t) {}
        });
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.f_rec_recom_1, this);
        itemContainer   = findViewById(AppResources.ViewIds.itemContainer);
        noLoginTxt1     = findViewById(AppResources.ViewIds.noLoginTxt1);
        noLoginTxt2     = findViewById(AppResources.ViewIds.noLoginTxt2);
        noLoginTxt3     = findViewById(AppResources.ViewIds.noLoginTxt3);
        loginTxt        = findViewById(AppResources.ViewIds.loginTxt);
        // The click listener is set here at inflate time and again in onBind, so the link responds
        // both before and after the first bind.
        loginTxt.setOnClickListener(this);
    }

    @Override
    protected void onBind(Object obj) {
        // With no data the whole prompt is hidden rather than left showing an earlier bind's text.
        if (obj == null){
            itemContainer.setVisibility(GONE);
            return;
        }
        try{
            this.bean = (f_rec_recom_1_bean) obj;
            if(!TextUtils.isEmpty(bean.loginYn) && bean.loginYn.toLowerCase().equals("y")){
                itemContainer.setVisibility(GONE);
            }else{
                itemContainer.setVisibility(VISIBLE);

                // Missing texts are set to "" so the previous bind's text is cleared instead of
                // kept.
                noLoginTxt1.setText(TextUtils.isEmpty(bean.noLoginTxt1) ?  "" : bean.noLoginTxt1);
                // The second and third texts get a leading space so each is separated from the
                // text before it; for example "B" is shown as " B".
                noLoginTxt2.setText(TextUtils.isEmpty(bean.noLoginTxt2) ?  "" : " "+bean.noLoginTxt2);
                noLoginTxt3.setText(TextUtils.isEmpty(bean.noLoginTxt3) ?  "" : " "+bean.noLoginTxt3);
                loginTxt.setText(TextUtils.isEmpty(bean.loginTxt) ?  "" : bean.loginTxt);
                loginTxt.setOnClickListener(this);
            }
        }catch (Exception e){}
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == AppResources.ViewIds.loginTxt) {
            // When the link URL is empty, the tap does nothing.
            if(!TextUtils.isEmpty(bean.linkUrl))
                EventUtil.openUrl(getContext(), bean.linkUrl);
        }
    }
}
