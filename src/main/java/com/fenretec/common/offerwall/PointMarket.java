/*
 * Runs an offerwall consent screen. On creation it requests the offer contents and fills the item
 * and term texts when the reply arrives. Ticking the box sets agreeState to "Y" and unticking sets
 * it to "N", and each click sends a tracking string from the fetched contents. Cancel shows a
 * message whose OK closes the screen. Agreeing without the tick shows a reminder that leaves the
 * screen open, while agreeing with it sends agreeState to the server and closes at once.
 * agreeCheckShown is the shared flag that decides whether dismissing a popup closes the screen.
 */
package com.fenretec.common.offerwall;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.vellezo.offerwall.Vellezo;

import com.fenretec.common.base.BaseActivity;
import com.fenretec.common.def.WebUrlHelper;
import com.fenretec.common.lottewebview.AppConfig;
import com.fenretec.common.lottewebview.AppPreferences;
import com.fenretec.common.lottewebview.manager.DataManager;
import com.fenretec.common.lottewebview.manager.WebManager;
import com.fenretec.common.util.Logger;

import resources.AppResources.LayoutIds;
import resources.AppResources.StringIds;
import resources.AppResources.ViewIds;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PointMarket extends BaseActivity implements View.OnClickListener {
    private final String tag = getClass().getSimpleName();
    private CheckBox agreeCheckBox;
    private TextView cancelButton;
    private TextView agreeButton;
    private TextView spanText;

    /**
     * Null until the checkbox is first clicked, then "Y" or "N" from its latest state; agreeUpdate
     * sends it as is.
     */
    private String agreeState;
    /**
     * Read when a popup's OK is pressed: true keeps the screen open and false finishes it. Only
     * the tick reminder sets it to true.
     */
    private boolean agreeCheckShown;
    /**
     * Set to this in onCreate before consInfo runs, because both requests read server settings
     * through it.
     */
    Context hostContext;

    private TextView offerItemView;
    private TextView offerTermView;

    /**
     * Null until consInfo gets a successful reply; every tracking call checks it first, so clicks
     * made before then send nothing.
     */
    private OfferContsInfoResult contsInfo; //제휴정보


    /**
     * Only a successful "Y" reply changes local state, by setting OFR_USEYN and the Vellezo uid. An
     * "N" reply is sent, but nothing local changes.
     */
    public void agreeUpdate() {
        final int serverControl = AppPreferences.getInstance(hostContext).get_control_Server();
        String strUrl = WebUrlHelper.ApiEndpoint.OFFERWALL_AGREEUPDATE.getUrl(serverControl);


        DataManager.sharedManager().requestOfferAgreeUpdate(strUrl, agreeState, new Callback<OfferAgreeResult>() {
            @Override
            public void onFailure(Call<OfferAgreeResult> call, Throwable t) {
                // False, so OK on the failure popup closes the screen.
                PointMarket.this.agreeCheckShown = false;
                PointMarket.this.showPopup(PointMarket.this.getString(StringIds.ofr_fail_msg));
            }

            @Override
            public void onResponse(Call<OfferAgreeResult> call, Response<OfferAgreeResult> response) {
                if (response.isSuccessful() && response.body() != null) {
                    OfferAgreeResult result = response.body();
                    // Success is the string "true", not a boolean.
                    if ("true".equals(result.result_success)) {
                        try {
                            if ("Y".equals(PointMarket.this.agreeState)) {
                                // OFR_USEYN is set before setUid. If setUid throws, the flag stays
                                // "Y" and the exception is only logged.
                                AppConfig.OFR_USEYN = "Y";
                                Vellezo.setUid(AppConfig.OFR_MBRNO);
                            }

                        } catch (Exception ignore) {
                            Logger.error(PointMarket.this.tag, ignore.getMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * Asynchronous: the views are filled when the reply arrives, not when this method returns.
     */
    public void consInfo() {
        final int serverControl = AppPreferences.getInstance(hostContext).get_control_Server();
        String strUrl = WebUrlHelper.ApiEndpoint.OFFERWALL_CONTSINFO.getUrl(serverControl);

        DataManager.sharedManager().requestOfferwallContsInfo(strUrl, new Callback<OfferContsInfoResult>() {
            @Override
            public void onFailure(Call<OfferContsInfoResult> call, Throwable t) {
                PointMarket.this.agreeCheckShown = false;
                PointMarket.this.showPopup(PointMarket.this.getString(StringIds.ofr_fail_msg));
            }

            @Override
            public void onResponse(Call<OfferContsInfoResult> call, Response<OfferContsInfoResult> response) {
                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().isSuccess()) {
                        try {
                            // Stored before the views are touched. If body is null, the text
                            // update throws into the catch below while contsInfo stays set; the
                            // click handlers check body before using it.
                            contsInfo = response.body();

                            if(contsInfo != null) {
                                offerItemView.setText(!TextUtils.isEmpty(contsInfo.body.ofrItem)?contsInfo.body.ofrItem:"");
                                offerTermView.setText(!TextUtils.isEmpty(contsInfo.body.ofrTerm)?contsInfo.body.ofrTerm:"");
                            }

                        } catch (Exception ignore) {
                            Logger.error(PointMarket.this.tag, ignore.getMessage());
                        }
                    }

                }
            }
        });
    }


    /**
     * Only the cancel and agree buttons reach this method, because the checkbox's listener set to
     * this in onCreate is later replaced by its own listener.
     */
    public void onClick(View v) {
        OfferContsInfoResult.ContsInfoBody ctsInfo;
        if (v.getId() == ViewIds.canBtn) {
            if(contsInfo!=null){
                ctsInfo = contsInfo.body;
                if(ctsInfo!=null && !TextUtils.isEmpty(ctsInfo.gaStr3)){
                    WebManager.sharedManager().addUnitGaWebLogTracking(contsInfo.body.gaStr3);
                }
            }
            this.agreeCheckShown = false;
            // The flag is false, so OK on this message closes the screen.
            this.showPopup(this.getString(StringIds.ofr_cancel_btn_msg));
        } else if (v.getId() == ViewIds.agrBtn) {
            if (!this.agreeCheckBox.isChecked()) {
                // The flag is true, so the reminder's OK leaves the screen open for the user to
                // tick the box.
                this.agreeCheckShown = true;
                this.showPopup(this.getString(StringIds.ofr_agree_check_msg));
            } else {
                if(contsInfo!=null){
                    ctsInfo = contsInfo.body;
                    if(ctsInfo!=null && !TextUtils.isEmpty(ctsInfo.gaStr4)){
                        WebManager.sharedManager().addUnitGaWebLogTracking(contsInfo.body.gaStr4);
                    }
                }
                // The request outlives the screen: finish runs right away and the result is
                // handled in the callbacks afterwards.
                this.agreeUpdate();
                this.finish();
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.pointmarket);
        hostContext = this;
        cancelButton = (TextView) this.findViewById(ViewIds.canBtn);
        agreeButton = (TextView) this.findViewById(ViewIds.agrBtn);
        agreeCheckBox = (CheckBox) this.findViewById(ViewIds.ccBox);

        // offerItem 조회
        offerItemView = (TextView) this.findViewById(ViewIds.ofrItem);
        offerTermView = (TextView) this.findViewById(ViewIds.ofrTerm);

        spanText = (TextView) this.findViewById(ViewIds.span);
        cancelButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        agreeCheckBox.setOnClickListener(this);

        this.consInfo();

        // The cast needs the TextView's text to be a Spannable at least 30 characters long;
        // characters 25 to 29 become black and bold.
        Spannable span = (Spannable) spanText.getText();
        span.setSpan(new ForegroundColorSpan(0xff000000), 25, 30, 33);
        span.setSpan(new StyleSpan(Typeface.BOLD), 25, 30, 34);
        // Replaces the listener set above, so checkbox clicks run only this handler.
        agreeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreeCheckBox.isChecked()) {
                    if(contsInfo!=null&&contsInfo.body!=null){
                        if(!TextUtils.isEmpty(contsInfo.body.gaStr1)){
                            WebManager.sharedManager().addUnitGaWebLogTracking(contsInfo.body.gaStr1);
                        }
                    }
                    agreeState = "Y";
                } else {
                    if(contsInfo!=null&&contsInfo.body!=null){
                        if(!TextUtils.isEmpty(contsInfo.body.gaStr2)){
                            WebManager.sharedManager().addUnitGaWebLogTracking(contsInfo.body.gaStr2);
                        }
                    }
                    agreeState = "N";
                }

            }
        });
    }

    /**
     * Shows one OK button. agreeCheckShown is read when OK is pressed, not when the popup is
     * shown, and closing the popup any other way leaves the screen open.
     */
    public void showPopup(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton("[확인]", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (!PointMarket.this.agreeCheckShown) {
                    PointMarket.this.finish();
                }

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
