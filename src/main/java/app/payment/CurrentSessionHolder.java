package app.payment;

import android.annotation.SuppressLint;

public class CurrentSessionHolder {

    // 현재 활성화된 오버레이 통신 세션
    @SuppressLint("StaticFieldLeak")
    private static OverlaySession current;

    // 현재 세션 설정
    public synchronized static void setCurrent(OverlaySession session) {
        current = session;
    }

    // 현재 세션 삭제
    public synchronized static void clearCurrent() {
        if (current != null) {
            current.close();
        }

        setCurrent(null);
    }

    public synchronized static OverlaySession getCurrent() {
        return current;
    }
}
