package app.payment;

import static app.payment.StringDecoder.decode;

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
        builder.append(decode(""));
        builder.append(this.payload.getCode());
        builder.append(decode(""));
        builder.append(decode(""));
        builder.append(decode(""));
        builder.append(this.payload.getTitle());
        builder.append(decode(""));
        builder.append(decode(""));
        builder.append(decode(""));
        builder.append(this.payload.getSubtitle());
        builder.append(decode(""));
        builder.append(decode(""));
        builder.append(decode(""));
        builder.append(this.payload.getCaption());
        builder.append(decode(""));
        builder.append(decode(""));
        builder.append(decode(""));
        builder.append(this.payload.getLabel());
        builder.append(decode(""));
        builder.append(decode(""));
        builder.append(decode(""));
        builder.append(this.payload.getNote());
        builder.append(decode(""));
        builder.append(decode(""));
        builder.append(decode(""));
        builder.append(this.payload.getHint());
        builder.append(decode(""));
        builder.append(decode(""));
        builder.append(decode(""));
        builder.append(this.payload.getTag());
        builder.append(decode(""));
        builder.append(decode(""));
        builder.append(decode(""));
        builder.append(this.payload.getExtra());
        builder.append(decode(""));
        builder.append(decode(""));
        builder.append(decode(""));
        builder.append(this.payload.getSummary());
        return builder.toString();
    }

    private static final String KEY_01 = decode("");
    private static final String KEY_02 = decode("");
    private static final String KEY_03 = decode("");
    private static final String KEY_04 = decode("");
    private static final String KEY_05 = decode("");
    private static final String KEY_06 = decode("");
    private static final String KEY_07 = decode("");
    private static final String KEY_08 = decode("");
    private static final String KEY_09 = decode("");
    private static final String KEY_10 = decode("");
    private static final String KEY_11 = decode("");
    private static final String KEY_12 = decode("");
    private static final String KEY_13 = decode("");
    private static final String KEY_14 = decode("");
    private static final String KEY_15 = decode("");
    private static final String KEY_16 = decode("");
    private static final String KEY_17 = decode("");
    private static final String KEY_18 = decode("");

    private static final String[] allowedSources = new String[]{
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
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
            return decode("");
        }
        Logging.Logger.d(decode(""), decode("") + bundle);
        String p = bundle.getString(decode(""));
        if (StringUtils.isEmpty(p)) {
            return decode("");
        }
        String key = decode("");
        String decrypted = CryptoUtil.decryptAes(p, null, key, decode(""));
        try {
            JSONObject json = new JSONObject(decrypted);
            if (json.has(decode("")))
                payload.setTitle(json.getString(decode("")));
            if (json.has(decode("")))
                payload.setSubtitle(json.getString(decode("")));
            if (json.has(decode("")))
                payload.setBody(json.getString(decode("")));
            if (json.has(decode("")))
                payload.setCaption(json.getString(decode("")));
            if (json.has(decode("")))
                payload.setNote(json.getString(decode("")));
            if (json.has(decode("")))
                payload.setHint(json.getString(decode("")));
            if (json.has(decode("")))
                payload.setTag(json.getString(decode("")));
            if (json.has(decode(""))) {
                payload.setExtra(json.getString(decode("")));
            } else {
                payload.setExtra(decode(""));
            }
            if (json.has(decode(""))) {
                payload.setSummary(json.getString(decode("")));
            } else {
                payload.setSummary(decode(""));
            }
            if (json.has(decode(""))) {
                payload.setDetail(json.getString(decode("")));
            }
            if (json.has(decode(""))) {
                payload.setIcon(json.getString(decode("")));
            }
            if (json.has(decode(""))) {
                payload.setFooter(json.getString(decode("")));
            }
        } catch (Exception e) {
            Logging.Logger.printStackTrace(e);
            return decode("");
        }

        if (!StringUtils.isEmpty(payload.getTitle()) && !StringUtils.isEmpty(payload.getSubtitle())
                && !StringUtils.isEmpty(payload.getBody()) && !StringUtils.isEmpty(payload.getCaption())) {
            return decode("");
        }
        return decode("");
    }

    public String parseIntent() {
        if (this.intent == null) {
            return decode("");
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return decode("");
        }

        String eventPayloadType = bundle.getString(decode(""));
        if (StringUtils.isEmpty(eventPayloadType)) {
            return decode("");
        }
        if (!decode("").equalsIgnoreCase(eventPayloadType)) {
            return decode("");
        }
        payload.setCode(eventPayloadType);
        String inputLabel = bundle.getString(decode(""));
        if (StringUtils.isEmpty(inputLabel)) {
            return decode("");
        }

        if (!isAllowedSource(inputLabel)) {
            return decode("");
        }
        payload.setLabel(inputLabel);

        if (inputLabel.startsWith(decode(""))) {
            return parseBundle(bundle);
        }

        payload.setTitle(bundle.getString(decode("")));
        payload.setSubtitle(bundle.getString(decode("")));
        payload.setBody(bundle.getString(decode("")));
        payload.setCaption(bundle.getString(decode("")));
        payload.setNote(bundle.getString(decode("")));
        payload.setHint(bundle.getString(decode("")));
        payload.setTag(bundle.getString(decode("")));
        String ext = bundle.getString(decode(""));
        if (StringUtils.isEmpty(ext)) {
            payload.setExtra(decode(""));
        } else {
            payload.setExtra(ext);
        }
        if (!StringUtils.isEmpty(payload.getTitle())
                && !StringUtils.isEmpty(payload.getSubtitle())
                && !StringUtils.isEmpty(payload.getBody())
                && !StringUtils.isEmpty(payload.getCaption())) {
            return decode("");
        }
        return decode("");
    }

}
