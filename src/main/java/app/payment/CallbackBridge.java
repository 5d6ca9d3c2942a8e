package app.payment;

import android.os.Message;

public class CallbackBridge implements CommandListener {

    public final OverlayManager owner;

    public CallbackBridge(OverlayManager owner) {
        this.owner = owner;
    }

    @Override
    public void onOpened() {

        Logging.Logger.info(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

        OverlayManager.stopOverlay(owner);
    }

    @Override
    public void onMessage(CommandMessage commandMessage) {

        if (commandMessage == null) {
            Logging.Logger.debug(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
            return;
        }

        Logging.Logger.debug(StringDecoder.decodeString(""), new StringBuilder().insert(0, StringDecoder.decodeString("")).append(commandMessage.getPayload().toString()).toString());
    }

    @Override
    public void onData(CommandMessage commandMessage) {

        if (commandMessage == null) {
            Logging.Logger.debug(StringDecoder.decodeString(""), StringDecoder.decodeString(""));
            return;
        }

        Logging.Logger.debug(StringDecoder.decodeString(""), new StringBuilder().insert(0, StringDecoder.decodeString("")).append(commandMessage.getPayload().toString()).toString());
    }

    @Override
    public void onCancel() {

        Logging.Logger.debug(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

        OverlayManager.stopOverlay(owner);
    }

    @Override
    public void onClosed() {

        Logging.Logger.debug(StringDecoder.decodeString(""), StringDecoder.decodeString(""));

        if (OverlayManager.getSession(owner) == null) return;

        OverlayManager.getSession(owner).finish();
    }

    @Override
    public void onReady() {

        if (OverlayManager.getSession(owner) == null) return;

        OverlayManager.getSession(owner).setVisible(true);
    }

    @Override
    public void onError(String errorMessage) {

        Message message = new Message();
        message.what = 2000;
        message.obj = errorMessage;

        OverlayManager.getHandler(owner).sendMessage(message);
    }

}
