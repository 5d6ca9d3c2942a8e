/*
 * Offerwall band banner. onBind stores the bean. onClick on the item container tracks gaStr for a
 * logged-in user, clears the Vellezo uid and calls agreeInfo; a user who is not logged in gets
 * showLogin instead. agreeInfo asks the server for the member number and agreement flag, stores
 * them in static AppConfig fields and opens the offerwall from the response callback.
 */
package com.fenretec.common.unit.view.bnr;

import resources.AppResources;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import co.vellezo.offerwall.Vellezo;

import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.CommonApplication;
import com.fenretec.common.lottewebview.AppConfig;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.unit.bean.bnr.c_bnr_band_offer_wall_bean;
import com.fenretec.common.util.EventUtil;
import com.fenretec.common.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A band banner that opens the Vellezo offerwall for logged-in users. Anyone not logged in gets a
 * login prompt instead.
 */
public class c_bnr_band_offer_wall extends common_banner_view {

    private c_bnr_band_offer_wall_bean bean;

    public c_bnr_band_offer_wall(Context context) {
        super(context);
    }

    public c_bnr_band_offer_wall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requests the agreement info asynchronously; the offerwall is opened only from a successful
     * response, so nothing appears until the request returns.
     */
    public void agreeInfo() {
        AppPreferences preferences = AppPreferences.getInstance(getContext());
        // The int from get_control_Server is passed to getUrl to pick the OFFERWALL_AGREEINFO URL.
        int hot = preferences.get_control_Server();
        String url = WebUrlHelper.ApiEndpoint.OFFERWALL_AGREEINFO.getUrl(hot);
        DataManager.sharedManager().requestOfferAgreeInfo(url, new Callback<c_bnr_band_offer_wall_bean>() {
            @Override
            public void onResponse(Call<c_bnr_band_offer_wall_bean> call, Response<c_bnr_band_offer_wall_bean> response) {
                if (response.isSuccessful()) {
                    // The response values are written to static AppConfig fields, so they stay
                    // visible app-wide after this callback.
                    AppConfig.OFR_MBRNO = response.body().body.mbrNo;
                    AppConfig.OFR_AGREEYN = response.body().body.mbrAgreeYn;

                    // Both branches open the offerwall. The uid is set to the member number only
                    // when that number is non-empty and the flag is exactly "Y"; otherwise it
                    // stays null from onClick. Example: mbrNo set with mbrAgreeYn "N" opens the
                    // offerwall with no uid.
                    if( !TextUtils.isEmpty(AppConfig.OFR_MBRNO) && "Y".equals(AppConfig.OFR_AGREEYN)) {
                        Vellezo.setUid(AppConfig.OFR_MBRNO);
                        Vellezo.showOfferwall();
                    } else {
                        Vellezo.showOfferwall();
                    }
                }
            }

            @Override
            public void onFailure(Call<c_bnr_band_offer_wall_bean> call, Throwable t) {

            }
        });
    }

    @Override
    protected void init() {
        View.inflate(getContext(), AppResources.LayoutIds.c_bnr_band_offer_wall, this);
        super.init();
    }

    @Override
    protected void onBind(Object data) {
        // Null data leaves the previous bean in place.
        if(data == null) return;
        this.bean = (c_bnr_band_offer_wall_bean) data;
        super.onBind(bean, AppResources.DrawableIds.img_no_sq_banner);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() != AppResources.ViewIds.itemContainer) return;

        // Without a bound bean the click is ignored, for logged-in and logged-out users alike.
        if(bean == null) return;

        // The gLogin flag on the global application object decides between the offerwall path and
        // the login prompt.
        if(CommonApplication.getGlobalApplicationContext().gLogin) {
            try {
                if(!TextUtils.isEmpty(bean.gaStr)) {
                    WebManager.sharedManager().addUnitGaWebLogTracking(bean.gaStr);
                }

                // Cleared before agreeInfo so that a uid from an earlier tap is not reused when
                // the new response lacks a member number or agreement.
                Vellezo.setUid(null);       //id를 null로 등록
                agreeInfo();
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage());
            }
        }else {
            showLogin();
        }
    }

    /**
     * Shows a one-button dialog; only its positive button navigates, opening the web login URL
     * through EventUtil.openUrl.
     */
    public void showLogin() {

        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setMessage("로그인 후 참여해주세요")
                .setPositiveButton("[확인]", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventUtil.openUrl(getContext(), WebUrlHelper.ApiEndpoint.WEB_LOGIN.getUrl());
                    }
                })
                .create();
        dialog.show();
    }
}
