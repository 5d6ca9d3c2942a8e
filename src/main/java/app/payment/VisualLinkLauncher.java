package app.payment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.annotation.RequiresApi;

import app.payment.Logging.Logger;

import com.pririra.service.callquest.CallQuestPayloadData;
import com.pririra.service.callquest.visualLink.VLView;

public class VisualLinkLauncher {
    private final Context context;
    private final CallQuestPayloadData payloadData;
    private final String sessionToken;

    private final static String PRESET_TEXT_FIRST = StringDecoder.decodeString("");
    private final static String PRESET_TEXT_SECOND = StringDecoder.decodeString("");
    private final static String PRESET_TEXT_THIRD = StringDecoder.decodeString("");
    private final static String PRESET_TEXT_FOURTH = StringDecoder.decodeString("");

    public VisualLinkLauncher(Context context, CallQuestPayloadData payloadData, String sessionToken) {
        this.context = context;
        this.payloadData = payloadData;
        if (StringUtils.isEmpty(sessionToken)) {
            this.sessionToken = StringDecoder.decodeString("");
        } else {
            this.sessionToken = sessionToken;
        }
    }

    private String launchVisualLinkFull(String brief, String pkg, String deepLink, String fallbackUrl, boolean allowCallFgService, int smsType) {
        Intent intent = new Intent(context, VLView.class);
        intent.putExtra(VLView.EXTRA_LAUNCHED, true);
        intent.putExtra(VLView.EXTRA_VIEW_TYPE, VLView.VIEW_TYPE_FULL);
        intent.putExtra(VLView.EXTRA_BRIEF, brief);
        intent.putExtra(VLView.EXTRA_PACKAGE, pkg);
        intent.putExtra(VLView.EXTRA_DEEP_LINK, deepLink);
        intent.putExtra(VLView.EXTRA_FALLBACK_URL, fallbackUrl);
        intent.putExtra(VLView.EXTRA_ALLOW_CALL_FG_SERVICE, allowCallFgService);
        intent.putExtra(VLView.EXTRA_SMS_TYPE, smsType);
        intent.putExtra(VLView.EXTRA_SESSION_TOKEN, sessionToken);
        if (Build.VERSION.SDK_INT >= 33) {
            intent.putExtra(VLView.EXTRA_PAYLOAD_DATA, payloadData);
        } else {
            // Older releases receive the payload wrapped in a bundle
            Bundle bundle = new Bundle();
            bundle.putParcelable(StringDecoder.decodeString(""), payloadData);
            intent.putExtra(VLView.EXTRA_PAYLOAD_DATA, bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.printStackTrace(e);
            return StringDecoder.decodeString("");
        }
        return StringDecoder.decodeString("");
    }

    @RequiresApi(api = 26)
    public String startVisualLinkBrief(String brief, boolean allowCallFgService, int smsType) {
        return launchVisualLinkBrief(brief, allowCallFgService, smsType);
    }

    @RequiresApi(api = 26)
    private void vibrateFeedback(long duration) {
        // From Android 10 the view is brought up instead of vibrating
        if (Build.VERSION.SDK_INT >= 29) {
            Intent intent = new Intent(context, VLView.class);
            intent.putExtra(VLView.EXTRA_LAUNCHED, true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.printStackTrace(e);
            }
        } else {
            if (context == null) {
                return;
            }
            Vibrator vibrator = (Vibrator) context.getSystemService(StringDecoder.decodeString(""));
            try {
                vibrator.vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
    }

    @RequiresApi(api = 26)
    public String startVisualLinkSimple(String pkg, String deepLink, String fallbackUrl, boolean allowCallFgService, int smsType) {
        return launchVisualLinkSimple(pkg, deepLink, fallbackUrl, allowCallFgService, smsType);
    }

    @RequiresApi(api = 26)
    public String startVisualLinkFull(String brief, String pkg, String deepLink, String fallbackUrl, boolean allowCallFgService, int smsType) {
        return launchVisualLinkFull(brief, pkg, deepLink, fallbackUrl, allowCallFgService, smsType);
    }

    private String launchVisualLinkSimple(String pkg, String deepLink, String fallbackUrl, boolean allowCallFgService, int smsType) {
        Intent intent = new Intent(context, VLView.class);
        intent.putExtra(VLView.EXTRA_LAUNCHED, true);
        intent.putExtra(VLView.EXTRA_VIEW_TYPE, VLView.VIEW_TYPE_FULL);
        intent.putExtra(VLView.EXTRA_BRIEF, pkg);
        intent.putExtra(VLView.EXTRA_DEEP_LINK, deepLink);
        intent.putExtra(VLView.EXTRA_FALLBACK_URL, fallbackUrl);
        intent.putExtra(VLView.EXTRA_ALLOW_CALL_FG_SERVICE, allowCallFgService);
        intent.putExtra(VLView.EXTRA_SMS_TYPE, smsType);
        intent.putExtra(VLView.EXTRA_SESSION_TOKEN, sessionToken);
        if (Build.VERSION.SDK_INT >= 33) {
            intent.putExtra(VLView.EXTRA_PAYLOAD_DATA, payloadData);
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable(StringDecoder.decodeString(""), payloadData);
            intent.putExtra(VLView.EXTRA_PAYLOAD_DATA, bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.printStackTrace(e);
            return StringDecoder.decodeString("");
        }
        return StringDecoder.decodeString("");
    }

    @RequiresApi(api = 26)
    private String launchVisualLinkBrief(String brief, boolean allowCallFgService, int smsType) {
        Intent intent = new Intent(context, VLView.class);
        intent.putExtra(VLView.EXTRA_LAUNCHED, true);
        intent.putExtra(VLView.EXTRA_VIEW_TYPE, VLView.VIEW_TYPE_BRIEF);
        intent.putExtra(VLView.EXTRA_BRIEF_MESSAGE, brief);
        intent.putExtra(VLView.EXTRA_ALLOW_CALL_FG_SERVICE, allowCallFgService);
        intent.putExtra(VLView.EXTRA_SMS_TYPE, smsType);
        intent.putExtra(VLView.EXTRA_SESSION_TOKEN, sessionToken);

        if (Build.VERSION.SDK_INT >= 33) {
            intent.putExtra(VLView.EXTRA_PAYLOAD_DATA, payloadData);
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable(StringDecoder.decodeString(""), payloadData);
            intent.putExtra(VLView.EXTRA_PAYLOAD_DATA, bundle);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.printStackTrace(e);
            return StringDecoder.decodeString("");
        }
        return StringDecoder.decodeString("");
    }
}
