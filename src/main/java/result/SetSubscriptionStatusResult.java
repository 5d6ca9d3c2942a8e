/*
 * Result of a subscription-status update, built from a status and result code or by reading
 * result_code and result_msg from a JSON body; the isSuccess inherited from SubscriptionResult
 * checks for 2000.
 */
package result;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SetSubscriptionStatusResult extends SubscriptionResult {

    public SetSubscriptionStatusResult(int statusCode, int result_code) {
        this.statusCode = statusCode;
        this.result_code = result_code;
    }

    public SetSubscriptionStatusResult(int statusCode, String rawString) {
        this.statusCode = statusCode;

        // A null or empty body returns early, leaving result_code 0 and result_msg null.
        if (CommonUtils.isNullOrEmpty(rawString)) {
            return;
        }

        try {
            JSONObject jsonObj = new JSONObject(rawString);
            this.result_code = jsonObj.optInt("result_code");
            this.result_msg = jsonObj.optString("result_msg");
        } catch (JSONException e) {
            // A JSONException from malformed text is logged as a warning and swallowed.
            AbxLog.w(e, false);
        }
    }

    @Override
    public String toString() {
        return "SetSubscriptionStatusResult{" +
                "statusCode=" + statusCode +
                ", result_code=" + result_code +
                ", result_msg='" + result_msg + '\'' +
                '}';
    }
}
