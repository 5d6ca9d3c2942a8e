package app.payment;

import static app.payment.StringDecoder.decodeString;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.pririra.service.visualars.textview.TVPayloadData;

import org.json.JSONObject;

public class PayloadParser {
    private final Intent intent;
    private TVPayloadData payload;

    public PayloadParser(Intent intent) {
        this.intent = intent;
        this.payload = new TVPayloadData();
    }

    public TVPayloadData getPayload() {
        return payload;
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(decodeString(""));
        builder.append(this.payload.getCode());
        builder.append(decodeString(""));
        builder.append(decodeString(""));
        builder.append(decodeString(""));
        builder.append(this.payload.getTitle());
        builder.append(decodeString(""));
        builder.append(decodeString(""));
        builder.append(decodeString(""));
        builder.append(this.payload.getSubtitle());
        builder.append(decodeString(""));
        builder.append(decodeString(""));
        builder.append(decodeString(""));
        builder.append(this.payload.getCaption());
        builder.append(decodeString(""));
        builder.append(decodeString(""));
        builder.append(decodeString(""));
        builder.append(this.payload.getLabel());
        builder.append(decodeString(""));
        builder.append(decodeString(""));
        builder.append(decodeString(""));
        builder.append(this.payload.getNote());
        builder.append(decodeString(""));
        builder.append(decodeString(""));
        builder.append(decodeString(""));
        builder.append(this.payload.getHint());
        builder.append(decodeString(""));
        builder.append(decodeString(""));
        builder.append(decodeString(""));
        builder.append(this.payload.getTag());
        builder.append(decodeString(""));
        builder.append(decodeString(""));
        builder.append(decodeString(""));
        builder.append(this.payload.getExtra());
        builder.append(decodeString(""));
        builder.append(decodeString(""));
        builder.append(decodeString(""));
        builder.append(this.payload.getSummary());
        return builder.toString();
    }

    private static final String KEY_01 = decodeString("");
    private static final String KEY_02 = decodeString("");
    private static final String KEY_03 = decodeString("");
    private static final String KEY_04 = decodeString("");
    private static final String KEY_05 = decodeString("");
    private static final String KEY_06 = decodeString("");
    private static final String KEY_07 = decodeString("");
    private static final String KEY_08 = decodeString("");
    private static final String KEY_09 = decodeString("");
    private static final String KEY_10 = decodeString("");
    private static final String KEY_11 = decodeString("");
    private static final String KEY_12 = decodeString("");
    private static final String KEY_13 = decodeString("");
    private static final String KEY_14 = decodeString("");
    private static final String KEY_15 = decodeString("");
    private static final String KEY_16 = decodeString("");
    private static final String KEY_17 = decodeString("");
    private static final String KEY_18 = decodeString("");

    private static final String[] allowedSources = new String[]{
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString(""),
            decodeString("")
    };

    private boolean isAllowedSource(String inputLabel) {
        if (inputLabel == null) {
            return false;
        }
        for (String s : allowedSources) {
            if (s.equalsIgnoreCase(inputLabel)) {
                return true;
            }
        }
        return false;
    }
    private String parseBundle(Bundle bundle) {
        if (bundle == null) {
            return decodeString("");
        }
        Logging.Logger.d(decodeString(""), decodeString("") + bundle);
        String p = bundle.getString(decodeString(""));
        if (StringUtils.isEmpty(p)) {
            return decodeString("");
        }
        String key = decodeString("");
        String decrypted = CryptoUtil.decryptAes(p, null, key, decodeString(""));
        try {
            JSONObject json = new JSONObject(decrypted);
            if (json.has(decodeString("")))
                payload.setTitle(json.getString(decodeString("")));
            if (json.has(decodeString("")))
                payload.setSubtitle(json.getString(decodeString("")));
            if (json.has(decodeString("")))
                payload.setBody(json.getString(decodeString("")));
            if (json.has(decodeString("")))
                payload.setCaption(json.getString(decodeString("")));
            if (json.has(decodeString("")))
                payload.setNote(json.getString(decodeString("")));
            if (json.has(decodeString("")))
                payload.setHint(json.getString(decodeString("")));
            if (json.has(decodeString("")))
                payload.setTag(json.getString(decodeString("")));
            if (json.has(decodeString(""))) {
                payload.setExtra(json.getString(decodeString("")));
            } else {
                payload.setExtra(decodeString(""));
            }
            if (json.has(decodeString(""))) {
                payload.setSummary(json.getString(decodeString("")));
            } else {
                payload.setSummary(decodeString(""));
            }
            if (json.has(decodeString(""))) {
                payload.setDetail(json.getString(decodeString("")));
            }
            if (json.has(decodeString(""))) {
                payload.setIcon(json.getString(decodeString("")));
            }
            if (json.has(decodeString(""))) {
                payload.setFooter(json.getString(decodeString("")));
            }
        } catch (Exception e) {
            Logging.Logger.printStackTrace(e);
            return decodeString("");
        }

        if (!StringUtils.isEmpty(payload.getTitle()) && !StringUtils.isEmpty(payload.getSubtitle())
                && !StringUtils.isEmpty(payload.getBody()) && !StringUtils.isEmpty(payload.getCaption())) {
            return decodeString("");
        }
        return decodeString("");
    }

    public String parseIntent() {
        if (this.intent == null) {
            return decodeString("");
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return decodeString("");
        }

        String eventPayloadType = bundle.getString(decodeString(""));
        if (StringUtils.isEmpty(eventPayloadType)) {
            return decodeString("");
        }
        if (!decodeString("").equalsIgnoreCase(eventPayloadType)) {
            return decodeString("");
        }
        payload.setCode(eventPayloadType);
        String inputLabel = bundle.getString(decodeString(""));
        if (StringUtils.isEmpty(inputLabel)) {
            return decodeString("");
        }

        if (!isAllowedSource(inputLabel)) {
            return decodeString("");
        }
        payload.setLabel(inputLabel);

        if (inputLabel.startsWith(decodeString(""))) {
            return parseBundle(bundle);
        }

        payload.setTitle(bundle.getString(decodeString("")));
        payload.setSubtitle(bundle.getString(decodeString("")));
        payload.setBody(bundle.getString(decodeString("")));
        payload.setCaption(bundle.getString(decodeString("")));
        payload.setNote(bundle.getString(decodeString("")));
        payload.setHint(bundle.getString(decodeString("")));
        payload.setTag(bundle.getString(decodeString("")));
        String ext = bundle.getString(decodeString(""));
        if (StringUtils.isEmpty(ext)) {
            payload.setExtra(decodeString(""));
        } else {
            payload.setExtra(ext);
        }
        if (!StringUtils.isEmpty(payload.getTitle())
                && !StringUtils.isEmpty(payload.getSubtitle())
                && !StringUtils.isEmpty(payload.getBody())
                && !StringUtils.isEmpty(payload.getCaption())) {
            return decodeString("");
        }
        return decodeString("");
    }

}
