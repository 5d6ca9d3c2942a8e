package app.payment;

import android.os.CountDownTimer;

import com.pririra.service.callquest.CallQuestServiceData;

import app.payment.Logging.Logger;

public class CallQuestTimer extends CountDownTimer
{
    public long elapsedMillis; // 초당 TICK 횟수 판별을 위해 millis 단위로 계산 한다
    public final CallQuestManager owner;

    public CallQuestTimer(CallQuestManager owner, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        elapsedMillis = 0;
        this.owner = owner;
    }

    @Override
    public void onFinish()
    {
        CallQuestServiceData current = CallQuestManager.fetchCurrentServiceOf(owner);
        if(current == null)
        {
            return;
        }

        // 콜퀘 세션이 유효 할 경우
        if(CallQuestManager.matchesCallStateOf(owner, current.getFlags(), CallQuestManager.getTelephonyManagerOf(owner).getCallState()))
        {
            if (!CallQuestManager.isUrgentOf(owner, current))
            {
                Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                CallQuestManager.triggerShowCurrent(owner, current);
            }
            else
            {
                Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                CallQuestManager.triggerCancelCountdown(owner);
                PaymentWebClient wrapper = CurrentSessionHolder2.getCurrent();
                if(wrapper != null)
                {
                    wrapper.show();
                }
            }
        }
        // 콜퀘 세션이 유효하지 않을 경우 콜퀘 서비스 종료
        else
        {
            Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
            CallQuestManager.triggerFinishSession(owner);
        }
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        elapsedMillis += 100;
        if(elapsedMillis % 1000 != 0)
        {
            return;
        }
        int seconds = (int) (elapsedMillis / 1000);
        Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString("") + seconds);
        CallQuestServiceData current = CallQuestManager.fetchCurrentServiceOf(owner);
        if(current == null)
        {
            CallQuestManager.triggerCancelCountdown(owner);
            return;
        }

        // 콜퀘 세션이 유효할 경우
        if(CallQuestManager.matchesCallStateOf(owner, current.getFlags(), CallQuestManager.getTelephonyManagerOf(owner).getCallState()))
        {
            // urgent 상태일 경우
            if (CallQuestManager.isUrgentOf(owner, current))
            {
                Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                CallQuestManager.triggerCancelCountdown(owner);
                PaymentWebClient wrapper = CurrentSessionHolder2.getCurrent();
                if(wrapper != null)
                {
                    wrapper.show();
                }
            }
            else
            {
                Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
                CallQuestManager.triggerShowCurrent(owner, current);
            }
        }
    }
}
