package app.payment;

import com.pririra.service.callquest.CallQuestPayloadData;

public class CallQuestSession {

    public static CallQuestSession getInstance() {
        return CallQuestSessionHolder.getInstance();
    }


    public final int retryLimit = 100;

    private CallQuestPayloadData mPayload = null;


    /**
     * CallQuest SDK 의 공용 정보를 설정 및 반환함
     *
     */

    public void setPayload(CallQuestPayloadData payload) {

        mPayload = payload;
    }

    public CallQuestPayloadData getPayload() {

        if(mPayload != null) return mPayload;

        return null;
    }
}
