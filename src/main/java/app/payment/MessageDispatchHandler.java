/*
 * Handles messages on its Looper's thread. Code 3000 carries a String that is logged and shown
 * through AppContext.showError. Code 3001 carries a KeyValue stored with AppContext.set, and other
 * codes are ignored.
 */
package app.payment;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import app.payment.Logging.Logger;

public class MessageDispatchHandler extends Handler {

    /**
     * Handler's no-argument constructor binds to the calling thread's Looper, so construction
     * needs a thread that has one.
     */
    private MessageDispatchHandler() {
    }

    @Override
    public void handleMessage(@NonNull Message msg) {

        switch (msg.what){
            case 3000: {
                String msgString = (String) msg.obj;
                Logger.d(StringDecoder.decodeString(""), new StringBuilder().insert(0, StringDecoder.decodeString("")).append(msgString).toString());
                AppContext.showError(msgString);
                break;
            }
            case 3001: {
                KeyValue kv = (KeyValue) msg.obj;
                AppContext.set(kv.getName(), kv.getValue());
            }
        }
    }

    public MessageDispatchHandler(ConstructorAccess access) {
        this();
    }
}
