package ocs;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;

import com.pririra.launcher.view.LauncherWebView;
import com.pririra.launcher.webvoice.WVRestoreLayout;
import com.pririra.launcher.webvoice.WVService;

/**
 * The web-voice overlay: a button over the call screen that opens the service's web page
 * (LauncherWebView) and shows the page's messages; it is dragged around, and closed with the service.
 */
public class ServiceBinder extends Handler {
    public static final int MSG_SHOW_LABEL = 4;
    public static final int MSG_HIDE_LABEL = 5;
    public static final int MSG_OPEN_PAGE = 1002;
    public static final int MSG_CLOSE = 1003;
    public static final int MSG_CAPTURE_ON = 1004;
    public static final int MSG_CAPTURE_OFF = 1005;
    public static final int MSG_SIZE = 1006;
    public static final int MSG_POSITION = 1007;
    public static final int MSG_TOUCH_UP = 2001;
    public static final int MSG_TOUCH_MOVE = 2002;

    private final WVService service;
    private ServiceListener listener;
    private WVRestoreLayout layout;
    private OverlayWindow window;
    private Intent intent;

    public ServiceBinder(WVService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    public void register(ServiceListener listener) {
        this.listener = listener;
    }

    public void handle(Intent intent) {
        this.intent = intent;
        if (layout == null) {
            layout = new WVRestoreLayout(service, this);
            layout.setRestoreHandler(this);
            window = new OverlayWindow(service, layout, Gravity.TOP);
            window.show();
        }
        layout.showButtonPanel();
        layout.startAnimation();
        WebViewBridge.attach(service, this);
    }

    @Override
    public void handleMessage(Message msg) {
        if (layout == null) {
            return;
        }
        switch (msg.what) {
            case MSG_OPEN_PAGE:
                Intent page = new Intent(service, LauncherWebView.class);
                if (intent != null && intent.getExtras() != null) {
                    page.putExtras(intent.getExtras());
                }
                page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                service.startActivity(page);
                break;
            case MSG_CLOSE:
                close();
                break;
            case MSG_TOUCH_MOVE:
                window.moveBy(msg.arg1, msg.arg2);
                break;
            case MSG_SHOW_LABEL:
                layout.showMessage((StringDecoderB) msg.obj);
                break;
            case MSG_HIDE_LABEL:
                layout.showButtonPanel();
                break;
            case MSG_CAPTURE_ON:
                window.setSecure(false);
                break;
            case MSG_CAPTURE_OFF:
                window.setSecure(true);
                break;
            case MSG_SIZE:
                String height = ((StringDecoderB) msg.obj).getPayload().getHeight();
                if (height != null && height.matches("\\d+")) {
                    window.setHeight(Integer.parseInt(height));
                }
                break;
            case MSG_POSITION:
                LabelInfo info = ((StringDecoderB) msg.obj).getPayload();
                if (info.isUseDefaultPos()) {
                    window.moveTo(0, 0);
                } else {
                    window.moveTo(info.getX(), info.getY());
                }
                break;
            default:
                break;
        }
    }

    private void close() {
        WebViewBridge.detach(this);
        layout.stopAnimation();
        window.remove();
        layout.release();
        layout = null;
        service.stopForeground(true);
        service.stopSelf();
    }
}
