/*
 * Result of setting a CI profile, built either from a status and result code or by reading
 * result_code and result_msg from a JSON body; the inherited isSuccess checks for 2000.
 */
package result;

import io.selvedex.sdk.component.AbxLog;
import io.selvedex.sdk.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SetCiProfileResult extends ServerResult {

    public SetCiProfileResult(int statusCode, int resultCode) {
        this.statusCode = statusCode;
        this.result_code = resultCode;
    }

    public SetCiProfileResult(int statusCode, String rawString) {
        this.statusCode = statusCode;

        // A null or empty body leaves result_code 0, which isSuccess reads as failure.
        if (CommonUtils.isNullOrEmpty(rawString)) {
            return;
        }

        try {
            JSONObject jsonObj = new JSONObject(rawString);
            this.result_code = jsonObj.optInt("result_code");
            this.result_msg = jsonObj.optString("result_msg");

        } catch (JSONException e) {
            // Malformed JSON is logged and ignored, keeping whatever fields were set before the
            // throw.
            AbxLog.w(e, false);
        }
    }

    @Override
    public String toString() {
        return "SetCiProfileResult{" +
                "statusCode=" + statusCode +
                ", result_code=" + result_code +
                ", result_msg='" + result_msg + '\'' +
                '}';
    }
}
