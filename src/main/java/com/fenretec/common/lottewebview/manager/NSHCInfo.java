/*
 * Immutable value holding a detect code, a message index, a reason text and a shutdown flag, with
 * plain getters; getVocCode returns the code wrapped in parentheses, e.g. code X1 gives (X1).
 */
package com.fenretec.common.lottewebview.manager;

public class NSHCInfo {
    private final String mDetectCode;
    private final boolean isShutDown;   //상태값
    private final int mMsgIndex;        //0~: 안내 메세지 번호를 나타냄
    private final String mDetectReason; //탐지 사유

    public NSHCInfo(String code, int msgIndex, String reason, boolean isShutdown)
    {
        mDetectCode = code;
        isShutDown = isShutdown;
        mMsgIndex = msgIndex;
        mDetectReason = reason;
    }

    public String getVocCode(){
        return "("+ mDetectCode +")";
    }

    public String getmDetectCode() {
        return mDetectCode;
    }

    public String getmDetectReason() {
        return mDetectReason;
    }

    public int getmMsgIndex() {
        return mMsgIndex;
    }

    public boolean isShutDown() {
        return isShutDown;
    }
}
