/*
 * Shared base for subscription results: it holds the server result_code and result_msg, lists the
 * known result codes, maps status text to SubscriptionStatus.Type, and treats only code 2000 as
 * success.
 */
package result;

import io.selvedex.sdk.domain.model.SubscriptionStatus;

public class SubscriptionResult extends BaseResult {

    public static final int RESULT_CODE_PROPERTY_REQUIRED = -253; // 필수 프로퍼티가 누락된 경우
    public static final int RESULT_CODE_USER_ID_REQUIRED = -254; // 유저 ID 가 없는 경우
    public static final int RESULT_CODE_UNKNOWN_ERROR = -255; // 알 수 없는 에러
    public static final int RESULT_CODE_SUCCESS = 2000; // 성공
    public static final int RESULT_CODE_UNAUTHORIZED = 4001; // 인증정보 오류
    public static final int RESULT_CODE_INVALID_REGION = 4002; // 잘못된 리전
    public static final int RESULT_CODE_BLOCKED_ACCOUNT = 4003; // 차단된 어카운트
    public static final int RESULT_CODE_RATE_LIMIT_EXCEEDED = 4004; // Rate Limit Exceeded
    public static final int RESULT_CODE_INTERNAL_SERVER_ERROR = 5000; // 서버 에러
    public static final int RESULT_CODE_SERVICE_MAINTENANCE = 5001; // 점검중


    public int result_code;
    public String result_msg;

    /**
     * Matching is case-sensitive, so "subscribed" or "" gives UNDEFINED; a null value throws
     * NullPointerException, because a switch on a String calls hashCode.
     */
    public SubscriptionStatus.Type getSubscriptionTypeByValue(String value) {
        switch (value) {
            case "Subscribed":
                return SubscriptionStatus.Type.SUBSCRIBED;
            case "Unsubscribed":
                return SubscriptionStatus.Type.UNSUBSCRIBED;
            default:
                return SubscriptionStatus.Type.UNDEFINED;
        }
    }

    public int getResultCode() {
        return result_code;
    }

    public String getResultMessage() {
        return result_msg;
    }

    /**
     * Any other code, including the negative codes and the 4001 to 5001 range, counts as failure.
     */
    @Override
    public boolean isSuccess() {
        return getResultCode() == RESULT_CODE_SUCCESS;
    }
}
