/*
 * Screen that keeps the push's payload and service data from its starting intent and waits for
 * PopUpReceiver2's broadcast. onCreate reads both parcelables. It finishes at once when service
 * data is missing; otherwise it registers the receiver. getDialogReceiver and runDispatch are
 * static entry points that take the popup itself. runDispatch opens the brief visual link through
 * VisualLinkLauncher, using the service data's label, URL and retry count.
 */
package com.pririra.service.callquest.infopush;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

import com.pririra.service.callquest.CallQuestPayloadData;
import com.pririra.service.callquest.CallQuestServiceData;

import app.payment.PopUpReceiver2;
import app.payment.StringDecoder;
import app.payment.VisualLinkLauncher;

/**
 * The info-push popup: a blank screen holding the push it was started with until PopUpReceiver2's broadcast, which
 * shows the push's visual link (runDispatch) and closes it. The extras' names are hidden strings.
 */
public class IPEServicePopUp extends Activity {
    private PopUpReceiver2 dialogReceiver;
    private CallQuestPayloadData payloadData;
    private CallQuestServiceData serviceData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The typed getParcelableExtra overload exists from API 33. Older versions use the untyped
        // form, whose result is assigned to the field's type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            payloadData = getIntent().getParcelableExtra(StringDecoder.decodeString(""), CallQuestPayloadData.class);
            serviceData = getIntent().getParcelableExtra(StringDecoder.decodeString(""), CallQuestServiceData.class);
        } else {
            payloadData = getIntent().getParcelableExtra(StringDecoder.decodeString(""));
            serviceData = getIntent().getParcelableExtra(StringDecoder.decodeString(""));
        }
        // Without service data there is no URL or label to dispatch, so the screen closes. The
        // payload data is not checked here.
        if (serviceData == null) {
            finish();
            return;
        }
        dialogReceiver = new PopUpReceiver2(this);
        // RECEIVER_EXPORTED lets broadcasts with this action from outside the app reach the
        // receiver.
        registerReceiver(dialogReceiver, new IntentFilter(PopUpReceiver2.ACTION_NAME), RECEIVER_EXPORTED);
    }

    public static PopUpReceiver2 getDialogReceiver(IPEServicePopUp popup) {
        return popup.dialogReceiver;
    }

    /**
     * This reads serviceData, so it may run only on a popup whose onCreate got past the null
     * check. The annotation requires API 26.
     */
    @RequiresApi(api = 26)
    public static void runDispatch(IPEServicePopUp popup) {
        new VisualLinkLauncher(popup, popup.payloadData, popup.serviceData.getLabel())
                .startVisualLinkBrief(popup.serviceData.getUrl(), false, popup.serviceData.getRetryCount());
    }
}
