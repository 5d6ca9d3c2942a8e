/*
 * Wraps a Handler that holds only weak references to a context and a callback, so queued messages
 * do not keep either one reachable. A message reaches the callback only while both are still alive
 * and is otherwise dropped. The no-argument Handler constructor binds to the creating thread's
 * Looper, so `SafeHandler` must be built on a thread that has one, and messages are handled on
 * that thread.
 */
package com.fenretec.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class SafeHandler {
    private CallbackHandler handler;

    private static class CallbackHandler extends Handler {
        private WeakReference<Handler.Callback> callbackRef;
        private WeakReference<Context> contextRef;

        public CallbackHandler(Context context, Handler.Callback callback) {
            this.contextRef = new WeakReference<>(context);
            this.callbackRef = new WeakReference<>(callback);
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            // If either referent has been collected, the message reaches no callback.
            if (this.callbackRef != null && this.contextRef.get() != null && this.callbackRef.get() != null) {
                this.callbackRef.get().handleMessage(msg);
            }
            super.handleMessage(msg);
        }
    }

    public SafeHandler(Context context, Handler.Callback callback) {
        this.handler = new CallbackHandler(context, callback);
    }

    public void post(Runnable r) {
        CallbackHandler callbackHandler = this.handler;
        if (callbackHandler != null) {
            callbackHandler.post(r);
        }
    }

    /**
     * Passing null removes every pending message and runnable on this handler.
     */
    public void removeCallbacksAndMessages() {
        CallbackHandler callbackHandler = this.handler;
        if (callbackHandler != null) {
            callbackHandler.removeCallbacksAndMessages(null);
        }
    }

    public void removeMessage(int what) {
        CallbackHandler callbackHandler = this.handler;
        if (callbackHandler != null) {
            callbackHandler.removeMessages(what);
        }
    }

    public void sendMessage(Message msg) {
        CallbackHandler callbackHandler = this.handler;
        if (callbackHandler != null) {
            callbackHandler.sendMessage(msg);
        }
    }

    public void sendMessageDelayed(Message msg, long delayMillis) {
        CallbackHandler callbackHandler = this.handler;
        if (callbackHandler != null) {
            callbackHandler.sendMessageDelayed(msg, delayMillis);
        }
    }
}
