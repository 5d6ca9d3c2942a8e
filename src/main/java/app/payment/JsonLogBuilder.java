package app.payment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class JsonLogBuilder {

    private static String buildLogJson(String msg) {
        if (StringUtils.isEmpty(msg)) {
            return null;
        }
        JSONObject json = new JSONObject();

        try {
            Logging.Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + msg);
            Logging.Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

            json.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
            json.put(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
            json.put(StringDecoder.decodeString(""), msg);

            DateFormat date = new SimpleDateFormat(StringDecoder.decodeString(""), Locale.KOREA);
            DateFormat time = new SimpleDateFormat(StringDecoder.decodeString(""), Locale.KOREA);
            Date current = new Date(System.currentTimeMillis());
            String dateStr = date.format(current);
            String timeStr = time.format(current);

            String result = "" + dateStr + timeStr;
            if (!StringUtils.isEmpty(result)) {
                json.put(StringDecoder.decodeString(""), result);
            }

            Logging.Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString("") + json);
            Logging.Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + json);
            return json.toString();
        } catch (Exception e) {
        }
        return null;
    }

    public static String buildLog(PaymentType aType, String url) {
        return aType == PaymentType.JSON_LOG ? buildLogJson(url) : null;
    }
}
