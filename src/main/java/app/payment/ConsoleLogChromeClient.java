package app.payment;

import static app.payment.StringDecoder.decodeString;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public class ConsoleLogChromeClient extends WebChromeClient {
    public final PaymentWebClient host;

    public ConsoleLogChromeClient(PaymentWebClient client) {
        this.host = client;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logging.Logger.d(decodeString(""),
                decodeString("")
                        + consoleMessage.message()
                        + decodeString("")
                        + consoleMessage.lineNumber()
                        + decodeString("")
                        + consoleMessage.sourceId()
        );
        return true;
    }
}
