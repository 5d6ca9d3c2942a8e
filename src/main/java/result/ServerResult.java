package result;

/**
 * Success means result_code is exactly 2000; any other value is failure, including 0 when no code
 * was ever set.
 */
public class ServerResult extends BaseResult {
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

    /**
     * Public and never set here, so a result no constructor fills in reads 0 and isSuccess returns
     * false.
     */
    public int result_code;
    public String result_msg;

    public ServerResult() {
    }

    public int getResultCode() {
        return result_code;
    }

    public String getResultMessage() {
        return result_msg;
    }

    @Override
    public boolean isSuccess() {
        return getResultCode() == RESULT_CODE_SUCCESS;
    }


}
