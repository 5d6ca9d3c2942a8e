package app.payment;

import com.pririra.service.visualars.webview.WVPayloadData;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.json.JSONObject;

public class FeedbackPayloadBuilder {

    public static String buildPayload(PaymentType type, WVPayloadData data, PrefsStore2 store, DataModels.FeedbackLog feedbackLog, String alternative) {

        if (type == PaymentType.FEEDBACK) {
            return buildJsonPayload(store, data, feedbackLog, alternative);
        }

        return null;
    }

    private static String buildJsonPayload(PrefsStore2 store, WVPayloadData data, DataModels.FeedbackLog feedbackLog, String alternative) {

        if (store == null || feedbackLog == null || data == null) {
            return null;
        }

        JSONObject jOBJ = new JSONObject();
        try {
            Logging.Logger.info(StringDecoder.decodeString(""), new StringBuilder().insert(0, StringDecoder.decodeString("")).append(feedbackLog.getFeedbackType()).toString());
            Logging.Logger.info(StringDecoder.decodeString(""), new StringBuilder().insert(0, StringDecoder.decodeString("")).append(data.getHeader()).toString());
            Logging.Logger.info(StringDecoder.decodeString(""), new StringBuilder().insert(0, StringDecoder.decodeString("")).append(store.getPhoneNumber()).toString());
            Logging.Logger.info(StringDecoder.decodeString(""), new StringBuilder().insert(0, StringDecoder.decodeString("")).append(store.getPlan()).toString());

            jOBJ.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
            jOBJ.put(StringDecoder.decodeString(""), feedbackLog.getFeedbackType());
            jOBJ.put(StringDecoder.decodeString(""), store.getDecryptedNumber());
            jOBJ.put(StringDecoder.decodeString(""), data.getHeader());

            jOBJ.put(StringDecoder.decodeString(""), store.getPhoneNumber());

            jOBJ.put(StringDecoder.decodeString(""), store.getSdkVersion());

            jOBJ.put(StringDecoder.decodeString(""), store.getPlan());

            jOBJ.put(StringDecoder.decodeString(""), store.getLastOperator());
            jOBJ.put(StringDecoder.decodeString(""), store.getSubscriberId());

            Format formatter = new SimpleDateFormat(StringDecoder.decodeString(""), Locale.KOREA);
            jOBJ.put(StringDecoder.decodeString(""), formatter.format(Long.valueOf(System.currentTimeMillis())));

            jOBJ.put(StringDecoder.decodeString(""), data.getLinkUrl());

            jOBJ.put(StringDecoder.decodeString(""), feedbackLog.getLogType());
            jOBJ.put(StringDecoder.decodeString(""), feedbackLog.getLogName());
            jOBJ.put(StringDecoder.decodeString(""), feedbackLog.getLogStep());
            jOBJ.put(StringDecoder.decodeString(""), feedbackLog.getResultCode());
            jOBJ.put(StringDecoder.decodeString(""), feedbackLog.getReasonCode());
            jOBJ.put(StringDecoder.decodeString(""), feedbackLog.getRemark());
            jOBJ.put(StringDecoder.decodeString(""), feedbackLog.getAdditionalData());

            if (StringUtils.isEmpty(alternative) == false) {
                jOBJ.put(StringDecoder.decodeString(""), alternative);
            }

            Logging.Logger.info(StringDecoder.decodeString(""), new StringBuilder().insert(0, StringDecoder.decodeString("")).append(jOBJ).toString());

            String clearText = jOBJ.toString();

            String payload = CryptoUtil.encryptAes(clearText, StringDecoder.decodeString(""),
                    StringDecoder.decodeString(""), StringDecoder.decodeString(""), true);

            return payload;
        } catch (Exception ignoring) {
            return null;
        }
    }
}
