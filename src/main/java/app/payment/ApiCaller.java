package app.payment;

import app.payment.Logging.Logger;

import android.os.Handler;
import android.os.Looper;

import app.callquest.CallQuestResponse;

public class ApiCaller {

    private PushEventListener resultListener;
    private final boolean retryOnFailure;
    private final int timeoutMs;
    private final Object lock;
    private boolean cancelled = false;

    public void cancel() {
        cancelled = true;
    }

    public ApiCaller() {

        this(false);
    }

    /**
     * 생성자 함수
     *
     * @param retryOnFailure
     *
     */

    public ApiCaller(boolean retryOnFailure) {

        this(retryOnFailure, 3000);
    }

    /**
     * 생성자 함수
     *
     * @param retryOnFailure
     * @param timeout
     */

    public ApiCaller(boolean retryOnFailure, int timeout) {

        super();

        this.retryOnFailure = retryOnFailure;
        this.timeoutMs = timeout;
        this.lock = new Object();
    }


    /**
     * API 를 호출하고 처리 결과를 리스너에 전달함
     *
     * @param listener : 결과를 전달받을 리스너
     * @param paymentType : 서비스 구분 값
     *
     */

    public void request(PushEventListener listener, String serviceTicket, String serviceSessionKey, PaymentType paymentType, String prefName) {

        this.resultListener = listener;

        try {

            WorkerExecutor workerExecutor = WorkerExecutor.getInstance();

            if(workerExecutor != null) {

                if(workerExecutor.getExecutor().isTerminated()) workerExecutor.ensureExecutor();

                workerExecutor.getExecutor().execute(() -> fetchAndNotify(serviceTicket, serviceSessionKey, paymentType, prefName));
            }

        } catch(Exception e) {

            Logger.e(StringDecoder.decodeString(""), e.getMessage());

            new Handler(Looper.getMainLooper()).post(this::notifyError);

            WorkerExecutor.getInstance().shutdown();
        }
    }


    private void fetchAndNotify(String serviceTicket, String serviceSessionKey, PaymentType paymentType, String prefName) {

        RemoteRequest remoteRequest = new RemoteRequest();
        CallQuestResponse response = remoteRequest.fetchJsonData(serviceTicket, serviceSessionKey, paymentType, prefName);

        if (WorkerExecutor.getInstance().getExecutor().isShutdown() || WorkerExecutor.getInstance().getExecutor().isTerminated()) {

            return;
        }

        if (response == null) {

            Logger.d(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

            new Handler(Looper.getMainLooper()).post(this::onFailure);

        }

        else if(!cancelled) {

            Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

            new Handler(Looper.getMainLooper()).post(() -> notifyResult(response, remoteRequest));

        } else {

            Logger.i(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

            new Handler(Looper.getMainLooper()).post(this::notifyAborted);
        }
    }


    private void onFailure() {

        resultListener.onCancel();
    }

    private void notifyAborted() {

        resultListener.onConfirm();
    }

    private void notifyError() {

        resultListener.onConfirm();
    }


    /**
     * 처리 결과를 리스너 핸들러에 전달함
     *
     * @param response : 요청 결과 객체
     * @param remoteRequest : 요청 및 응답을 처리한 객체
     */

    private void notifyResult(CallQuestResponse response, RemoteRequest remoteRequest) {

        resultListener.onEvent(response, remoteRequest.getResultCode(), lock);
    }
}
