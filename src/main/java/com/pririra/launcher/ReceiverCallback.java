package com.pririra.launcher;

/** Where FccReceiver reports a registration result (a code, negative for errors, and a message). */
public interface ReceiverCallback {
    void onResult(int resultCode, String resultMessage);
}
