/*
 * Parses a subscription-status response into one informative flag and eight marketing flags, four
 * general and four night-time, each set split into an overall value and per-channel values. The
 * string constructor reads result_code and result_msg from the top level, then each flag from
 * result_data.properties, mapping its text through the inherited getSubscriptionTypeByValue. The
 * int constructor serves results built without a body and sets every flag to UNDEFINED. Getters
 * expose the flags, and toString prints them with the status and result codes.
 */
package result;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.domain.model.SubscriptionStatus;
import io.selvedex.sdk.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSubscriptionStatusResult extends SubscriptionResult {

    /**
     * Each flag holds the Type mapped from its property text; a flag that parsing never reaches
     * stays null.
     */
    private SubscriptionStatus.Type informativeNotificationFlag;

    private SubscriptionStatus.Type marketingNotificationFlag;
    private SubscriptionStatus.Type marketingNotificationFlagForPushChannel;
    private SubscriptionStatus.Type marketingNotificationFlagForSmsChannel;
    private SubscriptionStatus.Type marketingNotificationFlagForKakaoChannel;

    private SubscriptionStatus.Type marketingNotificationAtNightFlag;
    private SubscriptionStatus.Type marketingNotificationAtNightFlagForPushChannel;
    private SubscriptionStatus.Type marketingNotificationAtNightFlagForSmsChannel;
    private SubscriptionStatus.Type marketingNotificationAtNightFlagForKakaoChannel;

    public GetSubscriptionStatusResult(int statusCode, int result_code) {
        this.statusCode = statusCode;
        this.result_code = result_code;

        informativeNotificationFlag = SubscriptionStatus.Type.UNDEFINED;
        // The chained assignment gives the overall flag and its per-channel flags the same
        // UNDEFINED value in one statement.
        marketingNotificationFlag = marketingNotificationFlagForPushChannel = marketingNotificationFlagForSmsChannel = marketingNotificationFlagForKakaoChannel = SubscriptionStatus.Type.UNDEFINED;
        marketingNotificationAtNightFlag = marketingNotificationAtNightFlagForPushChannel = marketingNotificationAtNightFlagForSmsChannel = marketingNotificationAtNightFlagForKakaoChannel = SubscriptionStatus.Type.UNDEFINED;
    }

    public GetSubscriptionStatusResult(int statusCode, String rawString) {
        this.statusCode = statusCode;

        // A null or empty body returns at once, leaving result_code 0, result_msg null and every
        // flag null rather than UNDEFINED.
        if (CommonUtils.isNullOrEmpty(rawString)) {
            return;
        }

        try {
            JSONObject jsonObj = new JSONObject(rawString);
            // optInt and optString return 0 and an empty string when a key is absent, so a body
            // without these keys still parses.
            this.result_code = jsonObj.optInt("result_code");
            this.result_msg = jsonObj.optString("result_msg");

            // getJSONObject throws JSONException when result_data or properties is missing; the
            // catch then leaves every flag null while result_code and result_msg keep their parsed
            // values.
            JSONObject resultData = jsonObj.getJSONObject("result_data");
            JSONObject properties = resultData.getJSONObject("properties");
            // A missing property yields an empty string from optString, which maps to UNDEFINED;
            // only the exact texts Subscribed and Unsubscribed map to other types.
            this.informativeNotificationFlag = getSubscriptionTypeByValue(properties.optString("abx:info_flag"));

            this.marketingNotificationFlag = getSubscriptionTypeByValue(properties.optString("abx:mkt_flag"));
            this.marketingNotificationFlagForPushChannel = getSubscriptionTypeByValue(properties.optString("abx:mkt_push_flag"));
            this.marketingNotificationFlagForSmsChannel = getSubscriptionTypeByValue(properties.optString("abx:mkt_sms_flag"));
            this.marketingNotificationFlagForKakaoChannel = getSubscriptionTypeByValue(properties.optString("abx:mkt_kakao_flag"));

            this.marketingNotificationFlag = getSubscriptionTypeByValue(properties.optString("abx:mkt_flag"));
            // Night-time flags come from the night_* keys, in the same overall-then-channel order
            // as the marketing flags above.
            this.marketingNotificationAtNightFlag = getSubscriptionTypeByValue(properties.optString("abx:night_flag"));
            this.marketingNotificationAtNightFlagForPushChannel = getSubscriptionTypeByValue(properties.optString("abx:night_push_flag"));
            this.marketingNotificationAtNightFlagForSmsChannel = getSubscriptionTypeByValue(properties.optString("abx:night_sms_flag"));
            this.marketingNotificationAtNightFlagForKakaoChannel = getSubscriptionTypeByValue(properties.optString("abx:night_kakao_flag"));


        } catch (JSONException e) {
            // Parse failures are logged as warnings and swallowed, so the constructor returns
            // normally and callers must check isSuccess and the flags themselves.
            AbxLog.w(e, false);
        }

    }

    public SubscriptionStatus.Type getInformativeNotificationFlag() {
        return informativeNotificationFlag;
    }

    public SubscriptionStatus.Type getMarketingNotificationAtNightFlag() {
        return marketingNotificationAtNightFlag;
    }

    public SubscriptionStatus.Type getMarketingNotificationAtNightFlagForKakaoChannel() {
        return marketingNotificationAtNightFlagForKakaoChannel;
    }

    public SubscriptionStatus.Type getMarketingNotificationAtNightFlagForPushChannel() {
        return marketingNotificationAtNightFlagForPushChannel;
    }

    public SubscriptionStatus.Type getMarketingNotificationAtNightFlagForSmsChannel() {
        return marketingNotificationAtNightFlagForSmsChannel;
    }

    public SubscriptionStatus.Type getMarketingNotificationFlag() {
        return marketingNotificationFlag;
    }

    public SubscriptionStatus.Type getMarketingNotificationFlagForKakaoChannel() {
        return marketingNotificationFlagForKakaoChannel;
    }

    public SubscriptionStatus.Type getMarketingNotificationFlagForPushChannel() {
        return marketingNotificationFlagForPushChannel;
    }

    public SubscriptionStatus.Type getMarketingNotificationFlagForSmsChannel() {
        return marketingNotificationFlagForSmsChannel;
    }

    /**
     * Lists every flag by name along with statusCode, result_code and result_msg, for logging.
     */
    @Override
    public String toString() {
        return "GetSubscriptionStatusResult{" +
                "statusCode=" + statusCode +
                ", informativeNotificationFlag=" + informativeNotificationFlag +
                ", marketingNotificationFlag=" + marketingNotificationFlag +
                ", marketingNotificationFlagForPushChannel=" + marketingNotificationFlagForPushChannel +
                ", marketingNotificationFlagForSmsChannel=" + marketingNotificationFlagForSmsChannel +
                ", marketingNotificationFlagForKakaoChannel=" + marketingNotificationFlagForKakaoChannel +
                ", marketingNotificationAtNightFlag=" + marketingNotificationAtNightFlag +
                ", marketingNotificationAtNightFlagForPushChannel=" + marketingNotificationAtNightFlagForPushChannel +
                ", marketingNotificationAtNightFlagForSmsChannel=" + marketingNotificationAtNightFlagForSmsChannel +
                ", marketingNotificationAtNightFlagForKakaoChannel=" + marketingNotificationAtNightFlagForKakaoChannel +
                ", result_code=" + result_code +
                ", result_msg='" + result_msg + '\'' +
                '}';
    }
}
